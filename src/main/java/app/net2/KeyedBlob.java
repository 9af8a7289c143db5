/*
 * Holds a byte payload plus a flag, a name and a version, and exposes them through the
 * KeySizedBlob accessors. equals first requires the exact class, then compares the bytes by
 * content and the other three fields in turn. hashCode folds the same four values with multiplier
 * 31, so equal objects hash alike.
 */
package app.net2;

import java.util.Arrays;

// Byte payload with a flag, a name and a version; all four take part in
// equality.

public final class KeyedBlob extends KeySizedBlob {
    public final byte[] data;
    public final boolean flag;
    public final String name;
    public final int version;

    public KeyedBlob(byte[] data, boolean flag, String name, int version) {
        super(BlobKind.KEYED_BLOB, data, name);
        strings.StringDecoder.decodeKey("");
        strings.StringDecoder.decodeTag("");
        this.data = data;
        this.flag = flag;
        this.name = name;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        Class objClass = other != null ? other.getClass() : null;
        // Exact class match, so any other blob kind that holds the same fields is not equal.
        if(!KeyedBlob.class.equals(objClass)) {
            return false;
        }
        if(other == null) {
            throw new NullPointerException(com.google.android.gms.internal.measurement.NullCheckMessage.of(strings.StringDecoder.decodeTag("")));
        }
        if(!Arrays.equals(this.data, ((KeyedBlob)other).data)) {
            return false;
        }
        if(this.flag != ((KeyedBlob)other).flag) {
            return false;
        }
        if(!runtime.Checks.areEqual(this.name, ((KeyedBlob)other).name)) {
            return false;
        }
        if(this.version != ((KeyedBlob)other).version) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Arrays.hashCode(this.data);
        int h2 = h * 0x1F + hashing.BooleanHash.hash(this.flag);
        // Example with data hash 1, flag hash 0, name hash 5 and version 2: first 1*31+0=31, then
        // (31*31+5)*31+2 = 966*31+2 = 29948. A null name throws here, even though equals accepts
        // it.
        return ((h2 * 0x1F + this.name.hashCode()) * 0x1F) + this.version;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getKeySize() {
        // The key size reported is the version field.
        return this.version;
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
        StringBuilder sb = new StringBuilder(strings.StringDecoder.decode(""));
        String kPrefix = strings.StringDecoder.decodeKey("");
        // The bytes are written through ByteFormat with the prefix text. Then come the flag, the
        // name and the version, and ')' closes the text.
        arrays.ByteFormat.appendBytes(this.data, sb, kPrefix);
        sb.append(this.flag);
        sb.append(strings.StringDecoder.decodeTag(""));
        sb.append(this.name);
        sb.append(strings.StringDecoder.decodeTag(""));
        return codec.Strings.appendAndBuild(sb, this.version, ')');
    }
}
