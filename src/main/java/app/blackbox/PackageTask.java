/*
 * Runs one blocking operation against BlackBoxCore for a package and user, chosen by an operation
 * code: 0 uninstalls, 1 launches, 2 clears data, 3 stops, and any other code checks whether the
 * package is installed. Each operation catches its exception, logs it under the "BlackboxPlugin"
 * tag and posts an ErrorCallbackTask; on success it posts a BooleanResultTask or
 * SuccessCallbackTask instead. All result tasks go through a Handler on the main Looper, so they
 * run on the main thread whichever thread executes run(). Each operation hands its own fixed code
 * to those tasks, which selects the reply they produce.
 */
package app.blackbox;

import base.KeyValue;

import channel.ResultCallback;

import collections.MapUtils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Task for handling package-related operations.
 */
public final class PackageTask implements Runnable {
    /**
     * Selects the operation in run(); values outside 0 to 3 fall through to the installed check.
     */
    public final int operation;
    public final String packageName;
    public final int userId;
    public final ResultCallback callback;

    // Runs the given operation
    public PackageTask(String packageName, int userId, ResultCallback callback, int operation) {
        this.operation = operation;
        this.packageName = packageName;
        this.userId = userId;
        this.callback = callback;
    }

    // Constructor for launch app
    public PackageTask(int userId, ResultCallback callback, BlackboxPlugin plugin, String packageName) {
        // Fixing operation at 1 routes run() to launchApp().
        this.operation = 1;
        this.packageName = packageName;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                uninstallApp();
                break;
            case 1:
                launchApp();
                break;
            case 2:
                clearAppData();
                break;
            case 3:
                stopApp();
                break;
            default:
                checkInstalled();
                break;
        }
    }

    /**
     * Posts the isInstalled answer with result code 0, or an error with code 4 if the lookup
     * throws.
     */
    private void checkInstalled() {
        String packageName = this.packageName;
        int userId = this.userId;
        ResultCallback callback = this.callback;
        try {
            boolean result = BlackBoxCore.get().isInstalled(packageName, userId);
            new Handler(Looper.getMainLooper()).post(new BooleanResultTask(callback, result, 0));
        } catch (Exception e) {
            Log.e("BlackboxPlugin", "Error checking installation: " + e.getMessage());
            new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, e, 4));
        }
    }

    /**
     * Reports success code 7 once uninstallPackageAsUser returns without throwing, or error code
     * 13.
     */
    private void uninstallApp() {
        String packageName = this.packageName;
        int userId = this.userId;
        ResultCallback callback = this.callback;
        try {
            BlackBoxCore.get().uninstallPackageAsUser(packageName, userId);
            new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(callback, 7));
        } catch (Exception e) {
            Log.e("BlackboxPlugin", "Error uninstalling app: " + e.getMessage());
            new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, e, 13));
        }
    }

    /**
     * Launches the package, records an analytics event with package name, user id, outcome and the
     * older Fire OS flag, and posts the boolean outcome with code 1.
     */
    private void launchApp() {
        KeyValue[] entries = new KeyValue[4];
        String packageName = this.packageName;
        int userId = this.userId;
        ResultCallback callback = this.callback;
        try {
            // Logged before the launch, so the step is recorded even if launchApk throws.
            Analytics.logStep("launching_app", packageName);
            boolean result = BlackBoxCore.get().launchApk(packageName, userId);

            entries[0] = new KeyValue("package_name", packageName);
            entries[1] = new KeyValue("user_id", userId);
            entries[2] = new KeyValue("success", result);
            entries[3] = new KeyValue("is_older_fire_os", BlackboxPlugin.isOlderFireOS());
            Analytics.logEvent("virtual_app_launch", MapUtils.mapOf(entries));

            // A false return is not an exception: it is logged as an analytics error but still
            // delivered as a normal boolean result.
            if (!result) {
                Analytics.logError("Launch failed for ".concat(packageName), "launchApp");
            }

            new Handler(Looper.getMainLooper()).post(new BooleanResultTask(callback, result, 1));
        } catch (Exception e) {
            Log.e("BlackboxPlugin", "Error launching app: " + e.getMessage());
            String context = "launchApp: ".concat(packageName);
            // Exception reporting goes through reflective handles held by Analytics; each handle
            // is checked for null, so a missing reporter or method just skips that step.
            if (Analytics.enabled) {
                Object reporter = Analytics.reporter;
                if (reporter != null) {
                    try {
                        if (context != null) {
                            Method logMethod = Analytics.logMethod;
                            if (logMethod != null) {
                                // Sends a line such as "Context: launchApp: " followed by the
                                // package name before the exception itself is recorded.
                                logMethod.invoke(reporter, "Context: ".concat(context));
                            }
                        }
                        Method recordExceptionMethod = Analytics.recordExceptionMethod;
                        if (recordExceptionMethod != null) {
                            recordExceptionMethod.invoke(Analytics.reporter, e);
                        }
                    } catch (Exception reportError) {
                        // reporting failures are ignored
                    }
                }
            }
            // Posted whether or not reporting ran, because reporting failures are swallowed above.
            new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, e, 8));
        }
    }

    /**
     * Reports success code 8 after clearPackage returns, or error code 14.
     */
    private void clearAppData() {
        String packageName = this.packageName;
        int userId = this.userId;
        ResultCallback callback = this.callback;
        try {
            BlackBoxCore.get().clearPackage(packageName, userId);
            new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(callback, 8));
        } catch (Exception e) {
            Log.e("BlackboxPlugin", "Error clearing app data: " + e.getMessage());
            new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, e, 14));
        }
    }

    /**
     * Reports success code 1 after stopPackage returns, or error code 0.
     */
    private void stopApp() {
        String packageName = this.packageName;
        int userId = this.userId;
        ResultCallback callback = this.callback;
        try {
            BlackBoxCore.get().stopPackage(packageName, userId);
            new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(callback, 1));
        } catch (Exception e) {
            Log.e("BlackboxPlugin", "Error stopping app: " + e.getMessage());
            new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, e, 0));
        }
    }
}
