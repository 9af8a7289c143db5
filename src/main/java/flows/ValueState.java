/*
 * Holds a value in a MutableStateFlow exposed as flow; setting a value equal to the current one
 * emits nothing to collectors.
 */
package flows;

import kotlinx.coroutines.flow.MutableStateFlow;

/** A value holder over kotlinx MutableStateFlow. */
public class ValueState {
    public final MutableStateFlow<Object> flow;

    public ValueState(Object initial) {
        this.flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initial);
    }

    public Object getValue() {
        return flow.getValue();
    }

    public void setValue(Object value) {
        flow.setValue(value);
    }
}
