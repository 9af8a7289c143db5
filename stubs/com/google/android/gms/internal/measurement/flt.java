// Stands in for com.google.android.gms.internal.measurement.flt (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class flt {
    public static final FlagSource cb = new FlagSource(new ygs());
}
