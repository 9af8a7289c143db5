/*
 * An immutable id and payload, shaped like SignedPacket; the array is kept as passed.
 */
package app.net2;

// A payload with its id, taken as a sample.
public final class TimedSample {
    public final int id;
    public final byte[] payload;

    public TimedSample(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }
}
