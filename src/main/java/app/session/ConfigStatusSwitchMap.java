/*
 * Table indexed by ConfigStatus ordinal that gives each listed constant a fixed case number from 1
 * to 5. A switch can then keep its case numbers even if the enum's order changes.
 */
package app.session;

import app.config.ConfigStatus;

// Maps ConfigStatus ordinals to switch indexes.
public abstract class ConfigStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum as loaded at runtime, so every ordinal is a valid index; any constant
        // not listed below keeps 0.
        int[] iArr = new int[ConfigStatus.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime skips only its entry
        // and class initialization still completes.
        try {
            iArr[ConfigStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ConfigStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ConfigStatus.PARTIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ConfigStatus.RESTRICTED.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[ConfigStatus.COMPLETE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        // Published once every entry is set; for example, index PARTIAL.ordinal() then holds 3.
        $EnumSwitchMapping$0 = iArr;
    }
}
