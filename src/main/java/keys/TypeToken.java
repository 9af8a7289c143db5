/*
 * Holds a Class reference. Equality is object identity because equals is not overridden.
 */
package keys;

/** Names a target type. */
public final class TypeToken {
    public final Class<?> type;

    public TypeToken(Class<?> type) {
        this.type = type;
    }
}
