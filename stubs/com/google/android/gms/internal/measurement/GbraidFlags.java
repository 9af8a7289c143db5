// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the gbraid flag.
package com.google.android.gms.internal.measurement;

public final class GbraidFlags {
    public static final FlagHolder enabled = new FlagHolder("measurement.gbraid.enabled", true);
}
