/*
 * Holds the shared state of one HTTP/2 connection; the stream map and the shutdown flag are
 * guarded by the connection's own monitor. Stream resets are handed to the task queue, and close
 * tears everything down once, ending with the writer and then the queue.
 */
package http2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasks.QueuedTask;
import tasks.WorkQueue;

/**
 * An HTTP/2 connection's shared state: both sides' settings, its open streams, the pushed streams
 * awaiting a request, ping counters, the task queue and the frame writer.
 */
public final class Connection {
    public final String connectionName;
    public final Http2Settings peerSettings = new Http2Settings();
    public final Http2Settings localSettings = new Http2Settings();
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final Set<Integer> pushRequests = new LinkedHashSet<>();
    public final Sentinel sentinel = Sentinel.INSTANCE;
    public final WorkQueue taskQueue;
    public final FrameWriter writer;
    public long pingsSent;
    public long pongsReceived;
    public long pongDeadlineNs;
    public boolean isShutdown;

    public Connection(String connectionName, OutputStream sink) {
        this.connectionName = connectionName;
        this.taskQueue = new WorkQueue(connectionName);
        this.writer = new FrameWriter(sink);
    }

    public final synchronized Http2Stream removeStream(int streamId) {
        Http2Stream stream = streams.remove(streamId);
        // Wakes any thread that is waiting on this connection's monitor, so it can see that the
        // stream is gone.
        notifyAll();
        return stream;
    }

    // The reset is written by the task queue, not on the calling thread.
    public final void resetStreamLater(final int streamId, final int errorCode) {
        // The task name carries the connection name and the stream id, which identifies the task
        // in the queue.
        taskQueue.schedule(new QueuedTask(connectionName + "[" + streamId + "] writeSynReset", true) {
            @Override
            public long execute() {
                writer.resetStream(streamId, errorCode);
                return -1;
            }
        }, 0);
    }

    /**
     * Closes once: every open stream is closed with streamCode, then the writer. Later calls do
     * nothing.
     */
    public final void close(int connectionCode, int streamCode, IOException cause) {
        List<Http2Stream> open;
        synchronized (this) {
            // The flag is checked and set under the lock, so only the first caller goes on.
            if (isShutdown) {
                return;
            }
            isShutdown = true;
            // Streams are snapshotted and cleared under the lock and then closed outside it, so
            // closing them doesn't hold the connection monitor.
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        // The goaway frame is written before any stream is closed.
        writer.goAway(connectionCode);
        for (Http2Stream stream : open) {
            try {
                // A RuntimeException from one stream is swallowed so that the remaining streams
                // still close.
                stream.close(streamCode, cause);
            } catch (RuntimeException ignored) {
            }
        }
        internal.Utils.closeQuietly(writer);
        taskQueue.shutdown();
    }
}
