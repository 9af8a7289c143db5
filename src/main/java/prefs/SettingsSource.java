/*
 * Holds the current settings as a ValueState in a final field set once.
 */
package prefs;

/** Holds the current settings. */
public final class SettingsSource {
    public final flows.ValueState current;

    public SettingsSource(flows.ValueState current) {
        this.current = current;
    }
}
