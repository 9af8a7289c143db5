/*
 * Base for suspend lambdas on Kotlin's SuspendLambda that work with ContinuationHandle instead of
 * Continuation. Kotlin's runtime calls create(value, completion) to make a fresh copy for each
 * run. That override adapts the completion with wrap and forwards to the abstract create(handle,
 * value). The object the subclass returns must also be a Continuation, or the cast fails.
 */
package lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Suspend-lambda base over kotlin's SuspendLambda; create(handle, value) makes the running copy. */
public abstract class SuspendBlock extends SuspendLambda implements continuation.ContinuationHandle {

    public SuspendBlock(int arity, continuation.ContinuationHandle completion) {
        super(arity, completion);
    }

    public abstract continuation.ContinuationHandle create(continuation.ContinuationHandle completion, Object value);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        // The argument order flips here: Kotlin passes the value first, while the subclass hook
        // takes the completion first.
        return (Continuation) create(wrap(completion), value);
    }

    /** Views a kotlin continuation as a ContinuationHandle. */
    public static continuation.ContinuationHandle wrap(Continuation<?> completion) {
        // A completion that already is a handle passes through unchanged; any other completion is
        // wrapped by Resumable.of.
        return completion instanceof continuation.ContinuationHandle ? (continuation.ContinuationHandle) completion
                : continuation.Resumable.of((Continuation<Object>) completion);
    }
}
