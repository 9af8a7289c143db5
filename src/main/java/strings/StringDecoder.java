/*
 * Three static String functions, decode, decodeKey and decodeTag, each return their argument
 * unchanged, null included.
 */
package strings;

/** Would decode hidden text; returns its input unchanged. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeKey(String text) {
        return text;
    }

    public static String decodeTag(String text) {
        return text;
    }
}
