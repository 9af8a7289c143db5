// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the DMA consent flag.
package com.google.android.gms.internal.measurement;

public final class DmaConsentFlags {
    public static final FlagHolder enabled = new FlagHolder("measurement.dma.consent.enabled", false);
}
