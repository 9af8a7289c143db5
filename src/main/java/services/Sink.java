/*
 * The Java shape of a suspending emit: the value plus the continuation to resume.
 */
package services;

/** Receives emitted values; may suspend. */
public interface Sink {
    Object emit(Object value, continuation.Resumable cont);
}
