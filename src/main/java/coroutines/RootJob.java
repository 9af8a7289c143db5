/*
 * Each instance makes its own parentless SupervisorJob, so one child's failure spares its
 * siblings.
 */
package coroutines;

/** A supervisor job (kotlinx SupervisorJob) to root a scope. */
public class RootJob {
    public final kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
}
