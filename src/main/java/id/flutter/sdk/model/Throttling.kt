/*
 * Throttling settings that hold only an NW section, which defaults to a new NwThrottling.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Throttling(
  @Json(name = "NW")
  val nw: NwThrottling = NwThrottling(),
)
