/*
 * A stateless singleton; the private constructor leaves INSTANCE as the only value.
 */
package app.net2;

public final class NamedEntry {
    public static final NamedEntry INSTANCE = new NamedEntry();

    private NamedEntry() {
    }
}
