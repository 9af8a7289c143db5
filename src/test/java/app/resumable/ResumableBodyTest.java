package app.resumable;

import static org.junit.Assert.*;

import app.events.*;
import app.holder.Holder;
import app.prefs.*;
import app.state.*;
import app.workflow.Step;
import id.flutter.sdk.model.Settings;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;

public class ResumableBodyTest {
    private final List<Object> out = new ArrayList<>();

    private final Step<Object> delegate = new Step<Object>() {
        public Object invokeSuspend(Object value, Continuation<? super Unit> c) {
            return out.add(value) ? Unit.INSTANCE : null;
        }
    };

    private void pass(int caseIndex, Object value) throws Exception {
        ResumableBody<Object, Object> body = new ResumableBody<>(delegate, caseIndex);
        Function2<CoroutineScope, Continuation<? super Object>, Object> f =
                (s, c) -> body.invokeSuspend(value, (Continuation<? super Unit>) (Object) c);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }

    @Test
    public void eachCasePassesMapsOrDrops() throws Exception {
        Object state = new StateEvent(), action = new ActionEvent(), message = new MessageEvent();
        Object status = new StatusEvent(), update = new UpdateEvent(), signal = new SignalEvent(), result = new ResultEvent();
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
    public void case2ThrowsForFailedState() throws Exception {
        IllegalArgumentException error = new IllegalArgumentException("bad");
        try {
            pass(2, new FailedState(error));
            fail();
        } catch (IllegalArgumentException e) {
            assertSame(error, e);
        }
    }

    @Test(expected = IllegalStateException.class)
    public void case2ThrowsForNotLoadedState() throws Exception {
        pass(2, LoadingState.INSTANCE);
    }
}
