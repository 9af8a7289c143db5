/*
 * One FlowCollector class that serves many call sites: _arity picks a case, and target is cast to
 * what that case needs, so a wrong pairing throws ClassCastException at the first emit. The cases
 * form three groups. Sinks act on target: a consumer, a session store, a producer channel, a state
 * controller, a receiver host, or handlers given records built from the value. Filters forward
 * only values of one type to a downstream ForwardingCollector and silently drop the rest.
 * Pass-throughs cast every value to that type before forwarding.
 */
package coroutine.bridge

import app.net2.ByteArrayWrapper
import app.net2.ByteRecord
import app.net2.ByteTaggedRecord
import app.net2.CacheEventHandler
import app.net2.ConnectionManager
import app.net2.EndpointKey
import app.net2.HostPort
import app.net2.KeyedByteRecord
import app.net2.LimitedBlob
import app.net2.Packet
import app.net2.SealedBlob
import app.net2.SignedPacket
import app.net2.StepHandler
import app.net2.TimedSample
import callback.ValueConsumer
import app.coroutines.NullSurrogate
import app.coroutines.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import receiver.ReceiverHost
import receiver.ReceiverList
import session.PacketReader
import session.SessionEvent
import session.SessionStore
import state.ReadyState
import state.StateController

// Flow collector whose behaviour is selected by _arity; target is the object it forwards to.
class ForwardingCollector(
    @JvmField val _arity: Int,
    @JvmField val target: Any?,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (_arity) {
            0 -> {
                val tgt = target as ValueConsumer<Any?>
                // Every value, null included, reaches the consumer.
                tgt.accept(value)
            }
            1 -> {
                val v = value as SessionEvent
                val store = target as SessionStore
                // The event is stored before load runs, so the store keeps it even if load throws.
                store.lastEvent = v
                SessionStore.load(store, v.session.id, PacketReader.GENERAL)
            }
            2 -> {
                val scope = target as ProducerScope
                // null values are replaced by a marker before being sent
                scope.channel.trySend(value ?: NullSurrogate.NULL)
            }
            3 -> {
                val controller = target as StateController
                // The emitted value is ignored. Each emission asks the controller to update unless
                // it is already in ReadyState, so emissions after that point do nothing.
                if (controller.state.current() !is ReadyState) StateController.update(controller, true)
            }

            4 -> {
                val receivers = value as ReceiverList
                val host = target as ReceiverHost
                // Receivers are applied before the generation is recorded, so if applyReceivers
                // throws, the host keeps its old generation.
                ReceiverHost.Companion.applyReceivers(host, receivers)
                host.generation = receivers.generation
            }

            5 -> {
                val handler = target as CacheEventHandler
                val packet = value as SignedPacket
                // Only the packet's id and payload reach the handler.
                val sample = TimedSample(packet.id, packet.payload)
                handler.handle(sample)
            }
            6 -> {
                val downstream = target as ForwardingCollector
                // Filter: any value that is not a SignedPacket is dropped without error, whereas
                // case 7 would throw.
                when (value) {
                    is SignedPacket -> downstream.emit(value)
                }
            }
            7 -> {
                val downstream = target as ForwardingCollector
                // Pass-through: a value of any other type throws ClassCastException here.
                val v = value as SignedPacket
                downstream.emit(v)
            }
            8 -> {
                val tgt = target as CacheEventHandler
                val blob = value as LimitedBlob
                val id = blob.getId()
                val s = blob.getName()
                val limit = blob.getLimit()
                // Only KeyedByteRecord blobs carry attributes; for any other blob the key gets a
                // null map.
                val map = (blob as? KeyedByteRecord)?.attributes
                val key = EndpointKey(id, s, limit, map)
                tgt.handle(key)
            }
            9 -> {
                val downstream = target as ForwardingCollector
                // Same filter as case 6, for LimitedBlob.
                when (value) {
                    is LimitedBlob -> downstream.emit(value)
                }
            }
            10 -> {
                val downstream = target as ForwardingCollector
                val v = value as LimitedBlob
                downstream.emit(v)
            }
            11 -> {
                val tgt = target as CacheEventHandler
                val requestId = (value as ByteRecord).requestId
                // The handler receives nothing; only its provider is used, to remove the record's
                // request from ConnectionManager.
                ConnectionManager.removeRequest(requestId, tgt.provider)
            }

            12 -> {
                val downstream = target as ForwardingCollector
                // Drops any value that is not a ByteRecord.
                when (value) {
                    is ByteRecord -> downstream.emit(value)
                }
            }
            13 -> {
                val downstream = target as ForwardingCollector
                val record = value as ByteRecord
                downstream.emit(record)
            }

            14 -> {
                val handler = target as CacheEventHandler
                val blob = value as SealedBlob
                val id = blob.id
                val data = blob.data
                // The packet is built from the blob's id, schemaId and data, in that order.
                val packet = Packet(id, blob.schemaId, data)
                handler.handle(packet)
            }
            15 -> {
                val downstream = target as ForwardingCollector
                // Drops any value that is not a SealedBlob.
                when (value) {
                    is SealedBlob -> downstream.emit(value)
                }
            }
            16 -> {
                val downstream = target as ForwardingCollector
                val blob = value as SealedBlob
                downstream.emit(blob)

            }
            17 -> {
                val downstream = target as ForwardingCollector
                // Drops any value that is not a ByteArrayWrapper.
                when (value) {
                    is ByteArrayWrapper -> downstream.emit(value)
                }
            }
            18 -> {
                val handler = target as StepHandler
                val v = value as ByteArrayWrapper
                handler.handle(v)
            }
            19 -> {
                val handler = target as CacheEventHandler
                val record = value as ByteTaggedRecord
                val id = record.id
                val tag = record.tag
                val flags = record.flags
                // HostPort takes flags before tag, the reverse of the order in which they were
                // read.
                val hostPort = HostPort(id, flags, tag)
                handler.handle(hostPort)
            }
            20 -> {
                val downstream = target as ForwardingCollector
                // Drops any value that is not a ByteTaggedRecord.
                when (value) {
                    is ByteTaggedRecord -> downstream.emit(value)
                }
            }
            else -> {
                // Every _arity not listed above, negative values included, ends here, treating
                // target as a downstream collector and the value as a ByteTaggedRecord.
                val downstream = target as ForwardingCollector
                val v = value as ByteTaggedRecord
                downstream.emit(v)
            }
        }
    }
}
