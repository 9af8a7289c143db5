/*
 * Three session modes; SessionStateSwitchMap indexes its table by their ordinals.
 */
package app.session;

public enum SessionState {
    ON,
    REDUCED,
    OFF
}
