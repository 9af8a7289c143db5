/*
 * Flow adapter that does its work on each collect. It wraps the downstream collector in a Step,
 * builds a ResumableBody for caseIndex around it and feeds every source value through that body.
 * Whatever the body passes to the sink is emitted downstream, so any mapping or filtering happens
 * in ResumableBody.
 */
package app.resumable

import app.workflow.ReceiverList
import app.workflow.Step
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of [source], each mapped or filtered by [ResumableBody] case [caseIndex], as a flow. */
class ResumableStream(
    @JvmField val source: Flow<Any?>,
    @JvmField val caseIndex: Int,
) : ReceiverList {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val sink = object : Step<Any?> {
            override suspend fun invokeSuspend(value: Any?) = collector.emit(value)
        }
        // A new body is built per collect, so separate collections never share one.
        val body = ResumableBody<Any?, Any?>(sink, caseIndex)
        source.collect { body.invokeSuspend(it) }
    }
}
