/*
 * Converts Telemetry to and from JSON, where both Int properties may be left out of the input.
 * fromJson keeps a bitmask of the names it has seen. When both names appear, it calls the
 * two-argument constructor directly. Otherwise it finds the constructor that takes a mask and a
 * marker by reflection, and Telemetry fills in the defaults. That constructor is cached in a
 * volatile field shared by every call, and toJson always writes both properties.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelemetryJsonAdapter(moshi: Moshi) : JsonAdapter<Telemetry>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        decodeString("", 8639),
        decodeString("", 55575)
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        decodeString("", 24942)
    )

    /**
     * The field is volatile so a constructor cached by one thread becomes visible to the others.
     * If two threads race, each just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Telemetry>? = null

    override fun toString(): String =
        buildString(31) { append(decodeString("", 34361)) }

    override fun fromJson(reader: JsonReader): Telemetry {
        // Both values start at 0 rather than null, so the synthetic constructor always gets valid
        // Ints, even for an omitted property.
        var minReconnectInterval: Int? = 0
        var maxReconnectInterval: Int? = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minReconnectInterval = intAdapter.fromJson(reader)
                    if (minReconnectInterval == null) {
                        throw unexpectedNull(
                            decodeString("", 2475),
                            decodeString("", 55676),
                            reader
                        )
                    }
                    // This clears bit 0, so -1 becomes -2.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    maxReconnectInterval = intAdapter.fromJson(reader)
                    if (maxReconnectInterval == null) {
                        throw unexpectedNull(
                            decodeString("", 26869),
                            decodeString("", 37532),
                            reader
                        )
                    }
                    // This clears bit 1. After both properties have been read, the mask is -4.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -4 means both low bits are cleared, so no defaults are needed. If only the
        // first name appears, mask0 is -2 and the reflective path runs.
        if (mask0 == -4) {
            return Telemetry(minReconnectInterval!!, maxReconnectInterval!!)
        }

        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<Telemetry> = constructorRef
            ?: Telemetry::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // In the mask, each set bit marks a parameter whose default should apply. For example, if
        // neither name appears, the mask stays -1 and both defaults are used. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            minReconnectInterval,
            maxReconnectInterval,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Telemetry?) {
        // A null Telemetry is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                decodeString(
                    "",
                    18228
                )
            )
        }
        // Both names are always written, in the same order as the options table.
        writer.beginObject()
        writer.name(decodeString("", 63232))
        intAdapter.toJson(writer, value.minReconnectInterval)
        writer.name(decodeString("", 52678))
        intAdapter.toJson(writer, value.maxReconnectInterval)
        writer.endObject()
    }

    // Shifts every character back by the key to recover the plain string.
    private fun decodeString(s: String, key: Int): String {
        val c = s.toCharArray()
        // Masking with 0xFFFF keeps every result a valid char code even when the key is larger
        // than the character's value.
        for (i in c.indices) c[i] = (c[i].code - key and 0xFFFF).toChar()
        return c.concatToString()
    }
}
