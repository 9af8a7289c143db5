/*
 * Exposes the default scheduler as the background dispatcher through a static constant.
 */
package launch;

public final class DispatcherSet {
    public static final dispatch.Dispatcher background = scheduling.DefaultScheduler.INSTANCE;

    private DispatcherSet() {
    }
}
