/*
 * Immutable wrapper around one kotlinx CoroutineDispatcher, read through its public field.
 */
package app.runtime;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher (kotlinx). */
public final class Dispatcher {
    public final CoroutineDispatcher dispatcher;

    public Dispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
