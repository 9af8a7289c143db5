/*
 * A Runnable that performs one argument-free analytics call, chosen by operation, and completes
 * the given TaskCompletionSource with its result or with the exception it threw.
 */
package firebase.pigeon;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a call without arguments: 0 gets the app-instance id, 1 the session id, 2 resets analytics data.
 */
public final class ApiTaskRunnable implements Runnable {
    public final int operation;
    public final HostApiImpl impl;
    public final TaskCompletionSource<Object> source;

    public ApiTaskRunnable(TaskCompletionSource<Object> source, HostApiImpl impl, int operation) {
        this.operation = operation;
        this.impl = impl;
        this.source = source;
    }

    public ApiTaskRunnable(HostApiImpl impl, TaskCompletionSource<Object> source) {
        // This constructor always selects operation 2, the reset.
        this(source, impl, 2);
    }

    @Override
    public void run() {
        try {
            switch (operation) {
                case 0:
                    source.setResult(impl.getAppInstanceId());
                    break;
                case 1:
                    source.setResult(impl.getSessionId());
                    break;
                // Any operation other than 0 or 1 resets the data and then completes the task with
                // null.
                default:
                    impl.resetAnalyticsData();
                    source.setResult(null);
                    break;
            }
        } catch (Exception e) {
            // An Exception from the call fails the task instead of escaping run.
            source.setException(e);
        }
    }
}
