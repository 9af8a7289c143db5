/*
 * Holds the given array itself, without making a copy.
 */
package app.net2;

// Wraps a byte array.
public final class ByteArrayWrapper {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }
}
