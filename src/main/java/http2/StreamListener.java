/*
 * Declares a single abstract cancel callback that receives an Http2Stream.
 */
package http2;

/**
 * Told about streams of a connection.
 */
public abstract class StreamListener {
    public abstract void cancel(Http2Stream http2Stream);
}
