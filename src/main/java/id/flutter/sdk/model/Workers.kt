/*
 * Worker settings holding one proxy configuration, which may be null.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Workers(
  val proxy: ProxyConfig?,
)
