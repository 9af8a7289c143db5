/*
 * Scope the client's work runs in. Its coroutine context is exactly the one given, so launched
 * work inherits that context's job and dispatcher.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

/** A coroutine scope the client's work runs in. */
public final class TaskScope implements kotlinx.coroutines.CoroutineScope {
    public final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
