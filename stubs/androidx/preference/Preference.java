// Stands in for androidx.preference.Preference (not served): a preference with its context (field pbm).
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context pbm;

    public Preference(Context context) {
        this.pbm = context;
    }
}
