package id.flutter.sdk.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryInputModel(
    @Json(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryInfo,
    val data: Map<String, Any>?
)
