// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): supplier of the upload flags' source.
package com.google.android.gms.internal.measurement;

public final class UploadFeature {
    public static final FlagSource source = new FlagSource(new Object());
}
