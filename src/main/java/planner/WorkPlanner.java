/*
 * A single callback that asks for work to be scheduled for a transport context and an attempt
 * number.
 */
package planner;

/** Plans upload work for a transport context. */
public interface WorkPlanner {
    void schedule(event.TransportContext context, int attempt);
}
