/*
 * Gives Java code kotlinx scopes, launch and withContext. A Java block is run through runBlock,
 * which passes it the receiver and the raw continuation wrapped as a ResumeHandle. If the block
 * returns a value, the call finishes at once with that value. If it returns Kotlin's
 * COROUTINE_SUSPENDED, the coroutine waits until something resumes the continuation in the handle.
 * runWith uses the same path inside withContext, so its result is the block's value.
 */
package jobs

import app.dispatch.DispatchScope
import execution.ResumeHandle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Scopes, launch and context switches for the Java blocks, handed on to kotlinx. */
object CoroutineBuilders {
    @JvmStatic
    fun createScope(context: CoroutineContext): DispatchScope {
        // CoroutineScope adds a Job when the context has none, so the returned scope can be
        // cancelled as a unit.
        val scope = CoroutineScope(context)
        return object : DispatchScope {
            override val coroutineContext: CoroutineContext get() = scope.coroutineContext
        }
    }

    /**
     * Launches [block] in [scope]. Bit 1 of [mask] marks the context as defaulted; without bit 2 the
     * job starts lazily (it runs once its queue joins it).
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, mask: Int): LaunchedJob {
        // Only the bit with value 2 is tested here, e.g. mask 3 starts at once and mask 1 starts
        // lazily.
        val start = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.LAZY
        // A null context becomes EmptyCoroutineContext, so the job runs with the scope's context
        // alone.
        val job = scope.launch(context ?: EmptyCoroutineContext, start) { runBlock(block, this) }
        return LaunchedJob(job)
    }

    /** Runs [block] in [context] and returns its value. */
    @JvmStatic
    suspend fun runWith(context: CoroutineContext, block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>): Any? =
        withContext(context) { runBlock(block, this) }

    /** Calls a Java block with the current continuation as a [ResumeHandle]. */
    internal suspend fun runBlock(block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { c -> block.invoke(receiver, ResumeHandle.of(c)) }
}
