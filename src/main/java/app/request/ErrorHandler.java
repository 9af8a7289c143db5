/*
 * Coroutine context element registered as a CoroutineExceptionHandler under the key passed in.
 * handleException has an empty body, so an uncaught failure of a job launched with this element is
 * neither logged nor rethrown.
 */
package app.request;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Exception handler of telemetry and ping jobs: a failed job is dropped. */
public class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final int kind;

	/**
	 * A context finds this element only under the key given here.
	 */
	public ErrorHandler(CoroutineContext.Key key, int kind) {
		super(key);
		this.kind = kind;
	}

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
	}
}
