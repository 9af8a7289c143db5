/*
 * Declares a clock that returns the current time as a long.
 */
package func;

/** A clock. */
public interface TimeSource {
    long getTime();
}
