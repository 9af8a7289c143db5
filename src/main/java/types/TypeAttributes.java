/*
 * The private constructors mean DEFAULT and COMPANION are the only instances, each made once when
 * the class loads.
 */
package types;

/**
 * The attributes a made type carries; DEFAULT carries none.
 */
public final class TypeAttributes {
    public static final Companion COMPANION = new Companion();
    public static final TypeAttributes DEFAULT = new TypeAttributes();

    private TypeAttributes() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
