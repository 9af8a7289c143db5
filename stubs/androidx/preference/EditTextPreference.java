// Stands in for androidx.preference.EditTextPreference (not served): a preference holding the text the user entered.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    private String text;

    public EditTextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return text;
    }

    /**
     * This stub only stores the text, whereas androidx also persists it and notifies listeners.
     */
    public void setText(String text) {
        this.text = text;
    }
}
