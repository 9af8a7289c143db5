/*
 * Reads HTTP/2 frames one per call, taking the 9-byte header first and then acting on the frame
 * type. SETTINGS entries are collected into a new Http2Settings and merged into the Connection
 * held in the handler's arg1. A PING with the ACK flag adds one to that connection's pong count.
 * Any other payload is read and thrown away, so the next call starts on a header. Both updates
 * lock the connection object, so code that reads those fields under the same lock sees finished
 * values.
 */
package http2;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads HTTP/2 frames from a source. SETTINGS frames are merged into the handler's connection
 * peer settings and a PING ack counts as a pong on it; the payload of every other frame is skipped.
 */
public final class FrameReader implements Closeable {
    public static final int TYPE_SETTINGS = 4;
    public static final int TYPE_PING = 6;

    private final DataInputStream source;

    public FrameReader(InputStream source) {
        this.source = new DataInputStream(source);
    }

    /**
     * Returns false when the source ends before a frame. With requireSettings, the frame must be
     * a SETTINGS frame.
     */
    public final boolean nextFrame(boolean requireSettings, Http2Task handler) throws IOException {
        // Only a source that ends exactly between frames returns false; if it ends inside the rest
        // of the header, the read throws an IOException instead.
        int first = source.read();
        if (first == -1) {
            return false;
        }
        int length;
        int type;
        int flags;
        int streamId;
        try {
            // Builds the 24-bit length from three bytes, e.g. 0x00 0x01 0x00 gives 256. The top
            // bit of the stream id is reserved and masked off below.
            length = (first << 16) | (source.readUnsignedByte() << 8) | source.readUnsignedByte();
            type = source.readUnsignedByte();
            flags = source.readUnsignedByte();
            streamId = source.readInt() & 0x7fffffff;
        } catch (EOFException e) {
            throw new IOException("truncated frame header", e);
        }
        // A SETTINGS ACK passes this check as well, since only the type is tested.
        if (requireSettings && type != TYPE_SETTINGS) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        if (type == TYPE_SETTINGS) {
            readSettings(handler, length, flags, streamId);
        } else {
            // The whole payload is read so that the stream stays aligned on the next header. A
            // source that ends mid-payload throws EOFException here.
            source.readFully(new byte[length]);
            if (type == TYPE_PING && (flags & 1) != 0) {
                Connection connection = (Connection) handler.arg1;
                synchronized (connection) {
                    connection.pongsReceived++;
                }
            }
        }
        return true;
    }

    private void readSettings(Http2Task handler, int length, int flags, int streamId) throws IOException {
        if (streamId != 0) {
            throw new IOException("TYPE_SETTINGS streamId != 0");
        }
        // Flag bit 0 is ACK. An ACK carries no entries, so nothing is merged into the peer
        // settings.
        if ((flags & 1) != 0) {
            if (length != 0) {
                throw new IOException("FRAME_SIZE_ERROR ack frame should be empty!");
            }
            return;
        }
        // A length that is not a whole number of entries, e.g. 10, is rejected before any entry is
        // read.
        if (length % 6 != 0) {
            throw new IOException("TYPE_SETTINGS length % 6 != 0: " + length);
        }
        Http2Settings settings = new Http2Settings();
        // Each entry is a 2-byte id and a 4-byte value, so a length of 12 yields two entries.
        // Values are read as signed ints, so 0xFFFFFFFF arrives as -1.
        for (int i = 0; i < length; i += 6) {
            int id = source.readUnsignedShort();
            int value = source.readInt();
            settings.set(id, value);
        }
        // The merge takes the same lock as the pong count update in nextFrame.
        Connection connection = (Connection) handler.arg1;
        synchronized (connection) {
            connection.peerSettings.merge(settings);
        }
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }
}
