package dnu;

/** Result helpers. */
public final class og {
	private og() {
	}

	/** The exception of a failure value, or null for a success. */
	public static Throwable dkr(Object result) {
		return result instanceof cmz ? ((cmz) result).exception : null;
	}
}
