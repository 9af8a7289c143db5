/*
 * Runnable that, when run, reports its fixed boolean to the callback, boxed through
 * Boolean.valueOf. run does not consult the operation code, so any code yields the same answer.
 */
package app.blackbox;

import channel.ResultCallback;

/**
 * Answers the callback with a boolean result (code 0: is installed, 1: launched).
 */
public final class BooleanResultTask implements Runnable {
    public final int operation;
    public final ResultCallback callback;
    public final boolean result;

    public BooleanResultTask(ResultCallback callback, boolean result, int operation) {
        this.operation = operation;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.success(Boolean.valueOf(result));
    }
}
