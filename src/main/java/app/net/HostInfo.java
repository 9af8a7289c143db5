/*
 * Payload subtype holding a detail text and a second label. Class loading builds the labels table
 * and adds LabelCollection.entries to a new LabelCollection in a fixed order.
 */
package app.net;

import codec.TextCodec;
import java.util.AbstractCollection;

public final class HostInfo extends Payload {
    public static final String[] labels;

    public String detail;

    public String label2;

    static {
        String[] parts = new String[3];
        // Slots that the loop never fills stay empty strings rather than null.
        java.util.Arrays.fill(parts, "");
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] - 46692 & 0xffff);
        }
        String packed = new String(chars);
        int n = packed.length();
        int count = 0;
        int start = 0;
        // The first part is 8 chars long; every later part is preceded by its length
        int size = 8;
        // Stops once the next part would run past the end of packed.
        while (start + size <= n) {
            char[] part = packed.substring(start, start + size).toCharArray();
            int x = 0;
            do {
                int k = x % 7;
                part[x] ^= k == 0 ? 74 : k == 1 ? 125 : k == 2 ? 35 : k == 3 ? 59 : k == 4 ? 122 : k == 5 ? 108 : 58;
                x++;
            } while (x < part.length);
            parts[count++] = TextCodec.toText(part);
            int end = start + size;
            if (end >= n) {
                break;
            }
            // The length prefix is the numeric value of the char that follows each part.
            size = packed.charAt(end);
            start = end + 1;
        }
        labels = parts;
        AbstractCollection collection = new LabelCollection();
        String[] entries = LabelCollection.entries;
        collection.add(entries[2]);
        collection.add(entries[3]);
        collection.add(entries[7]);
        collection.add(entries[1]);
        collection.add(entries[4]);
        collection.add(entries[0]);
        collection.add(entries[6]);
        collection.add(entries[8]);
        collection.add(entries[5]);
    }

    private static String buildBytes() {
        byte[] encoded = {};
        byte[] dec = new byte[40];
        for (int i = 0; i < 40; i++) {
            int pos = i * 2;
            dec[i] = (byte) ((encoded[pos] & 0xff) - (i * 19 + 111 & 0xff) & 0xff ^ encoded[pos + 1] & 0xff);
        }
        return new String(dec);
    }

    @Override
    public final String buildPrefix() {
        // Joins label2, detail and the inherited label with single spaces and ends with
        // Payload.lineEnd, e.g. "A", "B", "C" give "A B C" plus lineEnd.
        return label2 + " " + detail + " " + label + String.valueOf(Payload.lineEnd);
    }
}
