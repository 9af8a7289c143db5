/*
 * A continuation that, when resumed, stores the result and re-enters the delegate with itself.
 */
package app.net2;

public final class ResumeContinuation extends lambdas.ContinuationBase {
    public final suspending.PendingTask delegate;
    public Object result;
    public int label;

    public ResumeContinuation(suspending.PendingTask delegate, continuation.Resumable completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int mask = 0x80000000;
        // Setting the sign bit marks a resumption, the same mark that BatchFlusher and Flow test
        // and clear.
        this.label |= mask;
        return this.delegate.call(null, this);
    }
}
