/*
 * Wraps an already-built object in a final field that is set once.
 */
package instance;

/** Holds a ready instance. */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
