/*
 * An unchecked IllegalStateException subtype that carries only a message.
 */
package app.net;

public class StateException extends IllegalStateException {
    public StateException(String message) {
        super(message);
    }
}
