/*
 * Project-named Continuation. of returns a null argument, or one that is already a Resumable, as
 * it is. Anything else is wrapped in an anonymous Resumable that forwards getContext and
 * resumeWith to the original.
 */
package continuation;

/** A continuation (kotlin.coroutines.Continuation) under this project's name. */
public interface Resumable extends ContinuationHandle {
    /** The given kotlin continuation as a Resumable. */
    static Resumable of(kotlin.coroutines.Continuation<Object> cont) {
        // Returning an existing Resumable keeps repeated conversions from stacking wrappers.
        if (cont == null || cont instanceof Resumable) {
            return (Resumable) cont;
        }
        return new Resumable() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return cont.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                cont.resumeWith(result);
            }
        };
    }
}
