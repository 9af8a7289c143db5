/*
 * Exposes the default scheduler as a static constant; the private constructor keeps the class from
 * being instantiated.
 */
package jobs;

/** The dispatchers jobs run on by default. */
public final class DispatcherRegistry {
    public static final scheduling.Scheduler defaultScheduler = scheduling.DefaultScheduler.INSTANCE;

    private DispatcherRegistry() {
    }
}
