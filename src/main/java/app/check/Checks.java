/*
 * Static argument guards that throw IllegalArgumentException. requireNotEmpty returns its argument
 * so it can be used inline, and requireArgument throws with no message.
 */
package app.check;

/** Argument checks of the measurement records. */
public final class Checks {
    private Checks() {
    }

    public static String requireNotEmpty(String value) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void requireArgument(boolean ok) {
        if (!ok)
            throw new IllegalArgumentException();
    }
}
