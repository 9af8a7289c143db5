/*
 * Mutable read state for one frame; payload starts null and closed starts false until the reader
 * sets them.
 */
package app.net;

import java.nio.ByteBuffer;

/** State of the incoming frame being read: header fields and payload buffer. */
public final class PacketFrame {
    public static final String[] keys = {"", ""};
    public ByteBuffer payload;
    public short type;
    public int offset;
    public int size;
    public boolean closed;
}
