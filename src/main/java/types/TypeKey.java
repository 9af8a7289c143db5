/*
 * A final holder of one String name, set at construction.
 */
package types;

/**
 * Identifies a type by its class name.
 */
public final class TypeKey {
    public final String name;

    public TypeKey(String name) {
        this.name = name;
    }
}
