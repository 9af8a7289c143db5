/*
 * A suspend lambda that clears the controller's pending job and sets its state to Closed; it does
 * not emit, so Closed is reported only by a later resume.
 */
package app.net2

import app.lambda.SuspendLambdaBase
import kotlin.coroutines.Continuation

/** Launched when the session closes: drops the pending job and marks the session Closed. */
class SessionCleanup(
    @JvmField val controller: SessionController,
    completion: Continuation<Any?>?,
    arity: Int,
) : SuspendLambdaBase(arity, completion) {
    override fun create(completion: Continuation<Any?>): SuspendLambdaBase = SessionCleanup(controller, completion, arity)

    override fun invokeSuspend(result: Any?): Any? {
        controller.pendingJob = null
        controller.state = Closed
        return Unit
    }
}
