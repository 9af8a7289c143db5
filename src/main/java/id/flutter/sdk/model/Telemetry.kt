/*
 * Moshi-decoded pair of reconnect interval bounds that default to 5 and 300.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Telemetry(
    val minReconnectInterval: Int = 5,
    val maxReconnectInterval: Int = 300
)
