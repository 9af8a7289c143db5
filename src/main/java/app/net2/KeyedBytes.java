/*
 * Holds a byte payload, a flag and a name, and exposes them through the VersionedBlob accessors.
 * Instances that differ only in flag or name count as the same key in a HashMap or HashSet.
 */
package app.net2;

import java.util.Arrays;

// Byte payload with a flag and a name; only the bytes take part in equality.

public final class KeyedBytes extends VersionedBlob {
    public final byte[] data;
    public final boolean flag;
    public final String name;

    public KeyedBytes(byte[] data, boolean flag, String name) {
        super(BlobKind.KEYED_BYTES, data, name);
        strings.StringDecoder.decodeKey("");
        strings.StringDecoder.decodeKey("");
        this.data = data;
        this.flag = flag;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        Class objClass = other != null ? other.getClass() : null;
        // Exact-class check, so other VersionedBlob types with identical bytes are not equal.
        if(!KeyedBytes.class.equals(objClass)) {
            return false;
        }
        if(other == null) {
            throw new NullPointerException(com.google.android.gms.internal.measurement.NullCheckMessage.of(strings.StringDecoder.decodeKey("")));
        }
        if(!Arrays.equals(this.data, ((KeyedBytes)other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
       // Content hash of the array, matching the Arrays.equals test in equals. Changing the
       // array's contents after the object is stored in a hash collection changes this value.
       return Arrays.hashCode(this.data);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final boolean isFlagSet() {
        return this.flag;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(strings.StringDecoder.decodeTag(""));
        String kPrefix = strings.StringDecoder.decode("");
        arrays.ByteFormat.appendBytes(this.data, sb, kPrefix);
        sb.append(this.flag);
        sb.append(strings.StringDecoder.decode(""));
        // The name goes after the flag and a separator, and ')' closes the text.
        return runtime.StringCodec.appendValue(sb, this.name, ')');
    }
}
