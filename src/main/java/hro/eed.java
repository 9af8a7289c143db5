package hro;

/** Null checks (kotlin Intrinsics). */
public final class eed {
	private eed() {
	}

	/** Throws NullPointerException naming what is null. */
	public static void jwy(Object value, String name) {
		if (value == null) {
			throw new NullPointerException(name);
		}
	}
}
