/*
 * Fun interface for a single value sink; ForwardingCollector case 0 hands each emitted value to
 * one.
 */
package callback

/** Takes values. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}
