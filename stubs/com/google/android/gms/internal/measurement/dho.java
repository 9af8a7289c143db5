// Stands in for com.google.android.gms.internal.measurement.dho (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class dho {
    public static final FlagHolder qex = new FlagHolder("measurement.consent.regional_defaults", true);
}
