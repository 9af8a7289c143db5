/*
 * A single-method interface that returns a binding's value as Object.
 */
package providers;

/** Makes the value of a binding. */
public interface BindingFactory {
    Object get();
}
