// Stands in for com.google.android.gms.internal.measurement.loi (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class loi {
    public static final FlagSource cb = new FlagSource(new rxs());
}
