package app.net2;

// A named byte payload with a flag and a key size.
public abstract class VersionedBlob2 extends VersionedBlob {
    public VersionedBlob2(BlobKind kind, byte[] data, String name) {
        super(kind, data, name);
    }

    public abstract int getKeySize();
}
