/*
 * A suspend lambda that runs once without suspending.
 */
package app.net2

import app.lambda.SuspendLambdaBase
import kotlin.coroutines.Continuation

/**
 * Combine step: the child that [createChild] makes from the value [initial] reduces to
 * ([superKey] asks for a fresh one).
 */
class CombineTransform(arity: Int, completion: Continuation<Any?>?) : SuspendLambdaBase(arity, completion) {
    @JvmField
    var superKey: Boolean = false

    @JvmField
    var initial: Reducer<*, *>? = null

    @JvmField
    var createChild: ChildFactory<*>? = null

    /**
     * Reduces first and then passes the result to createChild; both fields must be set before this
     * runs or !! throws, and the resumed result is ignored.
     */
    override fun invokeSuspend(result: Any?): Any? = createChild!!.create(initial!!.reduce(superKey))
}
