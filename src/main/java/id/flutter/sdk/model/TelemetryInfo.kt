/*
 * Moshi-adapted record of seven required strings; the generated adapter rejects a missing field
 * when decoding.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryInfo(
    val type: String,
    val name: String,
    val anonId: String,
    val productId: String,
    val version: String,
    val variant: String,
    val sessionId: String
)
