/*
 * Collects events in arrival order; handle only appends, so a repeated event is kept twice, and
 * provider is not read here.
 */
package app.net2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Receives the cache events built from incoming records; provider holds the pending requests by id.
public class CacheEventHandler {
    public final Map<Long, Object> provider;
    public final List<Object> events = new ArrayList<>();

    public CacheEventHandler(Map<Long, Object> provider) {
        this.provider = provider;
    }

    public void handle(Object event) {
        events.add(event);
    }
}
