/*
 * Immutable five-string identity whose fields are set once. No equals or hashCode is defined, so
 * two instances holding the same strings are different map keys.
 */
package app.request;

/** Identity of a telemetry connection: five strings, the last its owner (session). */
public final class Quintet {
	public final String name;
	public final String kind;
	public final String path;
	public final String label;
	public final String owner;

	public Quintet(String name, String kind, String path, String label, String owner) {
		this.name = name;
		this.kind = kind;
		this.path = path;
		this.label = label;
		this.owner = owner;
	}
}
