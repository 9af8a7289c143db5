package jobs

import kotlinx.coroutines.Job

/** A launched job, queued as a [Task]. */
class LaunchedJob(@JvmField val job: Job) : Task {
    /** Starts the job if it is lazy and waits for it to finish. */
    suspend fun join() = job.join()
}
