package firebase.pigeon

/** An error with a code, answered to the channel as (code, message, details). */
class CodedException(val code: String, override val message: String?, val details: Any? = null) : Throwable(message)

/** Error details carried by PairMessageCodec under type tag 129. */
data class ErrorDetails(val name: String, val details: Map<Any?, Any?>?)
