/*
 * Mutable record of one host lookup, filled in and read through its public fields. Status and
 * failure code are set through args-array methods, and fail also closes the lookup. The static
 * helpers log through java.util.logging, with an optional leading handler argument, and format an
 * address with its port.
 */
package app.net;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/** State of one host lookup: host, resolved addresses, status and failure code. */
public class HostLookup {
    /**
     * Sixteen slots are filled with empty strings at class load, so a slot that is never assigned
     * holds "" rather than null.
     */
    public static final String[] messages = new String[16];

    static {
        java.util.Arrays.fill(messages, "");
    }

    public boolean closed;
    public String host;
    public String hostLabel;
    public int port;
    public ArrayList<InetAddress> resolved;
    public Header header;
    /**
     * Each lookup starts with its own fresh PacketHeader.
     */
    public PacketHeader config = new PacketHeader();
    public long transactionId;
    public int retries;
    public long extra;
    public int status;
    public int failCode;

    // args: code. Records the failure and closes the handler.
    public void fail(Object[] args) {
        // The code is recorded and the lookup closed in one step.
        failCode = (Integer) args[0];
        closed = true;
    }

    // args: status.
    public void setStatus(Object[] args) {
        status = (Integer) args[0];
    }

    // The addresses were checked: the lookup is done, and nothing more is kept.
    public void detail() {
    }

    // args: handler, logger, level, message, params.
    public static void logEvent(Object[] args) {
        // args is passed on unchanged, so the handler-first layout resolves through the same
        // offset check in logMessage.
        logMessage(args);
    }

    // args: [handler,] logger, level, message, params.
    public static void logMessage(Object[] args) {
        // If args[0] is a Logger, reading starts there; otherwise a leading handler is skipped.
        // For example, [handler, logger, level, message, params] is read from index 1.
        int i = args[0] instanceof Logger ? 0 : 1;
        ((Logger) args[i]).log((Level) args[i + 1], (String) args[i + 2], (Object[]) args[i + 3]);
    }

    // args: address, port. "host:port", IPv6 in brackets.
    public static String formatAddress(Object[] args) {
        InetAddress address = (InetAddress) args[0];
        String host = address.getHostAddress();
        if (host.indexOf(':') >= 0)
            host = "[" + host + "]";
        return host + ":" + args[1];
    }
}
