/*
 * Computes a value once per instance. The first get() calls the source when it is a ValueSupplier
 * and otherwise takes the source object itself; later calls return the stored result.
 */
package api;

/** A value made on first get() from its source (a supplier), then kept. */
public final class LazyResolver {
    public final Object owner;
    public final Object source;
    private boolean made;
    private Object value;

    public LazyResolver(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Synchronized, so concurrent first calls run the supplier only once. The made flag also
     * covers a null result, so a null result is never recomputed.
     */
    public synchronized Object get() {
        if (!made) {
            value = source instanceof supply.ValueSupplier ? ((supply.ValueSupplier) source).get() : source;
            made = true;
        }
        return value;
    }
}
