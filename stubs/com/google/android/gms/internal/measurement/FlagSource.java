// Stands in for Google's measurement flag-source supplier (com.google.android.gms.internal.measurement).
package com.google.android.gms.internal.measurement;

public final class FlagSource {
    public final Box pbm;

    public FlagSource(Object source) {
        this.pbm = new Box(source);
    }

    public Object get() {
        return pbm.pbm;
    }

    public static final class Box {
        public final Object pbm;

        public Box(Object pbm) {
            this.pbm = pbm;
        }
    }
}
