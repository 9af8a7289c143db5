package gpa;

/** Holds the default dispatcher (kotlinx Dispatchers.Default). */
public final class zkh {
	public static final mfj.znh nsj = new mfj.znh(kotlinx.coroutines.Dispatchers.getDefault());

	private zkh() {
	}
}
