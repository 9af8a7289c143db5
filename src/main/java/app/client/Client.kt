/*
 * Bundles a client's config, options, policy and scope. It exposes a cold stream that emits
 * exactly one load state each time it is collected.
 */
package app.client

import app.dispatch.TaskScope
import app.policy.Policy
import app.state.FailedState
import app.state.LoadedState
import app.workflow.DataStream
import kotlinx.coroutines.flow.flow

/** The API client: its config, options, policy, scope and the stream of its data's load states. */
class Client(
    @JvmField val config: ClientConfig,
    @JvmField val options: Any?,
    @JvmField val policy: Policy,
    @JvmField val scope: TaskScope,
) {
    /** Loads the client's data on each collection: the options' override, else their defaults. */
    @JvmField
    val stream = DataStream(flow {
        // The cast sits inside try, so options that are null or not ClientOptions emit a
        // FailedState instead of throwing. For example, a null override with defaults D emits
        // LoadedState(D).
        emit(try {
            val given = options as ClientOptions
            LoadedState(given.override ?: given.defaults)
        } catch (e: Exception) {
            FailedState(e)
        })
    })
}
