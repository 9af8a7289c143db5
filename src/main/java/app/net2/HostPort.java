/*
 * An immutable triple built as id, flags, tag; ByteTaggedRecord takes the same fields in the order
 * id, tag, flags.
 */
package app.net2;

// A host entry: id, flags and tag.
public final class HostPort {
    public final int id;
    public final int flags;
    public final String tag;

    public HostPort(int id, int flags, String tag) {
        this.id = id;
        this.flags = flags;
        this.tag = tag;
    }
}
