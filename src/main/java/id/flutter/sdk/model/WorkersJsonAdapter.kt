package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WorkersJsonAdapter(moshi: Moshi) : JsonAdapter<Workers>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    decryptString("", 18013)
  )

  private val nullableProxyConfigAdapter: JsonAdapter<ProxyConfig?> = moshi.adapter(ProxyConfig::class.java, emptySet(),
      decryptString("", 8714))

  private fun decryptString(input: String, key: Int): String {
    val chars = input.toCharArray()
    for (i in chars.indices) {
        val int = chars[i].code
        val modifiedInt = (int - (key and 0xFFFF)) and 0xFFFF
        chars[i] = modifiedInt.toChar()
    }
    return String(chars)
  }

  override fun fromJson(reader: JsonReader): Workers {
    reader.beginObject()
    var proxy: ProxyConfig? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> proxy = nullableProxyConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Workers(
        proxy = proxy,
        )
  }

  override fun toJson(writer: JsonWriter, value: Workers?) {
    if (value == null) {
      throw NullPointerException(decryptString("", 55328))
    }

    writer.beginObject()
    writer.name(decryptString("", 58987))
    nullableProxyConfigAdapter.toJson(writer, value.proxy)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append(decryptString("", 13555))
  }
}
