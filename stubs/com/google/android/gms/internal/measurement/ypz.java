// Stands in for com.google.android.gms.internal.measurement.ypz (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class ypz {
    public static final FlagSource cb = new FlagSource(new ftp());
}
