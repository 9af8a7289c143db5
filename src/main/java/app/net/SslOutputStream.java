/*
 * Collects written bytes in memory and sends them over TLS on flush. Flush puts the bytes into the
 * SslChannel's application buffer through the SSLEngine. It wraps them into network records and
 * writes each record to the raw socket stream. Write only appends, so nothing reaches the socket
 * until flush. Close closes the channel's socket without flushing.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

public final class SslOutputStream extends OutputStream {
  public final SslChannel eng;
  public ByteArrayOutputStream out;

  public SslOutputStream(SslChannel eng) {
    this.eng = eng;
  }

  @Override
  public final void close() throws IOException {
    this.eng.socket.close();
  }

  @Override
  public final void flush() throws IOException {
    if (this.out != null) {
      // Copy and then reset, so each batch is sent once and the next write starts a fresh batch.
      byte[] pt = this.out.toByteArray();
      this.out.reset();
      SslChannel eng = this.eng;
      SSLEngine sslEng = eng.sslEngine;
      boolean debug = SslChannel.debug;
      try {
        // Buffer methods are looked up by name at runtime
        ByteBuffer.class.getMethod(MethodNames.resolve(SslChannel.strings[9], ByteBuffer.class, new Class[0]), new Class[0]).invoke(eng.appOut, new Object[0]);
        ByteBuffer.class.getMethod(SslChannel.strings[3], new Class[]{byte[].class}).invoke(eng.appOut, new Object[]{pt});
        ByteBuffer.class.getMethod(MethodNames.resolve(SslChannel.strings[5], ByteBuffer.class, new Class[0]), new Class[0]).invoke(eng.appOut, new Object[0]);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        throw new IOException(e);
      }
      // Wraps until appOut is empty, clearing netOut first on each pass so every record is written
      // from its start.
      do {
        if (!eng.appOut.hasRemaining()) {
          return;
        }
        SSLEngineResult result;
        ((Buffer) eng.netOut).clear();
        result = sslEng.wrap(eng.appOut, eng.netOut);
        switch (SslStatusCodes.$SwitchMap$javax$net$ssl$SSLEngineResult$Status[result.getStatus().ordinal()]) {
          case 1:
            Buffer netOut = eng.netOut;
            netOut.flip();
            // The write runs under a 30-second socket timeout, then the timeout is reset to 0,
            // which means no limit.
            eng.socket.setSoTimeout(30000);
            eng.rawOut.write(eng.netOut.array(), 0, eng.netOut.limit());
            eng.rawOut.flush();
            eng.socket.setSoTimeout(0);
            if (!debug) {
              break;
            }
          case 2:
            // Replaces netOut with a larger buffer so the next wrap can fit.
            eng.netOut = AppPrefs.growBuffer(new Object[]{sslEng, eng.netOut});
            if (!debug) {
              break;
            }
          case 3:
            throw new IllegalStateException(SslChannel.strings[14]);
          case 4:
            eng.sendPing(new Object[]{eng.socketChannel, sslEng});
            return;
          default:
            throw new IllegalStateException(SslChannel.strings[7]);
        }
      } while (!debug);
    }
  }

  @Override
  public final void write(int i) {
    // Created on first write, so flush does nothing until some byte has been written.
    if (this.out == null) {
      this.out = new ByteArrayOutputStream();
    }
    this.out.write(i);
  }
}
