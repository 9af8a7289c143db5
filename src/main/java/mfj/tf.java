package mfj;

/** The IO dispatcher (kotlinx Dispatchers.IO). */
public final class tf extends znh {
	public static final tf rhs = new tf();

	private tf() {
		super(kotlinx.coroutines.Dispatchers.getIO());
	}
}
