/*
 * A Runnable that calls setUserId on the host implementation with the stored value and settles the
 * TaskCompletionSource with the outcome.
 */
package runnables;

import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.pigeon.HostApiImpl;

/**
 * Sets the user id (null clears it).
 */
public final class StringTaskRunnable implements Runnable {
    public final int operation;
    public final HostApiImpl impl;
    public final String value;
    public final TaskCompletionSource<Object> source;

    public StringTaskRunnable(HostApiImpl impl, String value, TaskCompletionSource<Object> source, int operation) {
        this.operation = operation;
        this.impl = impl;
        this.value = value;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            impl.setUserId(value);
            source.setResult(null);
        } catch (Exception e) {
            // Any Exception completes the task with that failure instead of escaping run; on
            // success the task completes with null.
            source.setException(e);
        }
    }
}
