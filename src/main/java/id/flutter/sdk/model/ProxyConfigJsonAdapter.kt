/*
 * Converts ProxyConfig to and from a JSON object with two required fields. It hands the data value
 * to Moshi's ProxyData adapter and the name to its String adapter. fromJson collects both values
 * by option index and builds the object only after endObject, so a missing field is reported once
 * the whole object has been read. toJson writes both fields in a fixed order.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProxyConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyConfig>() {
    /**
     * Index 0 feeds data and index 1 feeds name in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(decode("", 15973), decode("", 40063))

    private val proxyDataAdapter: JsonAdapter<ProxyData> =
        moshi.adapter(ProxyData::class.java, emptySet(), decode("", 14629))

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), decode("", 32975))

    override fun fromJson(reader: JsonReader): ProxyConfig {
        // Null means the field has not been seen yet; ProxyConfig has no defaults, so no mask is
        // kept.
        var data: ProxyData? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name is skipped along with its value; a repeated name replaces the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, while an absent
                    // field fails later with missingProperty.
                    data =
                        proxyDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(decode("", 8996), decode("", 9748), reader)
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(decode("", 34798), decode("", 56443), reader)
                }
            }
        }
        reader.endObject()
        // Any field still null here was never present, so this throws before any object is built.
        return ProxyConfig(
            data = data ?: throw Util.missingProperty(decode("", 14259), decode("", 42043), reader),
            name = name ?: throw Util.missingProperty(decode("", 7645), decode("", 25979), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProxyConfig?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null.
            throw NullPointerException(decode("", 11110))
        }
        writer.beginObject()
        writer.name(decode("", 47060))
        proxyDataAdapter.toJson(writer, value.data)
        writer.name(decode("", 30908))
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append(decode("", 41339))
    }

    private companion object {
        // Restores an encoded string literal by shifting each char back by the key.
        fun decode(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (index in chars.indices) {
                // The key is masked to 16 bits and the result wraps modulo 0x10000, so every
                // output stays a valid char.
                chars[index] = ((chars[index].code - (key and 0xffff)) and 0xffff).toChar()
            }
            return String(chars)
        }
    }
}
