/*
 * Immutable wrapper around a coroutine context, such as the one Contexts.plus builds from a base
 * context and a job.
 */
package app.context;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context made of a base context and a job. */
public final class CombinedContext {
    public final CoroutineContext context;

    public CombinedContext(CoroutineContext context) {
        this.context = context;
    }
}
