/*
 * Wraps a CoroutineContext and delegates every context operation to it.
 */
package execution;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

/** The coroutine context a session runs in; hands every call on to the wrapped context. */
public class Environment implements CoroutineContext {
    public final CoroutineContext context;

    public Environment(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        // The result is the wrapped context's own, not an Environment, so the wrapper is lost once
        // a key is removed.
        return context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        // Combining likewise yields a plain context without this wrapper.
        return context.plus(other);
    }
}
