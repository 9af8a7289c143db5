package app.resumable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.events.*;
import app.holder.Holder;
import app.prefs.PreferenceSnapshot;
import app.state.*;
import app.workflow.Step;
import id.flutter.sdk.model.Settings;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;

public class ResumableBodyTest {
    private final List<Object> out = new ArrayList<>();

    private final Step<Object> delegate = new Step<Object>() {
        @Override
        public Object invokeSuspend(Object value, Continuation<? super Unit> c) {
            out.add(value);
            return Unit.INSTANCE;
        }
    };

    @SuppressWarnings("unchecked")
    private List<Object> pass(int caseIndex, Object value) throws InterruptedException {
        ResumableBody<Object, Object> body = new ResumableBody<>(delegate, caseIndex);
        Function2<CoroutineScope, Continuation<? super Object>, Object> f =
                (s, c) -> body.invokeSuspend(value, (Continuation<? super Unit>) (Object) c);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
        return out;
    }

    @Test
    public void eachCasePassesMapsOrDrops() throws InterruptedException {
        StateEvent state = new StateEvent(1);
        ActionEvent action = new ActionEvent(2);
        MessageEvent message = new MessageEvent(3);
        StatusEvent status = new StatusEvent(4);
        UpdateEvent update = new UpdateEvent(5);
        SignalEvent signal = new SignalEvent(6);
        ResultEvent result = new ResultEvent(7);
        pass(0, new PreferenceSnapshot(Map.of("k", 1)));
        pass(1, "v");
        pass(1, null);
        pass(2, new LoadedState("data"));
        pass(3, new Holder<>("held"));
        pass(4, new Settings(99L));
        pass(5, state);
        pass(6, action);
        pass(6, state);
        pass(7, new FlagEvent(true));
        pass(8, message);
        pass(8, state);
        pass(9, new FlagEvent(true));
        pass(10, status);
        pass(10, state);
        pass(11, update);
        pass(11, state);
        pass(12, update);
        pass(13, signal);
        pass(13, state);
        pass(14, result);
        pass(14, state);
        pass(15, state);
        pass(15, result);
        pass(16, result);
        assertEquals(List.of(Set.of("k"), "v", "data", "held", 99L, state, action, true, message, false,
                status, update, update, signal, result, state, result), out);
    }

    @Test
    public void case2ThrowsForFailedState() throws InterruptedException {
        IllegalArgumentException error = new IllegalArgumentException("bad");
        try {
            pass(2, new FailedState(error));
            fail();
        } catch (IllegalArgumentException e) {
            assertSame(error, e);
        }
    }

    @Test
    public void case2ThrowsForNotLoadedStates() throws InterruptedException {
        for (Object state : new Object[]{IdleState.INSTANCE, LoadingState.INSTANCE, ClosedState.INSTANCE}) {
            try {
                pass(2, state);
                fail();
            } catch (IllegalStateException e) {
                assertTrue(out.isEmpty());
            }
        }
    }

    @Test(expected = ClassCastException.class)
    public void castingCaseRejectsOtherValues() throws InterruptedException {
        pass(12, new StateEvent());
    }
}
