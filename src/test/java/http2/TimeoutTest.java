/*
 * Checks the per-stream read and write timeouts. A timeout has the connection reset the stream
 * with CANCEL later and sends one ping to the peer. No further ping is sent until a pong is read.
 */
package http2;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class TimeoutTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Connection connection = new Connection("c", out);

    @Test
    public void timedOutResetsLaterAndPingsOnce() throws Exception {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.readTimeout.timedOut();
        stream.writeTimeout.timedOut();
        assertEquals(9, stream.errorCode);
        assertEquals(1, connection.pingsSent);
        assertTrue(connection.pongDeadlineNs > System.nanoTime());
        // one reset (13 bytes) and one ping (17 bytes)
        for (int i = 0; i < 200 && out.size() < 30; i++) {
            Thread.sleep(10);
        }
        // The extra 50 ms lets any further frame arrive, so exactly 30 bytes proves that the
        // second timeout wrote neither a reset nor a ping.
        Thread.sleep(50);
        assertEquals(30, out.size());
    }

    @Test
    public void pongReadByTheLoopLetsTheNextTimeoutPingAgain() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.readTimeout.timedOut();
        // An empty SETTINGS frame opens the loop, then a PING with the ACK flag (1) and an 8-byte
        // payload follows, for 9 + 17 = 26 bytes.
        byte[] frames = ByteBuffer.allocate(26).put(new byte[] {0, 0, 0, 4, 0}).putInt(0)
                .put(new byte[] {0, 0, 8, 6, 1}).putInt(0).putInt(1).putInt(0).array();
        new Http2Task(0, connection, new FrameReader(new ByteArrayInputStream(frames))).produce();
        assertEquals(1, connection.pongsReceived);
        stream.readTimeout.timedOut();
        assertEquals(2, connection.pingsSent);
    }

    @Test
    public void throwIfReached() throws Exception {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.readTimeout.throwIfReached();
        // Deadlines are in nanoseconds: 1000000 is 1 ms, long past after the 200 ms sleep.
        // Entering 60000000000, which is 60 s, replaces that deadline, so the last check does not
        // throw.
        stream.readTimeout.enter(1000000L);
        Thread.sleep(200);
        try {
            stream.readTimeout.throwIfReached();
            fail();
        } catch (SocketTimeoutException expected) {
        }
        stream.readTimeout.enter(60000000000L);
        stream.readTimeout.throwIfReached();
    }
}
