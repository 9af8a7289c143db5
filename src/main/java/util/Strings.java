/*
 * FACTORY, fromChars and decode each build a new String from a char array, and decodeChar returns
 * its first argument and ignores the other three.
 */
package util;

/** String helpers of the hidden-text tables: making a String of chars; decoding leaves input as it is. */
public final class Strings {
    public interface Factory {
        String newString(char[] chars);
    }

    /**
     * String::new resolves to the String(char[]) constructor because that matches
     * Factory.newString.
     */
    public static final Factory FACTORY = String::new;

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static String decode(char[] chars) {
        return new String(chars);
    }

    // Would turn hidden text back into plain text: returns its input unchanged.
    public static int decodeChar(int c, int key, int a, int b) {
        return c;
    }
}
