/*
 * Holds one shared instance with no state; DiscardDataTask null-checks the connection's reference.
 */
package http2;

public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();
}
