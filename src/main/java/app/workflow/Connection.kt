/*
 * Flow that drains the queue's channel: for each item it runs block with that item, then emits the
 * item unchanged. Collection ends only when the channel is closed and emptied, and each item is
 * received by one collector only.
 */
package app.workflow

import jobs.CoroutineBuilders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The items of [queue], each handed to [block] (one after another) and then emitted. */
class Connection(
    @JvmField val queue: WorkQueue,
    @JvmField val block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (item in queue.channel) {
            // block finishes before emit, so downstream never sees an item before its block has
            // run.
            CoroutineBuilders.runBlock(block, item)
            collector.emit(item)
        }
    }
}
