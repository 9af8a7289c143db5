/*
 * Immutable key and value pair; MapUtils.mapOf puts each one into a LinkedHashMap in order.
 */
package base;

/**
 * One key and its value, the entry of a map being built.
 */
public final class KeyValue {
    public final Object key;
    public final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
