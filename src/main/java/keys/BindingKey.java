/*
 * A key compared and hashed by name alone, so keys with equal names are interchangeable in maps
 * and sets.
 */
package keys;

/** Names a binding. */
public final class BindingKey {
    public final String name;

    public BindingKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // A null name on either key makes equals or hashCode throw NullPointerException.
        return o instanceof BindingKey && ((BindingKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
