/*
 * A single-method callback with no arguments and no result.
 */
package app.net;

/** Work run by the selector loop for a registered key at each idle check. */
public interface Task {
    void run();
}
