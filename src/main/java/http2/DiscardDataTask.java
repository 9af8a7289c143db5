/*
 * Queued task that drops data for one stream: it skips a fixed number of bytes from a source,
 * sends a stream reset with code 9, then forgets any push request recorded under that stream id.
 * The steps run in that order, and an IOException from any of them ends the task early; -1 is
 * returned either way.
 */
package http2;

import java.io.IOException;

import streams.ByteSource;

import tasks.QueuedTask;

public final class DiscardDataTask extends QueuedTask {

    public final int streamId;

    public final ByteSource source;

    public final int byteCount;

    public final Connection connection;

    public DiscardDataTask(String str, Connection connection, int i, ByteSource source, int i2, boolean z) {
        super(str, true);
        this.connection = connection;
        this.streamId = i;
        this.source = source;
        this.byteCount = i2;
    }

    @Override
    public final long execute() {
        try {
            // allows the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            Sentinel sentinel = this.connection.sentinel;
            ByteSource source = this.source;
            int byteCount = this.byteCount;
            // Only forces a NullPointerException when the connection has no sentinel.
            sentinel.getClass();
            source.skip(byteCount);
            this.connection.writer.resetStream(this.streamId, 9);
            synchronized (this.connection) {
                this.connection.pushRequests.remove(this.streamId);
            }
            return -1;
        } catch (IOException ex) {
            return -1;
        }
    }
}
