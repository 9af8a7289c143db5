package continuation;

/** A continuation (kotlin.coroutines.Continuation) under this project's name. */
public interface ContinuationHandle extends kotlin.coroutines.Continuation<Object> {
}
