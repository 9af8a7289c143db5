/*
 * A one-shot suspend state machine: invoke builds a fresh step, and invokeSuspend makes the single
 * sink call, then either suspends or finishes with Done.
 */
package flows;

/** The collect step: kind 3 starts a SyncController's jobs with the sink; any other kind emits the value to the sink. */
public final class EmitLambda extends lambdas.SuspendingLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final Object owner;
    public final int kind;
    public Object target;
    public Object value;
    public int label;

    public EmitLambda(Object owner, continuation.Resumable completion, int kind) {
        super(3, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public continuation.Resumable create(continuation.Resumable completion, Object value) {
        // A new instance for each call keeps the target, value and label of each invocation apart.
        EmitLambda step = new EmitLambda(owner, completion, kind);
        step.value = value;
        return step;
    }

    @Override
    public Object invoke(Object target, Object value, Object completion) {
        EmitLambda step = (EmitLambda) create(continuation.Resumable.of((kotlin.coroutines.Continuation<Object>) completion), value);
        step.target = target;
        return step.invokeSuspend(unit.Done.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any state is checked.
        outcome.Results.throwOnFailure(result);
        // A nonzero label means the call already ran and this is its resumption, so the step just
        // finishes.
        if (label != 0) {
            return unit.Done.INSTANCE;
        }
        label = 1;
        Object r = kind == 3
                ? app.net2.SyncController.startJobs((app.net2.SyncController) owner, (services.Sink) target, this)
                : ((services.Sink) target).emit(value, this);
        // If the call suspended, the kotlin suspension marker is passed up; otherwise the step
        // completes at once with Done.
        return intrinsics.SuspendState.isSuspended(r) ? intrinsics.SuspendState.COROUTINE_SUSPENDED : unit.Done.INSTANCE;
    }
}
