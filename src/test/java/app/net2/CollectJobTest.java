/*
 * Calls the coroutine-based classes directly from Java, passing continuations by hand. Flow pairs
 * a kotlinx flow with a Sink; Flow.collect drives the values into the sink, returns Done and
 * leaves the flow's handle scope cancelled whether collection ends or is cancelled. Each
 * continuation class, when resumed, runs its lambda and resumes the completion with the result
 * unless the lambda returns COROUTINE_SUSPENDED. Recorder is that completion and stores whatever
 * it is resumed with.
 */
package app.net2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CollectJobTest {
    /**
     * Shared by the default sink; the loop test clears it on each pass so runs don't mix.
     */
    final List<Object> received = new ArrayList<>();
    final services.Sink sink = (value, cont) -> {
        received.add(value);
        return unit.Done.INSTANCE;
    };

    /**
     * Passes null to the base as its own completion, so a Recorder ends the continuation chain.
     */
    static class Recorder extends lambdas.ContinuationBase {
        Object result;

        Recorder() {
            super(null);
        }

        @Override
        public Object invokeSuspend(Object result) {
            this.result = result;
            return unit.Done.INSTANCE;
        }
    }

    @Test
    public void flowCollectedToCollector() {
        // flowOf never suspends, so collect finishes synchronously with Done even with a null
        // continuation.
        Flow flow = new Flow(kotlinx.coroutines.flow.FlowKt.flowOf(1, 2, 3), sink, new flows.EmitLambda(null, null, 0));
        assertSame(unit.Done.INSTANCE, Flow.collect(flow, null, null));
        assertEquals(Arrays.asList(1, 2, 3), received);
    }

    @Test
    public void collectionEndedOrCancelledCancelsTheFlowsScope() {
        // The false pass lets the flow end normally; the true pass cancels while value 2 is being
        // handled.
        for (boolean cancel : new boolean[] {false, true}) {
            received.clear();
            kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
            services.Sink sink = (value, cont) -> {
                received.add(value);
                // The job is the completion's context, so cancelling it here makes cancellable()
                // stop before 3 is emitted, and collect throws CancellationException.
                if (cancel && value.equals(2)) {
                    job.cancel(null);
                }
                return unit.Done.INSTANCE;
            };
            Flow flow = new Flow(kotlinx.coroutines.flow.FlowKt.cancellable(kotlinx.coroutines.flow.FlowKt.flowOf(1, 2, 3)),
                    sink, new flows.EmitLambda(null, null, 0));
            lambdas.ContinuationBase completion = new Recorder() {
                @Override
                public kotlin.coroutines.CoroutineContext getContext() {
                    return job;
                }
            };
            try {
                Flow.collect(flow, null, completion);
                // Reached only on the pass without cancellation, because the cancelled pass throws
                // out of collect.
                job.complete();
            } catch (java.util.concurrent.CancellationException expected) {
                assertTrue(cancel);
            }
            assertEquals(cancel ? Arrays.asList(1, 2) : Arrays.asList(1, 2, 3), received);
            // In both passes the flow's handle scope ends up cancelled.
            assertTrue(kotlinx.coroutines.JobKt.getJob(flow.handle.getCoroutineContext()).isCancelled());
        }
    }

    @Test
    public void collectJobPassesValue() {
        Flow flow = new Flow(kotlinx.coroutines.flow.FlowKt.flowOf(), sink, null);
        // CollectJob.invoke forwards the single value 5 to the sink and returns Done.
        assertSame(unit.Done.INSTANCE, new CollectJob(new flows.EmitLambda(null, null, 0), flow, null).invoke(5, null));
        assertEquals(Arrays.asList(5), received);
    }

    @Test
    public void suspensionResumed() {
        Recorder completion = new Recorder();
        // Each of the three continuation types resumes the completion with its lambda's return
        // value.
        new ReceiveContinuation((arg, cont) -> "received", completion).resumeWith(unit.Done.INSTANCE);
        assertEquals("received", completion.result);
        new ResumeContinuation((arg, cont) -> "resumed", completion).resumeWith(unit.Done.INSTANCE);
        assertEquals("resumed", completion.result);
        new StateContinuation((arg, cont) -> "state", completion).resumeWith(unit.Done.INSTANCE);
        assertEquals("state", completion.result);
    }

    @Test
    public void suspendedCallLeavesCompletionWaiting() {
        Recorder completion = new Recorder();
        // COROUTINE_SUSPENDED means resumption comes later, so the completion is never called and
        // result stays null.
        new ReceiveContinuation((arg, cont) -> intrinsics.SuspendState.COROUTINE_SUSPENDED, completion).resumeWith(unit.Done.INSTANCE);
        assertNull(completion.result);
    }

    @Test
    public void retryWaitsForDrain() {
        Recorder completion = new Recorder();
        // With BatchFlusher(0) the retry resumes the completion with Done straight away.
        new RetryContinuation(new BatchFlusher(0), completion).resumeWith(unit.Done.INSTANCE);
        assertSame(unit.Done.INSTANCE, completion.result);
    }

    @Test
    public void cancelHandlerCancelsOwnerScope() {
        Flow flow = new Flow(kotlinx.coroutines.flow.FlowKt.flowOf(), sink, null);
        // The first call, with a null cause and before any scope is assigned, just returns Done;
        // with a cause it cancels the scope in flow.handle.
        assertSame(unit.Done.INSTANCE, new CancelHandler(flow, 0).invoke(null));
        flow.handle = launch.Builders.newScope(kotlinx.coroutines.Dispatchers.getDefault());
        new CancelHandler(flow, 0).invoke(new RuntimeException());
        assertTrue(kotlinx.coroutines.JobKt.getJob(flow.handle.getCoroutineContext()).isCancelled());
    }
}
