package coroutine.bridge;

import static org.junit.Assert.*;

import app.net2.*;
import app.coroutines.ProducerScope;
import java.util.*;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;
import receiver.*;
import session.*;
import state.*;

public class ForwardingCollectorTest {
    private final Map<Long, Object> pending = new HashMap<>();
    private final CacheEventHandler handler = new CacheEventHandler(pending);

    private static void emit(int arity, Object target, Object value) throws Exception {
        Function2<CoroutineScope, Continuation<? super Object>, Object> f = (s, c) -> new ForwardingCollector(arity, target).emit(value, c);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }

    private void route(int filter, int cast, Object sink, Object first, Object second) throws Exception {
        emit(filter, sink, first);
        emit(filter, sink, "other");
        emit(cast, sink, second);
    }

    @Test
    public void consumerSessionSenderStateAndReceivers() throws Exception {
        List<Object> taken = new ArrayList<>();
        emit(0, (callback.ValueConsumer<Object>) taken::add, "v");
        SessionStore store = new SessionStore();
        SessionEvent event = new SessionEvent(new SessionEvent.Session("s1"));
        emit(1, store, event);
        ProducerScope scope = new ProducerScope(taken::add);
        emit(2, scope, null);
        assertEquals(List.of("v", app.coroutines.NullSurrogate.NULL), taken);
        assertSame(event, store.lastEvent);
        assertEquals(PacketReader.GENERAL, store.loaded.get("s1"));

        StateController controller = new StateController("loading");
        emit(3, controller, null);
        assertSame(ReadyState.INSTANCE, controller.state.current());

        ReceiverHost host = new ReceiverHost();
        emit(4, host, new ReceiverList(List.of("r"), 3));
        assertEquals(List.of("r"), host.receivers);
        assertEquals(3, host.generation);
    }

    @Test
    public void signedPacketsBecomeSamples() throws Exception {
        byte[] payload = {1, 2};
        route(6, 7, new ForwardingCollector(5, handler), new SignedPacket(7, payload), new SignedPacket(8, payload));
        assertEquals(8, ((TimedSample) handler.events.get(1)).id);
        assertEquals(2, handler.events.size());
    }

    @Test
    public void limitedBlobsBecomeEndpointKeys() throws Exception {
        route(9, 10, new ForwardingCollector(8, handler), new LimitedBlob(1, "a", 10), new KeyedByteRecord(2, "b", 20, Map.of("k", "v")));
        assertNull(((EndpointKey) handler.events.get(0)).attributes);
        assertEquals(Map.of("k", "v"), ((EndpointKey) handler.events.get(1)).attributes);
    }

    @Test
    public void byteRecordsRemoveTheirRequest() throws Exception {
        pending.putAll(Map.of(5L, "r5", 6L, "r6", 7L, "r7"));
        route(12, 13, new ForwardingCollector(11, handler), new ByteRecord(5L), new ByteRecord(6L));
        assertEquals(Map.of(7L, "r7"), pending);
    }

    @Test
    public void sealedBlobsBecomePackets() throws Exception {
        byte[] data = {};
        route(15, 16, new ForwardingCollector(14, handler), new SealedBlob(3, 44L, data, data, 0L), new SealedBlob(4, 55L, data, data, 0L));
        assertEquals(3, ((Packet) handler.events.get(0)).size);
        assertEquals(55L, ((Packet) handler.events.get(1)).sequence);
    }

    @Test
    public void wrappersReachStepHandler() throws Exception {
        List<Object> handled = new ArrayList<>();
        ByteArrayWrapper wrapper = new ByteArrayWrapper(new byte[]{1});
        route(17, 17, new ForwardingCollector(18, (StepHandler) handled::add), wrapper, "again");
        assertEquals(List.of(wrapper), handled);
    }

    @Test
    public void taggedRecordsBecomeHostPorts() throws Exception {
        route(20, 21, new ForwardingCollector(19, handler), new ByteTaggedRecord(1, "t", 6), new ByteTaggedRecord(2, "u", 8));
        HostPort first = (HostPort) handler.events.get(0);
        assertEquals(6, first.flags);
        assertEquals("t", first.tag);
        assertEquals(2, ((HostPort) handler.events.get(1)).id);
    }
}
