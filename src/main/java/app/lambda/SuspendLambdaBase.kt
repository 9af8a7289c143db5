/*
 * Continuation that drives a suspend body one step at a time. Each resume either forwards a
 * failure to completion or runs invokeSuspend with the success value. Subclasses implement
 * invokeSuspend as the body and override create to bind a fresh copy to a caller's continuation,
 * as CoroutineHelpers.launch requires.
 */
package app.lambda

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the workflow's suspend lambdas, in the manner of Kotlin's SuspendLambda: [invokeSuspend] runs the
 * body, and when it completes without suspending its value (or failure) resumes [completion].
 */
abstract class SuspendLambdaBase(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?> {
    /**
     * With no completion, the context falls back to EmptyCoroutineContext.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    /** A copy of this lambda that resumes [completion] when done. */
    open fun create(completion: Continuation<Any?>): SuspendLambdaBase =
        throw UnsupportedOperationException()

    override fun resumeWith(result: Result<Any?>) {
        // With no completion there is nothing to resume, so the result is dropped and the body
        // never runs.
        val done = completion ?: return
        // A failed input is passed straight to completion without running the body.
        if (result.isFailure) {
            done.resumeWith(result)
            return
        }
        val outcome = try {
            invokeSuspend(result.getOrNull())
        } catch (e: Throwable) {
            // A throwable from the body becomes the completion's failure instead of escaping
            // resumeWith.
            done.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means the body will resume completion itself later. Resuming
        // completion here as well would complete it twice.
        if (outcome === COROUTINE_SUSPENDED) return
        done.resumeWith(Result.success(outcome))
    }
}
