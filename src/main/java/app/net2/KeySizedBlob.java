/*
 * Subclasses must report a key size; kind, data and name go straight to VersionedBlob.
 */
package app.net2;

// A named byte payload with a flag and a key size.
public abstract class KeySizedBlob extends VersionedBlob {
    public KeySizedBlob(BlobKind kind, byte[] data, String name) {
        super(kind, data, name);
    }

    public abstract int getKeySize();
}
