/*
 * Hashes a boolean via Boolean.hashCode: 1231 for true and 1237 for false.
 */
package hashing;

public final class BooleanHash {
    private BooleanHash() {
    }

    public static int hash(boolean value) {
        return Boolean.hashCode(value);
    }
}
