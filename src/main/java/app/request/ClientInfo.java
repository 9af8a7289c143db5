/*
 * Immutable pair of identity strings fixed at construction; nothing checks them for null.
 */
package app.request;

/** Client identity sent with telemetry events. */
public final class ClientInfo {
	public final String primary;
	public final String secondary;

	public ClientInfo(String primary, String secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
