// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the settings of an upload window, an opaque value.
package com.google.android.gms.internal.measurement;

public final class UploadWindowSettings {
}
