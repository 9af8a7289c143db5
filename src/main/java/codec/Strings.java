/*
 * String builders. appendAndBuild writes into the caller's builder, which keeps the appended text
 * afterwards.
 */
package codec;

/** String building. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b, String c) {
        // A null part appears as the text null.
        return a + b + c;
    }

    // Appends both parts and returns the built string.
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        // Returns the whole builder content, so a builder already holding "a=" with parts 1 and 2
        // gives a=12.
        return sb.toString();
    }

    // Appends the number and the closing char and returns the built string.
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        // For example, a builder holding "n=" with value 5 and end ';' returns n=5;.
        return sb.toString();
    }
}
