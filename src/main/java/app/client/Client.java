package app.client;

import app.dispatch.TaskScope;
import app.policy.Policy;
import app.workflow.DataStream;

/** The API client: its config, options, policy, scope and the stream of its data. */
public final class Client {
    public final ClientConfig config;
    public final Object options;
    public final Policy policy;
    public final TaskScope scope;
    public final DataStream stream = new DataStream(kotlinx.coroutines.flow.FlowKt.emptyFlow());

    public Client(ClientConfig config, Object options, Policy policy, TaskScope scope) {
        this.config = config;
        this.options = options;
        this.policy = policy;
        this.scope = scope;
    }
}
