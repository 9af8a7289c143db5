/*
 * Immutable pairing of a work kind with the TaskScope its work runs in, both fixed at
 * construction.
 */
package app.worker;

import app.dispatch.TaskScope;

/** Runs work of a kind in a scope. */
public final class Worker {
    public final int kind;
    public final TaskScope scope;

    public Worker(int kind, TaskScope scope) {
        this.kind = kind;
        this.scope = scope;
    }
}
