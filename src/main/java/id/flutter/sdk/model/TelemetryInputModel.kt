/*
 * One telemetry record with a generated Moshi adapter; timestamp maps to the JSON key
 * "@timestamp".
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryInputModel(
    @Json(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryInfo,
    val data: Map<String?, Any?>?
)
