/*
 * Adapts any kotlin Continuation to the ResumeHandle type, so session code can pass one interface
 * around.
 */
package execution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A continuation as the session code passes it around. */
public interface ResumeHandle extends Continuation<Object> {

    /** The given continuation as a ResumeHandle (wrapped when it is not one). */
    @SuppressWarnings("unchecked")
    static ResumeHandle of(Continuation<?> continuation) {
        // An existing ResumeHandle is returned as it is, so repeated calls never nest adapters.
        if (continuation instanceof ResumeHandle) {
            return (ResumeHandle) continuation;
        }
        Continuation<Object> target = (Continuation<Object>) continuation;
        // Otherwise the adapter passes context and results through unchanged, and resumeWith on it
        // resumes the original continuation.
        return new ResumeHandle() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
