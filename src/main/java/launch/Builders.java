/*
 * Static entry points for Java to create and cancel scopes, launch jobs and switch context through
 * kotlinx.coroutines. Blocks arrive as plain Objects and are turned into Kotlin suspend functions
 * by bridge. withContext translates Kotlin's suspended marker into SuspendState's own marker
 * before returning.
 */
package launch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;

/** Scopes, launch and withContext handed on to kotlinx.coroutines. */
public final class Builders {
    private Builders() {
    }

    public static jobs.WorkScope newScope(CoroutineContext context) {
        // CoroutineScope adds a Job when the context lacks one, and the resulting context, Job
        // included, is what WorkScope holds.
        return new jobs.WorkScope(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    public static void cancel(kotlinx.coroutines.CoroutineScope scope) {
        // Cancels the scope's Job with no cause. kotlinx throws IllegalStateException when the
        // scope has no Job.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    // mask bit 1: default context, bit 2: default start (as kotlinx's launch$default).
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context,
            Object block, int mask) {
        // The bit with value 1 forces an empty context even when one is given, e.g. mask 1 with a
        // dispatcher still uses EmptyCoroutineContext.
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        // The start mode is always DEFAULT here, whatever the other mask bits are.
        return kotlinx.coroutines.BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, (Function2) bridge(block));
    }

    public static Object withContext(CoroutineContext context, Object block, Continuation<Object> cont) {
        // When withContext suspends, it returns Kotlin's marker, which fromKotlin replaces with
        // SuspendState.COROUTINE_SUSPENDED; any other value passes through unchanged.
        return intrinsics.SuspendState.fromKotlin(kotlinx.coroutines.BuildersKt.withContext(context, (Function2) bridge(block), cont));
    }

    // The block as a kotlin suspend function: called with a Resumable, its suspended marker mapped to kotlin's.
    static Function2<Object, Continuation<Object>, Object> bridge(Object block) {
        return (scope, cont) -> flows.FlowSupport.call(block, scope, cont);
    }
}
