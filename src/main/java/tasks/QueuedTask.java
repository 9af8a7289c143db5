/*
 * The base of WorkQueue's tasks: a name and a cancelable flag fixed at construction, plus execute,
 * whose result WorkQueue reads to decide whether the task runs again.
 */
package tasks;

/**
 * A named unit of work for a WorkQueue. execute returns the delay in nanoseconds before it runs
 * again, or -1 when it is done.
 */
public abstract class QueuedTask {
    public final String name;
    public final boolean cancelable;

    public QueuedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
