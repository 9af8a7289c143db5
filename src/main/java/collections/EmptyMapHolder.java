/*
 * One shared immutable empty map; any attempt to add to it throws.
 */
package collections;

import java.util.Collections;
import java.util.Map;

/** Holds the empty map. */
public final class EmptyMapHolder {
    public static final Map EMPTY = Collections.emptyMap();

    private EmptyMapHolder() {
    }
}
