// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the rb attribution flag.
package com.google.android.gms.internal.measurement;

public final class RbAttributionFlags {
    public static final FlagHolder enabled = new FlagHolder("measurement.rb.attribution.enabled", false);
}
