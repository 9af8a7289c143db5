/*
 * Recognises three suspended markers: its own singleton, the SuspendMarker constant and Kotlin's
 * intrinsic marker. toKotlin and fromKotlin turn any of the three into the marker one side
 * expects. Every other value passes through unchanged.
 */
package intrinsics;

/** The suspended marker; kotlin's own marker (kotlin.coroutines.intrinsics) is mapped to and from it. */
public final class SuspendState {
    public static final SuspendState COROUTINE_SUSPENDED = new SuspendState();

    private SuspendState() {
    }

    public static boolean isSuspended(Object value) {
        // Each marker is matched by identity. For example,
        // fromKotlin(SuspendMarker.COROUTINE_SUSPENDED) yields this class's singleton.
        return value == COROUTINE_SUSPENDED || value == SuspendMarker.COROUTINE_SUSPENDED
                || value == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** Kotlin's marker for any suspended marker. */
    public static Object toKotlin(Object value) {
        return isSuspended(value) ? kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() : value;
    }

    /** This marker for kotlin's marker. */
    public static Object fromKotlin(Object value) {
        return isSuspended(value) ? COROUTINE_SUSPENDED : value;
    }
}
