/*
 * Moshi-decoded configuration. A missing throttling, telemetry or featureFlags falls back to its
 * default instance, and the nullable fields may be absent. productId and distId must be present.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteConfig(
    val description: String?,
    val productId: String,
    val distId: String,
    val logoUrl: String?,
    val clientId: String?,
    val workers: Workers?,
    val throttling: Throttling = Throttling(),
    val telemetry: Telemetry = Telemetry(),
    val featureFlags: FeatureFlags = FeatureFlags()
)
