package layout;

/** Reorders pending adapter updates for the helper that owns them. */
public final class SessionRegistry {
    public final Object owner;

    public SessionRegistry(Object owner) {
        this.owner = owner;
    }
}
