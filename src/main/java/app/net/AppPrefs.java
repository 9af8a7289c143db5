/*
 * Static helpers that take their arguments as an Object array and cast each by position, so a
 * wrong type or a short array fails with a cast or index exception. The buffer helpers size new
 * buffers from an SSLEngine session and copy between buffers without overflowing. The address
 * helpers read an IPv4 address out of raw bytes and test it against reserved ranges or a bit
 * prefix.
 */
package app.net;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import javax.net.ssl.SSLEngine;

/** Buffer helpers and reserved-address checks. */
public final class AppPrefs {
    // args: engine, buffer. A new empty buffer, bigger than the old one and at least a packet.
    public static ByteBuffer growBuffer(Object[] args) {
        SSLEngine engine = (SSLEngine) args[0];
        ByteBuffer old = (ByteBuffer) args[1];
        // The new capacity is always larger than the old one. For example, packet 100, application
        // 80 and old capacity 50 give max(100, 50) + 50 = 150.
        int size = Math.max(engine.getSession().getPacketBufferSize(), engine.getSession().getApplicationBufferSize());
        return ByteBuffer.allocate(Math.max(size, old.capacity()) + old.capacity());
    }

    // args: engine, buffer (in fill mode). A bigger buffer holding the old contents.
    public static ByteBuffer enlarge(Object[] args) {
        ByteBuffer old = (ByteBuffer) args[1];
        ByteBuffer grown = growBuffer(args);
        ((Buffer) old).flip();
        // old was flipped to read mode just above, so put copies exactly its written bytes. old is
        // left drained, and grown is left in fill mode after the copied bytes.
        grown.put(old);
        return grown;
    }

    // args: target, source. Moves as many bytes as fit.
    public static void transfer(Object[] args) {
        ByteBuffer target = (ByteBuffer) args[0];
        ByteBuffer source = (ByteBuffer) args[1];
        // Copies the smaller of the two remaining counts; 10 free in target and 25 left in source
        // copies 10.
        int n = Math.min(target.remaining(), source.remaining());
        if (n <= 0)
            return;
        // put(ByteBuffer) throws BufferOverflowException if source holds more than target can
        // take, so the source limit is cut to n for the copy and restored afterwards.
        int limit = source.limit();
        ((Buffer) source).limit(source.position() + n);
        target.put(source);
        ((Buffer) source).limit(limit);
    }

    // args: bytes, offset. The four bytes as an unsigned big-endian value.
    public static long readV4(Object[] args) {
        byte[] raw = (byte[]) args[0];
        int at = (Integer) args[1];
        // Masking with 0xffL stops sign extension. Bytes 192, 168, 1, 1 give 3232235777. at+3 must
        // lie inside the array.
        return (raw[at] & 0xffL) << 24 | (raw[at + 1] & 0xffL) << 16 | (raw[at + 2] & 0xffL) << 8 | raw[at + 3] & 0xffL;
    }

    // args: IPv4 address as long. Loopback, private, link-local, shared, multicast, reserved and documentation ranges.
    public static boolean isReservedV4(Object[] args) {
        long a = (Long) args[0];
        int b0 = (int) (a >>> 24), b1 = (int) (a >>> 16 & 0xff), b2 = (int) (a >>> 8 & 0xff);
        return b0 == 0 || b0 == 10 || b0 == 127 || b0 >= 224
                || b0 == 100 && (b1 & 0xc0) == 64
                || b0 == 169 && b1 == 254
                || b0 == 172 && (b1 & 0xf0) == 16
                || b0 == 192 && b1 == 168
                || b0 == 192 && b1 == 0 && (b2 == 0 || b2 == 2)
                || b0 == 198 && (b1 & 0xfe) == 18
                || b0 == 198 && b1 == 51 && b2 == 100
                || b0 == 203 && b1 == 0 && b2 == 113;
    }

    // args: bytes, offset. The embedded IPv4 address at offset is reserved.
    public static boolean isReservedAt(Object[] args) {
        // Reads the four bytes at the offset and classifies them, so offset+3 must be within the
        // array.
        return isReservedV4(new Object[]{readV4(args)});
    }

    // args: bytes, prefix, bit count. The first bits of bytes match the prefix (missing prefix bytes count as 0).
    public static boolean hasPrefix(Object[] args) {
        byte[] raw = (byte[]) args[0];
        byte[] prefix = (byte[]) args[1];
        int bits = (Integer) args[2];
        for (int i = 0; i < bits; i++) {
            // Compares bits from the most significant bit of byte 0 onward; bits beyond the prefix
            // array compare against 0. With bits 12, all of byte 0 and the top four bits of byte 1
            // are checked, and raw must hold at least that many bytes. A bit count of 0 returns
            // true.
            int p = i / 8 < prefix.length ? prefix[i / 8] : 0;
            // Selects bit i within its byte, counting from the top: i = 9 gives mask 0x40 in byte
            // 1.
            int mask = 0x80 >> (i % 8);
            if ((raw[i / 8] & mask) != (p & mask))
                return false;
        }
        return true;
    }
}
