// Stands in for com.google.android.gms.internal.measurement.bcl (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class bcl {
    public static final FlagHolder dkr = new FlagHolder("measurement.rb.attribution.enabled", false);
}
