/*
 * Keeps the single Scheduler on Dispatchers.Default in INSTANCE, and the private constructor
 * allows no other.
 */
package scheduling;

/** Dispatchers.Default. */
public final class DefaultScheduler extends Scheduler {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();

    private DefaultScheduler() {
        super(kotlinx.coroutines.Dispatchers.getDefault());
    }
}
