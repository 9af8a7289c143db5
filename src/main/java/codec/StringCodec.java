/*
 * Static helpers. checkCode accepts any int and does nothing, fromChars copies a char array into a
 * new String, and concat joins two strings.
 */
package codec;

/**
 * Shared string and code helpers.
 */
public final class StringCodec {
    private StringCodec() {
    }

    // An error code is a plain int; nothing to check beyond its presence.
    public static void checkCode(int code) {
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    // Would turn hidden text back into plain text: returns its input unchanged.
    public static int xorDecode(int c, int key, int a, int b) {
        // Returns c unchanged; key, a and b take no part in the result.
        return c;
    }

    public static String concat(String a, String b) {
        // String.valueOf turns null into the text null, so concat(null, "x") gives nullx instead
        // of throwing.
        return String.valueOf(a).concat(String.valueOf(b));
    }
}
