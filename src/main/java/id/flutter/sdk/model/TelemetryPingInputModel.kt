/*
 * Holds one telemetry ping: a timestamp, its info and an optional map of extra values.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TelemetryPingInputModel(
    @Json(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryPingInfo,
    val data: Map<String, Any?>?,
)
