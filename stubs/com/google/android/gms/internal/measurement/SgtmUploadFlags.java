// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the sgtm upload flag.
package com.google.android.gms.internal.measurement;

public final class SgtmUploadFlags {
    public static final FlagHolder enabled = new FlagHolder("measurement.sgtm.upload.enabled", true);
}
