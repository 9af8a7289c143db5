/*
 * Runnable that always reports Boolean.TRUE to its callback when run, whatever operation code it
 * was built with. The code is kept only as a public field.
 */
package app.blackbox;

import channel.ResultCallback;

/**
 * Answers the callback once an operation has been done (7 uninstall, 8 clear, 1 stop): success true.
 */
public final class SuccessCallbackTask implements Runnable {
    public final int operation;
    public final ResultCallback callback;

    public SuccessCallbackTask(ResultCallback callback, int operation) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.success(Boolean.TRUE);
    }
}
