/*
 * Runs one read request. If the session has already failed, it reports that at once. Otherwise it
 * records the callback, buffer and deadline on the session, delivers any bytes waiting in the
 * session's pending buffer, and then runs the session. Because everything here reads and writes
 * session fields, it must run on the thread that owns the session.
 */
package app.measurement;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.net.ResultCallback;
import app.net.StreamSession;

/** Runs on the selector loop: makes the buffer and callback the stream's pending read and hands it bytes already received. */
public final class ReadTask implements Runnable {
    public final StreamSession session;
    public final ByteBuffer buffer;
    public final int timeoutMillis;
    public final ResultCallback callback;

    public ReadTask(StreamSession session, ByteBuffer buffer, int timeoutMillis, ResultCallback callback) {
        this.session = session;
        this.buffer = buffer;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        StreamSession s = session;
        // A stored session error takes precedence over the connection's failure. The callback
        // receives the cause together with the session.
        if (s.error != null || s.connection.closed) {
            callback.onError(new Object[]{s.error != null ? s.error : s.connection.failure, s});
            return;
        }
        s.readCallback = callback;
        s.frameBuffer = buffer;
        // The deadline is an absolute time in milliseconds; a timeout of zero or less stores 0.
        // For example, 500 at time T stores T+500.
        s.readDeadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : 0L;
        ByteBuffer pending = s.pending;
        // pending is kept in fill mode, so a position above 0 means bytes arrived before this read
        // was issued. The flip below switches it to read mode.
        if (pending != null && pending.position() > 0) {
            ((Buffer) pending).flip();
            if (buffer == null) {
                // With no caller buffer, the pending buffer itself goes to completeRead.
                s.completeRead(new Object[]{pending});
            } else {
                // Only as many bytes as fit in buffer are copied; the rest stays in pending.
                app.net.AppPrefs.transfer(new Object[]{buffer, pending});
                ((Buffer) buffer).flip();
                s.completeRead(new Object[]{buffer});
                // compact drops the bytes completeRead consumed, keeps any unread ones and returns
                // buffer to fill mode.
                buffer.compact();
            }
            // Shifts leftover pending bytes to the front and restores fill mode, so later arrivals
            // append after them.
            pending.compact();
        }
        // The session continues from the state set above.
        s.run();
    }
}
