package app.holder

/** Holds one value. */
class Holder<T>(@JvmField val content: T)
