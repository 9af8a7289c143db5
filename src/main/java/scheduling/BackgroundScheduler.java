/*
 * Keeps one shared Scheduler on Dispatchers.IO, and the private constructor allows no other
 * instance of this class.
 */
package scheduling;

/** The shared background dispatcher (Dispatchers.IO). */
public final class BackgroundScheduler extends Scheduler {
    public static final BackgroundScheduler shared = new BackgroundScheduler();

    private BackgroundScheduler() {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}
