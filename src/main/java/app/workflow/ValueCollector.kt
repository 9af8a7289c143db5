/*
 * A fun interface whose emit takes its continuation explicitly, so Java code can implement it.
 */
package app.workflow

import kotlin.coroutines.Continuation

/** Collects the values of a flow; returns COROUTINE_SUSPENDED when it suspends. */
fun interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}
