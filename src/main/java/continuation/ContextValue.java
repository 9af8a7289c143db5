package continuation;

/** A value taken from the coroutine context. */
public interface ContextValue {
}
