/*
 * Starts collecting a flow in the given scope through kotlinx launchIn and returns the resulting
 * job.
 */
package flows;

public final class FlowLaunch {
    private FlowLaunch() {
    }

    public static kotlinx.coroutines.Job launchIn(kotlinx.coroutines.flow.Flow<Object> flow, kotlinx.coroutines.CoroutineScope scope) {
        return kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope);
    }
}
