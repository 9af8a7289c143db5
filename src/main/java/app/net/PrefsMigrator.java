/*
 * Moves entries from a legacy SharedPreferences store into a given one, then deletes a file under
 * the app's data directory. A static block fills a twelve-slot string table when the class loads.
 * Every preference name, flag key, path part and log message below is read from that table by
 * index, so the table must be ready before the logger field and both methods use it. migratePrefs
 * copies the values and commits them with a completion flag, and calls deleteStaleFile only after
 * a successful commit. Failures are logged as warnings rather than thrown.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import codec.StringCodec;

import com.google.android.gms.internal.measurement.MeasurementLogger;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import session.SessionRegistry;

public final class PrefsMigrator extends PrefsStore {

    /**
     * Twelve slots read by index in the code below; a slot the decoding loop never reaches keeps
     * the empty string placed by the fill.
     */
    public static final String[] strings;

    // Strings are packed as length-prefixed chunks, each char masked by its position.
    static {
        String[] decoded = new String[12];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = xorString(26663,
                "");
        int chunkLength = 7;
        int pos = 0;
        boolean secondPart = false;
        // Each pass decodes one chunk, and the char right after a chunk gives the next chunk's
        // length. So a chunk of 7 at position 0 ends at 7, its successor's length is read at 7,
        // and that chunk starts at 8. When the first packed string runs out, decoding goes once
        // through a second one, starting with chunk length 19.
        while (pos + chunkLength <= packed.length()) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                // The mask depends on the position within the chunk, cycles through seven values
                // and restarts at zero for each chunk.
                int k = j % 7;
                chars[j] = (char) ((k == 0 ? 60 : k == 1 ? 99 : k == 2 ? 40 : k == 3 ? 73
                        : k == 4 ? 103 : k == 5 ? 45 : 65) ^ chars[j]);
            }
            decoded[count++] = StringCodec.fromChars(chars);
            int next = pos + chunkLength;
            if (next < packed.length()) {
                chunkLength = packed.charAt(next);
                pos = next + 1;
            } else if (!secondPart) {
                packed = xorString(27679,
                        "");
                chunkLength = 19;
                pos = 0;
                secondPart = true;
            } else {
                break;
            }
        }
        strings = decoded;
    }

    /**
     * Static initializers run in textual order, so the table is filled before slot 3 is read here.
     */
    public static final MeasurementLogger logger = new MeasurementLogger(strings[3]);

    /**
     * Copies every entry of the legacy preferences into {@code args[1]}, marks the
     * migration as done and then removes the legacy file.
     */
    public static void migratePrefs(Object[] args) {
        Context ctx = (Context) args[0];
        SharedPreferences prefs = (SharedPreferences) args[1];
        // Read once before the loop; when it is nonzero, the loop stops after copying the first
        // entry.
        int mode = SessionRegistry.mode;
        try {
            SharedPreferences oldPrefs = ctx.getSharedPreferences(strings[6], Context.MODE_PRIVATE);
            Map<String, ?> all = oldPrefs.getAll();
            boolean hasOldData = !all.isEmpty();
            // With nothing to copy, only the slot 8 flag is written, and the method returns
            // without calling deleteStaleFile.
            if (!hasOldData) {
                prefs.edit().putBoolean(strings[8], true).commit();
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            Iterator<? extends Map.Entry<String, ?>> iter = all.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ?> entry = iter.next();
                Object val = entry.getValue();
                // getAll yields only these six types, so each entry matches at most one branch and
                // keeps its key and value.
                if (val instanceof String)
                    editor.putString(entry.getKey(), (String) val);
                if (val instanceof Set<?>)
                    editor.putStringSet(entry.getKey(), (Set<String>) val);
                if (val instanceof Integer)
                    editor.putInt(entry.getKey(), (Integer) val);
                if (val instanceof Boolean)
                    editor.putBoolean(entry.getKey(), (Boolean) val);
                if (val instanceof Float)
                    editor.putFloat(entry.getKey(), (Float) val);
                if (val instanceof Long)
                    editor.putLong(entry.getKey(), (Long) val);
                if (mode != 0)
                    break;
            }
            // The slot 10 flag goes into the same editor, so commit writes it together with the
            // copied values.
            editor.putBoolean(strings[10], true);
            // commit is synchronous and reports failure; on failure the method returns and the
            // legacy file is kept.
            if (!editor.commit()) {
                MeasurementLogger.log(new Object[]{Level.WARNING, strings[4]});
                return;
            }
            deleteStaleFile(new Object[]{ctx});
        } catch (Exception e) {
            MeasurementLogger.log(new Object[]{Level.WARNING, strings[11]});
            e.printStackTrace();
        }
    }

    public static volatile boolean running = false;

    public static void deleteStaleFile(Object[] args) {
        Context ctx = (Context) args[0];
        try {
            // The path is dataDir, then slot 1, then slot 2.
            File dir = new File(ctx.getApplicationInfo().dataDir, strings[1]);
            File oldFile = new File(dir, strings[2]);
            // A missing file is not an error; only a failed delete is logged, with the absolute
            // path appended.
            if (oldFile.exists() && !oldFile.delete()) {
                MeasurementLogger.log(new Object[]{Level.WARNING, strings[9] + oldFile.getAbsolutePath()});
            }
        } catch (Exception e) {
            MeasurementLogger.log(new Object[]{Level.WARNING, strings[7]});
            e.printStackTrace();
        }
    }

    public static final Object lock = new Object();

    /**
     * XORs each char with the low 16 bits of key, so applying it twice with the same key restores
     * the input.
     */
    public static String xorString(int key, String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] ^= 0xffff & key;
        }
        return new String(cs);
    }

    /**
     * The given store goes to PrefsStore; migratePrefs is static and does not use it.
     */
    public PrefsMigrator(SharedPreferences prefs) {
        super(prefs);
    }
}
