package app.request;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** The context ping jobs are launched in: an exception handler that swallows failures of a ping. */
public final class PingLaunchContext extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final int kind;

	public PingLaunchContext(CoroutineContext.Key key, int kind) {
		super(key);
		this.kind = kind;
	}

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
	}
}
