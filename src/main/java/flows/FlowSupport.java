/*
 * Bridges project types to kotlinx: a ValueState unwraps to its state flow, and a project suspend
 * function runs with a Resumable continuation.
 */
package flows;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Helpers for the flow classes. */
public final class FlowSupport {
    private FlowSupport() {
    }

    // A kotlinx flow for a ValueState or a flow.
    @SuppressWarnings("unchecked")
    public static Flow<Object> asFlow(Object source) {
        // Anything that is not a ValueState is cast unchecked, so a non-Flow fails with
        // ClassCastException.
        return source instanceof ValueState ? ((ValueState) source).flow : (Flow<Object>) source;
    }

    // Calls a project suspend function with a Resumable; the suspended marker mapped to kotlin's.
    @SuppressWarnings("unchecked")
    public static Object call(Object function, Object value, Continuation<?> cont) {
        return intrinsics.SuspendState.toKotlin(((kotlin.jvm.functions.Function2<Object, Object, Object>) function)
                .invoke(value, continuation.Resumable.of((Continuation<Object>) cont)));
    }
}
