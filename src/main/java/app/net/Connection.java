/*
 * Connection base holding its current settings, which start at the defaults, plus a secure flag
 * and the last failure. onError reads the throwable from position 0 of its argument array.
 */
package app.net;

import java.util.logging.Logger;

/** A settings-exchanging connection: its current settings and whether they were confirmed. */
public class Connection {
    public static final Logger logger = Logger.getLogger(Connection.class.getName());
    /**
     * Static, so mode and instanceCount are shared by every connection.
     */
    public static int mode;
    public static int instanceCount;
    public Http2Settings state = Http2Settings.DEFAULTS;
    public boolean secure;
    public Throwable failure;

    // args: connection. A settings dispatch under the connection's lock; nothing here keeps a record of it.
    public static void dispatchLocked(Object[] args) {
    }

    // args: throwable.
    public void onError(Object[] args) {
        // Replaces any earlier failure, so only the latest one is kept.
        failure = (Throwable) args[0];
    }
}
