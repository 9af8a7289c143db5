// Stands in for com.google.android.gms.internal.measurement.eqb (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class eqb {
    public static final FlagSource cb = new FlagSource(new Object());
}
