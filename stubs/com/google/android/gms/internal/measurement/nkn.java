// Stand-in for com.google.android.gms.internal.measurement.nkn (not served): HTTP method rules.
package com.google.android.gms.internal.measurement;

public final class nkn {
    private nkn() {
    }

    /** Whether the method may carry a request body (all but GET and HEAD). */
    public static boolean dam(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
