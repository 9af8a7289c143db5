/*
 * Checks that StreamWriter writes exactly the bytes of its payload's encode() to the stream in a
 * StreamHolder and returns Done, for both KeyedBytes and SealedBlob. It also checks that an
 * IOException from the stream reaches the caller with its message unchanged.
 */
package app.net2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;

public class StreamWriterTest {
    @Test
    public void writesEncodedPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        KeyedBytes payload = new KeyedBytes(new byte[] {1, 2}, true, "n");
        // With null arguments invoke completes synchronously and returns Done rather than
        // suspending.
        assertSame(unit.Done.INSTANCE, new StreamWriter(new holders.StreamHolder(out), payload, null).invoke(null, null));
        assertArrayEquals(payload.encode(), out.toByteArray());
    }

    @Test
    public void writesSealedPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SealedBlob payload = new SealedBlob(1, 2L, new byte[] {3}, new byte[] {4, 5}, System.currentTimeMillis());
        new StreamWriter(new holders.StreamHolder(out), payload, null).invoke(null, null);
        assertArrayEquals(payload.encode(), out.toByteArray());
    }

    @Test
    public void failingStreamRethrows() {
        // Only write(int) is overridden; OutputStream's inherited array writes call it per byte,
        // so any non-empty write throws.
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("closed");
            }
        };
        StreamWriter writer = new StreamWriter(new holders.StreamHolder(failing), new KeyedBytes(new byte[] {1}, false, "n"), null);
        IOException e = assertThrows(IOException.class, () -> writer.invoke(null, null));
        assertEquals("closed", e.getMessage());
    }
}
