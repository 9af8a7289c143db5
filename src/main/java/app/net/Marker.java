/*
 * An empty interface used only as a type tag; it declares no members.
 */
package app.net;

public interface Marker {
}
