/*
 * Null checks that throw NullPointerException with messages in three styles. Several methods only
 * forward to another, so each style has more than one name.
 */
package codec;

/**
 * Null checks of parameters and values, naming what was null.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // For example, checkParameter(null, "id") throws with the message Parameter specified
            // as non-null is null: id.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(Object value, String name) {
        if (value == null) {
            // For example, checkValue(null, "x") throws with the message x must not be null.
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            // The name alone becomes the message.
            throw new NullPointerException(name);
        }
    }

    public static void requireExpressionNonNull(Object value, String expression) {
        // Uses checkValue's message style, with the expression text in place of a name.
        checkValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String name) {
        // Same message as checkParameter.
        checkParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // Throws with no message at all.
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        // Same as requireNonNull: the name alone is the message.
        requireNonNull(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        // Same message as checkValue.
        checkValue(value, expression);
    }
}
