package receiver

/** A list of receivers and the generation it belongs to. */
class ReceiverList(@JvmField val receivers: List<Any?>, @JvmField val generation: Int)
