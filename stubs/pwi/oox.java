// Stand-in for Flutter's BasicMessageChannel.MessageHandler (obfuscated pwi.oox): handles one decoded message.
package pwi;

import thx.znh;

public interface oox {
    void nsj(Object message, znh reply);
}
