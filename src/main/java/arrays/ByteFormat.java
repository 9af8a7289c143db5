/*
 * appendBytes writes the bracketed, comma-separated form of the bytes, such as [1, -2], then next;
 * a null array appends the text null.
 */
package arrays;

import java.util.Arrays;

public final class ByteFormat {
    private ByteFormat() {
    }

    // Appends the bytes as text, then the following text.
    public static void appendBytes(byte[] data, StringBuilder sb, String next) {
        sb.append(Arrays.toString(data));
        sb.append(next);
    }
}
