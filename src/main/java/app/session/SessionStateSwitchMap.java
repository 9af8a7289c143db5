/*
 * Built once at class load: ON gets 1, REDUCED 2 and OFF 3 at their ordinal positions, so a switch
 * keeps its case numbers however the enum is ordered.
 */
package app.session;

// Maps SessionState ordinals to switch indexes.
public abstract class SessionStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any constant not listed here keeps 0.
        int[] iArr = new int[SessionState.values().length];
        try {
            iArr[SessionState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SessionState.REDUCED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[SessionState.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
