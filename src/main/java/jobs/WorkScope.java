/*
 * Presents a fixed context as a CoroutineScope, so coroutines launched in it inherit that context
 * and any Job inside it.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;

/** A coroutine scope (kotlinx.coroutines.CoroutineScope) over a context. */
public final class WorkScope implements kotlinx.coroutines.CoroutineScope {
    private final CoroutineContext context;

    public WorkScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
