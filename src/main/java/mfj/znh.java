package mfj;

/** A coroutine dispatcher: hands on to a kotlinx dispatcher. */
public class znh {
	public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

	public znh(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
}
