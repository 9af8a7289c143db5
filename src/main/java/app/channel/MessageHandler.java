/*
 * Callback for one incoming platform message; its answer goes back through the given Reply.
 */
package app.channel;

import app.messaging.Reply;

import java.nio.ByteBuffer;

/** Handles a platform message. */
public interface MessageHandler {
    void onMessage(ByteBuffer payload, Reply reply);
}
