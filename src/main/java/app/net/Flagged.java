/*
 * Implemented by each decoded value type, which reports a fixed type id byte.
 */
package app.net;

/** A typed value decoded from a buffer. */
public interface Flagged {
    byte typeId();
}
