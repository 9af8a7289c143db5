// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the sgtm client flag.
package com.google.android.gms.internal.measurement;

public final class SgtmClientFlags {
    public static final FlagHolder enabled = new FlagHolder("measurement.sgtm.client.enabled", false);
}
