// Stands in for Google's measurement logger (com.google.android.gms.internal.measurement, obfuscated there), members app.net calls.
package com.google.android.gms.internal.measurement;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MeasurementLogger {
    public static int mode;
    public MeasurementLogger(String tag) {
    }

    // args: level, message
    public static void log(Object[] args) {
        Logger.getLogger(MeasurementLogger.class.getName()).log((Level) args[0], String.valueOf(args[1]));
    }
}
