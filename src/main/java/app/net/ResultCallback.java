/*
 * A two-way completion callback; both methods take the same packed argument array.
 */
package app.net;

/** Completion of an asynchronous operation: args[0] is the result or the Throwable, args[1] the stream (or null). */
public interface ResultCallback {
    void onSuccess(Object[] args);

    void onError(Object[] args);
}
