/*
 * Declares a no-argument factory method that returns an Object.
 */
package functions;

/** A function of no arguments. */
public interface Producer {
    Object produce();
}
