/*
 * Holds an executor plus what a ScheduleTask uses: the backend lookup for the context check, the
 * store and planner it calls, and the guard those calls go through.
 */
package transport;

import java.util.concurrent.Executor;

/** Default scheduler: stores events on its executor and plans their upload. */
public final class TransportScheduler implements Scheduler {
    public final Executor executor;
    public final backend.BackendLookup backends;
    public final planner.WorkPlanner planner;
    public final eventstore.EventRepository store;
    public final sync.SyncGuard guard;

    public TransportScheduler(Executor executor, backend.BackendLookup backends, planner.WorkPlanner planner,
            eventstore.EventRepository store, sync.SyncGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.planner = planner;
        this.store = store;
        this.guard = guard;
    }
}
