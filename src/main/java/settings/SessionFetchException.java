/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package settings;

/** The error a session fetch fails with. */
public final class SessionFetchException extends RuntimeException {
    public SessionFetchException(String message) {
        super(message);
    }
}
