/*
 * Reads and writes FeatureFlags as a JSON object with two boolean properties. fromJson records in
 * a bitmask which properties appeared. If both appeared, it calls the primary constructor.
 * Otherwise it calls the Kotlin default-argument constructor through reflection so that missing
 * properties get the class defaults. That constructor is looked up once and cached. toJson always
 * writes both properties.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class FeatureFlagsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureFlags>() {
  /**
   * The order of these names sets the indices that selectName returns: 0 for the first and 1 for
   * the second, matching the branches in fromJson.
   */
  private val options: Options = Options.of(
      FeatureFlagsJsonAdapter.decodeAdapterText("", 43533),
      FeatureFlagsJsonAdapter.decodeAdapterText("", 62362)
      )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(), 
      FeatureFlagsJsonAdapter.decodeAdapterText("", 41041)
      )

  /**
   * Volatile makes a cached constructor visible across threads. Two threads racing here only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureFlags>? = null

  public override fun toString(): String = FeatureFlagsJsonAdapter.decodeAdapterText("", 38871)

  public override fun fromJson(reader: JsonReader): FeatureFlags {
    // These starting values are placeholders. When a property is absent, its mask bit stays set
    // and the default constructor substitutes the class default.
    var fullReset: Boolean? = false
    var detailedTelemetry: Boolean? = false
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra JSON fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fullReset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              FeatureFlagsJsonAdapter.decodeAdapterText("", 6929),
              FeatureFlagsJsonAdapter.decodeAdapterText("", 65157),
              reader)
          // Clears bit 0, recording that the first property was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          detailedTelemetry = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              FeatureFlagsJsonAdapter.decodeAdapterText("", 20566),
              FeatureFlagsJsonAdapter.decodeAdapterText("", 41115),
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // This value means both low bits are cleared. If only the first property was present, the mask
    // is 0xfffffffe and the else branch runs with bit 1 still set.
    if (mask0 == 0xfffffffc.toInt()) {
      return FeatureFlags(
          fullReset!!,
          detailedTelemetry!!
          )
    } else {
      // The signature is the two booleans plus the int mask and the marker type that Kotlin's
      // synthetic default constructor takes.
      val localConstructor: Constructor<FeatureFlags> = this.constructorRef ?:
          FeatureFlags::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults. The marker
      // argument is passed as null.
      return localConstructor.newInstance(
          fullReset,
          detailedTelemetry,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FeatureFlags?) {
    if (value_ == null) {
      // A null value is rejected instead of being written as JSON null.
      throw NullPointerException(FeatureFlagsJsonAdapter.decodeAdapterText("", 16868))
    }

    writer.beginObject()
    writer.name(FeatureFlagsJsonAdapter.decodeAdapterText("", 22669))
    booleanAdapter.toJson(writer, value_.fullReset)
    writer.name(FeatureFlagsJsonAdapter.decodeAdapterText("", 8727))
    booleanAdapter.toJson(writer, value_.detailedTelemetry)
    writer.endObject()
  }

  private companion object {
    // XORs every character with the mask plus its index.
    private fun decodeAdapterText(text: String, mask: Int): String {
      val chars = text.toCharArray()
      for (index in chars.indices) {
        // For example, code 0x41 with mask 1 at index 2 becomes 0x41 xor 3 = 0x42.
        chars[index] = (chars[index].code xor ((mask + index) and 65535)).toChar()
      }
      return String(chars)
    }
  }
}
