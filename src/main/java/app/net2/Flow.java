/*
 * A suspending collector written as an explicit state machine. On the first call it ties
 * cancellation to the caller's job and then collects source through a TransformFlow that runs
 * CollectJob for each value; the resumed call just returns done.
 */
package app.net2;

import kotlin.coroutines.Continuation;

// A source flow collected into its collector, each value through the collect step;
// the flow owns the handle's scope, which the handler cancels when the collecting job completes.
public class Flow {
    public final kotlinx.coroutines.flow.Flow<Object> source;
    public final services.Sink collector;
    public final flows.EmitLambda step;
    /**
     * The scope runs on the unconfined dispatcher and is made once per Flow, at construction.
     */
    public jobs.WorkScope handle = launch.Builders.newScope(kotlinx.coroutines.Dispatchers.getUnconfined());

    public Flow(kotlinx.coroutines.flow.Flow<Object> source, services.Sink collector, flows.EmitLambda step) {
        this.source = source;
        this.collector = collector;
        this.step = step;
    }

    public static Object collect(Flow self, Object unused, lambdas.ContinuationBase completion) {
        CollectContinuation cont;
        reuse: {
            if (completion instanceof CollectContinuation) {
                cont = (CollectContinuation) completion;
                // The sign bit in label marks a resumption; adding Integer.MIN_VALUE clears it so
                // the continuation can be reused.
                if ((cont.label & 0x80000000) != 0) {
                    cont.label += Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new CollectContinuation(self, completion);
        }
        outcome.Results.throwOnFailure(cont.result);
        if (cont.label != 0) {
            return unit.Done.INSTANCE;
        }
        cont.label = 1;
        kotlinx.coroutines.Job job = cont.getContext().get(kotlinx.coroutines.Job.Key);
        // Without a Job in the context no cancel handler is registered, so the handle's scope is
        // left running after collection.
        if (job != null) {
            job.invokeOnCompletion((kotlin.jvm.functions.Function1) new CancelHandler(self, 0));
        }
        Object r = new flows.TransformFlow(self.source, new CollectJob(self.step, self, null)).collect(null, (Continuation) cont);
        // COROUTINE_SUSPENDED is passed up while collection is still running; otherwise collection
        // finished at once.
        return intrinsics.SuspendState.isSuspended(r) ? intrinsics.SuspendState.COROUTINE_SUSPENDED : unit.Done.INSTANCE;
    }
}
