package upw;

import kotlin.coroutines.CoroutineContext;

/** Joins coroutine contexts (CoroutineContext.plus). */
public final class ofk {
	private ofk() {
	}

	public static CoroutineContext pcz(Object first, Object second) {
		return toContext(first).plus(toContext(second));
	}

	/** The kotlin context a project value stands for. */
	public static CoroutineContext toContext(Object value) {
		if (value instanceof mfj.znh) {
			return ((mfj.znh) value).dispatcher;
		}
		if (value instanceof coroutines.RootJob) {
			return ((coroutines.RootJob) value).job;
		}
		return (CoroutineContext) value;
	}
}
