/*
 * Reads the remote config status, maps it to a SessionState, stores that state on the
 * SessionManager and then forwards it to the sink on the dispatcher through StateForwarder.
 * invokeSuspend is a label state machine: 0 fetches the status, 1 resumes with it, and 2 resumes
 * after forwarding. When the status value carries an error, the state is set to OFF instead of
 * being mapped.
 */
package app.session;

import android.util.Log;

import outcome.Results;

import app.config.ConfigStatus;
import app.config.RemoteConfigManager;

import holder.ContextHolder;

import jobs.CoroutineBuilders;

import kotlin.NoWhenBranchMatchedException;

public final class StateRefresher extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final jobs.StateCallback $sink;
    public int label;
    public final SessionManager this$0;

    public StateRefresher(execution.ResumeHandle completion, jobs.StateCallback sink, SessionManager sessionManager) {
        super(2, completion);
        this.$sink = sink;
        this.this$0 = sessionManager;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        SessionManager sessionManager = this.this$0;
        return new StateRefresher(completion, this.$sink, sessionManager);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateRefresher) create((execution.ResumeHandle) obj2, obj)).invokeSuspend(outcome.Empty.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = suspension.SuspendSignal.COROUTINE_SUSPENDED;
        int i = this.label;
        SessionManager sessionManager = this.this$0;
        Object reason;
        if (i == 0) {
            Results.throwOnFailure(obj);
            ContextHolder contextHolder = sessionManager.contextHolder;
            this.label = 1;
            // Without a config manager, the status falls back to ConfigStatus.NONE, which then
            // goes through the same mapping.
            RemoteConfigManager remoteConfigManager = (RemoteConfigManager) contextHolder.config;
            if (remoteConfigManager != null) {
                reason = remoteConfigManager.connection.disconnect();
            } else {
                reason = ConfigStatus.NONE;
            }
            if (reason == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            Results.throwOnFailure(obj);
            // On resumption the status arrives inside an Outcome and is unwrapped here; the
            // unwrapped value may itself be a Failure.
            reason = ((outcome.Outcome) obj).value;
        } else if (i == 2) {
            Results.throwOnFailure(obj);
            return outcome.Empty.INSTANCE;
        } else {
            // Labels above 2 have no step to resume.
            throw new IllegalStateException(xorDecode(23516, ""));
        }
        // Only a non-failure value is cast and mapped; a Failure skips ahead to the error check.
        if (!(reason instanceof outcome.Failure)) {
            ConfigStatus status = (ConfigStatus) reason;
            Log.d(xorDecode(23417, ""), new StringBuilder(xorDecode(52551, "")).append(status).toString());
            // derive the session state from the config status
            int index = ConfigStatusSwitchMap.$EnumSwitchMapping$0[status.ordinal()];
            SessionState mode;
            if (index != 1 && index != 2) {
                if (index != 3 && index != 4) {
                    if (index != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    mode = SessionState.ON;
                } else {
                    mode = SessionState.REDUCED;
                }
            } else {
                mode = SessionState.OFF;
            }
            sessionManager.setState(mode);
            String str = xorDecode(32556, "");
            StringBuilder append = new StringBuilder(xorDecode(8258, "")).append(status);
            Log.d(str, append.toString());
        }
        // When errorOf finds an error in the status value, the state is forced to OFF before
        // forwarding.
        if (outcome.Outcome.errorOf(reason) != null) {
            sessionManager.setState(SessionState.OFF);
        }
        mainthread.MainDispatcher dispatcher = SessionManager.dispatcher;
        StateForwarder forwarder = new StateForwarder(null, this.$sink, sessionManager);
        // Label 2 is set before dispatching, so resuming after StateForwarder returns the empty
        // outcome at once.
        this.label = 2;
        if (CoroutineBuilders.runWith(dispatcher, forwarder, this) == suspended) {
            return suspended;
        }
        return outcome.Empty.INSTANCE;
    }

    // XOR-decodes a string with a fixed key.
    public static String xorDecode(int k, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Every character uses the same key, k XOR 255: with k = 256, each char is XORed with
            // 511.
            chars[i] = (char) ((chars[i] ^ (k ^ 255)) & 65535);
        }
        String s2 = new String(chars);
        return s2;
    }
}
