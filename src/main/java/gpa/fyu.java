package gpa;

import kotlin.coroutines.CoroutineContext;

/** Scope building and launch, handed on to kotlinx. */
public final class fyu {
	private fyu() {
	}

	/** A scope over the context, with a job added when it has none (CoroutineScope(context)). */
	public static lzl.rtq nsj(CoroutineContext context) {
		return new lzl.rtq(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
	}

	/** Launches the block on the scope in the extra context, as coroutines.RequestBuilder.launch. */
	public static kotlinx.coroutines.Job hee(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, qyu.rtq block, int mask) {
		return coroutines.RequestBuilder.launch(scope, context, block, mask);
	}
}
