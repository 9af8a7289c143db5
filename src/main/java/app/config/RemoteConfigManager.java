/*
 * Holds one Connection whose status field records how far the remote config has progressed;
 * disconnect reads that field back.
 */
package app.config;

/** Holds the remote config's connection, through which its status is read. */
public final class RemoteConfigManager {
    public final Connection connection;

    public RemoteConfigManager(Connection connection) {
        this.connection = connection;
    }

    /** The link to the remote config: its last status, or a failure. */
    public static final class Connection {
        /**
         * Volatile, so a status written on one thread is visible to disconnect on another.
         */
        public volatile Object status = ConfigStatus.NONE;

        /** The last status (a {@link ConfigStatus}, or an outcome.Failure when the fetch failed). */
        public Object disconnect() {
            // Returns the field as it stands and changes nothing, so callers must check whether
            // the value is a ConfigStatus or a failure.
            return status;
        }
    }
}
