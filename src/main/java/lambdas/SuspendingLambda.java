/*
 * Adds a fixed arity, reported through FunctionBase, and an abstract create hook to the
 * continuation base, so that each run can get a fresh instance bound to a completion.
 */
package lambdas;

/** Base of suspend lambdas (as kotlin's SuspendLambda): create makes a fresh instance for a completion. */
public abstract class SuspendingLambda extends ContinuationBase implements kotlin.jvm.internal.FunctionBase<Object> {
    private final int arity;

    public SuspendingLambda(int arity, continuation.Resumable completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract continuation.Resumable create(continuation.Resumable completion, Object value);

    @Override
    public int getArity() {
        return arity;
    }
}
