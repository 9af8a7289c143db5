/*
 * Mutable session state shared between broadcast receivers and scheduled work;
 * ResultCallbackReceiver sets started and stopWhenActive clears it.
 */
package app.net;

import android.content.Context;
import android.os.Handler;

/** Session state driven by broadcasts and periodic work. */
public final class SessionTracker {
    public boolean started;
    public String sessionAction;
    public Context appContext;
    public Handler delayHandler;
    public Handler mainHandler;
    public Runnable retryTask;
    public Runnable timeoutTask;

    // args: tracker. An active (started) session is stopped.
    public static void stopWhenActive(Object[] args) {
        SessionTracker tracker = (SessionTracker) args[0];
        // Calling this on a tracker that is already stopped does nothing, so repeated stops are
        // harmless.
        if (tracker.started) {
            tracker.started = false;
        }
    }
}
