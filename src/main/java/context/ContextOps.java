/*
 * Turns project values into kotlin CoroutineContexts and joins them. A RootJob stands for its job,
 * and anything else must already be a CoroutineContext.
 */
package context;

import kotlin.coroutines.CoroutineContext;

/** Joins coroutine contexts (CoroutineContext.plus). */
public final class ContextOps {
    private ContextOps() {
    }

    public static CoroutineContext plus(Object first, Object second) {
        // Elements of second replace elements of first that have the same key.
        return toContext(first).plus(toContext(second));
    }

    /** The kotlin context a project value stands for. */
    public static CoroutineContext toContext(Object value) {
        if (value instanceof coroutines.RootJob) {
            return ((coroutines.RootJob) value).job;
        }
        // Any other non-null type throws ClassCastException here.
        return (CoroutineContext) value;
    }
}
