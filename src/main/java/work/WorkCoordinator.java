/*
 * Holds an upload source, a clock, an upload queue, a work scheduler and a guard in final fields
 * set once, with no methods beyond its constructor.
 */
package work;

/** Coordinates uploads with the work scheduler. */
public final class WorkCoordinator {
    public final upload.UploadSource source;
    public final func.TimeSource clock;
    public final upload.UploadQueue queue;
    public final WorkScheduler scheduler;
    public final WorkGuard guard;

    public WorkCoordinator(upload.UploadSource source, func.TimeSource clock, upload.UploadQueue queue,
            WorkScheduler scheduler, WorkGuard guard) {
        this.source = source;
        this.clock = clock;
        this.queue = queue;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
