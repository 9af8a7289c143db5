/*
 * A StateException carrying only a message, passed straight to the superclass.
 */
package app.net;

public class MessageException extends StateException {

	public MessageException(String message) {
		super(message);
	}
}
