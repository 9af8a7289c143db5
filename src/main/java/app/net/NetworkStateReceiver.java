/*
 * Tracks connectivity and calls SessionTracker.stopWhenActive on the holder's tracker when a
 * boolean extra is set, or when the connected state of the active, non-roaming network changes.
 * The last seen state lives in the connected field. getActiveNetworkInfo obtains NetworkInfo
 * through reflected calls whose method and argument names come from the string table. The static
 * initializer builds that table from two blobs, each passed through decrypt.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.measurement.MeasurementLogger;

import java.lang.reflect.Method;

import util.Strings;

public final class NetworkStateReceiver extends BroadcastReceiver {

    public static final String[] strings;
    public io.flutter.plugin.editing.SessionTrackerHolder trackerHolder;
    public boolean connected;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int seq;
        NetworkInfo networkInfo;
        boolean nowConnected;
        seq = MeasurementLogger.mode;
        // When the extra named by entry 5 is true, connected is cleared and the tracker is
        // notified without querying the network.
        if (intent.getBooleanExtra(strings[5], false)) {
            this.connected = false;
            SessionTracker.stopWhenActive(new Object[]{this.trackerHolder.tracker});
            return;
        }
        networkInfo = NetworkStateReceiver.getActiveNetworkInfo(new Object[]{context});
        // A null result or a roaming network changes nothing. Otherwise only a transition notifies
        // the tracker, so repeated broadcasts reporting the same state do nothing.
        if (networkInfo != null && !networkInfo.isRoaming()) {
            nowConnected = networkInfo.isConnected();
            if (this.connected != nowConnected) {
                this.connected = nowConnected;
                // A transition to connected returns after one call when MeasurementLogger.mode is
                // zero, and makes a second call otherwise. A transition to disconnected makes one
                // call.
                if (nowConnected) {
                    SessionTracker.stopWhenActive(new Object[]{this.trackerHolder.tracker});
                    if (seq == 0) {
                        return;
                    }
                }
                SessionTracker.stopWhenActive(new Object[]{this.trackerHolder.tracker});
            }
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Object[] params) {
        Context context = (Context) params[0];
        try {
            // the framework calls are made by reflection, with names from the string table
            Method statusMethod = Context.class.getMethod(strings[3], String.class);
            // The lookup continues only when the first reflected call returns 0. Any other result,
            // a null manager, or any exception (whose stack trace is printed) yields null.
            if (((Integer) statusMethod.invoke(context, strings[1])).intValue() == 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) Context.class
                        .getMethod(strings[0], String.class).invoke(context, strings[4]);
                Method infoMethod = ConnectivityManager.class.getMethod(strings[2]);
                if (connectivityManager != null) {
                    return (NetworkInfo) infoMethod.invoke(connectivityManager);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // decodes the string table from two blobs: length-prefixed chunks, each XORed with a seven-value key
    static {
        String[] arr = new String[6];
        java.util.Arrays.fill(arr, "");
        String source = decrypt(49667, "");
        char chunkLen = '\u0010';
        int idx = -1;
        int slot = 0;
        boolean secondBlob = false;
        while (true) {
            int start = idx + 1;
            if (start + chunkLen > source.length()) break;
            char[] state = source.substring(start, start + chunkLen).toCharArray();
            int[] mask = {33, 122, 84, 95, 65, 102, 90};
            int i = 0;
            do {
                state[i] = (char) (mask[i % mask.length] ^ state[i]);
                i++;
            } while (i < state.length);
            arr[slot++] = Strings.decode(state);
            idx = start + chunkLen;
            // When the first blob runs out, decoding restarts on the second blob with a first
            // chunk of 12. Slot keeps counting, so the second blob fills the later entries of arr.
            if (idx < source.length()) {
                chunkLen = source.charAt(idx);
            } else if (!secondBlob) {
                secondBlob = true;
                source = decrypt(51306, "");
                chunkLen = '\f';
                idx = -1;
            } else {
                break;
            }
        }
        strings = arr;
    }

    /**
     * XORs every char with key ^ 0xff. For example, key 0x0100 gives mask 0x01FF. Applying it
     * twice with the same key returns the input.
     */
    public static String decrypt(int key, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (key ^ 0xff) & 0xffff;
        }
        return new String(chars);
    }

}
