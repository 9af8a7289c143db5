/*
 * Converts TelemetryPingData to and from a JSON object that carries one long value. fromJson walks
 * the object's names, matching each against options with selectName; a match is read through
 * longAdapter into the local interval, and any other name is skipped along with its value. After
 * endObject the value must have been seen, or missingProperty throws. toJson rejects a null value
 * and otherwise writes the single name/value pair.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class TelemetryPingDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TelemetryPingData>() {
    /**
     * With a single entry, selectName returns 0 for that name and -1 for every other name.
     */
    private val options: Options = Options.of(
        decodeShifted("", 3502),
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), decodeShifted("", 65344))

    override fun fromJson(reader: JsonReader): TelemetryPingData {
        reader.beginObject()
        var interval: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once instead of leaving interval
                // unset.
                0 -> interval = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeShifted("", 26135),
                        decodeShifted("", 34734),
                        reader,
                    )

                -1 -> {
                    // Both the name and its value must be skipped so the loop resumes at the next
                    // name; for example, an object with one extra key still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, interval is still null and missingProperty throws; if the key
        // is repeated, the last value wins.
        return TelemetryPingData(
            interval = interval
                ?: throw Util.missingProperty(
                    decodeShifted("", 32938),
                    decodeShifted("", 14130),
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryPingData?) {
        if (value_ == null) throw NullPointerException(decodeShifted("", 30837))
        writer.beginObject()
        writer.name(decodeShifted("", 51387))
        longAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }

    override fun toString(): String = decodeShifted("", 32500)

    companion object {
        /** Decodes an obfuscated string constant by subtracting [key] from each character. */
        private fun decodeShifted(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (index in chars.indices) {
                // Only the low 16 bits of key are used and the result wraps modulo 65536; for
                // example, code 5 with key 10 gives 65531.
                chars[index] = ((chars[index].code - (key and 0xffff)) and 0xffff).toChar()
            }
            return String(chars)
        }
    }
}
