/*
 * Holds two on/off feature switches, both false unless set, as a Moshi-serializable data class.
 * Its own toString joins decoded text pieces with each flag value and a closing parenthesis.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the generated FeatureFlagsJsonAdapter for this class
 * rather than reflection.
 */
@JsonClass(generateAdapter = true)
public data class FeatureFlags(
   val fullReset: Boolean = false,
   val detailedTelemetry: Boolean = false
) {
    override fun toString(): String = StringBuilder(decodeFlagsText("", 38570)).append(fullReset)
            .append(decodeFlagsText("", 42269)).append(detailedTelemetry).append(')').toString()

    private companion object {
        // Shifts every character back by the low 16 bits of the mask.
        private fun decodeFlagsText(text: String, mask: Int): String {
            val chars = text.toCharArray()
            for (index in chars.indices) {
                // The subtraction wraps within 16 bits, so a code of 5 with mask 10 becomes (5 -
                // 10) and 65535 = 65531.
                chars[index] = ((chars[index].code - (mask and 65535)) and 65535).toChar()
            }
            return String(chars)
        }
    }
}
