/*
 * Suspendable block that passes the manager's state to a callback once, reading the volatile field
 * when it runs rather than when it is built. SessionManager launches it on a scope over its
 * dispatcher when the config status is not COMPLETE or no config manager is set.
 */
package app.session;

import outcome.Results;

public final class StateEmitter extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final function.UnaryFunction $collector;
    /**
     * The manager whose state is read; create passes it on to each copy.
     */
    public final SessionManager this$0;

    public StateEmitter(execution.ResumeHandle completion, SessionManager sessionManager, function.UnaryFunction collector) {
        super(2, completion);
        this.$collector = collector;
        this.this$0 = sessionManager;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        function.UnaryFunction collector = this.$collector;
        return new StateEmitter(completion, this.this$0, collector);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateEmitter emitter = (StateEmitter) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        this.$collector.apply(this.this$0.state);
        return outcome.Empty.INSTANCE;
    }
}
