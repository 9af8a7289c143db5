/*
 * Builds LinkedHashMaps, so iteration follows insertion order.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers (toMutableMap, mapOf). */
public final class MapUtils {
    private MapUtils() {
    }

    public static Map toMutableMap(Map map) {
        // A copy, so changes to the result leave the argument untouched.
        return new LinkedHashMap(map);
    }

    public static Map mapOfPairs(lang.ValuePair... pairs) {
        // A capacity of twice the entry count stays under the 0.75 load factor, so 3 pairs get
        // capacity 6 and the map never resizes while filling.
        Map map = new LinkedHashMap(pairs.length * 2);
        for (lang.ValuePair p : pairs) {
            // A repeated key keeps its first position but takes the last value.
            map.put(p.first, p.second);
        }
        return map;
    }

    public static Map mapOf(base.KeyValue... entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (base.KeyValue e : entries) {
            map.put(e.key, e.value);
        }
        return map;
    }
}
