package id.flutter.sdk.model

import ygq.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingData(
    val interval: Long,
)
