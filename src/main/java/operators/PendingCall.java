/*
 * A call that takes an argument and a Resumable through which it later resumes.
 */
package operators;

/** A suspending call resumed through its continuation. */
public interface PendingCall {
    Object call(Object arg, continuation.Resumable cont);
}
