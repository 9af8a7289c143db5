package app.coroutines

/** Markers for channel values. */
object NullSurrogate {
    /** Stands for a null value in a channel. */
    @JvmField
    val NULL: Any = Any()
}
