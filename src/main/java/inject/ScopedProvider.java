/*
 * A single-method interface whose get returns an untyped scoped value.
 */
package inject;

/** Provides a scoped value. */
public interface ScopedProvider {
    Object get();
}
