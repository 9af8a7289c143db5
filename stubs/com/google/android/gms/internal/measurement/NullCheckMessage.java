// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): message text for a null check.
package com.google.android.gms.internal.measurement;

public final class NullCheckMessage {
    private NullCheckMessage() {
    }

    public static String of(String text) {
        return text;
    }
}
