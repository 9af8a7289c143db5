package app.workflow;

import static org.junit.Assert.*;

import app.coroutines.ChannelHandle;
import app.net2.*;
import app.scope.JobScope;
import app.state.*;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;

public class SuspendLambdaContinuationTest {
    private final List<Object> out = new ArrayList<>();
    private final app.events.Emitter emitter = (v, c) -> out.add(v) ? Unit.INSTANCE : null;

    private Object run(Function2<CoroutineScope, Continuation<Object>, Object> body) throws Exception {
        Function2<CoroutineScope, Continuation<? super Object>, Object> f = (s, c) -> body.invoke(s, (Continuation<Object>) c);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }

    private static JobScope newScope() { return new JobScope(CoroutineScopeKt.CoroutineScope(JobKt.Job(null))); }

    private void step(Object owner, int kind, Object event) throws Exception {
        run((s, c) -> new SuspendLambdaContinuation(owner, null, kind).invoke(emitter, event, c));
    }

    @Test
    public void combineEmitsChildOfReducedValue() throws Exception {
        Reducer<Object, Object> reducer = fresh -> fresh ? "fresh" : "kept";
        ChildFactory<Object> factory = parent -> "child of " + parent;
        run((s, c) -> new SuspendLambdaContinuation(null, new CombineTransform(3, null))
                .invoke((ValueCollector) emitter::emit, new Object[]{true, reducer, factory}, c));
        assertEquals(List.of("child of fresh"), out);
    }

    @Test
    public void errorEmitsErrorStateFromStore() throws Exception {
        StateHolder holder = new StateHolder(key -> "stored");
        run((s, c) -> new SuspendLambdaContinuation(holder, null, 1).invoke((ValueCollector) emitter::emit, new Exception(), c));
        assertEquals("stored", ((ErrorState) out.get(0)).data);
    }

    @Test
    public void sessionOpenThenClose() throws Exception {
        SessionController controller = new SessionController(newScope(), newScope());
        JobScope scope = controller.scope;
        step(controller, 2, LifecycleEvents.OPEN);
        step(controller, 2, LifecycleEvents.CLOSE);
        assertEquals(List.of(Idle.INSTANCE, Closed.INSTANCE), out);
        assertFalse(CoroutineScopeKt.isActive(scope.scope));
        assertTrue(((ChannelHandle) controller.inputChannel).channel.isClosedForSend());
    }

    @Test
    public void checkEvents() throws Exception {
        ObservableValue enabled = new ObservableValue(false);
        ObservableValue content = new ObservableValue(new ContentState(true));
        CheckController checker = new CheckController(new CheckController.Settings(null, enabled),
                new CheckController.ContentStore(content));
        step(checker, 3, CheckStarted.INSTANCE);
        step(checker, 3, CheckCancelled.INSTANCE);
        assertFalse(CoroutineScopeKt.isActive(checker.checkScope.scope));
        step(checker, 3, new PermissionChecked(true));
        enabled.set(true);
        step(checker, 3, new PermissionChecked(true));
        step(checker, 3, new ContentChecked(false));
        step(checker, 3, new ContentChecked(true));
        content.set(new ContentState(false));
        step(checker, 3, new ContentChecked(false));
        assertEquals(List.of(Idle.INSTANCE, Cancelled.INSTANCE, Blocked.INSTANCE, Proceed.INSTANCE,
                Blocked.INSTANCE, Proceed.INSTANCE, Proceed.INSTANCE), out);
    }

    @Test
    public void taskStartCancelUpdate() throws Exception {
        TaskController tasks = new TaskController();
        step(tasks, 4, TaskEvents.START);
        step(tasks, 4, TaskEvents.CANCEL);
        step(tasks, 4, new TaskUpdate(42));
        assertEquals(List.of(true, Cancelled.INSTANCE, 42), out);
        assertFalse(tasks.active);
    }

    @Test
    public void sessionActions() throws Exception {
        SessionController controller = new SessionController(newScope(), newScope());
        step(controller, 5, SessionActions.RESUME);
        step(controller, 5, new InputAction("in"));
        step(controller, 5, new ResultAction("res"));
        step(controller, 5, new ProgressAction(5));
        step(controller, 5, new MessageAction("msg"));
        step(controller, 5, SessionActions.RETRY);
        step(controller, 5, new ErrorAction(new RuntimeException()));
        step(controller, 5, SessionActions.RESET);
        assertEquals(List.of(Idle.INSTANCE, Finished.INSTANCE, 5, Idle.INSTANCE, Finished.INSTANCE, Idle.INSTANCE), out);
    }

    @Test
    public void pauseRestartsFinishedSessionFromIdle() throws Exception {
        SessionController controller = new SessionController(null, newScope());
        controller.state = Finished.INSTANCE;
        run((s, c) -> {
            controller.scope = new JobScope(s);
            return new SuspendLambdaContinuation(controller, null, 5).invoke(emitter, SessionActions.PAUSE, c);
        });
        assertEquals(List.of(Paused.INSTANCE), out);
        assertSame(Idle.INSTANCE, controller.state);
    }

    @Test
    public void pauseOfRunningSessionOnlyEmitsPaused() throws Exception {
        SessionController controller = new SessionController(null, null);
        controller.state = "running";
        step(controller, 5, SessionActions.PAUSE);
        assertEquals(List.of(Paused.INSTANCE), out);
    }
}
