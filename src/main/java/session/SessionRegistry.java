/*
 * Holds one mutable static int, mode, which starts at 0.
 */
package session;

public final class SessionRegistry {
    public static int mode;
}
