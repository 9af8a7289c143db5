/*
 * toText copies a char array into a new String; shift returns c unchanged, and its other three
 * arguments take no part.
 */
package codec;

/** Text helpers of the hidden-text tables. */
public final class TextCodec {
    public static String toText(char[] chars) {
        return new String(chars);
    }

    // Would turn hidden text back into plain text: returns its input unchanged.
    public static int shift(int c, int key, int a, int b) {
        return c;
    }
}
