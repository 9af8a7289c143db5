/*
 * Mutable connection settings with these defaults: 16384-byte frames, a ping after 15 s idle,
 * failure after 30 s without an answer, a 1024-byte minimum write buffer and a 65536-byte window.
 */
package app.net;

/** Settings of a multiplexed connection. */
public final class PacketHeader {
    public int flags = 16384;            // largest frame payload
    public boolean complete = true;      // keep-alive pings on
    public long offset = 15000;          // idle time before a ping (ms)
    public long length = 30000;          // time without answer before failing (ms)
    public int minBufferSize = 1024;     // smallest stream write buffer
    public int engine = 65536;           // initial stream window
}
