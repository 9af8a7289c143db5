/*
 * Holds a type key fixed at construction, and the getter returns that same reference.
 */
package descriptors;

import types.TypeKey;

/**
 * A class known by its type key.
 */
public class ClassEntry {
    private final TypeKey typeKey;

    public ClassEntry(TypeKey typeKey) {
        this.typeKey = typeKey;
    }

    public TypeKey getTypeKey() {
        return typeKey;
    }
}
