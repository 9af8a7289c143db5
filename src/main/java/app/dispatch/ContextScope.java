/*
 * Scope that reports exactly the context it was built with. Work launched in it therefore follows
 * that context's job and dispatcher.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

/** A coroutine scope over a context (kotlinx ContextScope). */
public final class ContextScope implements coroutines.Scope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
