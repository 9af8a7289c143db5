/*
 * Keyed by a long id, the same type that ConnectionManager.removeRequest takes.
 */
package app.net2;

// A record answering the request with this id.
public class ByteRecord {
    public final long requestId;

    public ByteRecord(long requestId) {
        this.requestId = requestId;
    }
}
