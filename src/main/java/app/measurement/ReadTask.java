package app.measurement;

import app.net.ResultCallback;
import app.net.StreamSession;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Runs on the selector loop: registers a stream's read callback and hands it any bytes already received. */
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
        if (s.error != null || s.connection.closed) {
            callback.onError(new Object[]{s.error != null ? s.error : s.connection.failure, s});
            return;
        }
        s.readCallback = callback;
        s.frameBuffer = buffer;
        s.readDeadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : 0L;
        s.run();
        if (s.pending != null && s.pending.position() > 0) {
            ((Buffer) s.pending).flip();
            if (buffer == null) {
                s.completeRead(new Object[]{s.pending});
            } else {
                app.net.AppPrefs.transfer(new Object[]{buffer, s.pending});
                ((Buffer) buffer).flip();
                s.completeRead(new Object[]{buffer});
                buffer.compact();
            }
            s.pending.compact();
        }
    }
}
