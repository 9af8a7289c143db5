// Stands in for com.google.android.gms.internal.measurement.jjp (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class jjp {
    public static final FlagHolder bjn = new FlagHolder("measurement.sgtm.upload.enabled", true);
}
