/*
 * Callback that reports the outcome of a StreamSession operation to an owning Connection. On error
 * it logs ReadExceptions with messages from its string table and then forwards the throwable to
 * the owner's onError. On success it merges the received Http2Settings over the connection's
 * current ones and, while the connection is not yet marked secure, marks it and calls
 * Connection.dispatchLocked. The string table is decoded once in the static initializer.
 */
package app.net;

import java.util.HashMap;
import java.util.logging.Level;

import util.Strings;

public final class FailureHandler implements ResultCallback {

    public static final String[] strings;
    public final Connection owner;

    @Override
    public final void onError(Object[] objArray) {
        Throwable e = (Throwable) objArray[0];
        StreamSession session = (StreamSession) objArray[1];
        int instances = Connection.instanceCount;
        if (e instanceof ReadException) {
            ReadException readError = (ReadException) e;
            // A nonzero position logs at WARNING and then INFO, and a zero position logs only at
            // INFO. Each return, taken when Connection.instanceCount was zero on entry, skips
            // notifying the owner.
            if (readError.position != 0) {
                String[] stringArray = strings;
                Connection.logger.log(Level.WARNING, stringArray[1], readError.getMessage());
                if (instances == 0) return;
                Connection.logger.log(Level.INFO, stringArray[0], readError.getMessage());
                if (instances == 0) return;
            } else {
                Connection.logger.log(Level.INFO, strings[0], readError.getMessage());
                if (instances == 0) return;
            }
        }
        // Reached for every throwable that is not a ReadException, and for a ReadException only
        // when instanceCount was nonzero.
        this.owner.onError(new Object[]{e});
    }

    @Override
    public final void onSuccess(Object[] objArray) {
        Http2Settings newSettings = (Http2Settings) objArray[0];
        StreamSession session = (StreamSession) objArray[1];
        Connection.logger.info(strings[2]);
        Connection con = this.owner;
        // the received settings override a copy of the current ones
        HashMap merged = (HashMap) con.state.values.clone();
        merged.putAll(newSettings.values);
        // Keys present in the new settings win, and all others keep their old values. For example,
        // {A:1, B:2} merged with {B:5} gives {A:1, B:5}. Because of the clone, the previous
        // state's map is left untouched.
        con.state = new Http2Settings(merged);
        // The flag limits dispatch to a connection not yet marked secure, so later settings
        // updates only merge.
        if (!con.secure) {
            con.secure = true;
            Connection.dispatchLocked(new Object[]{con});
        }
    }

    // decodes the string table: length-prefixed chunks, each XORed with a seven-value key
    static {
        String[] stringArray = new String[3];
        java.util.Arrays.fill(stringArray, "");
        char[] sequence = "".toCharArray();
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = (char) ((sequence[i] - -61496) % 65536);
        }
        String source = new String(sequence);
        int len = source.length();
        char span = '(';
        int idx = -1;
        int offset = 0;
        while (true) {
            int start = idx + 1;
            // Same chunk layout as the other tables, but here the first chunk is 40 chars long.
            if (start + span > len) break;
            char[] transformed = source.substring(start, start + span).toCharArray();
            int[] mapping = {103, 116, 33, 95, 52, 61, 115};
            int i = 0;
            do {
                transformed[i] = (char) (transformed[i] ^ mapping[i % mapping.length]);
                i++;
            } while (i < transformed.length);
            stringArray[offset++] = Strings.decode(transformed);
            idx = start + span;
            if (idx >= len) {
                break;
            }
            span = source.charAt(idx);
        }
        strings = stringArray;
    }

    public FailureHandler(Connection owner) {
        super();
        this.owner = owner;
    }
}
