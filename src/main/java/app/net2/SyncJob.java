/*
 * A suspend lambda with no suspension points: invoke makes a fresh job of the same kind and runs
 * it to the end at once.
 */
package app.net2;

// One of the controller's two sync jobs (kind 0 or 1): logs that it ran.
public final class SyncJob extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final SyncController controller;
    public final int kind;

    public SyncJob(SyncController controller, continuation.Resumable completion, int kind) {
        super(2, completion);
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        // The value argument is ignored; only the controller and the kind carry over.
        return new SyncJob(controller, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncJob) create((continuation.Resumable) completion, scope)).invokeSuspend(unit.Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        outcome.Results.throwOnFailure(result);
        // DiagnosticLog drops the tag and keeps the text, so after job 1 runs the log holds "1".
        DiagnosticLog.debug("", String.valueOf(kind));
        return unit.Done.INSTANCE;
    }
}
