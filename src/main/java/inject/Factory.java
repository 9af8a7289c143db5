/*
 * A single-method interface whose get returns an object typed only as Object.
 */
package inject;

/** Builds an object. */
public interface Factory {
    Object get();
}
