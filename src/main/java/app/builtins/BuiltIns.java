/*
 * Wraps a TypeParameter. of is a plain factory equivalent to the constructor, and defaultType
 * reads the parameter's default type directly, so a null parameter fails on that call.
 */
package app.builtins;

import app.core.TypeParameter;
import app.types.TypeRef;

/** The built-in types seen from a type parameter. */
public final class BuiltIns {
    public final TypeParameter parameter;

    public BuiltIns(TypeParameter parameter) {
        this.parameter = parameter;
    }

    public static BuiltIns of(TypeParameter parameter) {
        return new BuiltIns(parameter);
    }

    public TypeRef defaultType() {
        return parameter.defaultType;
    }
}
