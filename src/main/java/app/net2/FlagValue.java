/*
 * Outcome variant that carries one boolean, set at construction.
 */
package app.net2;

public final class FlagValue extends Outcome {
    public final boolean enabled;

    public FlagValue(boolean enabled) {
        this.enabled = enabled;
    }
}
