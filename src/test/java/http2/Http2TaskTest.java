/*
 * Covers three kinds of Http2Task. Kind 0 runs a connection's frame-reading loop until input ends,
 * kind 1 builds a SimpleType for a ClassEntry, and kind 2 substitutes each member of a
 * MemberSource under a TypeContext. The reader loop needs a SETTINGS frame first. Any other first
 * frame, or none at all, ends in a GOAWAY with PROTOCOL_ERROR, while input ending after a valid
 * start gives NO_ERROR.
 */
package http2;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import base.NoValue;
import descriptors.ClassEntry;
import descriptors.MemberSource;
import lists.ItemList;
import members.Member;
import org.junit.Test;
import types.SimpleType;
import types.TypeContext;
import types.TypeKey;

public class Http2TaskTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Connection connection = new Connection("c", out);

    /**
     * Writes a 9-byte header, but only the low length byte is filled in, so payloads must stay
     * under 256 bytes.
     */
    private static byte[] frame(int type, int flags, int streamId, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(9 + payload.length);
        b.put((byte) 0).put((byte) 0).put((byte) payload.length).put((byte) type).put((byte) flags);
        b.putInt(streamId).put(payload);
        return b.array();
    }

    /**
     * In a GOAWAY the last stream id fills offsets 9 to 12, so the error code starts at offset 13.
     */
    private int goAwayCode() {
        return ByteBuffer.wrap(out.toByteArray()).getInt(13);
    }

    @Test
    public void readsFramesUntilEnd() {
        // One six-byte SETTINGS entry sets id 7 to 500, which the test expects to become the
        // peer's initial window size.
        byte[] settings = frame(4, 0, 0, ByteBuffer.allocate(6).putShort((short) 7).putInt(500).array());
        byte[] ping = frame(6, 0, 0, new byte[8]);
        ByteBuffer input = ByteBuffer.allocate(settings.length + ping.length).put(settings).put(ping);
        FrameReader reader = new FrameReader(new ByteArrayInputStream(input.array()));
        assertSame(NoValue.INSTANCE, new Http2Task(0, connection, reader).produce());
        assertEquals(500, connection.peerSettings.getInitialWindowSize());
        assertTrue(connection.isShutdown);
        assertEquals(0, goAwayCode()); // NO_ERROR
    }

    @Test
    public void missingPrefaceClosesWithProtocolError() {
        Http2Stream stream = new Http2Stream(1, connection, false, false, null);
        connection.streams.put(1, stream);
        FrameReader reader = new FrameReader(new ByteArrayInputStream(new byte[0]));
        assertSame(NoValue.INSTANCE, new Http2Task(0, connection, reader).produce());
        assertEquals(1, goAwayCode()); // PROTOCOL_ERROR
        // Code 2 is PROTOCOL_ERROR stored as the wire code plus one, and the open stream is also
        // removed from the connection.
        assertEquals(2, stream.errorCode);
        assertTrue(connection.streams.isEmpty());
    }

    @Test
    public void otherFirstFrameClosesWithProtocolError() {
        FrameReader reader = new FrameReader(new ByteArrayInputStream(frame(6, 0, 0, new byte[8])));
        new Http2Task(0, connection, reader).produce();
        assertEquals(1, goAwayCode()); // PROTOCOL_ERROR
    }

    @Test
    public void kind1MakesTypeForClass() {
        TypeKey key = new TypeKey("k");
        SimpleType type = (SimpleType) new Http2Task(1, new ClassEntry(key), null).produce();
        assertSame(key, type.key);
        assertTrue(type.arguments.isEmpty());
        assertFalse(type.nullable);
        assertEquals(Collections.emptyList(), type.memberScope.get());
    }

    @Test
    public void kind2SubstitutesMembersInOrder() {
        TypeContext context = new TypeContext() { };
        Member b = c -> null;
        // Under this exact context a maps to b, and b maps to null, so the result [b, null] keeps
        // the source order and keeps null results.
        Member a = c -> c == context ? b : null;
        MemberSource source = () -> Arrays.asList(a, b);
        ItemList items = (ItemList) new Http2Task(2, source, context).produce();
        assertEquals(Arrays.asList(b, null), items);
    }
}
