/*
 * Copies a message buffer's remaining bytes into a new array, advancing the buffer's position to
 * its limit. A null payload gives null.
 */
package app.channel;

import java.nio.ByteBuffer;

/** The codec of platform messages: reads a message's bytes. */
public final class MessageCodec {
    public static final MessageCodec instance = new MessageCodec();

    public static byte[] read(ByteBuffer payload) {
        if (payload == null)
            return null;
        byte[] bytes = new byte[payload.remaining()];
        payload.get(bytes);
        return bytes;
    }
}
