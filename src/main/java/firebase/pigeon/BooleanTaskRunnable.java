/*
 * A Runnable that switches analytics collection on or off through HostApiImpl and completes the
 * task with null, or with the Exception the call threw.
 */
package firebase.pigeon;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Turns analytics collection on or off.
 */
public final class BooleanTaskRunnable implements Runnable {
    public final HostApiImpl impl;
    public final boolean enabled;
    public final TaskCompletionSource<Object> source;

    public BooleanTaskRunnable(HostApiImpl impl, boolean enabled, TaskCompletionSource<Object> source) {
        this.impl = impl;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            impl.setAnalyticsCollectionEnabled(enabled);
            // The task completes only after the setting call has returned normally.
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
