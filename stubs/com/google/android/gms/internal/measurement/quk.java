// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement.quk):
// the error thrown when a switch over an enum meets no branch.
package com.google.android.gms.internal.measurement;

public final class quk extends RuntimeException {
    public quk(int code) {
        super();
    }
}
