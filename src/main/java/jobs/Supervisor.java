/*
 * A job that turns down cancellation requests passed up from its children.
 */
package jobs;

/** A supervisor job: a failing child does not cancel it or its other children. */
public final class Supervisor extends kotlinx.coroutines.JobImpl {
    public Supervisor() {
        // Passing null means this job has no parent job.
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
