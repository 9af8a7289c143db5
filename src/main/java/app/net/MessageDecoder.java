/*
 * Decodes one typed value from a ByteBuffer frame. The frame is an int body length, a type byte
 * and a flags byte, followed by the body. decodeValue slices the body into its own buffer and
 * moves the source past it. It then dispatches on the type to build an OptionsValue,
 * ByteBufferValue, Http2Settings, BufferPacket or TypedValue. Other types throw
 * MalformedDataException. Http2Settings.pending is read once per call, and when it is non-zero
 * most body loops stop after their first entry.
 */
package app.net;

import codec.TextCodec;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class MessageDecoder {
    public static final String[] errorMessages;

    static {
        String[] parts = new String[4];
        java.util.Arrays.fill(parts, "");
        int count = 0;
        String packed = unmask(10469, "");
        boolean secondTable = false;
        int start = 0;
        // Each table starts with a part of fixed length; later parts are preceded by their length
        int size = 13;
        while (start + size <= packed.length()) {
            char[] body = packed.substring(start, start + size).toCharArray();
            int step = 0;
            do {
                int seq = step % 7;
                body[step] ^= seq == 0 ? 90 : seq == 1 ? 4 : seq == 2 ? 120 : seq == 3 ? 60 : seq == 4 ? 14 : seq == 5 ? 42 : 2;
                step++;
            } while (step < body.length);
            parts[count++] = TextCodec.toText(body);
            int end = start + size;
            if (end < packed.length()) {
                size = packed.charAt(end);
                start = end + 1;
            } else if (!secondTable) {
                secondTable = true;
                packed = unmask(27366, "");
                start = 0;
                size = 42;
            } else {
                break;
            }
        }
        errorMessages = parts;
    }

    /**
     * Applies TextCodec.shift to every char, with the key kept to its low 16 bits.
     */
    public static String unmask(int key, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) TextCodec.shift(chars[i], 0xffff & key, 65536, 65536);
        }
        return new String(chars);
    }

    public static Flagged decodeValue(Object[] args) throws IOException {
        ByteBuffer b = (ByteBuffer) args[0];
        int st = Http2Settings.pending;

        // A six-byte header comes first: bytes 00 00 00 03 02 00 AA BB CC give length 3, type 2,
        // flags 0 and body AA BB CC.
        var ENCODING = b.getInt();
        int t = (b.get() & 0xFF);
        short f = (short) (b.get() & 0xFF);

        // A length of zero or less passes both checks and leaves buf null, so types 1, 2 and 4
        // throw their messages, 7 and 8 underflow, and 6 stores null.
        if (ENCODING > b.capacity()) throw new BufferOverflowException();
        if (b.remaining() < ENCODING) throw new BufferUnderflowException();

        ByteBuffer buf = null;
        if (ENCODING > 0) {
            // The duplicate has its own position and limit, so the body is bounded to its length,
            // and moving b on lets the next call start right after it.
            buf = b.duplicate();
            ((Buffer) buf).limit(buf.position() + ENCODING);
            ((Buffer) b).position(buf.position() + ENCODING);
        }

        switch (t) {
            case 1: {
                OptionsValue decoder = new OptionsValue();
                if (buf == null) {
                    String message = errorMessages[0];
                    throw new IOException(message);
                }
                // Each entry is a tag byte and a signed short size; tag 1 carries the options
                // text, and unknown tags are skipped by size.
                while (buf.remaining() > 0) {
                    byte tag = buf.get();
                    short size = buf.getShort();
                    if (size < 0 || size > buf.remaining()) throw new BufferUnderflowException();
                    entry: {
                        if (tag != 0) {
                            if (tag != 1) {
                                ((Buffer) buf).position(buf.position() + size);
                                break entry;
                            }
                            byte[] buf3 = new byte[size];
                            buf.get(buf3);
                            decoder.options = new String(buf3);
                            if (st == 0) {
                                break entry;
                            }
                            Counters.total++;
                        }
                        // Tag 0, and tag 1 when st is non-zero, read one more byte, which is true
                        // only when it equals 1.
                        decoder.payload = buf.get() == 1;
                        if (st != 0) {
                            ((Buffer) buf).position(buf.position() + size);
                        }
                    }
                    if (st != 0) {
                        break;
                    }
                }
                decoder.anyTransport = f;
                return decoder;
            }
            case 2: {
                if (buf == null) {
                    String message = errorMessages[2];
                    throw new MalformedDataException(message);
                }
                ByteBufferValue value = new ByteBufferValue();
                // The body slice is stored as is and shares its content with the source buffer.
                value.payload = buf;
                return value;
            }
            case 4: {
                if (buf == null) {
                    String message = errorMessages[3];
                    throw new MalformedDataException(message);
                }
                HashMap h2ActiveStreams = new HashMap<>();
                // Each pair is a short key and an int value, six bytes in all; a repeated key
                // keeps the later value, and a short tail underflows.
                while (buf.remaining() > 0) {
                    h2ActiveStreams.put(buf.getShort(), buf.getInt());
                    if (st != 0) {
                        break;
                    }
                }
                return new Http2Settings(h2ActiveStreams);
            }
            case 6: {
                BufferPacket data = new BufferPacket();
                data.type = buf;
                return data;
            }
            case 7: {
                if (buf == null) throw new BufferUnderflowException();
                // Reads a short and an int; any further body bytes are ignored.
                short a = buf.getShort();
                int b1 = buf.getInt();
                var args3 = new TypedValue();
                args3.offset = a;
                args3.reservedStatus = b1;
                return args3;
            }
            case 8: {
                if (buf == null) throw new BufferUnderflowException();
                buf.get();
                buf.get();
                // Masking keeps only the low byte of the short, e.g. 0x0105 reads a length of 5.
                int a = buf.getShort() & 0xFF;
                buf.getShort();
                buf.getInt();
                byte[] arr = new byte[a];
                buf.get(arr);
                new String(arr);
            }
            // type 8 is read but still rejected like any unknown type
            default: {
                String message = errorMessages[1];
                throw new MalformedDataException(message);
            }
        }
    }

}
