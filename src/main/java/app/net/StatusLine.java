/*
 * An immutable pair of code and message.
 */
package app.net;

/** A status carried by StatusException. */
public final class StatusLine {
    public final int code;
    public final String message;

    public StatusLine(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // For example, 404 and "Not Found" give "404 Not Found"; a null message prints as null.
        return code + " " + message;
    }
}
