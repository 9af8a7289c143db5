package gpa;

/** Holds the key of coroutine exception handlers (coroutines.HandlerKey.KEY). */
public final class tsg {
	public static final kotlin.coroutines.CoroutineContext.Key pbm = coroutines.HandlerKey.KEY;

	private tsg() {
	}
}
