// Stand-in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there, not served): header name/value checks.
package com.google.android.gms.internal.measurement;

public final class HeaderChecks {
    private HeaderChecks() {
    }

    /** Refuses an empty header name or one with characters outside printable ASCII. */
    public static void checkName(String name) {
        if (name.length() == 0) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** Refuses a header value with control characters. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }
}
