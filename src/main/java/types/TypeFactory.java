/*
 * create passes its arguments straight to SimpleType's constructor, with no checks, copying or
 * caching.
 */
package types;

import java.util.List;

import scopes.LazyScope;

public final class TypeFactory {
    private TypeFactory() {
    }

    public static SimpleType create(TypeAttributes attributes, TypeKey key, List arguments, LazyScope memberScope, boolean nullable) {
        return new SimpleType(attributes, key, arguments, memberScope, nullable);
    }
}
