/*
 * NO_LOCKS is a Storage with a null lock, so a LazyScope that uses it never synchronizes.
 */
package storage;

public final class StorageManagers {
    public static final Storage NO_LOCKS = new Storage(null);

    private StorageManagers() {
    }
}
