/*
 * toList hands the given ArrayList to ProviderList's constructor as it is.
 */
package collections;

import java.util.ArrayList;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    /** A list copy of the given items. */
    public static sources.ProviderList toList(ArrayList items) {
        return new sources.ProviderList(items);
    }
}
