/*
 * Holds a single device check: it returns true only when the manufacturer string matches
 * case-insensitively and the SDK level is below 28.
 */
package app.blackbox;

import android.os.Build;

/**
 * The plugin that hands the virtual-app operations to PackageTask.
 */
public final class BlackboxPlugin {
    /**
     * True on an Amazon device running a Fire OS older than 7 (Android 9, API 28).
     */
    public static boolean isOlderFireOS() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < 28;
    }
}
