/*
 * Stores up to ten numbered settings with a bit mask of which indices were assigned, so an unset
 * value differs from a stored zero.
 */
package http2;

public final class Http2Settings {
    public int presentFlags;
    public final int[] values = new int[10];

    // setting 7 when present, otherwise the default window size
    public final int getInitialWindowSize() {
        // Mask 128 is bit 7; after set(7, 1000) this returns 1000.
        if ((this.presentFlags & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }

    /**
     * Copies only indices present in the other object, overwriting local values; presentFlags
     * 0b10000010 copies indices 1 and 7.
     */
    public final void merge(Http2Settings http2Settings) {
        codec.Assertions.checkParameter(http2Settings, "other");
        for (int i = 0; i < 10; i++) {
            boolean z = true;
            if (((1 << i) & http2Settings.presentFlags) == 0) {
                z = false;
            }
            if (z) {
                set(i, http2Settings.values[i]);
            }
        }
    }

    /**
     * Indices outside 0 to 9 are ignored silently; index 3 sets bit 1 << 3.
     */
    public final void set(int i, int i2) {
        if (i >= 0) {
            int[] iArr = this.values;
            if (i < iArr.length) {
                this.presentFlags = (1 << i) | this.presentFlags;
                iArr[i] = i2;
            }
        }
    }
}
