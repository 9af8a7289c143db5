// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the sgtm batch size flag.
package com.google.android.gms.internal.measurement;

public final class SgtmBatchFlags {
    public static final FlagHolder maxCount = new FlagHolder("measurement.sgtm.batch.max_count", 10L);
}
