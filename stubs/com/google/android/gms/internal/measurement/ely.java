// Stands in for com.google.android.gms.internal.measurement.ely (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class ely {
    public static final FlagHolder nsj = new FlagHolder("measurement.gbraid.enabled", true);
}
