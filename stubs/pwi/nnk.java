// Stand-in for Flutter's StandardMessageCodec.ExposedByteArrayOutputStream (obfuscated pwi.nnk).
package pwi;

import java.io.ByteArrayOutputStream;

public class nnk extends ByteArrayOutputStream {
    byte[] buffer() {
        return buf;
    }
}
