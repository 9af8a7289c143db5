/*
 * Each queue runs its tasks on one lazily created executor thread named after the queue. A task
 * that asks to run again goes back through schedule from that thread, so every run passes the same
 * checks.
 */
package tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs its tasks one at a time on its own daemon thread, each after its delay. A task whose
 * execute returns a delay of 0 or more runs again after that delay.
 */
public final class WorkQueue {
    public final String name;
    private ScheduledExecutorService executor;

    public WorkQueue(String name) {
        this.name = name;
    }

    public final synchronized void schedule(final QueuedTask task, long delayNanos) {
        // The executor is made on the first schedule, so a queue that is never used never starts a
        // thread.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            });
        }
        // After shutdown, both new tasks and repeat runs are dropped, so a repeating task stops
        // after its current run.
        if (executor.isShutdown()) {
            return;
        }
        executor.schedule(() -> {
            long next = task.execute();
            // For example, 0 runs the task again with no delay, 1_000_000 runs it one millisecond
            // later, and -1 ends it.
            if (next >= 0) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }

    // Tasks already scheduled still run; new ones are dropped.
    public final synchronized void shutdown() {
        // Before the first schedule there is no executor, so this call has no effect and later
        // schedules still run.
        if (executor != null) {
            executor.shutdown();
        }
    }
}
