/*
 * Converts TelemetryInputModel to and from a three-property JSON object. The constructor builds
 * three child adapters from the Moshi instance: one for the Long, one for TelemetryInfo and one
 * for the map. fromJson maps each name to an index from 0 to 2 through the options table. toJson
 * writes the same properties in a fixed order. The first two properties are required and must not
 * be null, while the map may be absent or null.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TelemetryInputModelJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryInputModel>() {
    /**
     * The order of the names here sets the indices that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            decodeString("", 51498),
            decodeString("", 50045),
            decodeString("", 40463)
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        decodeString("", 15425)
    )

    private val telemetryInfoAdapter: JsonAdapter<TelemetryInfo> =
        moshi.adapter(
            TelemetryInfo::class.java,
            emptySet(),
            decodeString("", 49803)
        )

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String?, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            decodeString("", 24858)
        )

    override fun toString(): String =
        buildString(41) { append(decodeString("", 57923)) }

    override fun fromJson(reader: JsonReader): TelemetryInputModel {
        // Each local starts as null, so after the loop a name that never appeared can be told
        // apart from one that was read.
        var timestamp: Long? = null
        var info: TelemetryInfo? = null
        var data: Map<String?, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here straight away, while an absent name fails only
                // after the whole object has been read.
                0 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        decodeString("", 49389),
                        decodeString("", 13428),
                        reader
                    )

                1 -> info = telemetryInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        decodeString("", 13150),
                        decodeString("", 61976),
                        reader
                    )

                // There is no null check, so a JSON null leaves data as null. If the name repeats,
                // the later value replaces the earlier one.
                2 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name gives -1, and both the name and its value must be skipped so
                    // the reader ends up on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model is built only after the object is closed: a missing timestamp or info throws
        // here, and data passes through even if it is null.
        return TelemetryInputModel(
            timestamp = timestamp ?: throw missingProperty(
                decodeString("", 51309),
                decodeString("", 2650),
                reader
            ),
            info = info ?: throw missingProperty(
                decodeString("", 15293),
                decodeString("", 61862),
                reader
            ),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: TelemetryInputModel?) {
        // A null model is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                decodeString(
                    "",
                    48090
                )
            )
        }

        // Names are written in the same order as the options table, and data goes to its adapter
        // even when it is null.
        writer.beginObject()
        writer.name(decodeString("", 40820))
        longAdapter.toJson(writer, value.timestamp)
        writer.name(decodeString("", 9217))
        telemetryInfoAdapter.toJson(writer, value.info)
        writer.name(decodeString("", 4963))
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    // Shifts every character back by the key to recover the plain string.
    private fun decodeString(s: String, key: Int): String {
        val c = s.toCharArray()
        // The subtraction is masked to 16 bits, so when the key is larger than the char code the
        // result wraps instead of going negative. For example, code 10 with key 15 gives 65531.
        for (i in c.indices) c[i] = (c[i].code - key and 0xFFFF).toChar()
        return c.concatToString()
    }
}
