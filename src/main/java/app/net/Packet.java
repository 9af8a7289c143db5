/*
 * Implementers supply only type(); the default typeId() returns the same byte.
 */
package app.net;

/** A typed value that names its type as type(). */
public interface Packet extends Flagged {
    byte type();

    @Override
    default byte typeId() {
        return type();
    }
}
