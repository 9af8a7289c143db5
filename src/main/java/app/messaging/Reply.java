/*
 * Answers one platform message by handing back a reply buffer.
 */
package app.messaging;

/** The reply to a platform message. */
public interface Reply {
    void reply(java.nio.ByteBuffer reply);
}
