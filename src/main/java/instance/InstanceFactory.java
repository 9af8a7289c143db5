/*
 * A single-method interface whose get returns an instance as Object.
 */
package instance;

/** Builds an instance. */
public interface InstanceFactory {
    Object get();
}
