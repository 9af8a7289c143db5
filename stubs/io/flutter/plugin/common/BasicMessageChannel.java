// Stand-in for Flutter's io.flutter.plugin.common.BasicMessageChannel: only its MessageHandler, which handles one
// decoded message, and its Reply, which receives the answer of a message.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's class, this stub has no constructor, send or handler setup.
 */
public final class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
