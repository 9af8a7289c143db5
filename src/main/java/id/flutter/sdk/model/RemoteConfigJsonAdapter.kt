/*
 * Converts between JSON objects and RemoteConfig values with Moshi, handing each property to a
 * per-type adapter taken once from the Moshi instance. fromJson matches each name against the
 * options table, gathers nine locals and rejects explicit nulls for the non-null properties. It
 * then builds the result with the primary constructor when all three defaulted properties were
 * read, or otherwise with a defaults constructor that is found by reflection and cached in
 * constructorRef. toJson writes every property in the same order.
 */
package id.flutter.sdk.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class RemoteConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig>() {
    /**
     * The position in this table is the index that selectName returns, so the entry order must
     * match branches 0 to 8 in fromJson and the write order in toJson.
     */
    private val options  = Options.of("", "", "", "", "", "", "", "", "")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        ""
    )
    /**
     * Used for productId and distId, and reads still check its result for null and throw.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        ""
    )
    private val nullableWorkersAdapter = moshi.adapter<Workers?>(
        Workers::class.java,
        emptySet(),
        ""
    )
    private val throttlingAdapter = moshi.adapter<Throttling>(
        Throttling::class.java,
        emptySet(),
        ""
    )
    private val telemetryAdapter = moshi.adapter<Telemetry>(
        Telemetry::class.java,
        emptySet(),
        ""
    )
    private val featureFlagsAdapter = moshi.adapter<FeatureFlags>(
        FeatureFlags::class.java,
        emptySet(),
        ""
    )

    @Volatile
    private var constructorRef: Constructor<RemoteConfig>? = null

    /**
     * A required string that is absent from the JSON raises missingProperty after the object is
     * consumed, while an explicit JSON null raises unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): RemoteConfig {
        var description: String? = null
        var productId: String? = null
        var distId: String? = null
        var logoUrl: String? = null
        var clientId: String? = null
        var workers: Workers? = null
        var throttling: Throttling? = null
        var telemetry: Telemetry? = null
        var featureFlags: FeatureFlags? = null

        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Nullable properties stay null both when they are absent and when they are given
                // as JSON null.
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
                2 -> {
                    distId = stringAdapter.fromJson(reader)
                    if (distId == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> clientId = nullableStringAdapter.fromJson(reader)
                5 -> workers = nullableWorkersAdapter.fromJson(reader)
                6 -> {
                    throttling = throttlingAdapter.fromJson(reader)
                    if (throttling == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                    // -65 clears bit 6 (value 64), which marks throttling, the seventh constructor
                    // parameter, as supplied.
                    mask0 = mask0 and -65
                }
                7 -> {
                    telemetry = telemetryAdapter.fromJson(reader)
                    if (telemetry == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                    // -129 clears bit 7 (value 128) for telemetry.
                    mask0 = mask0 and -129
                }
                8 -> {
                    featureFlags = featureFlagsAdapter.fromJson(reader)
                    if (featureFlags == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                    // -257 clears bit 8 (value 256) for featureFlags.
                    mask0 = mask0 and -257
                }
            }
        }
        reader.endObject()

        // -449 is -1 with bits 6, 7 and 8 cleared (64 + 128 + 256 = 448). So this branch runs only
        // when throttling, telemetry and featureFlags were all read, which is what makes the !!
        // below hold.
        if (mask0 == -449) {
            return RemoteConfig(
                description = description,
                productId = productId ?: throw Util.missingProperty("", "", reader),
                distId = distId ?: throw Util.missingProperty("", "", reader),
                logoUrl = logoUrl,
                clientId = clientId,
                workers = workers,
                throttling = throttling!!,
                telemetry = telemetry!!,
                featureFlags = featureFlags!!
            )
        } else {
            // Fall back to the synthetic defaults constructor when some defaulted properties are missing
            val constructorRef = this.constructorRef ?: (RemoteConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Workers::class.java,
                Throttling::class.java,
                Telemetry::class.java,
                FeatureFlags::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // The mask tells this constructor which defaulted parameters to fill in. For example,
            // JSON that lacks only telemetry leaves mask0 at -1 - 64 - 256 = -321; bit 7 stays
            // set, so telemetry gets its default and the null passed for it is ignored.
            return constructorRef.newInstance(
                description,
                productId ?: throw Util.missingProperty("", "", reader),
                distId ?: throw Util.missingProperty("", "", reader),
                logoUrl,
                clientId,
                workers,
                throttling,
                telemetry,
                featureFlags,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected instead of being written. Every property name is written in the
     * table's order, and how null values appear depends on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("")
        }
        writer.beginObject()
        writer.name("")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("")
        stringAdapter.toJson(writer, value_.distId)
        writer.name("")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.name("")
        nullableWorkersAdapter.toJson(writer, value_.workers)
        writer.name("")
        throttlingAdapter.toJson(writer, value_.throttling)
        writer.name("")
        telemetryAdapter.toJson(writer, value_.telemetry)
        writer.name("")
        featureFlagsAdapter.toJson(writer, value_.featureFlags)
        writer.endObject()
    }

    /**
     * The capacity of 34 only presizes the builder, and the text itself comes from the appended
     * string.
     */
    override fun toString(): String = buildString(34) { append("") }
}
