/*
 * Two-argument suspend lambda that emits one captured value to a ResultListener. invoke builds a
 * fresh copy bound to the given completion through create and runs its body at once. invokeSuspend
 * first rethrows any failure carried in its resume value, then wraps the captured value and emits
 * it, and returns the empty marker.
 */
package app.session;

import outcome.Results;

public final class ErrorReporter extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final results.ResultListener $collector;
    public final Object $value;

    public ErrorReporter(results.ResultListener collector, Object value, execution.ResumeHandle completion) {
        // Arity 2 matches the two arguments invoke receives: the value and the completion.
        super(2, completion);
        this.$collector = collector;
        this.$value = value;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        // Each call returns a new instance with the same collector and value but the new
        // completion, so the lambda can be started more than once.
        return new ErrorReporter(this.$collector, this.$value, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive as value then completion and are swapped into create's completion-first
        // order.
        ErrorReporter reporter = (ErrorReporter) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws when resumed with a failure, so nothing is emitted in that case.
        Results.throwOnFailure(obj);
        // hand the value or failure on as a result
        this.$collector.emit(new Result(this.$value));
        return outcome.Empty.INSTANCE;
    }
}
