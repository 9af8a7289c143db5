// Stands in for com.google.android.gms.internal.measurement.lrd (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class lrd {
    public static final FlagHolder nsj = new FlagHolder("measurement.sgtm.batch.max_count", 10L);
}
