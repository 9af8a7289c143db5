package context;

import kotlin.coroutines.CoroutineContext;

/** Joins coroutine contexts (CoroutineContext.plus), as upw.ofk.pcz. */
public final class ContextOps {
    private ContextOps() {
    }

    public static CoroutineContext plus(Object first, Object second) {
        return upw.ofk.pcz(first, second);
    }
}
