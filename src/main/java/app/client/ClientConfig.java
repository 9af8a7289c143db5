/*
 * Immutable holder of the three parts a client is built from. The type mapper, worker and
 * transport factory are stored as given, without null checks.
 */
package app.client;

import app.core.ContextHolder;
import app.erasure.UpperBoundEraser;
import app.worker.Worker;

/** What the client is built from. */
public final class ClientConfig {
    public final UpperBoundEraser typeMapper;
    public final Worker worker;
    public final ContextHolder transportFactory;

    public ClientConfig(UpperBoundEraser typeMapper, Worker worker, ContextHolder transportFactory) {
        this.typeMapper = typeMapper;
        this.worker = worker;
        this.transportFactory = transportFactory;
    }
}
