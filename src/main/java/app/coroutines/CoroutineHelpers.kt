/*
 * Static bridges that let Java code call kotlinx launch and cancel on a JobScope's inner scope.
 * launch always starts the coroutine with CoroutineStart.DEFAULT.
 */
package app.coroutines

import app.lambda.SuspendLambdaBase
import app.scope.JobScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** launch and cancel handed on to kotlinx. */
object CoroutineHelpers {
    /** Launches [block] in [scope]; [mode] bit 1 set means the default start, as in kotlinx's launch$default. */
    @JvmStatic
    fun launch(scope: JobScope?, context: CoroutineContext?, block: SuspendLambdaBase, mode: Int): Job =
        scope!!.scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            // create binds a copy of block to the launched coroutine's continuation, and
            // invokeSuspend runs it. Returning COROUTINE_SUSPENDED makes the coroutine wait until
            // that copy resumes it. A null scope throws at scope!! before anything launches.
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> block.create(c).invokeSuspend(Unit) }
        }

    @JvmStatic
    fun cancel(scope: JobScope?) {
        // A null JobScope, or a null inner scope, turns this call into a no-op.
        scope?.scope?.cancel()
    }
}
