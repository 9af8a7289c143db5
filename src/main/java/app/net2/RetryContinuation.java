/*
 * Resume state for BatchFlusher.waitForDrain. On resume it stores the result, sets the top bit of
 * label and calls waitForDrain again with itself. It also carries delay, mark and owner fields
 * that this class does not touch.
 */
package app.net2;

public final class RetryContinuation extends lambdas.ContinuationBase {
    public final BatchFlusher source;
    public long delay;
    public int label;
    public int mark;
    public BatchFlusher owner;
    public Object result;

    public RetryContinuation(BatchFlusher self, lambdas.ContinuationBase completion) {
        super(completion);
        this.source = self;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int mask = 0x80000000;
        this.label |= mask;
        return this.source.waitForDrain(this);
    }
}
