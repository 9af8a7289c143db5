package androidx.datastore.preferences.protobuf;

/**
 * Small shared helpers: null checks of named values and string building.
 */
public final class tf {
    private tf() {
    }

    // Fails with the value's name when it is null.
    public static void cb(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    // Appends both parts and returns the built string.
    public static String xey(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    // Appends the number and the closing char and returns the built string.
    public static String hee(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
