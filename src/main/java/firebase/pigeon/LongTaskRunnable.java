/*
 * A Runnable that sets the analytics session timeout to value milliseconds and then completes the
 * task with null; an Exception from the call fails the task instead.
 */
package firebase.pigeon;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sets the session timeout in milliseconds.
 */
public final class LongTaskRunnable implements Runnable {
    public final HostApiImpl impl;
    public final long value;
    public final TaskCompletionSource<Object> source;

    public LongTaskRunnable(HostApiImpl impl, long value, TaskCompletionSource<Object> source) {
        this.impl = impl;
        this.value = value;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            impl.setSessionTimeoutDuration(value);
            // This line is reached only when the timeout call returned normally.
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
