package gpa;

/** Holds the key of coroutine exception handlers. */
public final class tsg {
	public static final kotlin.coroutines.CoroutineContext.Key pbm = kotlinx.coroutines.CoroutineExceptionHandler.Key;

	private tsg() {
	}
}
