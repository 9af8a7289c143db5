/*
 * Runnable bound to one SessionTracker. Mode 0 sends an ordered start broadcast and schedules a
 * retry; any other mode calls the tracker's stopWhenActive and schedules its timeout task.
 */
package app.net;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public final class PeriodicTask implements Runnable {
    public final int mode;
    public final SessionTracker owner;

    public PeriodicTask(SessionTracker sessionTracker, int mode) {
        this.mode = mode;
        this.owner = sessionTracker;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                sendStartSignal(new Object[]{owner});
                return;
            default:
                triggerPeriodic(new Object[]{owner});
                return;
        }
    }

    private static void sendStartSignal(Object[] params) {
        SessionTracker tracker = (SessionTracker) params[0];
        // Does nothing once the tracker has started.
        if (!tracker.started) {
            Intent intent = new Intent(tracker.sessionAction);
            // Ordered broadcast with no permission, handler or extras and initial result code -1;
            // ResultCallbackReceiver gets the final result.
            tracker.appContext.sendOrderedBroadcast(intent, (String) null, new ResultCallbackReceiver(tracker), (Handler) null, -1, (String) null, (Bundle) null);
            // Schedules the tracker's retry task 60,000 ms (60 s) later.
            tracker.delayHandler.postDelayed(tracker.retryTask, 60000);
        }
    }

    private static void triggerPeriodic(Object[] params) {
        SessionTracker tracker = (SessionTracker) params[0];
        SessionTracker.stopWhenActive(params);
        // The timeout task runs 55,000 ms after the stop call, on the main handler.
        tracker.mainHandler.postDelayed(tracker.timeoutTask, 55000);
    }
}
