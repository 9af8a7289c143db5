/*
 * Opens a UDP socket bound to an ephemeral local port at construction; if that fails, socket stays
 * null, so callers must check it.
 */
package app.net2;

import java.net.DatagramSocket;
import java.net.SocketException;

// Holds an unconnected UDP socket (null when none could be opened).
public final class SocketHolder {
    public final DatagramSocket socket;

    public SocketHolder() {
        DatagramSocket s;
        try {
            s = new DatagramSocket();
        } catch (SocketException e) {
            s = null;
        }
        this.socket = s;
    }
}
