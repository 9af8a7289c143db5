// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): wraps client options for the client.
package com.google.android.gms.internal.measurement;

public final class ClientOptionsWrapper {
    private ClientOptionsWrapper() {
    }

    public static Object wrap(Object options) {
        return options;
    }
}
