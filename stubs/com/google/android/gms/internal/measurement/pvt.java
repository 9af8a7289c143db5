// Stands in for com.google.android.gms.internal.measurement.pvt (Google's measurement logger), members app.net calls.
package com.google.android.gms.internal.measurement;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class pvt {
    public static int qmu;
    public pvt(String tag) {
    }

    // args: level, message
    public static void bjn(Object[] args) {
        Logger.getLogger("pvt").log((Level) args[0], String.valueOf(args[1]));
    }
}
