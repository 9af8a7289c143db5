// Stands in for Google's measurement flag holder (com.google.android.gms.internal.measurement): a flag with its default.
package com.google.android.gms.internal.measurement;

public final class FlagHolder {
    public final String name;
    public final Object defaultValue;
    public volatile Object value;

    public FlagHolder(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's current value: the one set, else its default. */
    public Object dkr() {
        Object v = value;
        return v != null ? v : defaultValue;
    }
}
