/*
 * Declares a single-method mapping from one Object to another.
 */
package func;

/** Turns a value into another (an event payload into bytes). */
public interface Transformer {
    Object apply(Object value);
}
