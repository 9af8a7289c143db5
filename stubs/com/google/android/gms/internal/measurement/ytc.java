// Stands in for com.google.android.gms.internal.measurement.ytc (Google measurement internals): supplier of a flag source.
package com.google.android.gms.internal.measurement;

public final class ytc {
    public static final FlagSource cb = new FlagSource(new lvh());
}
