package czj

/** A producer scope: values are sent through [rhf]. */
class eny(@JvmField val rhf: Sender) {
    /** The channel values are sent to. */
    fun interface Sender {
        fun ssf(value: Any?): Any?
    }
}
