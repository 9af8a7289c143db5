/*
 * Final subclass that adds nothing to Projection beyond being a distinct type.
 */
package app.types;

/** A projection of the given kind over a type. */
public final class SimpleProjection extends Projection {
    public SimpleProjection(int kind, TypeRef type) {
        super(kind, type);
    }
}
