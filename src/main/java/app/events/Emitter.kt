/*
 * Functional interface, so a lambda can receive each emitted value with its continuation passed
 * explicitly.
 */
package app.events

import kotlin.coroutines.Continuation

/** Receives the values a step emits; returns COROUTINE_SUSPENDED when it suspends. */
fun interface Emitter {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}
