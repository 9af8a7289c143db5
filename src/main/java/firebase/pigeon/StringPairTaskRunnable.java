/*
 * A Runnable that sets one user property from name and value through HostApiImpl and then
 * completes the task with null; any Exception from the call fails the task.
 */
package firebase.pigeon;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sets a user property (name, value).
 */
public final class StringPairTaskRunnable implements Runnable {
    public final int operation;
    public final HostApiImpl impl;
    public final String name;
    public final String value;
    public final TaskCompletionSource<Object> source;

    public StringPairTaskRunnable(HostApiImpl impl, String name, String value, TaskCompletionSource<Object> source, int operation) {
        this.operation = operation;
        this.impl = impl;
        this.name = name;
        this.value = value;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            impl.setUserProperty(name, value);
            // This runs only after setUserProperty returned without throwing.
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
