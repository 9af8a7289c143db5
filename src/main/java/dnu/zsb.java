package dnu;

/** Holds the Unit value. */
public final class zsb {
	public static final kotlin.Unit nsj = kotlin.Unit.INSTANCE;

	private zsb() {
	}
}
