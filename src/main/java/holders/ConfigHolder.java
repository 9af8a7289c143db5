/*
 * Holds one ValueState, fixed at construction, for the config's active state.
 */
package holders;

/** Holds the config's active state. */
public final class ConfigHolder {
    public final flows.ValueState activeState;

    public ConfigHolder(flows.ValueState activeState) {
        this.activeState = activeState;
    }
}
