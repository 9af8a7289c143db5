/*
 * Static bridges to the kotlinx coroutine builders: one turns a context into a ContextScope, the
 * other launches a block on a scope.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

/** Scope building and launch, handed on to kotlinx. */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /** A scope over the context, with a job added when it has none (CoroutineScope(context)). */
    public static app.dispatch.ContextScope createScope(CoroutineContext context) {
        // CoroutineScope(context) supplies a Job when the context lacks one, and only the
        // resulting context reaches ContextScope.
        return new app.dispatch.ContextScope(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /** Launches the block on the scope in the extra context (launch$default). */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int mask) {
        // The start mode is always DEFAULT, so the block is scheduled right away.
        return kotlinx.coroutines.BuildersKt.launch(scope, context, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
