/*
 * Keeps per-install values in one SharedPreferences file: a random UUID id, a seconds-based
 * timestamp, a stored string and an enabled flag. The static block first builds the string table
 * that supplies every preference key, file name and log message used here. getInstance opens the
 * preferences on each call and, once per process under a shared lock, copies another preferences
 * file into them when a migration flag is unset. After that copy commits, it deletes a file under
 * the app data directory. The create-on-read getters take the same lock, so the read, create and
 * store steps of two threads do not interleave.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.MeasurementLogger;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import util.Strings;

public final class InstallIdStore {
    /**
     * Built from the string table, so it can only be created after strings is assigned in the
     * static block.
     */
    public static final MeasurementLogger logger;
    /**
     * Volatile so the unlocked first check in getInstance sees the write made inside the lock by
     * another thread.
     */
    public static volatile boolean initialized;
    /**
     * Class-wide lock shared by every instance; it guards the one-time migration check and the
     * create-on-read getters.
     */
    public static final Object lock;
    public static final String[] strings;
    /**
     * Set only by getInstance; an instance created any other way has null here.
     */
    public SharedPreferences prefs;

    // Decodes the string table from two encoded blocks of length-prefixed segments.
    static {
        String[] table = new String[27];
        // Slots past the last decoded segment stay empty strings rather than null.
        java.util.Arrays.fill(table, "");
        String encoded = decryptString(13239, "\u33c0\u33e3\u341b\u33ba\u33d6\u33da\u341e\u33c6\u33bd\u33dc\u341b\u33bd\u342f\u33bb\u3408\u33ec\u33e6\u3424\u33b7\u342a\u33bd\u340a\u33c5\u33c6\u33bd\u33dc\u341b\u33bd\u342f\u33bb\u3408\u33ec\u33e6\u3424\u33b7\u342a\u33bd\u340a\u33c5\u33b9\u33d0\u33d9\u33c4\u33b8\u33e6\u342e\u33b9\u3430\u33ec\u340c\u33bc\u33db\u3427\u33bb\u3436\u33d5\u33e6\u33f0\u33dc\u3419\u33d0\u33f8\u33cf\u340a\u33c3\u33f0\u33da\u33de\u3427\u33ba\u3411\u33c6\u33e5\u33da\u33cc\u3435\u3401\u340c\u33bc\u33de\u3425\u33bf\u341c\u3401\u3412\u33ba\u33e4\u3428\u33b7\u341c\u33c6\u3409\u3401\u33f1\u3428\u33bb\u342e\u33c6\u33fb\u33c6\u33db\u3417\u33bb\u3419\u33bd\u33bb\u33e0\u342a\u33ca\u342b\u33c3\u33c9\u33bd\u33dc\u3417\u33b7\u3434\u33ec\u33fa\u33d0\u33e6\u3428\u33f5\u3429\u33bc\u340f\u33d0\u33e6\u3424\u33cc\u33bf\u33d0\u33dc\u3419\u33d0\u33f6\u33c9\u3412\u33bd\u33c3\u33d0\u33e5\u341f\u33f5\u342c\u33ba\u33fc\u33c2\u33df\u3426\u33bb\u342c\u33ca\u33be\u33da\u341b\u33ca\u3427\u33d5\u3416\u33bc\u33db\u3413\u33b9\u3435\u33be\u33fd\u33bd\u33e6\u342e\u33bb\u342c\u33bc\u33e8\u33f0\u341e\u33c1\u3403\u33b9\u33d0\u33d9\u33bb\u33d0\u33dc\u3419\u33d0\u33ba\u33ba\u33e2\u342e\u33c9\u33bd\u33dc\u3417\u33b7\u3434\u33ec\u33fa\u33d0\u33e6\u3428\u33f5\u3429\u33bc\u340f\u33d0\u33e6\u3424\u33cc\u33ba\u33c0\u33e3\u341b\u33d1\u33f0\u33dc\u3419\u33d0\u33f8\u33cf\u340a\u33c3\u33f0\u33da\u33e3\u342f\u33c4\u33fb\u33c2\u33f5\u3421\u33c5\u3436\u3401\u3407\u33c2\u33da\u3426\u33bb\u342c\u33ca\u33be\u33da\u341b\u33ca\u3427\u33d5\u3416\u33bc\u33db\u3413\u33b9\u3435\u33be\u33fd\u33bd\u33e6\u342e\u33bb\u342c\u33e8\u33f0\u33dc\u3419\u33d0\u33f8\u33cf\u340a\u33c3\u33f0\u33da\u33de\u3427\u33ba\u3411\u33c6\u33e5\u33da\u33cc\u3435\u3401\u3409\u33c6\u33dd\u341d\u33cc\u342b\u3401\u3410\u33bd\u33e5\u33da\u33c8\u341a\u33c6\u3407\u33c6\u33ef\u341d\u33c6\u3429\u33c6\u33fc\u3401\u33e3\u3421\u33c4\u342b\u3407\u33cd\u33ba\u33d6\u33da\u341e\u33e4\u33f0\u33dc\u3419\u33d0\u33f8\u33cf\u340a\u33c3\u33f0\u33da\u33db\u341a\u33cf\u3410\u33cf\u3421\u341e\u33bb\u3434\u33c6\u33f9\u33ba\u33db\u341b\u33f8\u3435\u33bd\u3409\u3401\u33f1\u3428\u33bb\u342e\u33c6\u33fb\u33c6\u33db\u3417\u33bb\u3419\u3401\u3407\u33ba\u33dd\u341d\u33ba\u33ba\u33e2\u342e\u33c3\u33d0\u33e5\u341f\u33f5\u342c\u33ba\u33fc\u33c2\u33df\u3426\u33bb\u342c");
        int length = encoded.length();
        int index = 0;
        // The first segment of the first block is 3 chars long; each later length is read from the
        // char that follows the previous segment.
        int expected = 3;
        // Starting at -1 makes the first segment begin at index 0.
        int offset = -1;
        boolean secondBlock = false;
        while (true) {
            int start = offset + 1;
            // A trailing segment that would run past the block end is dropped, and decoding also
            // stops once all 27 slots are filled.
            if (start + expected > length || index >= table.length) break;
            char[] chars = encoded.substring(start, start + expected).toCharArray();
            int pos = 0;
            do {
                int key;
                // The key depends only on the position within the current segment and restarts at
                // 0 for each segment; for example, position 8 gives 8 % 7 = 1 and key 74, and
                // positions 0 and 5 fall to 106.
                switch (pos % 7) {
                    case 1:
                        key = 74;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 97;
                        break;
                    case 4:
                        key = 17;
                        break;
                    case 6:
                        key = 54;
                        break;
                    default:
                        key = 106;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            table[index++] = Strings.fromChars(chars);
            // offset now points at the char just after the segment, which holds the next segment's
            // length.
            offset = start + expected;
            if (offset >= length) {
                // Reaching the end of the second block ends decoding; reaching the end of the
                // first switches to the second block.
                if (secondBlock) {
                    break;
                }
                encoded = decryptString(24921, "\u6172\u617b\u61bb\u616c\u61cd\u6167\u61c2\u6173\u6191\u61bf\u6160\u61bb\u6166\u615a\u6188\u61d0\u615b\u61d2\u618e\u61ae\u615e\u617d\u61c9\u615d\u61d8\u6177");
                length = encoded.length();
                // The second block's first segment is 12 chars long, and offset is reset so it
                // starts at index 0.
                expected = 12;
                offset = -1;
                secondBlock = true;
                continue;
            }
            // The char's numeric value is used directly as the next segment length.
            expected = encoded.charAt(offset);
        }
        strings = table;
        logger = new MeasurementLogger(strings[12]);
        initialized = false;
        lock = new Object();
    }

    /**
     * Passes each char through Strings.decodeChar with the key masked to 16 bits and both moduli
     * 65536, returning a new String built from the results.
     */
    public static String decryptString(int key, String data) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) Strings.decodeChar(chars[i], 0xffff & key, 65536, 65536);
        }
        return new String(chars);
    }

    /**
     * args[0] must be a Context, or the cast throws. A new instance is returned on every call;
     * only the migration check is done once per process.
     */
    public static InstallIdStore getInstance(Object[] args) {
        Context context = (Context) args[0];
        InstallIdStore instance = new InstallIdStore();
        instance.prefs = context.getSharedPreferences(strings[7], 0);
        // Double-checked: the unlocked test skips the lock once the flag is set, and the locked
        // test keeps a second thread from migrating again.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    if (!instance.prefs.getBoolean(strings[19], false)) {
                        instance.migrateLegacyPrefs(new Object[]{context});
                    }
                    // Set even when migration failed or was skipped, so it is attempted at most
                    // once per process.
                    initialized = true;
                }
            }
        }
        return instance;
    }

    public final void migrateLegacyPrefs(Object[] args) {
        Context context = (Context) args[0];
        try {
            // Reads every entry of a second preferences file, opened in mode 0.
            Map<String, ?> all = context.getSharedPreferences(strings[14], 0).getAll();
            // With nothing to copy, a true flag is committed and the method returns without
            // deleting any file.
            if (all.isEmpty()) {
                this.prefs.edit().putBoolean(strings[11], true).commit();
                return;
            }
            SharedPreferences.Editor edit = this.prefs.edit();
            // Only String, Set, Integer, Boolean, Float and Long values are copied; entries of any
            // other type are silently skipped.
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    edit.putString(entry.getKey(), (String) value);
                } else if (value instanceof Set) {
                    edit.putStringSet(entry.getKey(), (Set) value);
                } else if (value instanceof Integer) {
                    edit.putInt(entry.getKey(), ((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    edit.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                } else if (value instanceof Float) {
                    edit.putFloat(entry.getKey(), ((Float) value).floatValue());
                } else if (value instanceof Long) {
                    edit.putLong(entry.getKey(), ((Long) value).longValue());
                }
            }
            // The flag goes in the same editor as the copied values, so all of them commit
            // together or not at all.
            edit.putBoolean(strings[19], true);
            // commit writes synchronously and returns false on failure; the file is then kept and
            // nothing is written, so a later process sees the flag unset and tries again.
            if (!edit.commit()) {
                MeasurementLogger.log(new Object[]{Level.WARNING, strings[6]});
                return;
            }
            deleteLegacyFile(new Object[]{context});
        } catch (Exception e) {
            MeasurementLogger.log(new Object[]{Level.WARNING, strings[18]});
            e.printStackTrace();
        }
    }

    /**
     * args[0] must be a Context. The target path is the app data directory, then strings[25], then
     * strings[9]; a missing file is a no-op.
     */
    public static void deleteLegacyFile(Object[] args) {
        Context context = (Context) args[0];
        try {
            File file = new File(context.getApplicationInfo().dataDir, strings[25]);
            File file2 = new File(file, strings[9]);
            // A failed delete is only logged, with the absolute path appended to the message.
            if (file2.exists() && !file2.delete()) {
                MeasurementLogger.log(new Object[]{Level.WARNING, strings[20] + file2.getAbsolutePath()});
            }
        } catch (Exception e) {
            MeasurementLogger.log(new Object[]{Level.WARNING, strings[22]});
            e.printStackTrace();
        }
    }

    public final String getOrCreateInstallId() {
        String string;
        synchronized (lock) {
            string = this.prefs.getString(strings[1], (String) null);
            // null means no id is stored yet. The new UUID is saved with apply, which updates
            // memory at once and writes to disk in the background.
            if (string == null) {
                string = UUID.randomUUID().toString();
                this.prefs.edit().putString(strings[21], string).apply();
            }
        }
        return string;
    }

    public final int getOrCreateTimestamp() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt(strings[23], 0);
            // 0 counts as unset. The value is whole seconds: for example, 12,345,678 ms gives
            // 12,345.
            if (i == 0) {
                i = (int) (System.currentTimeMillis() / 1000);
                this.prefs.edit().putInt(strings[15], i).apply();
            }
        }
        return i;
    }

    public final String getStoredString() {
        // Returns an empty string, never null, when nothing is stored.
        return this.prefs.getString(strings[13], "");
    }

    public final void setEnabled(Object[] args) {
        // args[0] must be a Boolean; a null value throws NullPointerException on unboxing.
        boolean enabled = (Boolean) args[0];
        this.prefs.edit().putBoolean(strings[5], enabled).apply();
    }
}
