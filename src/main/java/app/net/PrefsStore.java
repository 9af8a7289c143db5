/*
 * Reads string preferences by a key passed as the first element of an argument array.
 */
package app.net;

import android.content.SharedPreferences;

public class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // args: key.
    public String getString(Object[] args) {
        // Returns null when the key is absent; a non-string value stored under the key makes
        // SharedPreferences throw ClassCastException.
        return prefs.getString((String) args[0], null);
    }
}
