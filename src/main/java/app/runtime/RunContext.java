/*
 * Immutable wrapper of a CoroutineContext. The shared base instance is built once at class load
 * over Dispatchers.Default, so its work goes to the default thread pool.
 */
package app.runtime;

import kotlin.coroutines.CoroutineContext;

/** The base coroutine context. */
public final class RunContext {
    public static final RunContext base = new RunContext(kotlinx.coroutines.Dispatchers.getDefault());

    public final CoroutineContext context;

    public RunContext(CoroutineContext context) {
        this.context = context;
    }
}
