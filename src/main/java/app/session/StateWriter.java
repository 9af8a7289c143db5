/*
 * Suspendable block that calls the sink with a state fixed at construction, not the manager's live
 * state, and returns without suspending. create keeps both the sink and that state, so every copy
 * that invoke runs delivers the same value.
 */
package app.session;

import outcome.Results;

public final class StateWriter extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final jobs.StateCallback $sink;
    /**
     * Captured once, so later setState calls on the manager do not change what this block
     * delivers.
     */
    public final SessionState $state;

    public StateWriter(jobs.StateCallback sink, SessionState state, execution.ResumeHandle completion) {
        super(2, completion);
        this.$sink = sink;
        this.$state = state;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        return new StateWriter(this.$sink, this.$state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateWriter writer = (StateWriter) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        this.$sink.apply(this.$state);
        return outcome.Empty.INSTANCE;
    }
}
