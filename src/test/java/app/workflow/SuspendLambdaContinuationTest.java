package app.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.coroutines.ChannelHandle;
import app.net2.*;
import app.scope.JobScope;
import app.state.ErrorState;
import app.state.StateHolder;
import app.workflow.ObservableValue;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

public class SuspendLambdaContinuationTest {
    private final List<Object> out = new ArrayList<>();

    private final app.events.Emitter emitter = (v, c) -> { out.add(v); return Unit.INSTANCE; };

    interface Body { Object run(CoroutineScope scope, kotlin.coroutines.Continuation<Object> c); }

    @SuppressWarnings("unchecked")
    private Object run(Body body) throws InterruptedException {
        Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> f =
                (s, c) -> body.run(s, (kotlin.coroutines.Continuation<Object>) c);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }

    private Object receive(Object handle) throws InterruptedException {
        return run((s, c) -> ((ChannelHandle) handle).channel.receive(c));
    }

    private static JobScope newScope() {
        return new JobScope(CoroutineScopeKt.CoroutineScope(JobKt.Job(null)));
    }

    private void step(Object owner, int kind, Object event) throws InterruptedException {
        run((s, c) -> new SuspendLambdaContinuation(owner, null, kind).invoke(emitter, event, c));
    }

    @Test
    public void combineEmitsChildOfReducedValue() throws InterruptedException {
        Reducer<Object, Object> reducer = fresh -> fresh ? "fresh" : "kept";
        ChildFactory<Object> factory = parent -> "child of " + parent;
        ValueCollector collector = (v, c) -> { out.add(v); return Unit.INSTANCE; };
        run((s, c) -> new SuspendLambdaContinuation(null, new CombineTransform(3, null))
                .invoke(collector, new Object[]{true, reducer, factory}, c));
        assertEquals("child of fresh", out.get(0));
    }

    @Test
    public void errorEmitsErrorStateFromStore() throws InterruptedException {
        StateHolder holder = new StateHolder(key -> "stored");
        ValueCollector collector = (v, c) -> { out.add(v); return Unit.INSTANCE; };
        run((s, c) -> new SuspendLambdaContinuation(holder, null, 1).invoke(collector, new RuntimeException("x"), c));
        assertEquals("stored", ((ErrorState) out.get(0)).data);
    }

    @Test
    public void sessionOpenThenClose() throws InterruptedException {
        SessionController controller = new SessionController(newScope(), newScope());
        JobScope scope = controller.scope;
        JobScope worker = controller.workerScope;
        step(controller, 2, LifecycleEvents.OPEN);
        step(controller, 2, LifecycleEvents.CLOSE);
        assertEquals(List.of(Idle.INSTANCE, Closed.INSTANCE), out);
        assertFalse(CoroutineScopeKt.isActive(scope.scope));
        assertFalse(CoroutineScopeKt.isActive(worker.scope));
        assertTrue(((ChannelHandle) controller.inputChannel).channel.isClosedForSend());
        assertTrue(((ChannelHandle) controller.outputChannel).channel.isClosedForSend());
    }

    @Test
    public void checkEvents() throws InterruptedException {
        ObservableValue enabled = new ObservableValue(false);
        ObservableValue content = new ObservableValue(new ContentState(true));
        CheckController checker = new CheckController(new CheckController.Settings(null, enabled),
                new CheckController.ContentStore(content));
        step(checker, 3, CheckStarted.INSTANCE);
        JobScope checkScope = checker.checkScope;
        step(checker, 3, CheckCancelled.INSTANCE);
        assertFalse(CoroutineScopeKt.isActive(checkScope.scope));
        step(checker, 3, new PermissionChecked(true));
        step(checker, 3, new PermissionChecked(false));
        enabled.set(true);
        step(checker, 3, new PermissionChecked(true));
        step(checker, 3, new ContentChecked(false));
        step(checker, 3, new ContentChecked(true));
        content.set(new ContentState(false));
        step(checker, 3, new ContentChecked(false));
        assertEquals(List.of(Idle.INSTANCE, Cancelled.INSTANCE, Blocked.INSTANCE, Proceed.INSTANCE, Proceed.INSTANCE,
                Blocked.INSTANCE, Proceed.INSTANCE, Proceed.INSTANCE), out);
    }

    @Test
    public void taskStartCancelUpdate() throws InterruptedException {
        TaskController tasks = new TaskController();
        step(tasks, 4, TaskEvents.START);
        assertTrue(tasks.active);
        step(tasks, 4, TaskEvents.CANCEL);
        assertFalse(tasks.active);
        step(tasks, 4, new TaskUpdate(42));
        assertEquals(List.of(true, Cancelled.INSTANCE, 42), out);
        assertEquals(42, tasks.progress);
    }

    @Test
    public void sessionActions() throws InterruptedException {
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
        assertEquals("in", receive(controller.inputChannel));
        assertEquals("res", receive(controller.outputChannel));
        assertEquals("msg", receive(controller.outputChannel));
    }

    @Test
    public void pauseRestartsFinishedSessionFromIdle() throws InterruptedException {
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
    public void pauseOfRunningSessionOnlyEmitsPaused() throws InterruptedException {
        SessionController controller = new SessionController(newScope(), newScope());
        controller.state = "running";
        step(controller, 5, SessionActions.PAUSE);
        assertEquals(List.of(Paused.INSTANCE), out);
        assertEquals("running", controller.state);
    }
}
