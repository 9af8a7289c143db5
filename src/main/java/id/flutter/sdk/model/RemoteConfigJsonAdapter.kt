package id.flutter.sdk.model

import ecs.xjd
import java.lang.reflect.Constructor
import ygq.dls
import ygq.eed
import ygq.jyp
import ygq.kbh
import ygq.ofk

@Suppress("DEPRECATION")
class RemoteConfigJsonAdapter(
    moshi: ofk,
) : eed<RemoteConfig>() {
    private val options  = dls.nsj("", "", "", "", "", "", "", "", "")

    private val nullableStringAdapter = moshi.bjn<String?>(
        String::class.java,
        emptySet(),
        ""
    )
    private val stringAdapter = moshi.bjn<String>(
        String::class.java,
        emptySet(),
        ""
    )
    private val nullableWorkersAdapter = moshi.bjn<Workers?>(
        Workers::class.java,
        emptySet(),
        ""
    )
    private val throttlingAdapter = moshi.bjn<Throttling>(
        Throttling::class.java,
        emptySet(),
        ""
    )
    private val telemetryAdapter = moshi.bjn<Telemetry>(
        Telemetry::class.java,
        emptySet(),
        ""
    )
    private val featureFlagsAdapter = moshi.bjn<FeatureFlags>(
        FeatureFlags::class.java,
        emptySet(),
        ""
    )

    @Volatile
    private var constructorRef: Constructor<RemoteConfig>? = null

    override fun fromJson(reader: jyp): RemoteConfig {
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
        reader.qmu()
        while (reader.rhs()) {
            when (reader.boi(options)) {
                -1 -> {
                    reader.ncy()
                    reader.lym()
                }
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw xjd.xur("", "", reader)
                    }
                }
                2 -> {
                    distId = stringAdapter.fromJson(reader)
                    if (distId == null) {
                        throw xjd.xur("", "", reader)
                    }
                }
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> clientId = nullableStringAdapter.fromJson(reader)
                5 -> workers = nullableWorkersAdapter.fromJson(reader)
                6 -> {
                    throttling = throttlingAdapter.fromJson(reader)
                    if (throttling == null) {
                        throw xjd.xur("", "", reader)
                    }
                    mask0 = mask0 and -65
                }
                7 -> {
                    telemetry = telemetryAdapter.fromJson(reader)
                    if (telemetry == null) {
                        throw xjd.xur("", "", reader)
                    }
                    mask0 = mask0 and -129
                }
                8 -> {
                    featureFlags = featureFlagsAdapter.fromJson(reader)
                    if (featureFlags == null) {
                        throw xjd.xur("", "", reader)
                    }
                    mask0 = mask0 and -257
                }
            }
        }
        reader.gpe()

        if (mask0 == -449) {
            return RemoteConfig(
                description = description,
                productId = productId ?: throw xjd.jwy("", "", reader),
                distId = distId ?: throw xjd.jwy("", "", reader),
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
                xjd.bjn
            ).also { this.constructorRef = it })
            return constructorRef.newInstance(
                description,
                productId ?: throw xjd.jwy("", "", reader),
                distId ?: throw xjd.jwy("", "", reader),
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

    override fun toJson(writer: kbh, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("")
        }
        writer.qmu()
        writer.pcz("")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.pcz("")
        stringAdapter.toJson(writer, value_.productId)
        writer.pcz("")
        stringAdapter.toJson(writer, value_.distId)
        writer.pcz("")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.pcz("")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.pcz("")
        nullableWorkersAdapter.toJson(writer, value_.workers)
        writer.pcz("")
        throttlingAdapter.toJson(writer, value_.throttling)
        writer.pcz("")
        telemetryAdapter.toJson(writer, value_.telemetry)
        writer.pcz("")
        featureFlagsAdapter.toJson(writer, value_.featureFlags)
        writer.xey()
    }

    override fun toString(): String = buildString(34) { append("") }
}
