// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the consent regional-defaults flag.
package com.google.android.gms.internal.measurement;

public final class ConsentFlags {
    public static final FlagHolder regionalDefaults = new FlagHolder("measurement.consent.regional_defaults", true);
}
