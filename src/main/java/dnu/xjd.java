package dnu;

/** A pair of two values (kotlin.Pair). */
public final class xjd {
	public final Object first;
	public final Object second;

	public xjd(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
