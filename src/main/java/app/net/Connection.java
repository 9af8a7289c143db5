package app.net;

import java.util.logging.Logger;

/** A settings-exchanging connection: its current settings and whether they were confirmed. */
public class Connection {
    public static final Logger logger = Logger.getLogger(Connection.class.getName());
    public static int mode;
    public static int instanceCount;
    public Http2Settings state = Http2Settings.DEFAULTS;
    public boolean secure;
    public Throwable failure;
    public int dispatched;

    // args: connection. Marks a settings dispatch under the connection's lock.
    public static void dispatchLocked(Object[] args) {
        Connection con = (Connection) args[0];
        synchronized (con) {
            con.dispatched++;
        }
    }

    // args: throwable.
    public void onError(Object[] args) {
        failure = (Throwable) args[0];
    }
}
