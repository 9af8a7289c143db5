/*
 * Builds a CombinedContext by adding the group's job to the base context. Under
 * CoroutineContext.plus, that job replaces any job the base already held.
 */
package app.combine;

import app.context.CombinedContext;
import app.runtime.RunContext;
import app.tasks.TaskGroup;

/** Joins a base context and a task group. */
public final class Contexts {
    private Contexts() {
    }

    public static CombinedContext plus(RunContext base, TaskGroup group) {
        return new CombinedContext(base.context.plus(group.job));
    }
}
