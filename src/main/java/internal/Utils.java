/*
 * Holds a shared zero-length byte array and a helper that closes a resource while discarding
 * checked exceptions.
 */
package internal;

import java.io.Closeable;

public final class Utils {
    public static final byte[] BYTES = new byte[0];

    private Utils() {
    }

    // Closes, ignoring any failure other than an Error.
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            // A RuntimeException, including the NullPointerException from a null closeable, is
            // thrown again unchanged. Only checked exceptions reach the empty handler below.
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
