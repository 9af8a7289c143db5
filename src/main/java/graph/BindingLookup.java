/*
 * An immutable result of an alias lookup, pairing a BindingKey with a BindingFactory, both fixed
 * at construction.
 */
package graph;

/** What an alias was found to point at: the key and its factory. */
public final class BindingLookup {
    public final keys.BindingKey key;
    public final providers.BindingFactory factory;

    public BindingLookup(keys.BindingKey key, providers.BindingFactory factory) {
        this.key = key;
        this.factory = factory;
    }
}
