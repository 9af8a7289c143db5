// Stands in for androidx.preference.Preference (not served): a preference with its context (getContext).
package androidx.preference;

import android.content.Context;

public class Preference {
    private final Context mContext;

    public Preference(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
