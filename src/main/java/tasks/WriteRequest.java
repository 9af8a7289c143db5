/*
 * Hands a stream session's buffered bytes to its flush. It reports through the callback and stops
 * when the session or its connection is already done; otherwise it sets the session's write state
 * and then calls flushFrame with it in place.
 */
package tasks;

import app.net.ResultCallback;
import app.net.StreamSession;

/** Runs on the selector loop: makes the stream's written bytes its pending write and sends them. */
public final class WriteRequest implements Runnable {
    // Stands for the callback of a write requested without one: the sent buffer is cleared, as a caller does.
    static final ResultCallback NO_CALLBACK = new ResultCallback() {
        // clear resets the position to 0 and the limit to the capacity, so the buffer can be
        // filled again.
        @Override
        public void onSuccess(Object[] args) {
            ((java.nio.Buffer) args[0]).clear();
        }

        @Override
        public void onError(Object[] args) {
        }
    };

    public final StreamSession session;
    public final int timeoutMillis;
    public final ResultCallback callback;
    public final int priority;

    public WriteRequest(StreamSession session, int timeoutMillis, ResultCallback callback, int priority) {
        this.session = session;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
        this.priority = priority;
    }

    @Override
    public void run() {
        StreamSession s = session;
        ResultCallback cb = callback != null ? callback : NO_CALLBACK;
        // A session error is reported ahead of the connection's failure, and the session is passed
        // as the second argument.
        if (s.error != null || s.connection.closed) {
            cb.onError(new Object[]{s.error != null ? s.error : s.connection.failure, s});
            return;
        }
        // flip makes the written bytes readable: after 10 bytes are written, the position becomes
        // 0 and the limit becomes 10.
        s.handle(new Object[]{0}).flip();
        s.writeCallback = cb;
        s.offset = priority;
        // For example, a timeout of 500 at time T gives T + 500; a timeout of zero or less stores
        // 0.
        s.writeDeadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : 0L;
        s.flushFrame();
    }
}
