/*
 * Receives broadcasts and, when the intent's action matches either of two entries in its string
 * table, asks the owning SessionTracker to stop through SessionTracker.stopWhenActive. The table
 * is decoded once by the static initializer before any instance runs, and the owner is fixed at
 * construction.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.MeasurementLogger;

import util.Strings;

public final class ActionReceiver extends BroadcastReceiver {

    public static final String[] strings;
    public final SessionTracker owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int seq;
        seq = MeasurementLogger.mode;
        // Index 1 is tested first. When MeasurementLogger.mode is zero, a match returns here;
        // otherwise the index 0 test below also runs.
        if (intent.getAction().equals(strings[1])) {
            SessionTracker.stopWhenActive(new Object[]{this.owner});
            if (seq == 0) {
                return;
            }
        }
        if (intent.getAction().equals(strings[0])) {
            SessionTracker.stopWhenActive(new Object[]{this.owner});
        }
    }

    // decodes the string table: length-prefixed chunks, each XORed with a seven-value key
    static {
        String[] parts = new String[2];
        java.util.Arrays.fill(parts, "");
        char[] src = "".toCharArray();
        for (int i = 0; i < src.length; i++) {
            src[i] = (char) (src[i] - 44713 & 0xffff);
        }
        String joined = new String(src);
        int length = joined.length();
        char blockSize = ' ';
        int limit = -1;
        int idx = 0;
        while (true) {
            int start = limit + 1;
            // Each chunk is preceded by a char giving its length, and the first length is 32. For
            // example, with a source of length 40, chars 0–31 are decoded, the char at 32 becomes
            // the next size, and any size above 7 ends the loop because 33 plus it exceeds 40.
            if (start + blockSize > length) break;
            char[] token = joined.substring(start, start + blockSize).toCharArray();
            int[] mask = {22, 57, 116, 2, 27, 28, 111};
            int i = 0;
            do {
                token[i] = (char) (token[i] ^ mask[i % mask.length]);
                i++;
            } while (i < token.length);
            parts[idx++] = Strings.decode(token);
            limit = start + blockSize;
            if (limit >= length) {
                break;
            }
            blockSize = joined.charAt(limit);
        }
        strings = parts;
    }

    public ActionReceiver(SessionTracker owner) {
        super();
        this.owner = owner;
    }
}
