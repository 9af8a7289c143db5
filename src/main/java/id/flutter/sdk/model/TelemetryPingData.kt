/*
 * Holds a single Long interval, and Moshi generates its JSON adapter from the annotation.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingData(
    val interval: Long,
)
