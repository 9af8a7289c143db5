package app.net;

import java.util.ArrayList;

import util.Strings;

public final class PendingItems {

    public static final String[] strings;
    public ArrayList items;
    public PrefsMigrator loader;

    public final void loadItems() {
        if (this.items != null) {
            return;
        }
        String payload = this.loader.getString(new Object[]{strings[2]});
        if (payload == null) {
            this.items = new ArrayList();
            return;
        }
        try {
            this.items = StreamHeader.fromTable(new Object[]{new HeaderList(payload)});
        } catch (AppException err) {
            this.items = new ArrayList();
            err.printStackTrace();
        }
    }

    // decodes the string table: length-prefixed chunks, each XORed with a seven-value key
    static {
        String[] parts = new String[3];
        java.util.Arrays.fill(parts, "");
        char[] state = "".toCharArray();
        for (int i = 0; i < state.length; i++) {
            state[i] ^= 0xb261;
        }
        String joined = new String(state);
        int length = joined.length();
        char span = '\u0007';
        int offset = -1;
        int idx = 0;
        while (true) {
            int start = offset + 1;
            if (start + span > length) break;
            char[] token = joined.substring(start, start + span).toCharArray();
            int[] mask = {61, 13, 51, 61, 110, 56, 44};
            int i = 0;
            do {
                token[i] = (char) (token[i] ^ mask[i % mask.length]);
                i++;
            } while (i < token.length);
            parts[idx++] = Strings.decode(token);
            offset = start + span;
            if (offset >= length) {
                break;
            }
            span = joined.charAt(offset);
        }
        strings = parts;
    }
}
