/*
 * Converts TelemetryPingInputModel to and from JSON with Moshi, handing each field to an adapter
 * built once from the supplied Moshi instance. fromJson walks the object's names, matches each one
 * by its position in options, and builds the model only after endObject. toJson writes the three
 * fields in a fixed order. Names and messages pass through decodeXorString when the adapter is
 * built or when a call needs them.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import com.squareup.moshi.Types

internal class TelemetryPingInputModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelemetryPingInputModel>() {
  /**
   * The order of names here decides the fromJson branches: index 0 fills timestamp, 1 fills info
   * and 2 fills data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    decodeXorString("", 16686),
    decodeXorString("", 33781),
    decodeXorString("", 40857)
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    kotlin.Long::class.java,
    emptySet(),
    decodeXorString("", 61268)
  )

  private val telemetryPingInfoAdapter: JsonAdapter<TelemetryPingInfo> =
      moshi.adapter(TelemetryPingInfo::class.java, emptySet(), decodeXorString("", 58203))

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), decodeXorString("", 24591))

  override fun fromJson(reader: JsonReader): TelemetryPingInputModel {
    // The fields start as null so the code can tell after the loop which ones were absent; a name
    // that appears twice keeps its last value.
    var timestamp: Long? = null
    var info: TelemetryPingInfo? = null
    var data: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here, while a field that is absent fails later
          // through missingProperty.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(decodeXorString("", 2593), decodeXorString("", 20051), reader)
        }
        1 -> {
          info = telemetryPingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(decodeXorString("", 28988), decodeXorString("", 36163), reader)
        }
        2 -> {
          // data is optional, so a null value is kept rather than rejected.
          data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only timestamp and info are checked here; if data was never seen, it stays null.
    return TelemetryPingInputModel(
        timestamp = timestamp ?: throw Util.missingProperty(decodeXorString("", 60403), decodeXorString("", 18190), reader),
        info = info ?: throw Util.missingProperty(decodeXorString("", 65219), decodeXorString("", 20854), reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: TelemetryPingInputModel?) {
    if (value_ == null) {
      throw NullPointerException(decodeXorString("", 44960))
    }
    writer.beginObject()
    writer.name(decodeXorString("", 40587))
    longAdapter.toJson(writer, value_.timestamp)
    writer.name(decodeXorString("", 26231))
    telemetryPingInfoAdapter.toJson(writer, value_.info)
    writer.name(decodeXorString("", 9006))
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append(decodeXorString("", 31019))
    }

  private companion object {
    // Decodes a string whose characters were XOR-masked with the key.
    fun decodeXorString(encoded: String, key: Int): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        // Only the low 16 bits of the key are used, so a key of 70000 acts as 4464; every key in
        // this adapter is below 65536 and passes unchanged.
        chars[index] = (chars[index].code xor (key and 0xffff)).toChar()
      }
      return String(chars)
    }
  }
}
