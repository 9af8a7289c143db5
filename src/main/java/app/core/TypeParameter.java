/*
 * Immutable type parameter holding an int variance code and a default type. varianceCode returns
 * the stored code unchanged, with no check that it lies between 1 and 3.
 */
package app.core;

import app.types.TypeRef;

/** A type parameter: its variance (1 invariant, 2 in, 3 out) and its default type. */
public final class TypeParameter {
    public final int variance;
    public final TypeRef defaultType;

    public TypeParameter(int variance, TypeRef defaultType) {
        this.variance = variance;
        this.defaultType = defaultType;
    }

    public int varianceCode() {
        return variance;
    }
}
