/*
 * A base for blobs whose kind is fixed at construction; subclasses define their own byte encoding.
 */
package app.net2;

// A payload of some kind that can be encoded to bytes.
public abstract class TypedBlob {
    public final BlobKind kind;

    public TypedBlob(BlobKind kind) {
        this.kind = kind;
    }

    public abstract byte[] encode();
}
