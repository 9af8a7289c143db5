/*
 * Checks that DiscardDataTask skips a stream's remaining data bytes through the given callback,
 * then resets the stream with CANCEL and drops its pushed-request id. It also checks that a
 * failing skip leaves both the wire and the push set untouched.
 */
package http2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class DiscardDataTaskTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Connection connection = new Connection("c", out);

    @Test
    public void skipsResetsAndForgetsPush() {
        long[] skipped = new long[1];
        connection.pushRequests.add(4);
        DiscardDataTask task = new DiscardDataTask("t", connection, 4, n -> skipped[0] += n, 12, true);
        assertEquals(-1, task.execute());
        assertEquals(12, skipped[0]);
        assertTrue(connection.pushRequests.isEmpty());
        // The reset frame is 9 header bytes plus a 4-byte code, so the stream id sits at offset 5
        // and the error code at offset 9.
        ByteBuffer frame = ByteBuffer.wrap(out.toByteArray());
        assertEquals(4, frame.getInt(5));
        assertEquals(8, frame.getInt(9)); // CANCEL on the wire
    }

    @Test
    public void failedSkipWritesNothing() {
        connection.pushRequests.add(4);
        DiscardDataTask task = new DiscardDataTask("t", connection, 4, n -> {
            throw new IOException("gone");
        }, 12, true);
        assertEquals(-1, task.execute());
        assertEquals(0, out.size());
        assertTrue(connection.pushRequests.contains(4));
    }
}
