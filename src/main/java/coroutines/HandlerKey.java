/*
 * Exposes the kotlinx CoroutineExceptionHandler key for finding a handler in a coroutine context.
 */
package coroutines;

/** Holds the key of coroutine exception handlers. */
public final class HandlerKey {
    public static final kotlin.coroutines.CoroutineContext.Key KEY = kotlinx.coroutines.CoroutineExceptionHandler.Key;

    private HandlerKey() {
    }
}
