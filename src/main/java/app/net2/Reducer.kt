/*
 * A single-method interface, used by CombineTransform together with its superKey flag.
 */
package app.net2

/** Gives the starting value of a combined state; [fresh] asks for a value not carried over. */
fun interface Reducer<S, R> {
    fun reduce(fresh: Boolean): R
}
