// Stand-in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there, not served): HTTP method rules.
package com.google.android.gms.internal.measurement;

public final class HttpMethod {
    private HttpMethod() {
    }

    /** Whether the method may carry a request body (all but GET and HEAD). */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
