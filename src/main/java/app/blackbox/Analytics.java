/*
 * Writes every log call to logcat under one tag. When the reporter class can be loaded, each call
 * is also forwarded to that reporter through reflected methods. The static block resolves the
 * reporter and its methods once, at class load. Any failure inside a reporter call is swallowed,
 * so these methods fail only if logcat itself fails.
 */
package app.blackbox;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Logs steps, events and errors, and hands exceptions to the crash reporter found by reflection.
 * Whatever is absent (reporter class, its methods) is skipped.
 */
public final class Analytics {
    private static final String TAG = "BlackboxAnalytics";

    public static boolean enabled;
    public static Object reporter;
    public static Method logMethod;
    public static Method recordExceptionMethod;

    static {
        // Each method is looked up in its own try block, so a missing log method still leaves
        // recordException usable, and the other way round.
        try {
            Class<?> cls = Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics");
            reporter = cls.getMethod("getInstance").invoke(null);
            try {
                logMethod = cls.getMethod("log", String.class);
            } catch (Exception e) {
                logMethod = null;
            }
            try {
                recordExceptionMethod = cls.getMethod("recordException", Throwable.class);
            } catch (Exception e) {
                recordExceptionMethod = null;
            }
            // Reporting is enabled only when getInstance returned a non-null instance.
            enabled = reporter != null;
        } catch (Throwable t) {
            // Catching Throwable also covers class-loading errors when the reporter library is
            // absent. In that case reporting stays off and every reflected field stays null.
            enabled = false;
        }
    }

    private Analytics() {
    }

    public static void logStep(String step, String detail) {
        Log.d(TAG, step + ": " + detail);
        log("Step: " + step + ": " + detail);
    }

    public static void logEvent(String name, Map params) {
        Log.d(TAG, name + " " + params);
        log("Event: " + name + " " + params);
    }

    public static void logError(String message, String context) {
        Log.e(TAG, context + ": " + message);
        log("Context: " + context);
        // The context reaches the reporter only as the breadcrumb above. The recorded exception
        // carries just the message.
        if (enabled && reporter != null && recordExceptionMethod != null) {
            try {
                recordExceptionMethod.invoke(reporter, new Exception(message));
            } catch (Exception e) {
                // reporting failures are ignored
            }
        }
    }

    private static void log(String text) {
        // These guards are checked on every call, so with no reporter the public methods reduce to
        // their logcat lines.
        if (enabled && reporter != null && logMethod != null) {
            try {
                logMethod.invoke(reporter, text);
            } catch (Exception e) {
                // reporting failures are ignored
            }
        }
    }
}
