/*
 * Drives chains of state-machine continuations. Resuming one runs its invokeSuspend, and the
 * outcome becomes the input of its completion, step by step up the chain. The walk stops when a
 * step suspends or when a completion that is not a ContinuationBase receives the final outcome. An
 * exception thrown by a step becomes a Kotlin failure value and moves up the chain like any other
 * outcome.
 */
package lambdas;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Base of state-machine continuations: runs invokeSuspend and resumes its completion (as kotlin's BaseContinuationImpl). */
public abstract class ContinuationBase implements continuation.Resumable {
    public final continuation.Resumable completion;

    public ContinuationBase(continuation.Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        // With no completion, the context is empty rather than null.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // Walking the chain in a loop, not through nested resumeWith calls, keeps the stack depth
        // fixed however long the chain is.
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            // The completion is read before the step runs, so that step's outcome goes to the
            // completion it had at the time.
            continuation.Resumable next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // On suspension nothing moves up the chain; resuming this step later picks the
                // walk up again.
                if (intrinsics.SuspendState.isSuspended(outcome)) {
                    return;
                }
            } catch (Throwable t) {
                // The exception is delivered to the completion as a failure value instead of
                // escaping resumeWith.
                outcome = kotlin.ResultKt.createFailure(t);
            }
            // For example, in a chain A→B→C where C is a plain Resumable: A returns 5, B runs with
            // 5 and returns 6, and C.resumeWith(6) is called.
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
                continue;
            }
            // With no completion, the final outcome is dropped.
            if (next != null) {
                next.resumeWith(outcome);
            }
            return;
        }
    }
}
