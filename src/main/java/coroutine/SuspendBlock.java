/*
 * Bridges Kotlin's SuspendLambda to project types. Subclasses implement the completion-first
 * create, and the overridden kotlin create converts the kotlin completion with ResumeHandle.of and
 * calls it.
 */
package coroutine;

import execution.ResumeHandle;

/**
 * Base of the session's suspend lambdas: Kotlin's SuspendLambda (invokeSuspend, then resume the
 * completion), with create taking the completion first.
 */
public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements ResumeHandle {

    public SuspendBlock(int arity, ResumeHandle completion) {
        // Arity is the lambda's parameter count; completion is the continuation resumed when the
        // body returns.
        super(arity, completion);
    }

    public abstract ResumeHandle create(ResumeHandle completion, Object value);

    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Cast through Object because ResumeHandle and Continuation are not statically related; a
        // result that is not a Continuation throws ClassCastException here.
        @SuppressWarnings("unchecked")
        kotlin.coroutines.Continuation<kotlin.Unit> created =
                (kotlin.coroutines.Continuation<kotlin.Unit>) (Object) create(ResumeHandle.of(completion), value);
        return created;
    }
}
