/*
 * Abstract payload that subclasses supply through getName, getData and isFlagSet. encode reads
 * those three on each call and writes them after the kind that TypedBlob holds, using ByteBuffer's
 * default big-endian order.
 */
package app.net2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// A named byte payload with a flag; encoded as kind, flag, name and data (each length-prefixed).
public abstract class VersionedBlob extends TypedBlob {
    public VersionedBlob(BlobKind kind, byte[] data, String name) {
        super(kind);
    }

    public abstract String getName();

    public abstract byte[] getData();

    public abstract boolean isFlagSet();

    @Override
    public byte[] encode() {
        byte[] name = getName().getBytes(StandardCharsets.UTF_8);
        byte[] data = getData();
        // The 10 fixed bytes are one kind byte, one flag byte and two 4-byte lengths. Lengths
        // count UTF-8 bytes, not chars, so a 2-byte name with 3 data bytes gives 15 bytes.
        return ByteBuffer.allocate(10 + name.length + data.length).put((byte) kind.ordinal())
                .put((byte) (isFlagSet() ? 1 : 0)).putInt(name.length).put(name).putInt(data.length).put(data).array();
    }
}
