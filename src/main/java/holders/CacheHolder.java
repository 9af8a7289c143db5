/*
 * Holds entries by String key in a LinkedHashMap, which iterates in insertion order.
 */
package holders;

import java.util.LinkedHashMap;

/** Cached entries by key. */
public final class CacheHolder {
    public final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();
}
