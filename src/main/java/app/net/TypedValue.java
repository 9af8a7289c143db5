/*
 * A mutable holder for a decoded value whose typeId is fixed at 7.
 */
package app.net;

/** Decoded type 7 value: a short and an int. */
public final class TypedValue implements Flagged {
    public short offset;
    public int reservedStatus;

    @Override
    public byte typeId() {
        return 7;
    }
}
