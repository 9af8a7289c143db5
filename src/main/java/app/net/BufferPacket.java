/*
 * Holds the raw bytes of a decoded value and always reports type id 6, whatever the buffer holds.
 */
package app.net;

import java.nio.ByteBuffer;

/** Decoded type 6 value: the raw bytes. */
public final class BufferPacket implements Flagged {
    public ByteBuffer type;

    @Override
    public byte typeId() {
        return 6;
    }
}
