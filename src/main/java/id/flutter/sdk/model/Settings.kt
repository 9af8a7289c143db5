/*
 * Holds a traffic counter in a data class; the counter is 0L when not given.
 */
package id.flutter.sdk.model

data class Settings(
    val trafficUsed: Long = 0L
)
