// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the upload flags.
package com.google.android.gms.internal.measurement;

public final class UploadFlags {
    public static final FlagHolder uploadUrl = new FlagHolder("measurement.upload.url", "https://app-measurement.com/a");
    public static final FlagHolder backoffUrl = new FlagHolder("measurement.upload.backoff_url", "");
    public static final FlagHolder maxBundles = new FlagHolder("measurement.upload.max_bundles", 100L);
    public static final FlagHolder maxBatchSize = new FlagHolder("measurement.upload.max_batch_size", 65536L);
    public static final FlagHolder maxEventsPerBundle = new FlagHolder("measurement.upload.max_events_per_bundle", 1000L);
}
