/*
 * Lets a caller discard byteCount bytes, with any failure reported as an IOException.
 */
package streams;

import java.io.IOException;

/**
 * A source of bytes that can be skipped.
 */
public interface ByteSource {
    void skip(long byteCount) throws IOException;
}
