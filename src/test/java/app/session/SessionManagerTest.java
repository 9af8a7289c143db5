package app.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.ConfigStatus;
import app.config.RemoteConfigManager;
import execution.Environment;
import holder.ContextHolder;
import jobs.CoroutineBuilders;
import jobs.StateCallback;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SessionManagerTest {
    private final List<Object> states = new ArrayList<>();
    private final StateCallback sink = states::add;

    private SessionManager newManager() {
        Context context = RuntimeEnvironment.getApplication();
        return new SessionManager("tag", context, sink, new Environment(Dispatchers.getUnconfined()));
    }

    @After
    public void clearConfig() {
        ContextHolder.config = null;
    }

    @Test
    public void withoutConfigManagerSinkGetsOffOnMain() {
        ContextHolder.config = null;
        SessionManager manager = newManager();
        assertEquals(SessionState.OFF, manager.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(SessionState.OFF, states.get(0));
    }

    @Test
    public void setStateRefusesNull() {
        SessionManager manager = newManager();
        manager.setState(SessionState.REDUCED);
        assertEquals(SessionState.REDUCED, manager.state);
        try {
            manager.setState(null);
            throw new AssertionError("expected NullPointerException");
        } catch (NullPointerException expected) {
            assertEquals(SessionState.REDUCED, manager.state);
        }
    }

    @Test
    public void writerEmitterAndForwarderHandStateOn() {
        SessionManager manager = newManager();
        shadowOf(Looper.getMainLooper()).idle();
        states.clear();
        manager.setState(SessionState.ON);
        new StateWriter(sink, SessionState.REDUCED, null).invoke(null, null);
        new StateEmitter(null, manager, sink).invoke(null, null);
        new StateForwarder(null, sink, manager).invoke(null, null);
        assertEquals(3, states.size());
        assertEquals(SessionState.REDUCED, states.get(0));
        assertEquals(SessionState.ON, states.get(1));
        assertEquals(SessionState.ON, states.get(2));
    }

    private static RemoteConfigManager managerWith(Object status) {
        RemoteConfigManager.Connection connection = new RemoteConfigManager.Connection();
        connection.status = status;
        RemoteConfigManager manager = new RemoteConfigManager(connection);
        ContextHolder.config = manager;
        return manager;
    }

    @Test
    public void completeStatusQueuesRefreshThatTurnsSessionOn() {
        managerWith(ConfigStatus.COMPLETE);
        SessionManager manager = newManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SessionState.ON, manager.state);
        assertEquals(1, states.size());
        assertEquals(SessionState.ON, states.get(0));
    }

    private SessionState refreshWith(Object status) {
        SessionManager manager = newManager();
        shadowOf(Looper.getMainLooper()).idle();
        states.clear();
        manager.setState(SessionState.ON);
        managerWith(status);
        CoroutineBuilders.launch(CoroutineBuilders.createScope(Dispatchers.getUnconfined()), null,
                new StateRefresher(null, sink, manager), 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(manager.state, states.get(0));
        return manager.state;
    }

    @Test
    public void partialAndRestrictedReduceAndPendingTurnsOff() {
        assertEquals(SessionState.REDUCED, refreshWith(ConfigStatus.PARTIAL));
        states.clear();
        assertEquals(SessionState.REDUCED, refreshWith(ConfigStatus.RESTRICTED));
        states.clear();
        assertEquals(SessionState.OFF, refreshWith(ConfigStatus.PENDING));
    }

    @Test
    public void failedStatusLeavesOff() {
        assertEquals(SessionState.OFF, refreshWith(new outcome.Failure(new IllegalStateException("down"))));
    }
}
