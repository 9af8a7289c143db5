/*
 * Delivers a failure to a ResultCallback from an exception, choosing the reply form by an integer
 * operation code fixed at construction. Every code except 6, including any unlisted one, calls
 * callback.error with the code string "ERROR", the exception's message and no details. Code 6
 * instead answers through callback.success with a map whose success entry is false and whose
 * message is the exception's message prefixed with "Error: ". PackageTask posts instances to the
 * main looper when a package operation throws.
 */
package app.blackbox;

import base.KeyValue;

import channel.ResultCallback;

import codec.StringCodec;

import collections.MapUtils;

/**
 * Task for handling error callbacks.
 */
public final class ErrorCallbackTask implements Runnable {
    /**
     * Chooses the reply form in run(); only 6 differs from the default error reply.
     */
    public final int operation;
    public final ResultCallback callback;
    /**
     * run() reads getMessage() on this in every branch, so it must be non-null.
     */
    public final Exception exception;

    public ErrorCallbackTask(ResultCallback callback, Exception exception, int operation) {
        this.operation = operation;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 1:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 2:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 3:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 4:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 5:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            // Reports the failure as a successful result carrying a map; an exception message
            // "timeout" yields success=false and message "Error: timeout".
            case 6: {
                KeyValue[] entries = new KeyValue[2];
                entries[0] = new KeyValue("success", Boolean.FALSE);
                entries[1] = new KeyValue("message", StringCodec.concat("Error: ", exception.getMessage()));
                callback.success(MapUtils.mapOf(entries));
                break;
            }
            case 7:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 8:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 9:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 10:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 11:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 12:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 13:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            case 14:
                callback.error("ERROR", exception.getMessage(), null);
                break;
            default:
                callback.error("ERROR", exception.getMessage(), null);
                break;
        }
    }
}
