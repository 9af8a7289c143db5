/*
 * An ArrayList of Objects that starts with a copy of the given collection's elements.
 */
package sources;

import java.util.ArrayList;
import java.util.Collection;

/** A list of providers. */
public final class ProviderList extends ArrayList<Object> {
    public ProviderList(Collection<?> items) {
        super(items);
    }
}
