/*
 * A Producer that keeps a kind and an owner; each produce call builds and returns a new ItemList,
 * so no two callers share one instance.
 */
package descriptors;

import functions.Producer;

import lists.ItemList;

/**
 * Computes the member scope of the type its owner makes. kind 0: the scope of a class with no
 * members of its own, an empty list.
 */
public final class ScopeTask implements Producer {
    public final int kind;
    public final Object owner;

    public ScopeTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object produce() {
        return new ItemList();
    }
}
