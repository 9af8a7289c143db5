/*
 * Single-method lookup that returns a backend as Object, so callers must cast the result.
 */
package backend;

/** Finds a transport backend by name. */
public interface BackendLookup {
    Object get(String name);
}
