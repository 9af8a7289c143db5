/*
 * Each instance owns a parentless SupervisorJob, so one failing child does not cancel its
 * siblings.
 */
package app.tasks;

import kotlinx.coroutines.Job;

/** A supervisor job that groups tasks. */
public final class TaskGroup {
    public final Job job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
}
