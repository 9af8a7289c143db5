/*
 * Turns an InstallResult into a map reply on a ResultCallback, choosing one of three shapes by
 * operation code. Every path answers through callback.success, so install failures reach the
 * caller as a map with success set to false, never as an error call. Code 0 mirrors the result's
 * flag and message, code 2 does the same but accepts a null result, and code 1 or any other code
 * builds a failure map that also names the package.
 */
package app.blackbox;

import base.KeyValue;

import channel.ResultCallback;

import collections.MapUtils;

import java.util.Map;

import top.niunaijun.blackbox.entity.pm.InstallResult;

/**
 * Task for handling installation callbacks.
 */
public final class InstallCallbackTask implements Runnable {
    public final int operation;
    public final ResultCallback callback;
    public final InstallResult result;

    public InstallCallbackTask(ResultCallback callback, InstallResult result, int operation) {
        this.operation = operation;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                handleResult(callback, result);
                break;
            case 1:
                handleFailure(callback, result);
                break;
            case 2:
                handleCompleted(callback, result);
                break;
            default:
                handleFailure(callback, result);
                break;
        }
    }

    /**
     * Requires a non-null result; a null msg is sent as an empty message.
     */
    private void handleResult(ResultCallback callback, InstallResult result) {
        KeyValue success = new KeyValue("success", result.success);
        String message = result.msg == null ? "" : result.msg;
        Map response = MapUtils.mapOf(success, new KeyValue("message", message));
        callback.success(response);
    }

    /**
     * Reports success=false whatever result.success holds, substituting "" for a null package name
     * and "Installation failed" for a null message.
     */
    private void handleFailure(ResultCallback callback, InstallResult result) {
        KeyValue success = new KeyValue("success", Boolean.FALSE);
        String packageName = result.packageName == null ? "" : result.packageName;
        KeyValue packageEntry = new KeyValue("packageName", packageName);
        String message = result.msg == null ? "Installation failed" : result.msg;
        Map response = MapUtils.mapOf(success, packageEntry, new KeyValue("message", message));
        callback.success(response);
    }

    private void handleCompleted(ResultCallback callback, InstallResult result) {
        // A null result is reported as false; otherwise the result's own flag is kept.
        Boolean succeeded = result != null ? result.success : false;
        KeyValue success = new KeyValue("success", succeeded);
        String message;
        // The assignment inside the condition reads result.msg only when result is non-null; a
        // null result or a null msg falls back to "Install completed".
        if (result == null || (message = result.msg) == null) {
            message = "Install completed";
        }
        Map response = MapUtils.mapOf(success, new KeyValue("message", message));
        callback.success(response);
    }
}
