/*
 * Holds the stream, a byte limit and two reading flags; finished is set by the constructor, and
 * closed starts false.
 */
package http2;

/**
 * The stream's incoming side: finished once the peer ends the stream, closed once we stop reading.
 */
public final class Message {
    public final Http2Stream stream;
    public final long maxByteCount;
    public boolean finished;
    public boolean closed;

    public Message(Http2Stream stream, long maxByteCount, boolean finished) {
        this.stream = stream;
        this.maxByteCount = maxByteCount;
        this.finished = finished;
    }
}
