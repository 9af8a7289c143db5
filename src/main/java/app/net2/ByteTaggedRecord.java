/*
 * An immutable triple; the constructor takes id, tag and flags in that order, unlike the id,
 * flags, tag order of HostPort.
 */
package app.net2;

// A record with an id, a tag and flags.
public class ByteTaggedRecord {
    public final int id;
    public final String tag;
    public final int flags;

    public ByteTaggedRecord(int id, String tag, int flags) {
        this.id = id;
        this.tag = tag;
        this.flags = flags;
    }
}
