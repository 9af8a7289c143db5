/*
 * Stores headers as one flat list of alternating names and values, copied at construction so that
 * later edits in the builder don't leak in.
 */
package http;

import java.util.ArrayList;
import java.util.List;

/** Request headers: names and values in order. */
public final class HeaderList {
    public final List<String> namesAndValues;

    public HeaderList(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    /** The last value of the name (case-insensitive), or null. */
    public String get(String name) {
        // Scanning the name slots from the end returns the last match: for A,1,a,2, get of A gives
        // 2.
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public int size() {
        return namesAndValues.size() / 2;
    }
}
