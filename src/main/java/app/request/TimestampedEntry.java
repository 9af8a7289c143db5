/*
 * Immutable ping configuration joining a Quintet key, a StringPair owner and two interval lengths
 * in milliseconds; both intervals are stored exactly as given.
 */
package app.request;

/** Ping configuration: connection identity, owner pair and the initial and maximum intervals in ms. */
public final class TimestampedEntry {
	public final Quintet key;
	public final StringPair owner;
	public final long initialInterval;
	public final long maxInterval;

	public TimestampedEntry(Quintet key, StringPair owner, long initialInterval, long maxInterval) {
		this.key = key;
		this.owner = owner;
		this.initialInterval = initialInterval;
		this.maxInterval = maxInterval;
	}

	/** Would decode hidden text: returns its input unchanged. */
	public static String unscrambleHi(int key, String text) {
		// Returns the same String instance it was given; key takes no part in the result.
		return text;
	}
}
