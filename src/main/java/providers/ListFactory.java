/*
 * Builds a new list on every get, calling each provider in iteration order and collecting their
 * values.
 */
package providers;

import java.util.ArrayList;
import java.util.List;

/** Makes a list of the values of its providers. */
public final class ListFactory implements BindingFactory {
    public final sources.ProviderList providers;

    public ListFactory(sources.ProviderList providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>();
        for (Object p : providers) {
            // Every element must be a BindingFactory; any other element throws ClassCastException
            // and no list is returned.
            values.add(((BindingFactory) p).get());
        }
        return values;
    }
}
