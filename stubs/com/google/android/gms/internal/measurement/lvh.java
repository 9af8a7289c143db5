// Stands in for com.google.android.gms.internal.measurement.lvh (Google measurement internals): an opaque value.
package com.google.android.gms.internal.measurement;

public final class lvh {
}
