/*
 * Holds one global on/off flag, which is false until something sets it.
 */
package app.net;

public final class StatusIOException {
    public static boolean enabled;
}
