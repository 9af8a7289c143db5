/*
 * Converts TelemetryInfo to and from a JSON object of seven string fields using Moshi. fromJson
 * matches each key by its index in the options table and reads every value with the shared string
 * adapter. After the loop it checks that all seven fields were seen before it builds the object.
 * toJson writes the same seven fields in a fixed order. Every key and error label is produced at
 * runtime by decode in the companion object.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

internal class TelemetryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryInfo>() {
    /**
     * The position of each name in this table is the index that selectName returns, so the order
     * must match the when branches 0 to 6 in fromJson.
     */
    private val options: Options = Options.of(
        decode("", 53862),
        decode("", 59973),
        decode("", 7243),
        decode("", 26147),
        decode("", 56532),
        decode("", 6701),
        decode("", 64942)
    )

    /**
     * One String adapter serves all seven fields when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), decode("", 34411))

    override fun fromJson(reader: JsonReader): TelemetryInfo {
        var type: String? = null
        var name: String? = null
        var anonId: String? = null
        var productId: String? = null
        var version: String? = null
        var variant: String? = null
        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present throws at once; a key that is absent is
                // caught only by the checks after the loop.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 6378),
                    decode("", 61850),
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 1935),
                    decode("", 44436),
                    reader
                )

                2 -> anonId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 15177),
                    decode("", 27865),
                    reader
                )

                3 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 38221),
                    decode("", 32689),
                    reader
                )

                4 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 39755),
                    decode("", 30503),
                    reader
                )

                5 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 49667),
                    decode("", 46373),
                    reader
                )

                6 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    decode("", 14934),
                    decode("", 3754),
                    reader
                )

                -1 -> {
                    // Unmatched keys give -1, and both the name and the value must be skipped so
                    // the reader stays positioned at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the object leaves its variable null; the checks run in field order,
        // so if both type and name are absent the error reports type.
        if (type == null) {
            throw Util.missingProperty(decode("", 56490), decode("", 51950), reader)
        }
        if (name == null) {
            throw Util.missingProperty(decode("", 53262), decode("", 56027), reader)
        }
        if (anonId == null) {
            throw Util.missingProperty(decode("", 19538), decode("", 62395), reader)
        }
        if (productId == null) {
            throw Util.missingProperty(decode("", 33448), decode("", 48185), reader)
        }
        if (version == null) {
            throw Util.missingProperty(decode("", 32013), decode("", 29852), reader)
        }
        if (variant == null) {
            throw Util.missingProperty(decode("", 23971), decode("", 31412), reader)
        }
        if (sessionId == null) {
            throw Util.missingProperty(decode("", 27068), decode("", 157), reader)
        }

        // Past the checks, smart casts make every local non-null, so the constructor receives no
        // nulls.
        return TelemetryInfo(
            type = type,
            name = name,
            anonId = anonId,
            productId = productId,
            version = version,
            variant = variant,
            sessionId = sessionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryInfo?) {
        // A null value throws NullPointerException rather than writing a JSON null.
        if (value_ == null) {
            throw NullPointerException(decode("", 44703))
        }

        // Fields are written in the same order as the branches in fromJson, one name followed by
        // its string value.
        writer.beginObject()
        writer.name(decode("", 47803))
        stringAdapter.toJson(writer, value_.type)

        writer.name(decode("", 24272))
        stringAdapter.toJson(writer, value_.name)

        writer.name(decode("", 61243))
        stringAdapter.toJson(writer, value_.anonId)

        writer.name(decode("", 10501))
        stringAdapter.toJson(writer, value_.productId)

        writer.name(decode("", 2931))
        stringAdapter.toJson(writer, value_.version)

        writer.name(decode("", 46610))
        stringAdapter.toJson(writer, value_.variant)

        writer.name(decode("", 13913))
        stringAdapter.toJson(writer, value_.sessionId)

        writer.endObject()
    }

    override fun toString(): String {
        // The 35 only sets the initial buffer capacity; the text itself comes from decode.
        return buildString(35) { append(decode("", 12565)) }
    }

    private companion object {
        // Shifts every char back by the low 16 bits of the key.
        private fun decode(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (i in chars.indices) {
                // Only the low 16 bits of the key count, and the result wraps. For example, key
                // 65537 shifts each code down by 1, and code 0 becomes 0xffff.
                chars[i] = ((chars[i].code - (key and 0xffff)) and 0xffff).toChar()
            }
            return String(chars)
        }
    }
}
