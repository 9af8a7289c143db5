/*
 * A callback for one ready selector key, passed packed in an argument array.
 */
package app.net;

/** Handles a selected key: args[0] is the SelectionKey. */
public interface ResultHandler {
    void handle(Object[] args);
}
