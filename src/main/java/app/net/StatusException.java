/*
 * IOException whose message is a decoded prefix followed by the StatusLine's text. The prefix is
 * built once in the static initializer, and the status is kept for callers that catch the
 * exception.
 */
package app.net;

import java.io.IOException;

import util.Strings;

public final class StatusException extends IOException {

    public static final String messagePrefix;
    public final StatusLine status;

    // decodes the message prefix, XORed with a seven-value key
    static {
        char[] shifted = "".toCharArray();
        for (int i = 0; i < shifted.length; i++) {
            shifted[i] = (char) (shifted[i] - 37441 & 0xffff);
        }
        char[] cp = new String(shifted).toCharArray();
        int[] rotation = {40, 119, 92, 58, 20, 110, 54};
        int i = 0;
        // The guard stops the do-while from indexing cp when it has no chars.
        if (cp.length > 0)
        do {
            cp[i] = (char) (cp[i] ^ rotation[i % rotation.length]);
            i++;
        } while (i < cp.length);
        messagePrefix = Strings.decode(cp);
    }

    public StatusException(StatusLine status) {
        // The status text is read before the field is assigned, so a null status throws here.
        super(messagePrefix + status.toString());
        boolean v = StatusIOException.enabled;
        this.status = status;
        if (StreamSession.flipFlag != 0) {
            StatusIOException.enabled = !v;
        }
    }
}
