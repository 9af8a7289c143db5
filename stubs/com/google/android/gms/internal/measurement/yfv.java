// Stands in for com.google.android.gms.internal.measurement.yfv (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class yfv {
    public static final FlagHolder nsj = new FlagHolder("measurement.sgtm.client.enabled", false);
}
