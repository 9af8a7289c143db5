/*
 * Wraps a channel that is unbounded by default. offer never suspends and returns false only once
 * the channel is closed; close returns false if the channel was already closed.
 */
package app.coroutines

import kotlinx.coroutines.channels.Channel

/** A kotlinx channel of values that can be offered to and closed. */
class ChannelHandle(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun offer(value: Any?): Boolean = channel.trySend(value).isSuccess

    fun close(): Boolean = channel.close()
}
