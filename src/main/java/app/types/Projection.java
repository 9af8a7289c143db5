/*
 * Open, immutable pair of an int projection kind and its type; kind is stored with no range check.
 */
package app.types;

/** A type projection: a kind (1 invariant, 2 star, 3 out) over a type. */
public class Projection {
    public final int kind;
    public final TypeRef type;

    public Projection(int kind, TypeRef type) {
        this.kind = kind;
        this.type = type;
    }
}
