// Stands in for com.google.android.gms.internal.measurement.ppk (Google measurement internals): an opaque value.
package com.google.android.gms.internal.measurement;

public final class ppk {
}
