/*
 * Checked wrapper that carries another throwable as its cause.
 */
package app.net2;

public final class WrappedException extends Throwable {
    public WrappedException(Throwable t) {
        super(t);
    }
}
