/*
 * Suspending callback applied to each value in turn; ResumableStream adapts a FlowCollector to it.
 */
package app.workflow

/** One step of a flow: receives each value in turn. */
interface Step<T> {
    suspend fun invokeSuspend(value: T)
}
