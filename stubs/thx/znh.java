// Stand-in for Flutter's BinaryMessenger.BinaryReply (obfuscated thx.znh): receives the answer of a message.
package thx;

public interface znh {
    void reply(Object reply);
}
