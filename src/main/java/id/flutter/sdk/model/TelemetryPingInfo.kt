/*
 * Holds the five required string fields of a telemetry ping; Moshi generates its adapter.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingInfo(
    val anonId: String,
    val productId: String,
    val version: String,
    val variant: String,
    val sessionId: String,
)
