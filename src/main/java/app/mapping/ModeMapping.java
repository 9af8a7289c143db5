/*
 * Identity mapping: indexOf returns its argument unchanged, so mode 2 gives 2. Any range check is
 * left to the caller.
 */
package app.mapping;

/** Maps a type-argument mode to its variance branch (the mode itself; unknown modes stay out of range). */
public final class ModeMapping {
    private ModeMapping() {
    }

    public static int indexOf(int mode) {
        return mode;
    }
}
