/*
 * Suspendable block that calls the sink with the manager's state as it stands when the block runs.
 * StateRefresher dispatches it after setState, so the sink sees the state just derived from the
 * config status.
 */
package app.session;

import outcome.Results;

public final class StateForwarder extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final jobs.StateCallback $sink;
    public final SessionManager this$0;

    public StateForwarder(execution.ResumeHandle completion, jobs.StateCallback sink, SessionManager sessionManager) {
        super(2, completion);
        this.$sink = sink;
        this.this$0 = sessionManager;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        return new StateForwarder(completion, this.$sink, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy tied to the caller's completion handle runs here; its invokeSuspend result
        // is dropped and the empty outcome is returned.
        StateForwarder forwarder = (StateForwarder) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        forwarder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        this.$sink.apply(this.this$0.state);
        return outcome.Empty.INSTANCE;
    }
}
