/*
 * Each instance arms one timer at a time on a single daemon thread shared by all instances. enter,
 * exit and fire's flag update all hold this object's monitor, so exit's answer and a firing cannot
 * interleave.
 */
package streams;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Between enter and exit, a watchdog thread calls timedOut once the timeout passes. exit reports
 * whether it did.
 */
public abstract class WatchdogTimeout {
    /**
     * The thread is a daemon, so a pending timeout never keeps the JVM alive.
     */
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Watchdog");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> pending;
    private boolean timedOut;

    public final synchronized void enter(long timeoutNanos) {
        timedOut = false;
        pending = WATCHDOG.schedule(this::fire, timeoutNanos, TimeUnit.NANOSECONDS);
    }

    public final synchronized boolean exit() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        boolean result = timedOut;
        timedOut = false;
        return result;
    }

    private void fire() {
        synchronized (this) {
            // A null here means exit already ran, so a late firing does nothing.
            if (pending == null) {
                return;
            }
            timedOut = true;
        }
        // This runs outside the monitor, so a slow timedOut does not block enter or exit while it
        // runs.
        timedOut();
    }

    public abstract void timedOut();
}
