package coroutine.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.net2.*;
import czj.eny;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;
import receiver.ReceiverHost;
import receiver.ReceiverList;
import rpj.rtq;
import session.PacketReader;
import session.SessionEvent;
import session.SessionStore;
import state.ReadyState;
import state.StateController;

public class Settings2Test {
    private final Map<Long, Object> pending = new HashMap<>();
    private final CacheEventHandler handler = new CacheEventHandler(pending);

    private static void emit(int arity, Object target, Object value) throws InterruptedException {
        Settings2 collector = new Settings2(arity, target);
        Function2<CoroutineScope, Continuation<? super Object>, Object> f =
                (s, c) -> collector.emit(value, c);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }

    @Test
    public void consumerSessionSenderStateAndReceivers() throws InterruptedException {
        List<Object> taken = new ArrayList<>();
        emit(0, (callback.ValueConsumer<Object>) taken::add, "v");
        assertEquals(List.of("v"), taken);

        SessionStore store = new SessionStore();
        SessionEvent event = new SessionEvent(new SessionEvent.Session("s1"));
        emit(1, store, event);
        assertSame(event, store.lastEvent);
        assertEquals(PacketReader.GENERAL, store.loaded.get("s1"));

        List<Object> sent = new ArrayList<>();
        eny scope = new eny(v -> sent.add(v));
        emit(2, scope, "x");
        emit(2, scope, null);
        assertEquals(List.of("x", rtq.dkr), sent);

        StateController controller = new StateController("loading");
        emit(3, controller, null);
        assertSame(ReadyState.INSTANCE, controller.state.current());

        ReceiverHost host = new ReceiverHost();
        ReceiverList receivers = new ReceiverList(List.of("r"), 3);
        emit(4, host, receivers);
        assertEquals(List.of("r"), host.receivers);
        assertEquals(3, host.generation);
    }

    @Test
    public void signedPacketsBecomeSamples() throws InterruptedException {
        byte[] payload = {1, 2};
        Settings2 sink = new Settings2(5, handler);
        emit(6, sink, new SignedPacket(7, payload));
        emit(6, sink, "other");
        emit(7, sink, new SignedPacket(8, payload));
        assertEquals(2, handler.events.size());
        TimedSample sample = (TimedSample) handler.events.get(0);
        assertEquals(7, sample.id);
        assertSame(payload, sample.payload);
        assertEquals(8, ((TimedSample) handler.events.get(1)).id);
    }

    @Test
    public void limitedBlobsBecomeEndpointKeys() throws InterruptedException {
        Settings2 sink = new Settings2(8, handler);
        emit(9, sink, new LimitedBlob(1, "a", 10));
        emit(9, sink, "other");
        emit(10, sink, new KeyedByteRecord(2, "b", 20, Map.of("k", "v")));
        EndpointKey plain = (EndpointKey) handler.events.get(0);
        assertEquals("a", plain.name);
        assertEquals(10, plain.limit);
        assertNull(plain.attributes);
        EndpointKey keyed = (EndpointKey) handler.events.get(1);
        assertEquals(2, keyed.id);
        assertEquals(Map.of("k", "v"), keyed.attributes);
        assertEquals(2, handler.events.size());
    }

    @Test
    public void byteRecordsRemoveTheirRequest() throws InterruptedException {
        pending.put(5L, "r5");
        pending.put(6L, "r6");
        pending.put(7L, "r7");
        Settings2 sink = new Settings2(11, handler);
        emit(12, sink, new ByteRecord(5L));
        emit(12, sink, "other");
        emit(13, sink, new ByteRecord(6L));
        assertEquals(Map.of(7L, "r7"), pending);
    }

    @Test
    public void sealedBlobsBecomePackets() throws InterruptedException {
        byte[] data = {9};
        Settings2 sink = new Settings2(14, handler);
        emit(15, sink, new SealedBlob(3, 44L, data, new byte[0], 0L));
        emit(15, sink, "other");
        emit(16, sink, new SealedBlob(4, 55L, data, new byte[0], 0L));
        Packet packet = (Packet) handler.events.get(0);
        assertEquals(3, packet.size);
        assertEquals(44L, packet.sequence);
        assertArrayEquals(data, packet.data);
        assertEquals(55L, ((Packet) handler.events.get(1)).sequence);
        assertEquals(2, handler.events.size());
    }

    @Test
    public void wrappersReachStepHandler() throws InterruptedException {
        List<Object> handled = new ArrayList<>();
        Settings2 sink = new Settings2(18, (StepHandler) handled::add);
        ByteArrayWrapper wrapper = new ByteArrayWrapper(new byte[]{1});
        emit(17, sink, wrapper);
        emit(17, sink, "other");
        assertEquals(List.of(wrapper), handled);
    }

    @Test
    public void taggedRecordsBecomeHostPorts() throws InterruptedException {
        Settings2 sink = new Settings2(19, handler);
        emit(20, sink, new ByteTaggedRecord(1, "t", 6));
        emit(20, sink, "other");
        emit(21, sink, new ByteTaggedRecord(2, "u", 8));
        HostPort first = (HostPort) handler.events.get(0);
        assertEquals(1, first.id);
        assertEquals(6, first.flags);
        assertEquals("t", first.tag);
        assertEquals(2, handler.events.size());
    }

    @Test(expected = ClassCastException.class)
    public void castingCaseRejectsOtherValues() throws InterruptedException {
        emit(21, new Settings2(19, handler), "other");
    }

    @Test
    public void readyStateIsNotUpdatedAgain() throws InterruptedException {
        StateController controller = new StateController(ReadyState.INSTANCE);
        controller.state.value = ReadyState.INSTANCE;
        emit(3, controller, null);
        assertTrue(controller.state.current() == ReadyState.INSTANCE);
    }
}
