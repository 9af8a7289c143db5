/*
 * Checks the bookkeeping of Http2Settings: values are indexed by setting id, each id that is set
 * gets a bit in presentFlags, and out-of-range ids are ignored. It also checks how a new stream
 * takes its window limits from the connection's peer and local settings.
 */
package http2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class Http2SettingsTest {
    @Test
    public void mergeCopiesOnlyPresentSettings() {
        Http2Settings ours = new Http2Settings();
        ours.set(1, 10);
        ours.set(3, 30);
        Http2Settings other = new Http2Settings();
        other.set(3, 33);
        other.set(7, 1000);
        ours.merge(other);
        assertEquals(10, ours.values[1]);
        assertEquals(33, ours.values[3]);
        assertEquals(1000, ours.getInitialWindowSize());
        // Bits 1, 3 and 7 give 2 + 8 + 128 = 138, because merge sets only the ids that the other
        // side has present.
        assertEquals((1 << 1) | (1 << 3) | (1 << 7), ours.presentFlags);
    }

    @Test
    public void defaultWindowAndIgnoredIds() {
        Http2Settings settings = new Http2Settings();
        settings.set(10, 5);
        settings.set(-1, 5);
        assertEquals(0, settings.presentFlags);
        // Nothing valid was set, so the initial window falls back to 65535.
        assertEquals(65535, settings.getInitialWindowSize());
    }

    @Test
    public void streamWindowsFromPeerAndLocalSettings() {
        Connection connection = new Connection("c", new ByteArrayOutputStream());
        connection.peerSettings.set(7, 100);
        connection.localSettings.set(7, 200);
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        assertEquals(100, stream.writeBytesMaximum);
        assertEquals(200, stream.source.maxByteCount);
    }
}
