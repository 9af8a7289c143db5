/*
 * Exposes Kotlin's suspension marker to Java, so a caller can tell by identity whether a call
 * suspended.
 */
package suspension;

/** The marker a suspending call returns when it has suspended: Kotlin's own COROUTINE_SUSPENDED. */
public final class SuspendSignal {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendSignal() {
    }
}
