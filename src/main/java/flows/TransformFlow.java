/*
 * A Flow whose collect runs the step on each source value, reaching the source through
 * FlowSupport.asFlow and the step through FlowSupport.call.
 */
package flows;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** The source flow with the step run for each value. */
public final class TransformFlow implements Flow<Object> {
    public final Object source;
    public final Object step;

    public TransformFlow(Object source, Object step) {
        this.source = source;
        this.step = step;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> cont) {
        // Returns the result of the source's own collect, so a suspension passes straight back to
        // the caller.
        return FlowSupport.asFlow(source).collect((value, c) -> FlowSupport.call(step, value, c), cont);
    }
}
