/*
 * Pairs an encoding with payload bytes, and the array reference is stored as passed.
 */
package event;

/** Payload bytes with their encoding. */
public final class EncodedPayload {
    public final outbound.Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(outbound.Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
