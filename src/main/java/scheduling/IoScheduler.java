/*
 * Keeps the single Scheduler on Dispatchers.IO in INSTANCE, the same dispatcher
 * BackgroundScheduler.shared wraps.
 */
package scheduling;

/** Dispatchers.IO. */
public final class IoScheduler extends Scheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();

    private IoScheduler() {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}
