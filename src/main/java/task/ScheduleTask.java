/*
 * Uses the collaborators a TransportScheduler holds. It first checks that the context's backend is
 * registered, then persists the record and plans its upload as one unit of guarded work. The
 * callback gets null on success, or else the exception that stopped the run.
 */
package task;

/** Stores one event for its backend and plans the upload, then tells the callback. */
public final class ScheduleTask implements Runnable {
    public final transport.TransportScheduler scheduler;
    public final event.TransportContext context;
    public final outbound.ScheduleCallback callback;
    public final event.EventRecord record;
    public final int kind;

    public ScheduleTask(transport.TransportScheduler scheduler, event.TransportContext context,
            outbound.ScheduleCallback callback, event.EventRecord record, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // An unregistered backend ends the run before anything is stored or planned.
            if (scheduler.backends.get(context.backendName) == null) {
                callback.onSchedule(new IllegalArgumentException(
                        "Transport backend '" + context.backendName + "' is not registered"));
                return;
            }
            // Persist comes before plan, and both go to the guard as a single piece of work.
            scheduler.guard.runCriticalSection(() -> {
                scheduler.store.persist(context, record);
                scheduler.planner.schedule(context, 1);
            });
            callback.onSchedule(null);
        } catch (Exception e) {
            // Any exception from the lookup, the store, the guard or the planner goes to the
            // callback instead of escaping run.
            callback.onSchedule(e);
        }
    }
}
