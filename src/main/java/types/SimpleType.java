/*
 * Records one type: its attributes, key, argument list, member scope and nullability, each held in
 * a final field and set once by the constructor. memberScope is a LazyScope, so building the type
 * does not compute the scope.
 */
package types;

import java.util.List;

import scopes.LazyScope;

/**
 * A type made by TypeFactory: its attributes, key, arguments, member scope and nullability.
 */
public final class SimpleType {
    public final TypeAttributes attributes;
    public final TypeKey key;
    public final List arguments;
    public final LazyScope memberScope;
    public final boolean nullable;

    public SimpleType(TypeAttributes attributes, TypeKey key, List arguments, LazyScope memberScope, boolean nullable) {
        this.attributes = attributes;
        this.key = key;
        this.arguments = arguments;
        this.memberScope = memberScope;
        this.nullable = nullable;
    }
}
