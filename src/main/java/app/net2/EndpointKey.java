/*
 * An immutable endpoint description; the attribute map is stored as passed, so later changes to
 * that map show through.
 */
package app.net2;

import java.util.Map;

// Identifies an endpoint: id, name, limit and its attributes (null when it has none).
public final class EndpointKey {
    public final int id;
    public final String name;
    public final int limit;
    public final Map<String, String> attributes;

    public EndpointKey(int id, String name, int limit, Map<String, String> attributes) {
        this.id = id;
        this.name = name;
        this.limit = limit;
        this.attributes = attributes;
    }
}
