/*
 * The Java shape of a suspending call that takes one argument and a continuation.
 */
package suspending;

/** A suspending task resumed through its continuation. */
public interface PendingTask {
    Object call(Object arg, continuation.Resumable cont);
}
