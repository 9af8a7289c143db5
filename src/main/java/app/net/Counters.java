/*
 * A single static counter shared process-wide, starting at zero.
 */
package app.net;

public final class Counters {
    public static int total;
}
