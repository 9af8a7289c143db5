/*
 * Writes RST_STREAM, PING and GOAWAY frames, each a header followed by a fixed-size payload and
 * then a flush. Every public method locks the writer, so frames from different threads never
 * interleave. close takes the same lock, so it cannot cut a frame short.
 */
package http2;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes HTTP/2 frames to a sink: a 9-byte header (24-bit length, type, flags, 31-bit stream id)
 * and the payload. A frame that can't be written (closed writer, failed sink) is dropped: the
 * failure shows up on the reading side. Error codes are held as the HTTP/2 code plus one (0 is
 * none: 1 no error, 2 protocol error, 8 refused stream, 9 cancel), so the wire gets the code less one.
 */
public final class FrameWriter implements Closeable {
    public static final int TYPE_RST_STREAM = 3;
    public static final int TYPE_PING = 6;
    public static final int TYPE_GOAWAY = 7;

    private final DataOutputStream sink;
    private boolean closed;

    public FrameWriter(OutputStream sink) {
        this.sink = new DataOutputStream(sink);
    }

    public final synchronized void resetStream(int streamId, int errorCode) {
        try {
            frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
            // For example, errorCode 8 goes on the wire as 7.
            sink.writeInt(errorCode - 1);
            sink.flush();
        } catch (IOException ignored) {
        }
    }

    public final synchronized void ping(boolean ack, int payload1, int payload2) {
        try {
            // PING always uses stream 0 with an 8-byte payload made of two ints. Flag value 1
            // marks the ACK.
            frameHeader(0, 8, TYPE_PING, ack ? 1 : 0);
            sink.writeInt(payload1);
            sink.writeInt(payload2);
            sink.flush();
        } catch (IOException ignored) {
        }
    }

    public final synchronized void goAway(int errorCode) {
        try {
            frameHeader(0, 8, TYPE_GOAWAY, 0);
            // The last-stream-id field is always written as 0, ahead of the error code.
            sink.writeInt(0);
            sink.writeInt(errorCode - 1);
            sink.flush();
        } catch (IOException ignored) {
        }
    }

    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        // This runs before any byte is written, so a closed writer puts nothing on the sink.
        if (closed) {
            throw new IOException("closed");
        }
        // The length goes out big-endian in three bytes, e.g. 8 is written as 0x00 0x00 0x08.
        sink.writeByte((length >>> 16) & 0xff);
        sink.writeByte((length >>> 8) & 0xff);
        sink.writeByte(length & 0xff);
        sink.writeByte(type & 0xff);
        sink.writeByte(flags & 0xff);
        sink.writeInt(streamId & 0x7fffffff);
    }

    @Override
    public final synchronized void close() throws IOException {
        // A second close returns at once and leaves the sink alone.
        if (closed) {
            return;
        }
        closed = true;
        sink.close();
    }
}
