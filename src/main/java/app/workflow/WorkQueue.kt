/*
 * Wraps a kotlinx Channel of the given capacity. With capacity 0 the channel has no buffer, so
 * offer fails unless a receiver is already waiting.
 */
package app.workflow

import kotlinx.coroutines.channels.Channel

/** A queue of work items, over a kotlinx channel. */
class WorkQueue(capacity: Int) {
    @JvmField
    val channel: Channel<Any?> = Channel(capacity)

    /** Adds [item] without waiting; false when the queue is full or closed. */
    fun offer(item: Any?): Boolean = channel.trySend(item).isSuccess
}
