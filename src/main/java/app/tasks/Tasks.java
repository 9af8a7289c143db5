/*
 * Builds TaskScopes from a CombinedContext's context and runs a Callable straight through on the
 * caller's thread. Runtime exceptions pass through unchanged.
 */
package app.tasks;

import app.context.CombinedContext;
import app.dispatch.TaskScope;

import java.util.concurrent.Callable;

/** Scopes, and blocks run to their end on the calling thread. */
public final class Tasks {
    private Tasks() {
    }

    public static TaskScope newScope(CombinedContext context) {
        return new TaskScope(context.context);
    }

    public static Object runBlocking(Callable block) {
        try {
            return block.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
