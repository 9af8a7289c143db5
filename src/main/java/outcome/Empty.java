/*
 * Singleton value for blocks that return nothing; it prints as kotlin.Unit to match Kotlin's text.
 */
package outcome;

/** The value of a block that returns nothing. */
public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
