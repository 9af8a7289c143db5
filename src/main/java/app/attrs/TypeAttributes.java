/*
 * Immutable pair of a type argument's mode and raw flag. withMode builds a new instance with the
 * mode replaced and raw kept, leaving this one unchanged.
 */
package app.attrs;

/** Attributes of a type argument: its mode and whether it is raw. */
public final class TypeAttributes {
    public final int mode;
    public final boolean raw;

    public TypeAttributes(int mode, boolean raw) {
        this.mode = mode;
        this.raw = raw;
    }

    public TypeAttributes withMode(int mode) {
        return new TypeAttributes(mode, raw);
    }
}
