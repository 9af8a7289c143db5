/*
 * A QueuedTask that, for kind 1, sends one ping on the connection's writer; it is always created
 * cancelable.
 */
package tasks;

import http2.Connection;

/**
 * kind 1 writes a ping on the connection (payload 1, 0). Other kinds do nothing.
 */
public final class ConnectionTask extends QueuedTask {
    public final int kind;
    public final Connection connection;

    public ConnectionTask(int kind, Connection connection, String name) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final long execute() {
        if (kind == 1) {
            connection.writer.ping(false, 1, 0);
        }
        // Returning -1 tells WorkQueue not to run this task again, so each instance acts only
        // once.
        return -1;
    }
}
