/*
 * Holds three integer throttling settings, defaulting to 100, 50 and 60, as a Moshi-serializable
 * data class. Its toString appends each value in declaration order between decoded text pieces.
 */
package id.flutter.sdk.model

import runtime.StringCodec

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NwThrottling(
   val maxConnections: Int = 100,
   val maxParallelConnections: Int = 50,
   val resetInterval: Int = 60
) {
    override fun toString(): String = StringBuilder(decodeThrottlingText("", 41998)).append(maxConnections)
            .append(decodeThrottlingText("", 9939)).append(maxParallelConnections)
            .append(decodeThrottlingText("", 30614)).append(resetInterval).append(')').toString()

    private companion object {
        // Each character is converted by StringCodec.transform, using the low 16 bits of the mask.
        private fun decodeThrottlingText(text: String, mask: Int): String {
            val chars = text.toCharArray()
            for (index in chars.indices) {
                // Two constant arguments of 65536 are passed with each code, and the result is
                // narrowed back to a Char.
                chars[index] = StringCodec.transform(chars[index].code, mask and 65535,
                        65536, 65536).toChar()
            }
            return String(chars)
        }
    }
}
