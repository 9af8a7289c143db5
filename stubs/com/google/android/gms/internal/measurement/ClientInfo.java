// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): the client info of an upload request, an opaque value.
package com.google.android.gms.internal.measurement;

public final class ClientInfo {
}
