/*
 * The continuation for SyncController.startJobs. On resume it stores the result, sets the sign bit
 * of label to mark a resumption and calls startJobs again with itself.
 */
package app.net2;

public final class StartJobsContinuation extends lambdas.ContinuationBase {
    public SyncController controller;
    public Object result;
    public int label;

    public StartJobsContinuation(SyncController controller, lambdas.ContinuationBase completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SyncController.startJobs(this.controller, null, this);
    }
}
