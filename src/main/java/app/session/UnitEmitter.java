/*
 * Suspendable block that, when run, passes a Result wrapping the empty outcome to a one-argument
 * callback and returns without suspending. It works like CompletionEmitter but targets a
 * function.UnaryFunction instead of a ResultListener.
 */
package app.session;

import outcome.Results;

public final class UnitEmitter extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final function.UnaryFunction $collector;

    public UnitEmitter(function.UnaryFunction collector, execution.ResumeHandle completion) {
        super(2, completion);
        this.$collector = collector;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        return new UnitEmitter(this.$collector, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new copy bound to the caller's completion handle runs on each call, and create ignores
        // the value argument.
        UnitEmitter emitter = (UnitEmitter) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        this.$collector.apply(new Result(outcome.Empty.INSTANCE));
        return outcome.Empty.INSTANCE;
    }
}
