/*
 * Immutable host and port pair with equality generated by the data class.
 */
package id.flutter.sdk.model

data class ProxyData(
    val host: String,
    val port: Int
)
