/*
 * Declares how values, aliases and factories are registered by BindingKey, and how they are looked
 * up as a BindingLookup or as another Binder.
 */
package graph;

/** Registers and looks up bindings. */
public interface Binder {
    void addAlias(keys.BindingKey request, keys.TypeToken targetType, keys.BindingKey alias);

    void putValue(keys.BindingKey name, Object value);

    BindingLookup lookupAlias(keys.BindingKey alias);

    void registerFlow();

    void setBinding(keys.BindingKey alias, providers.BindingFactory factory);

    Binder lookupAll(keys.TypeToken targetType, keys.BindingKey request);
}
