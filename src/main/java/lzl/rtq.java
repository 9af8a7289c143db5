package lzl;

import kotlin.coroutines.CoroutineContext;

/** A coroutine scope over a context. */
public final class rtq implements gpa.nnk {
	public final CoroutineContext context;

	public rtq(CoroutineContext context) {
		this.context = context;
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return context;
	}
}
