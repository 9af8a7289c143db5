/*
 * Per-stream watchdog: when it fires it queues a reset of the stream with code 9 and, unless a
 * ping is still unanswered, sends a ping on the connection.
 */
package http2;

import java.net.SocketTimeoutException;

import streams.WatchdogTimeout;

import tasks.ConnectionTask;
import tasks.WorkQueue;

public final class Timeout extends WatchdogTimeout {
    public final Http2Stream stream;

    public Timeout(Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        this.stream.closeLater(9);
        Connection connection = this.stream.connection;
        synchronized (connection) {
            long pongsReceived = connection.pongsReceived;
            long pingsSent = connection.pingsSent;
            // More pings than pongs means one is outstanding, so no second is sent; pingsSent 4
            // with pongsReceived 3 returns here.
            if (pongsReceived < pingsSent) {
                return;
            }
            connection.pingsSent = pingsSent + 1;
            // The pong is due within one second (10^9 ns); the ping task is scheduled with no
            // delay after the lock is released.
            connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        WorkQueue queue = connection.taskQueue;
        String name = codec.Strings.appendAndBuild(new StringBuilder(), connection.connectionName, " ping");
        queue.schedule(new ConnectionTask(1, connection, name), 0);
    }

    public final void throwIfReached() throws SocketTimeoutException {
        // Turns a true result from exit() into a SocketTimeoutException.
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
