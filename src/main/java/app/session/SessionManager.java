/*
 * Holds one session's state and starts it up: the constructor keeps the context weakly and builds
 * a supervised scope plus a work queue whose jobs SourceCollector waits on one by one. The state
 * starts OFF. If the remote config connection reports COMPLETE, a StateRefresher job is queued to
 * derive the state and pass it to the sink. Otherwise a StateEmitter hands the current state to
 * the sink directly. setState is the write path StateRefresher uses.
 */
package app.session;

import android.content.Context;

import app.config.ConfigStatus;
import app.config.RemoteConfigManager;

import app.dispatch.DispatchScope;
import app.dispatch.DispatcherLoader;

import app.measurement.FlagValues;

import app.workflow.Connection;
import app.workflow.Flows;
import app.workflow.WorkQueue;

import codec.Assertions;

import holder.ContextHolder;

import java.lang.ref.WeakReference;

import jobs.CoroutineBuilders;
import jobs.DispatcherRegistry;
import jobs.Supervisor;

public final class SessionManager {
    /**
     * Dispatcher on which InitTask, StateRefresher and the constructor's StateEmitter deliver to
     * listeners.
     */
    public static final mainthread.MainDispatcher dispatcher;
    public static final limits.Limit API_KEY;
    public static final scheduling.BackgroundScheduler LOG_CATEGORY;
    public static volatile SessionManager instance;
    public final WorkQueue configChannel;
    public final DispatchScope configHolder;
    public final String containerTag;
    public final ContextHolder contextHolder;
    /**
     * Volatile because the job in configHolder writes it while blocks run on the dispatcher read
     * it.
     */
    public volatile SessionState state;

    static {
        API_KEY = new limits.Limit(10);
        scheduling.Scheduler defaultScheduler = DispatcherRegistry.defaultScheduler;
        dispatcher = DispatcherLoader.dispatcher;
        LOG_CATEGORY = scheduling.BackgroundScheduler.shared;
    }

    public SessionManager(String str, Context context, jobs.StateCallback $sink, execution.Environment $config) {
        ContextHolder weakHolder = new ContextHolder(16, false);
        // Only a weak reference is held, so the manager does not keep the context reachable.
        weakHolder.contextRef = new WeakReference<>(context);
        xorDecode(5093, "");
        xorDecode(20016, "");
        Assertions.checkParameterNotNull($config, xorDecode(38914, ""));
        xorDecode(41728, "");
        this.containerTag = str;
        this.configHolder = CoroutineBuilders.createScope($config.plus(new Supervisor()));
        this.configChannel = Flows.createQueue(4);
        this.contextHolder = weakHolder;
        this.state = SessionState.OFF;
        FlagValues.initKeyAndClient(context);
        // run queued tasks one after another
        SourceCollector sourceCollector = new SourceCollector(2, null);
        Flows.launchIn(new Connection(this.configChannel, sourceCollector), this.configHolder);
        RemoteConfigManager rcm = (RemoteConfigManager) this.contextHolder.config;
        boolean isInControl = false;
        // The status returned by disconnect() picks the path: a null config or any status other
        // than COMPLETE reports the current state at once.
        if (rcm != null && rcm.connection.disconnect() == ConfigStatus.COMPLETE) {
            isInControl = true;
        }
        if (!isInControl) {
            CoroutineBuilders.launch(CoroutineBuilders.createScope(dispatcher), null, new StateEmitter(null, this, $sink), 3);
            return;
        }
        // The launched job is offered to configChannel, where the SourceCollector started above
        // waits on it.
        this.configChannel.offer(CoroutineBuilders.launch(this.configHolder, null, new StateRefresher(null, $sink, this), 1));
    }

    // XOR-decodes a string with a fixed key.
    public static String xorDecode(int k, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((chars[i] ^ (k ^ 255)) & 65535);
        }
        String s2 = new String(chars);
        return s2;
    }

    /**
     * A null state is rejected through checkParameterNotNull before the volatile write.
     */
    public final void setState(SessionState state2) {
        Assertions.checkParameterNotNull(state2, xorDecode(58995, ""));
        this.state = state2;
    }
}
