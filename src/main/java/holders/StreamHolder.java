/*
 * Holds one OutputStream reference fixed at construction.
 */
package holders;

/** Holds an output stream. */
public final class StreamHolder {
    public final java.io.OutputStream stream;

    public StreamHolder(java.io.OutputStream stream) {
        this.stream = stream;
    }
}
