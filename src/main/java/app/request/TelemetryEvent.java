/*
 * Holds an event's type, name and data as untyped fields set once; the class is open to
 * subclassing.
 */
package app.request;

/** A telemetry event: its type, name and data map. */
public class TelemetryEvent {
	public final Object type;
	public final Object name;
	public final Object data;

	public TelemetryEvent(Object type, Object name, Object data) {
		this.type = type;
		this.name = name;
		this.data = data;
	}
}
