/*
 * Stores a reference to its owner object and has no behaviour beyond that.
 */
package layout;

/** Reorders pending adapter updates for the helper that owns them. */
public final class OpReorderer {
    public final Object owner;

    public OpReorderer(Object owner) {
        this.owner = owner;
    }
}
