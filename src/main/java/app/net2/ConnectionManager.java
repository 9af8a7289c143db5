/*
 * A static helper for the table of pending requests keyed by Long.
 */
package app.net2;

import java.util.Map;

// Keeps the pending requests of a connection by id.
public final class ConnectionManager {
    private ConnectionManager() {
    }

    // Drops the pending request with this id from the provider's table.
    public static Object removeRequest(long requestId, Map<Long, Object> provider) {
        // The long is boxed to Long to match the keys; an absent id returns null and leaves the
        // map unchanged.
        return provider.remove(requestId);
    }
}
