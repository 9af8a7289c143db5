/*
 * Cancelling a stream closes it with reset code 8 and no exception.
 */
package http2;

public final class CancelTask extends StreamListener {

    @Override public final void cancel(Http2Stream http2Stream) {
        http2Stream.close(8, null);
    }
}
