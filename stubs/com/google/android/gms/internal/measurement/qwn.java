// Stands in for com.google.android.gms.internal.measurement.qwn (Google measurement internals): message text for a null check.
package com.google.android.gms.internal.measurement;

public final class qwn {
    private qwn() {
    }

    public static String xur(String text) {
        return text;
    }
}
