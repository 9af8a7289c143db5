/*
 * An immutable sealed payload that encodes to a fixed big-endian layout.
 */
package app.net2;

import java.nio.ByteBuffer;

// A payload with an id, a schema id, a salt and the time it was sealed.
public final class SealedBlob extends TypedBlob {
    public final int id;
    public final long schemaId;
    public final byte[] data;
    public final byte[] salt;
    public final long timestamp;

    public SealedBlob(int id, long schemaId, byte[] data, byte[] salt, long timestamp) {
        super(BlobKind.SEALED);
        this.id = id;
        this.schemaId = schemaId;
        this.data = data;
        this.salt = salt;
        this.timestamp = timestamp;
    }

    @Override
    public byte[] encode() {
        // There are 29 fixed bytes: kind 1, id 4, schemaId 8, salt length 4, data length 4 and
        // timestamp 8, so 16 salt bytes and 100 data bytes give 145. The length prefixes let a
        // reader split the salt from the data.
        return ByteBuffer.allocate(29 + salt.length + data.length).put((byte) kind.ordinal()).putInt(id).putLong(schemaId)
                .putInt(salt.length).put(salt).putInt(data.length).put(data).putLong(timestamp).array();
    }
}
