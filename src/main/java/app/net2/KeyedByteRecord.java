/*
 * Adds an attribute map to the id, name and limit of LimitedBlob; the map is kept as passed, not
 * copied.
 */
package app.net2;

import java.util.Map;

// A limited blob that carries attributes.
public class KeyedByteRecord extends LimitedBlob {
    public final Map<String, String> attributes;

    public KeyedByteRecord(int id, String name, int limit, Map<String, String> attributes) {
        super(id, name, limit);
        this.attributes = attributes;
    }
}
