/*
 * Holds the current receivers and a generation counter; applyReceivers replaces the receivers from
 * a ReceiverList.
 */
package receiver

/** Holds the receivers in use and their generation. */
class ReceiverHost {
    @JvmField
    var receivers: List<Any?> = emptyList()

    @JvmField
    var generation: Int = 0

    companion object {
        @JvmStatic
        fun applyReceivers(host: ReceiverHost, list: ReceiverList) {
            // Only the receivers are copied; host.generation keeps its old value.
            host.receivers = list.receivers
        }
    }
}
