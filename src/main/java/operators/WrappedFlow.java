/*
 * A Flow adapter whose collect converts the source with FlowSupport.asFlow and hands collection to
 * that flow.
 */
package operators;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow over a state stream or another flow; values passed on as they come. */
public final class WrappedFlow implements kotlinx.coroutines.flow.Flow<Object> {
    public final Object source;
    public final int kind;

    public WrappedFlow(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> cont) {
        // The conversion runs again on every collect. The delegate's return value, possibly a
        // suspended marker, is passed back unchanged.
        return flows.FlowSupport.asFlow(source).collect(collector, cont);
    }
}
