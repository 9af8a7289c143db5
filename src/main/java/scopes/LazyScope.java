/*
 * Caches what a Producer returns: the first get runs compute.produce and later calls return the
 * stored value, synchronizing on storage.lock when it is non-null.
 */
package scopes;

import functions.Producer;

import storage.Storage;

/**
 * A scope computed on first use by compute, under the storage's lock if it has one.
 */
public final class LazyScope {
    public final Storage storage;
    private final Producer compute;
    /**
     * Kept apart from value so a null result is cached too and produce is not called again.
     */
    private boolean computed;
    private Object value;

    public LazyScope(Storage storage, Producer compute) {
        this.storage = storage;
        this.compute = compute;
    }

    public final Object get() {
        if (storage.lock == null) {
            return compute();
        }
        synchronized (storage.lock) {
            return compute();
        }
    }

    private Object compute() {
        // If produce throws, computed stays false and the next get calls it again.
        if (!computed) {
            value = compute.produce();
            computed = true;
        }
        return value;
    }
}
