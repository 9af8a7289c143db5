/*
 * An IOException for a stream reset by the peer; the message is the code in decimal (code 8 gives
 * "8") and position keeps the number.
 */
package app.net;

import java.io.IOException;

/** A stream reset by the peer, with its error code. */
public final class ReadException extends IOException {
    public final int position;

    public ReadException(int code) {
        super(String.valueOf(code));
        this.position = code;
    }
}
