/*
 * Single-method source of one value, returned as Object for callers to cast.
 */
package app.measurement;

/** Gives a value. */
public interface ValueProvider {
    Object getValue();
}
