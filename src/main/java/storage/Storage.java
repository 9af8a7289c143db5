/*
 * Carries the lock LazyScope synchronizes on; a null lock makes LazyScope run without
 * synchronizing.
 */
package storage;

/**
 * How lazily computed values are guarded; lock null means no locking.
 */
public final class Storage {
    public final Object lock;

    public Storage(Object lock) {
        this.lock = lock;
    }
}
