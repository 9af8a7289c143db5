/*
 * Unchecked exception carrying a message and, optionally, its underlying cause.
 */
package app.net;

public final class AppException extends RuntimeException {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(String message) {
        super(message);
    }
}
