/*
 * Declares a callback that consumes one value and returns nothing.
 */
package function;

/** Takes one value. */
public interface UnaryFunction {
    void apply(Object value);
}
