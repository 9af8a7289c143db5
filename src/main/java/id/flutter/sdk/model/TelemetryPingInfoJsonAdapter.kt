/*
 * Reads and writes TelemetryPingInfo as a JSON object of five strings through one shared
 * stringAdapter. fromJson matches each name against options, where positions 0 to 4 map to anonId,
 * productId, version, variant and sessionId in that order, and stores the value in a local;
 * unknown names are skipped with their values. Once the object closes, each local is checked in
 * constructor order, and the first missing one throws missingProperty. toJson refuses a null value
 * and emits all five name/value pairs in that same order.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class TelemetryPingInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TelemetryPingInfo>() {
    /**
     * The order of entries must match the when branches in fromJson; moving one entry without
     * changing its branch would store that value in the wrong field.
     */
    private val options: Options = Options.of(
        decodeXored("", 61215),
        decodeXored("", 4586),
        decodeXored("", 38408),
        decodeXored("", 60992),
        decodeXored("", 48214),
    )

    /**
     * One adapter serves all five fields because each is a non-null String; callers turn any null
     * it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), decodeXored("", 29047))

    override fun fromJson(reader: JsonReader): TelemetryPingInfo {
        reader.beginObject()
        var anonId: String? = null
        var productId: String? = null
        var version: String? = null
        var variant: String? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws unexpectedNull here, so it is reported
                // differently from a key that is absent.
                0 -> anonId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeXored("", 10055),
                        decodeXored("", 48260),
                        reader,
                    )

                1 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeXored("", 32202),
                        decodeXored("", 22345),
                        reader,
                    )

                2 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeXored("", 23688),
                        decodeXored("", 33520),
                        reader,
                    )

                3 -> variant = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeXored("", 8918),
                        decodeXored("", 37616),
                        reader,
                    )

                4 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        decodeXored("", 51289),
                        decodeXored("", 3968),
                        reader,
                    )

                -1 -> {
                    // Skipping keeps unknown keys harmless; for example, an object with six keys,
                    // one of them unrecognised, still yields all five fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated name overwrites its local, so the last value wins. The checks run in argument
        // order, so an object holding only sessionId reports anonId as the missing property.
        return TelemetryPingInfo(
            anonId = anonId
                ?: throw Util.missingProperty(
                    decodeXored("", 40142),
                    decodeXored("", 12508),
                    reader,
                ),
            productId = productId
                ?: throw Util.missingProperty(
                    decodeXored("", 25631),
                    decodeXored("", 28863),
                    reader,
                ),
            version = version
                ?: throw Util.missingProperty(
                    decodeXored("", 35737),
                    decodeXored("", 63921),
                    reader,
                ),
            variant = variant
                ?: throw Util.missingProperty(
                    decodeXored("", 41173),
                    decodeXored("", 9513),
                    reader,
                ),
            sessionId = sessionId
                ?: throw Util.missingProperty(
                    decodeXored("", 5874),
                    decodeXored("", 55193),
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryPingInfo?) {
        // Null is rejected before beginObject, so nothing partial is written to the writer.
        if (value_ == null) throw NullPointerException(decodeXored("", 36387))
        writer.beginObject()
        writer.name(decodeXored("", 28212))
        stringAdapter.toJson(writer, value_.anonId)
        writer.name(decodeXored("", 43982))
        stringAdapter.toJson(writer, value_.productId)
        writer.name(decodeXored("", 59886))
        stringAdapter.toJson(writer, value_.version)
        writer.name(decodeXored("", 8181))
        stringAdapter.toJson(writer, value_.variant)
        writer.name(decodeXored("", 32139))
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = decodeXored("", 4934)

    companion object {
        /** Decodes an obfuscated string constant by XOR-ing each character with [key] plus its index. */
        private fun decodeXored(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (index in chars.indices) {
                // The sum key plus index is masked to 16 bits; for example, key 65535 at index 1
                // gives 65536, which masks to 0 and leaves that character unchanged.
                chars[index] = (chars[index].code xor ((key + index) and 0xffff)).toChar()
            }
            return String(chars)
        }
    }
}
