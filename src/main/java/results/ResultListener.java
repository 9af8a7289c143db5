/*
 * A single callback that receives each result a session task emits.
 */
package results;

/** Receives the results a session task emits. */
public interface ResultListener {
    void emit(Object result);
}
