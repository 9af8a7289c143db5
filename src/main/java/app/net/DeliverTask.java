/*
 * Runs one send: it appends the data to the session's write buffer, then issues a write request
 * carrying the timeout, priority and callback.
 */
package app.net;

import java.nio.ByteBuffer;

/** Runs on the selector loop: adds bytes to the stream's write buffer and sends them. */
public final class DeliverTask implements Runnable {
    public final StreamSession session;
    public final ByteBuffer data;
    public final int timeoutMillis;
    public final int priority;
    public final ResultCallback callback;

    public DeliverTask(StreamSession session, ByteBuffer data, int timeoutMillis, int priority, ResultCallback callback) {
        this.session = session;
        this.data = data;
        this.timeoutMillis = timeoutMillis;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Null data skips the append, but the write request below is still issued.
        if (data != null)
            session.writeData(new Object[]{data});
        // The request runs at once on this thread, after the append, so any new bytes are already
        // in place when it starts.
        new tasks.WriteRequest(session, timeoutMillis, callback, priority).run();
    }
}
