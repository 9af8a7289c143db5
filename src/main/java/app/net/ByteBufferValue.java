/*
 * Flagged value with type id 2 that holds a raw payload buffer.
 */
package app.net;

import java.nio.ByteBuffer;

public final class ByteBufferValue implements Flagged {
    public ByteBuffer payload;

    @Override
    public final byte typeId() {
        return 2;
    }
}
