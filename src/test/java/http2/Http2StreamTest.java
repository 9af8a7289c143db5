/*
 * Exercises Http2Stream against a Connection that writes its frames into a byte buffer, so each
 * test can read those frames back. The stream keeps error codes as the wire code plus one, which
 * leaves 0 for no error. A reset frame is 13 bytes, with the stream id at offset 5 and the wire
 * code at offset 9. Only the first error code that is set sticks, and a stream writes a reset at
 * most once.
 */
package http2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import net.HeaderList;
import org.junit.Test;

public class Http2StreamTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Connection connection = new Connection("c", out);

    /**
     * Stream 2, unlike the odd ids used elsewhere, must be given headers, since passing null
     * throws. Its headers are queued at once.
     */
    private Http2Stream remote() {
        return new Http2Stream(2, connection, false, false, new HeaderList());
    }

    @Test
    public void closeWritesOneResetAndRemovesStream() {
        Http2Stream stream = new Http2Stream(3, connection, false, false, null);
        connection.streams.put(3, stream);
        // The second close keeps code 5 and writes no further frame, so exactly one 13-byte reset
        // stays in the buffer.
        stream.close(5, null);
        stream.close(6, null);
        assertFalse(connection.streams.containsKey(3));
        ByteBuffer frames = ByteBuffer.wrap(out.toByteArray());
        assertEquals(13, frames.remaining());
        assertEquals(FrameWriter.TYPE_RST_STREAM, frames.get(3));
        assertEquals(3, frames.getInt(5));
        assertEquals(4, frames.getInt(9)); // held as the wire code plus one
        assertEquals(5, stream.errorCode);
        assertFalse(stream.isOpen());
    }

    @Test
    public void cancelTaskResetsWithCode8() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        new CancelTask().cancel(stream);
        assertEquals(8, stream.errorCode);
        assertEquals(7, ByteBuffer.wrap(out.toByteArray()).getInt(9)); // REFUSED_STREAM
    }

    @Test
    public void closeOfFinishedStreamWritesNothing() {
        Http2Stream stream = new Http2Stream(1, connection, true, true, null);
        stream.close(8, null);
        assertEquals(0, out.size());
    }

    @Test
    public void headersQueuedAndLaterFinishingBlockOnlyFinishes() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.receiveHeaders(new HeaderList(), false);
        stream.receiveHeaders(new HeaderList(), true);
        // The finishing block only marks the source finished; it is not queued as a second entry.
        assertEquals(1, stream.headersQueue.size());
        assertTrue(stream.source.finished);
        assertTrue(stream.hasResponseHeaders);
    }

    @Test(expected = IllegalStateException.class)
    public void remoteStreamNeedsHeaders() {
        new Http2Stream(2, connection, false, false, null);
    }

    @Test
    public void sinkRefusedBeforeReplyOfRemoteStream() {
        Http2Stream stream = remote();
        assertEquals(1, stream.headersQueue.size());
        try {
            stream.getSink();
            fail();
        } catch (IllegalStateException expected) {
        }
        stream.hasResponseHeaders = true;
        assertSame(stream.sink, stream.getSink());
    }

    @Test
    public void checkOutNotClosedThrows() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.checkOutNotClosed();
        stream.setErrorCodeIfUnset(7);
        stream.setErrorCodeIfUnset(8);
        // The test shows this precedence: a closed sink beats a finished one, which beats a stored
        // error code. Code 8 was ignored because 7 was set first.
        try {
            stream.checkOutNotClosed();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ResetException);
            assertEquals(7, ((ResetException) e).errorCode);
        }
        stream.sink.finished = true;
        try {
            stream.checkOutNotClosed();
            fail();
        } catch (Exception e) {
            assertEquals("stream finished", e.getMessage());
        }
        stream.sink.closed = true;
        try {
            stream.checkOutNotClosed();
            fail();
        } catch (Exception e) {
            assertEquals("stream closed", e.getMessage());
        }
    }

    @Test
    public void cancelIfNeededResetsOnlyWhenReadingClosedEarly() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.source.closed = true;
        // With the reading side closed but writing still open, nothing is reset. Once writing is
        // finished, the stream resets with 9, which is CANCEL on the wire.
        stream.cancelIfNeeded();
        assertEquals(0, stream.errorCode);
        stream.sink.finished = true;
        stream.cancelIfNeeded();
        assertEquals(9, stream.errorCode);
    }

    @Test
    public void doneStreamCountsOpenUntilHeaders() {
        Http2Stream stream = new Http2Stream(1, connection, true, true, null);
        connection.streams.put(1, stream);
        assertTrue(stream.isOpen());
        // A stream made with both sides done counts as open only until its headers arrive. It then
        // closes and leaves the connection's map.
        stream.receiveHeaders(new HeaderList(), false);
        assertFalse(stream.isOpen());
        assertFalse(connection.streams.containsKey(1));
    }

    @Test
    public void closeLaterHandsResetToConnection() throws Exception {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        stream.closeLater(4);
        assertEquals(4, stream.errorCode);
        // closeLater stores the code at once, but the reset frame is written later and off this
        // thread. The loop therefore polls for up to about two seconds for the 13 bytes.
        for (int i = 0; i < 200 && out.size() < 13; i++) {
            Thread.sleep(10);
        }
        assertEquals(3, ByteBuffer.wrap(out.toByteArray()).getInt(9));
    }
}
