package app.dispatch;

/** A coroutine scope the session launches its work in. */
public interface DispatchScope extends kotlinx.coroutines.CoroutineScope {
}
