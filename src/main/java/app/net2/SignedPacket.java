/*
 * An immutable id and payload; the array is kept as passed, not copied.
 */
package app.net2;

// A payload with its id, as received signed.
public final class SignedPacket {
    public final int id;
    public final byte[] payload;

    public SignedPacket(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }
}
