/*
 * Checked I/O error for malformed input, so any handler that catches IOException also catches it.
 */
package app.net;

import java.io.IOException;

/** An I/O failure with a message (a malformed frame or value). */
public class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
