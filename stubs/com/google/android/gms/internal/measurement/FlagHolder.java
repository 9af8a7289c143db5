// Stands in for Google's measurement flag holder (com.google.android.gms.internal.measurement): a flag with its default (its name is not kept).
package com.google.android.gms.internal.measurement;

public final class FlagHolder {
    public final Object defaultValue;
    public volatile Object value;

    public FlagHolder(String name, Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's current value: the one set, else its default. */
    public Object get() {
        Object v = value;
        return v != null ? v : defaultValue;
    }
}
