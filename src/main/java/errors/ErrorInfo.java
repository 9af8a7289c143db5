/*
 * An IOException that is built with only a message.
 */
package errors;

import java.io.IOException;

/** A refused request, with its message. */
public final class ErrorInfo extends IOException {
    public ErrorInfo(String message) {
        super(message);
    }
}
