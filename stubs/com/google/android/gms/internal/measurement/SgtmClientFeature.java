// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): supplier of the sgtm client flag's source.
package com.google.android.gms.internal.measurement;

public final class SgtmClientFeature {
    public static final FlagSource source = new FlagSource(new SgtmClientFlagSource());
}
