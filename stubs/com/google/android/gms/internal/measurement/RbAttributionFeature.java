// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): supplier of the rb attribution flag's source.
package com.google.android.gms.internal.measurement;

public final class RbAttributionFeature {
    public static final FlagSource source = new FlagSource(new RbAttributionFlagSource());
}
