/*
 * Converts Throttling to and from JSON with Moshi, reading its single nw field through a nested
 * NwThrottling adapter. fromJson records in mask0 whether nw was present. It then calls either the
 * primary constructor or Kotlin's default-argument constructor, which it finds by reflection.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

internal class ThrottlingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Throttling>() {
  /**
   * Caches the reflected default-argument constructor so getDeclaredConstructor normally runs only
   * once; Volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Throttling>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("")

  private val nwThrottlingAdapter: JsonAdapter<NwThrottling> =
      moshi.adapter(NwThrottling::class.java, emptySet(), "")

  override fun fromJson(reader: JsonReader): Throttling {
    var nw: NwThrottling? = null
    // Every bit starts set, and a set bit 0 means nw still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nw = nwThrottlingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the value checked after the loop.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Throttling(
          nw = nw!!
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<Throttling> = this.constructorRef
        ?: Throttling::class.java.getDeclaredConstructor(
            NwThrottling::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // When nw is absent, mask0 stays -1 and nw is passed as null, so the set bit 0 makes the
    // constructor use NwThrottling() instead.
    return localConstructor.newInstance(nw, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Throttling?) {
    if (value_ == null) {
      throw NullPointerException(decodeXorString("", 62806))
    }
    writer.beginObject()
    writer.name("")
    nwThrottlingAdapter.toJson(writer, value_.nw)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append(decodeXorString("", 17616))
    }

  private companion object {
    // Decodes a string whose characters were XOR-masked with the key flipped in its low byte.
    fun decodeXorString(encoded: String, key: Int): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        // The key's low byte is flipped before masking, so a key of 17616 (0x44D0) masks with
        // 17455 (0x442F).
        chars[index] = (chars[index].code xor ((key xor 0xff) and 0xffff)).toChar()
      }
      return String(chars)
    }
  }
}
