// Stands in for com.google.android.gms.internal.measurement.rkh (Google measurement internals): measurement flags.
package com.google.android.gms.internal.measurement;

public final class rkh {
    public static final FlagHolder cmc = new FlagHolder("measurement.upload.url", "https://app-measurement.com/a");
    public static final FlagHolder dam = new FlagHolder("measurement.upload.backoff_url", "");
    public static final FlagHolder gv = new FlagHolder("measurement.upload.max_bundles", 100L);
    public static final FlagHolder lpe = new FlagHolder("measurement.upload.max_batch_size", 65536L);
    public static final FlagHolder pcz = new FlagHolder("measurement.upload.max_events_per_bundle", 1000L);
}
