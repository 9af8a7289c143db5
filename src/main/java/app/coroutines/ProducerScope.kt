/*
 * Wraps a Sender so producers push values through one functional interface. trySend returns
 * whatever result the implementation gives.
 */
package app.coroutines

/** A producer scope: values are sent through [channel]. */
class ProducerScope(@JvmField val channel: Sender) {
    /** The channel values are sent to. */
    fun interface Sender {
        fun trySend(value: Any?): Any?
    }
}
