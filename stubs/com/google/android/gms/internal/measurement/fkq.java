// Stands in for com.google.android.gms.internal.measurement.fkq (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class fkq {
    public static final FlagSource cb = new FlagSource(new iu());
}
