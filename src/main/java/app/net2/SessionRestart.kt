/*
 * A suspend lambda that resets the controller's state to Idle without emitting; unlike open, the
 * new state is seen only on a later resume.
 */
package app.net2

import app.lambda.SuspendLambdaBase
import kotlin.coroutines.Continuation

/** Launched when a finished or idle session is paused: it starts again from Idle. */
class SessionRestart(
    arity: Int,
    completion: Continuation<Any?>?,
    @JvmField val controller: SessionController,
) : SuspendLambdaBase(arity, completion) {
    override fun create(completion: Continuation<Any?>): SuspendLambdaBase = SessionRestart(arity, completion, controller)

    override fun invokeSuspend(result: Any?): Any? {
        controller.state = Idle
        return Unit
    }
}
