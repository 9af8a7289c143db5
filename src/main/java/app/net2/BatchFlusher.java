/*
 * A suspending wait written as an explicit continuation state machine: the first call suspends in
 * delay, and the resumed call returns done.
 */
package app.net2;

// Waits the given delay for the batch to drain.
public class BatchFlusher {
    public final long delay;

    public BatchFlusher(long delay) {
        this.delay = delay;
    }

    public Object waitForDrain(lambdas.ContinuationBase completion) {
        RetryContinuation cont;
        // A RetryContinuation whose label has the sign bit set marks a resumption; adding
        // Integer.MIN_VALUE clears that bit (0x80000001 becomes 1) and the continuation is reused.
        reuse: {
            if (completion instanceof RetryContinuation) {
                cont = (RetryContinuation) completion;
                if ((cont.label & 0x80000000) != 0) {
                    cont.label += Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new RetryContinuation(this, completion);
        }
        outcome.Results.throwOnFailure(cont.result);
        // A label of 1 means the delay has already finished.
        if (cont.label != 0) {
            return unit.Done.INSTANCE;
        }
        cont.label = 1;
        Object r = kotlinx.coroutines.DelayKt.delay(delay, (kotlin.coroutines.Continuation) cont);
        return intrinsics.SuspendState.isSuspended(r) ? intrinsics.SuspendState.COROUTINE_SUSPENDED : unit.Done.INSTANCE;
    }
}
