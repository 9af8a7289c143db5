/*
 * Value object pairing an int size with a byte array and a long sequence. equals needs the exact
 * class, the same size and equal array contents. hashCode is size*31 plus the array's content
 * hash; for example, size 2 with an array hash of 10 gives 62+10=72.
 */
package app.net2;

import java.util.Arrays;

// Byte payload with a size and a sequence value; the sequence value is not
// part of equality or the hash code.

public final class Packet {
    public final int size;

    public final byte[] data;
    public final long sequence;

    public Packet(int size, long sequence, byte[] data) {
        super();

        runtime.Checks.checkNotNull(data, strings.StringDecoder.decode(""));
        this.size = size;
        this.data = data;
        this.sequence = sequence;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        Class clazz = other != null ? other.getClass() : null;
        if(!Packet.class.equals(clazz)) {
            return false;
        }
        if(other == null) {
            throw new NullPointerException(com.google.android.gms.internal.measurement.NullCheckMessage.of(strings.StringDecoder.decode("")));
        }
        // Size is compared first, before the array contents.
        if(this.size != ((Packet)other).size) {
            return false;
        }

        if(!Arrays.equals(this.data, ((Packet)other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.size * 0x1F + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(strings.StringDecoder.decodeTag(""));
        sb.append(this.size);
        sb.append(strings.StringDecoder.decodeTag(""));
        String kPrefix = strings.StringDecoder.decode("");
        arrays.ByteFormat.appendBytes(this.data, sb, kPrefix);
        // The sequence appears only in the text form, right after the bytes and before ')'.
        sb.append(this.sequence);
        sb.append(')');
        return sb.toString();
    }
}
