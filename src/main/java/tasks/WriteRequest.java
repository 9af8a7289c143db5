package tasks;

import app.net.ResultCallback;
import app.net.StreamSession;

/** Runs on the selector loop: makes the stream's written bytes its pending write and sends them. */
public final class WriteRequest implements Runnable {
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
        if (s.error != null || s.connection.closed) {
            if (callback != null)
                callback.onError(new Object[]{s.error != null ? s.error : s.connection.failure, s});
            return;
        }
        if (s.writeBuffer == null)
            s.handle(new Object[]{0});
        s.writeBuffer.flip();
        s.writeCallback = callback;
        s.offset = priority;
        s.writeDeadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : 0L;
        s.flushFrame();
    }
}
