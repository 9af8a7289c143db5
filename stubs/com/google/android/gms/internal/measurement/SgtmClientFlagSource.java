// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the sgtm client flag's source, an opaque value.
package com.google.android.gms.internal.measurement;

public final class SgtmClientFlagSource {
}
