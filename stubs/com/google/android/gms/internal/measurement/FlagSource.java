// Stands in for Google's measurement flag-source supplier (com.google.android.gms.internal.measurement).
package com.google.android.gms.internal.measurement;

public final class FlagSource {
    public final Box box;

    public FlagSource(Object source) {
        this.box = new Box(source);
    }

    public Object get() {
        return box.value;
    }

    public static final class Box {
        public final Object value;

        public Box(Object value) {
            this.value = value;
        }
    }
}
