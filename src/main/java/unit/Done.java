/*
 * A single shared instance whose toString matches Kotlin's Unit; ScopedService's sink returns it.
 */
package unit;

/** The unit value. */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
