/*
 * A fixed-capacity stack of reusable objects. acquire returns the most recently released object,
 * and release refuses duplicates and overflow. For example, with maxSize 2, releasing a and b
 * returns true twice, releasing c returns false, and the next acquire returns b. With maxSize 0,
 * release always fails.
 */
package pool;

/** A simple pool of reusable objects. */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[maxSize];
    }

    /** A pooled object, or null when empty. */
    public Object acquire() {
        if (size == 0) {
            return null;
        }
        // The freed slot is cleared so the pool no longer holds a reference to the object it
        // handed out.
        Object o = pool[--size];
        pool[size] = null;
        return o;
    }

    /** Keeps the object for reuse; false when the pool is full or holds it already. */
    public boolean release(Object o) {
        // Duplicates are found by identity in a linear scan over the live entries, not by equals.
        for (int i = 0; i < size; i++) {
            if (pool[i] == o) {
                return false;
            }
        }
        // When the pool is full, the object is simply not kept.
        if (size < pool.length) {
            pool[size++] = o;
            return true;
        }
        return false;
    }
}
