// Stands in for com.google.android.gms.internal.measurement.qtk (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class qtk {
    public static final FlagHolder nsj = new FlagHolder("measurement.dma.consent.enabled", false);
}
