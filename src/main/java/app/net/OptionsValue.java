/*
 * A mutable holder for a decoded value whose typeId is fixed at 1; its fields start false, zero or
 * null.
 */
package app.net;

/** Decoded type 1 value: options text, payload flag and transport flags. */
public final class OptionsValue implements Flagged {
    public String options;
    public boolean payload;
    public short anyTransport;

    @Override
    public byte typeId() {
        return 1;
    }
}
