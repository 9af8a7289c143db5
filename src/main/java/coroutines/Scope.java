package coroutines;

/** A coroutine scope (kotlinx CoroutineScope). */
public interface Scope extends kotlinx.coroutines.CoroutineScope {
}
