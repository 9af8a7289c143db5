/*
 * ScheduleTask runs its store write and its planning together through runCriticalSection.
 */
package sync;

/** Runs work under the store's lock. */
public interface SyncGuard {
    void runCriticalSection(Runnable work);
}
