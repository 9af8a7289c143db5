/*
 * Static entry points for Java. createQueue builds a WorkQueue with the given channel capacity,
 * launchIn starts collecting a flow in a scope and returns the Job, and awaitFirst suspends until
 * the first value arrives.
 */
package app.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn

/** Queues and flow helpers for the Java callers, handed on to kotlinx. */
object Flows {
    @JvmStatic
    fun createQueue(capacity: Int): WorkQueue = WorkQueue(capacity)

    @JvmStatic
    fun launchIn(flow: Flow<Any?>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** The first value the flow emits. */
    @JvmStatic
    suspend fun awaitFirst(flow: Flow<Any?>): Any? = flow.first()
}
