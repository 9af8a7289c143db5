/*
 * A no-argument source of one Object, left untyped so any value fits.
 */
package supply;

/** Supplies a value. */
public interface ValueSupplier {
    Object get();
}
