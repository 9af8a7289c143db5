/*
 * Adapts a kotlinx CoroutineDispatcher to dispatch.Dispatcher by passing it to the superclass
 * constructor as the delegate.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** A dispatcher that hands its work on to one of kotlinx's dispatchers. */
public class Scheduler extends dispatch.Dispatcher {
    public Scheduler(CoroutineDispatcher delegate) {
        super(delegate);
    }
}
