// Stands in for com.google.android.gms.internal.measurement.gwa (Google measurement internals): wraps client options for the client.
package com.google.android.gms.internal.measurement;

public final class gwa {
    private gwa() {
    }

    public static Object rhf(Object options) {
        return options;
    }
}
