/*
 * Only forwards key and kind to ErrorHandler, so it keeps that class's empty exception handling
 * and differs only in type.
 */
package app.request;

import kotlin.coroutines.CoroutineContext;

/** The context ping jobs are launched in: the ErrorHandler, which swallows failures of a ping. */
public final class PingLaunchContext extends ErrorHandler {
	public PingLaunchContext(CoroutineContext.Key key, int kind) {
		super(key, kind);
	}
}
