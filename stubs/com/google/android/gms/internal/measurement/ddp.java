// Stands in for com.google.android.gms.internal.measurement.ddp (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class ddp {
    public static final FlagSource cb = new FlagSource(new wa());
}
