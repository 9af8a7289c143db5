/*
 * Holds the CombinedContext it works in. ClientConfig stores an instance of it as its type mapper.
 */
package app.erasure;

import app.context.CombinedContext;

/** Erases type parameters to their upper bounds, working in the given context. */
public final class UpperBoundEraser {
    public final CombinedContext context;

    public UpperBoundEraser(CombinedContext context) {
        this.context = context;
    }
}
