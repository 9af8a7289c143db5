/*
 * Holds the stream and two writing flags; finished is set by the constructor, and closed starts
 * false.
 */
package http2;

/**
 * The stream's outgoing side: finished once we end the stream, closed once writing stops.
 */
public final class StreamSink {
    public final Http2Stream stream;
    public boolean finished;
    public boolean closed;

    public StreamSink(Http2Stream stream, boolean finished) {
        this.stream = stream;
        this.finished = finished;
    }
}
