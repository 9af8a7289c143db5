package rpj

/** Markers for channel values. */
object rtq {
    /** Stands for a null value in a channel. */
    @JvmField
    val dkr: Any = Any()
}
