/*
 * Converts NwThrottling to and from a JSON object of three integer fields using Moshi. fromJson
 * matches each name against the options table by index, reads the value through the shared int
 * adapter and clears one mask bit per field read. The final mask then picks either the plain
 * constructor or the Kotlin default-arguments constructor, which is looked up by reflection once
 * and kept in constructorRef. toJson writes the same three fields in a fixed order, and every
 * field name comes from decode.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NwThrottlingJsonAdapter(moshi: Moshi) : JsonAdapter<NwThrottling>() {
    /**
     * Option indexes 0, 1 and 2 select the matching when branches in fromJson, so the order here
     * must stay in step with those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(decode("", 39607), decode("", 34239), decode("", 48000))

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), decode("", 40982))

    @Volatile
    private var constructorRef: Constructor<NwThrottling>? = null

    override fun fromJson(reader: JsonReader): NwThrottling {
        // Each set bit of the mask marks a property that has not been read yet.
        var mask = -1
        reader.beginObject()
        // The zeros are only placeholders: any field whose mask bit stays set is replaced by its
        // default, so its placeholder is never used.
        var maxConnections1: Int? = 0
        var maxParallelConnections1: Int? = 0
        var resetInterval1: Int? = 0
        while (reader.hasNext()) {
            // An unknown name gives -1 and is skipped along with its value; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected here rather than falling back to the default.
                    maxConnections1 = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(decode("", 25413), decode("", 3518), reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    maxParallelConnections1 = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(decode("", 3138), decode("", 28348), reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    resetInterval1 = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(decode("", 57419), decode("", 49145), reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so this branch runs only when all three fields
        // were read.
        if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return NwThrottling(
                maxConnections1!!,
                maxParallelConnections1!!,
                resetInterval1!!
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<NwThrottling> = this.constructorRef ?:
                NwThrottling::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask goes in as the fourth int. For example, if only maxConnections was read, mask
        // is -2, so bits 1 and 2 stay set and those two properties take their defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            maxConnections1,
            maxParallelConnections1,
            resetInterval1,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NwThrottling?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null.
            throw NullPointerException(decode("", 25478))
        }
        writer.beginObject()
        writer.name(decode("", 13767))
        intAdapter.toJson(writer, value.maxConnections)
        writer.name(decode("", 14660))
        intAdapter.toJson(writer, value.maxParallelConnections)
        writer.name(decode("", 58953))
        intAdapter.toJson(writer, value.resetInterval)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append(decode("", 41491))
    }

    private companion object {
        // Restores an encoded string literal by shifting each char back by the key.
        fun decode(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (index in chars.indices) {
                // Subtracting the low 16 bits of the key and masking with 0xffff wraps results
                // below zero back into char range; for example, code 3 with key 5 gives 0xFFFE.
                chars[index] = ((chars[index].code - (key and 0xffff)) and 0xffff).toChar()
            }
            return String(chars)
        }
    }
}
