/*
 * Single-method contract: given an androidx Preference, return the text to show as its summary.
 */
package app.prefs;

import androidx.preference.Preference;

/** Gives a preference's summary. */
public interface SummaryProvider {
    CharSequence provideSummary(Preference pref);
}
