/*
 * A suspend lambda run once per state value: invoke builds a fresh copy that holds the value and
 * runs it, and the copy hands the value and the collector to the step.
 */
package app.net2;

// Passes each value of the service state and the service's collector to the collect step.
public final class ServiceCollectJob extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final flows.EmitLambda step;
    public final services.ScopedService service;
    public Object value;
    public int label;

    public ServiceCollectJob(flows.EmitLambda step, services.ScopedService service, continuation.Resumable completion) {
        super(2, completion);
        this.step = step;
        this.service = service;
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        // Each value gets its own job, so one job's value is never overwritten by the next.
        ServiceCollectJob job = new ServiceCollectJob(step, service, completion);
        job.value = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ServiceCollectJob) create((continuation.Resumable) completion, value)).invokeSuspend(unit.Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        outcome.Results.throwOnFailure(result);
        // A label of 1 means the step suspended and has now resumed, so the job is done.
        if (label != 0) {
            return unit.Done.INSTANCE;
        }
        label = 1;
        // Passing this as the continuation lets the step resume this job if it suspends.
        if (intrinsics.SuspendState.isSuspended(step.invoke(service.collector, value, this))) {
            return intrinsics.SuspendState.COROUTINE_SUSPENDED;
        }
        return unit.Done.INSTANCE;
    }
}
