/*
 * Forwards a null check and a null-tolerant equality test to Kotlin's Intrinsics.
 */
package runtime;

/** kotlin.jvm.internal.Intrinsics checks under this project's name. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        // Throws NullPointerException carrying the message when value is null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal; otherwise the result is a.equals(b) when a is not null, and false
        // when only a is null.
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
