package dmh;

/** A continuation (kotlin.coroutines.Continuation) under this project's name. */
public interface tf extends kotlin.coroutines.Continuation<Object> {
}
