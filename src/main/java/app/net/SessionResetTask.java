/*
 * Runnable for a CallbackAdapter whose target is a HostLookup. Unless the lookup is closed, it
 * logs the host and retry count at FINE with a fixed label, sets status 4 and clears extra. The
 * label is built once, in the static block.
 */
package app.net;

import java.util.logging.Level;
import util.Strings;

public final class SessionResetTask implements Runnable {
    public static final String label;
    public final CallbackAdapter owner;

    static {
        char[] encoded = "\u8fd4\u8fc7\u8fd9\u8fb9\u8fa3\u8fc2\u8fd6\u8fde\u8fc9\u8fdf\u8fbe\u8fb3\u8fd6\u8fd6\u8fd6\u8fc8\u8fc3\u8fee\u8fe6\u8fd5\u8f82\u8fc0\u8fc3\u8fd1\u8fb8\u8ffb\u8fdd\u8fc6\u8fcf\u8f9d\u8f90\u8fb1\u8fa3\u8fd5\u8f82\u8f8f\u8fdd\u8f81\u8fa8".toCharArray();
        for (int i = 0; i < encoded.length; i++) {
            // First pass: every char is XORed with the same 16-bit constant.
            encoded[i] ^= 0x8ffd;
        }
        // Copies the first-pass result into a fresh array for the second pass.
        char[] chars = new String(encoded).toCharArray();
        int length = chars.length;
        int pos = 0;
        // Second pass: position-dependent XOR over a seven-value key cycle.
        do {
            int key;
            // For example, position 9 gives 9 % 7 = 2 and key 77; positions 1 and 5 fall to the
            // default of 91.
            switch (pos % 7) {
                case 0:
                    key = 79;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 40;
                    break;
                case 4:
                    key = 59;
                    break;
                case 6:
                    key = 11;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < length);
        label = Strings.fromChars(chars);
    }

    public SessionResetTask(CallbackAdapter callbackAdapter) {
        this.owner = callbackAdapter;
    }

    @Override
    public final void run() {
        evaluateCondition(new Object[]{this.owner});
    }

    /**
     * params[0] must be a CallbackAdapter whose target is a HostLookup; otherwise the cast
     * throws.
     */
    private static void evaluateCondition(Object[] params) {
        HostLookup handler = (HostLookup) ((CallbackAdapter) params[0]).target;
        // A closed lookup is left untouched: nothing is logged and its status and extra keep their
        // values.
        if (handler.closed) {
            return;
        }
        Level level = Level.FINE;
        // The final array holds the format arguments, host first and then retries.
        HostLookup.logMessage(new Object[]{handler, Connection.logger, level, label, new Object[]{handler.host, handler.retries}});
        handler.setStatus(new Object[]{4});
        // extra is cleared only after the status change to 4.
        handler.extra = 0L;
    }
}
