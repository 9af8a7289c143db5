/*
 * An enum whose single constant is one of the values SuspendState.isSuspended treats as suspended.
 */
package intrinsics;

/** Coroutine singletons; COROUTINE_SUSPENDED stands for kotlin's suspended marker. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
