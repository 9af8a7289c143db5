/*
 * Suspending two-argument step that hands the value it was created with, together with the flow's
 * sink, to an EmitLambda collector. invoke builds a fresh copy bound to the new completion and
 * runs it from label 0. Label 1 means the collector suspended and has resumed, so the step only
 * checks the result and finishes.
 */
package app.net2;

// Passes the received value and the flow's collector to the collect step.
public final class CollectJob extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final Flow flow;
    public int label;
    public final flows.EmitLambda collector;
    public Object value;

    public CollectJob(flows.EmitLambda collector, Flow flow, continuation.Resumable cont) {
        super(2, cont);
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        CollectJob job = new CollectJob(collector, flow, completion);
        job.value = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CollectJob) this.create((continuation.Resumable) completion, scope)).invokeSuspend(unit.Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        intrinsics.SuspendState sing = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        if(this.label != 0) {
            if(this.label == 1) {
                outcome.Results.throwOnFailure(object);
                return unit.Done.INSTANCE;
            }
            throw new IllegalStateException(strings.StringDecoder.decode(""));
        }
        outcome.Results.throwOnFailure(object);
        Object emittedValue = this.value;
        services.Sink target = this.flow.collector;
        this.label = 1;
        if(this.collector.invoke(target, emittedValue, this) == sing) {
            return sing;
        }
        return unit.Done.INSTANCE;
    }
}
