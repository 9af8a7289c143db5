/*
 * Holds the resume state of a suspended Flow.collect call. On resume it stores the result, sets
 * the top bit of label and calls Flow.collect again with itself as the continuation.
 */
package app.net2;

public final class CollectContinuation extends lambdas.ContinuationBase {
    public final Flow source;
    public Object result;
    public int label;
    public Flow owner;

    public CollectContinuation(Flow self, lambdas.ContinuationBase completion) {
        super(completion);
        this.source = self;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int mask = 0x80000000;
        this.label |= mask;
        return Flow.collect(this.source, null, this);
    }
}
