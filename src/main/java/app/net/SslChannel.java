/*
 * Wraps one socket and its SSLEngine together with the buffers for outgoing data, each sized by
 * the engine's session so one record fits. sendPing ends the channel: it closes the outbound side
 * of the given engine, marks the channel closed and closes the socket.
 */
package app.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import javax.net.ssl.SSLEngine;

/** A TLS socket end: the engine, its buffers and the raw output of the socket. */
public final class SslChannel {
    public static boolean debug;
    public static final String[] strings = new String[16];

    static {
        java.util.Arrays.fill(strings, "");
    }

    public final Socket socket;
    public final SSLEngine sslEngine;
    public final OutputStream rawOut;
    public SocketChannel socketChannel;
    public ByteBuffer appOut;
    public ByteBuffer netOut;
    public boolean closed;

    public SslChannel(Socket socket, SSLEngine sslEngine) throws IOException {
        this.socket = socket;
        this.sslEngine = sslEngine;
        // getChannel returns null unless the socket was made through a SocketChannel.
        this.socketChannel = socket.getChannel();
        this.rawOut = socket.getOutputStream();
        // The flip that follows leaves position and limit at 0, so appOut starts with nothing to
        // read, while netOut stays in fill mode.
        this.appOut = ByteBuffer.allocate(sslEngine.getSession().getApplicationBufferSize());
        ((Buffer) this.appOut).flip();
        this.netOut = ByteBuffer.allocate(sslEngine.getSession().getPacketBufferSize());
    }

    // args: channel, engine. The engine was closed: close the outbound side and the socket.
    public void sendPing(Object[] args) {
        ((SSLEngine) args[1]).closeOutbound();
        closed = true;
        try {
            // A failure while closing is dropped; closed is already true, so the channel counts as
            // shut either way.
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
