package coroutines;

/** Holds the default dispatcher. */
public final class DispatcherHolder {
    public static final scheduling.DefaultScheduler DEFAULT = scheduling.DefaultScheduler.INSTANCE;

    private DispatcherHolder() {
    }
}
