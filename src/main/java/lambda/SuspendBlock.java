package lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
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
        return (Continuation) create(wrap(completion), value);
    }

    /** Views a kotlin continuation as a ContinuationHandle. */
    public static continuation.ContinuationHandle wrap(Continuation<?> completion) {
        if (completion instanceof continuation.ContinuationHandle) {
            return (continuation.ContinuationHandle) completion;
        }
        final Continuation<Object> c = (Continuation<Object>) completion;
        return new continuation.ContinuationHandle() {
            @Override
            public CoroutineContext getContext() {
                return c.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                c.resumeWith(result);
            }
        };
    }
}
