/*
 * asMap returns the constructor's map itself, so changes its owner makes later show through.
 */
package app.prefs

/** A snapshot of preference values by key. */
class PreferenceSnapshot(private val values: Map<String, Any?>) {
    fun asMap(): Map<String, Any?> = values
}
