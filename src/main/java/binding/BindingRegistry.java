/*
 * Binder backed by HashMaps. An alias maps to the key it was registered for, and lookupAlias
 * follows that map and pairs the key with the factory set for it through setBinding. Values are
 * kept by key in a separate map. None of the maps is synchronized, so callers on several threads
 * must lock around them.
 */
package binding;

import graph.Binder;
import graph.BindingLookup;

import java.util.HashMap;

import keys.BindingKey;
import keys.TypeToken;

import providers.BindingFactory;

/** A registry of bindings, aliases and values. */
public final class BindingRegistry implements Binder {
    public final HashMap<BindingKey, BindingFactory> bindings = new HashMap<>();
    public final HashMap<BindingKey, BindingKey> aliases = new HashMap<>();
    public final HashMap<BindingKey, Object> values = new HashMap<>();
    public final HashMap factories = new HashMap();

    @Override
    public void addAlias(BindingKey request, TypeToken targetType, BindingKey alias) {
        // Stored as alias to request, so registering the same alias again replaces its earlier
        // target.
        aliases.put(alias, request);
    }

    @Override
    public void putValue(BindingKey name, Object value) {
        values.put(name, value);
    }

    @Override
    public BindingLookup lookupAlias(BindingKey alias) {
        BindingKey key = aliases.get(alias);
        // An unknown alias gives null; a known alias whose key has no setBinding entry gives a
        // lookup whose factory is null.
        return key == null ? null : new BindingLookup(key, bindings.get(key));
    }

    @Override
    public void registerFlow() {
    }

    @Override
    public void setBinding(BindingKey alias, BindingFactory factory) {
        bindings.put(alias, factory);
    }

    @Override
    public Binder lookupAll(TypeToken targetType, BindingKey request) {
        // Returns the registry itself whatever the arguments are.
        return this;
    }
}
