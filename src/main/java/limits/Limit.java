/*
 * Stores a permit count in a final field set once.
 */
package limits;

/** A limit on how many calls may run at once. */
public final class Limit {
    public final int permits;

    public Limit(int permits) {
        this.permits = permits;
    }
}
