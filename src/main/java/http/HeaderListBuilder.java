/*
 * Collects alternating names and values in a list, trimming only the values, and builds a
 * HeaderList from a copy.
 */
package http;

import java.util.ArrayList;
import java.util.List;

/** Builds a HeaderList. */
public final class HeaderListBuilder {
    public final List<String> namesAndValues;

    public HeaderListBuilder(int capacity, boolean unused) {
        this.namesAndValues = new ArrayList<>(capacity);
    }

    public HeaderListBuilder append(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    /** Removes every header of the name (case-insensitive). */
    public HeaderListBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                // Removing at i twice drops the name and then the value that has shifted into i.
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // Stepping back re-checks index i, which now holds the next pair: for X,1,X,2,
                // both pairs are removed.
                i -= 2;
            }
        }
        return this;
    }

    public HeaderList build() {
        return new HeaderList(namesAndValues);
    }
}
