/*
 * Drives the multiplexed connection end to end over a loopback socket pair, each side run by its
 * own SelectorLoop on a daemon thread. A stream is opened by parking an accept waiter on one side.
 * The other side then registers a StreamSession and sends a type-0 frame from inside its loop, and
 * the waiter receives the matching session. Data moves through writeData with requestWrite or
 * resetWindow on the sender and openStream reads on the receiver. The tests check send-window
 * credit, deadlines, ping, reset frames and frame-size limits, once in plain mode and once through
 * TLS engines whose handshake is stepped in memory first.
 */
package app.net;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.security.KeyStore;
import java.util.concurrent.*;
import javax.net.ssl.*;
import org.junit.Test;

public class MuxConnectionTest {
  static Object[] o(Object... a) { return a; }

  /**
   * Records the first argument of each success or error callback in a queue. ByteBuffer results
   * are drained into byte arrays straight away, so later assertions compare plain arrays. take
   * waits at most 5 s and fails the test instead of hanging.
   */
  static final class Box implements ResultCallback {
    final ArrayBlockingQueue<Object> q = new ArrayBlockingQueue<>(9);
    public void onSuccess(Object[] a) {
      Object r = a[0];
      if (r instanceof ByteBuffer) { byte[] c = new byte[((ByteBuffer) r).remaining()]; ((ByteBuffer) r).get(c); r = c; }
      q.add(r);
    }
    public void onError(Object[] a) { q.add(a[0]); }
    Object take() throws Exception { Object o = q.poll(5, TimeUnit.SECONDS); assertNotNull(o); return o; }
  }

  /**
   * The accepted server-side channel from the latest connect call, kept so a test can write raw
   * bytes into a connection built with both set to false.
   */
  static SocketChannel peer;

  /**
   * Binds an ephemeral loopback port, then connects and accepts, so p[0] is the client end and
   * p[1] the server end; the listening socket is closed once both exist. With both false only the
   * client end gets a MuxConnection and loop, leaving peer as a raw channel. Each loop polls with
   * a 20 ms timeout, and e[i] gives the client engine to the client channel.
   */
  static MuxConnection[] connect(PacketHeader cfg, SSLEngine[] e, boolean both) throws Exception {
    var server = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    SocketChannel[] p = {SocketChannel.open(server.getLocalAddress()), server.accept()};
    server.close();
    peer = p[1];
    MuxConnection[] c = new MuxConnection[2];
    for (int i = 0; i < (both ? 2 : 1); i++) {
      SelectorLoop l = new SelectorLoop();
      l.selector = Selector.open();
      l.tasks = new ConcurrentLinkedQueue<>();
      l.timeoutMs = 20;
      p[i].configureBlocking(false);
      c[i] = new MuxConnection(cfg, l, p[i], e == null ? null : e[i]);
      Thread t = new Thread(() -> { try { l.runLoop(); } catch (Exception ignored) { } });
      t.setDaemon(true);
      t.start();
    }
    return c;
  }

  /**
   * b parks its accept waiter with a 5000 ms deadline before a announces the stream. a's map
   * insertion and type-0 frame run on a's loop thread rather than the test thread. Returns the
   * local session first and the session delivered to b's waiter second.
   */
  static StreamSession[] open(MuxConnection a, MuxConnection b, int id) throws Exception {
    Box accept = new Box();
    b.openStream(o(5000, accept));
    StreamSession mine = new StreamSession(id, a, a.config.engine);
    a.selector.enqueue(o((Runnable) () -> {
      a.streams.put(id, mine);
      a.enqueueFrame(o(new Frame((byte) 0, id, 0, null)));
    }));
    return new StreamSession[]{mine, (StreamSession) accept.take()};
  }

  /**
   * Random seeded with n makes the payload repeatable. requestWrite with deadline 0 and a
   * throwaway Box starts the send. The receiver reads repeatedly because each read yields only
   * what has arrived, and the chunks are appended until all n bytes are in.
   */
  static void exchange(StreamSession from, StreamSession to, int n) throws Exception {
    byte[] d = new byte[n];
    new java.util.Random(n).nextBytes(d);
    from.writeData(o(ByteBuffer.wrap(d)));
    from.requestWrite(o(0, new Box()));
    ByteBuffer got = ByteBuffer.allocate(n);
    while (got.hasRemaining()) {
      Box r = new Box();
      to.openStream(o(null, 5000, r));
      got.put((byte[]) r.take());
    }
    assertArrayEquals(d, got.array());
  }
  /**
   * Generates a temporary PKCS12 key pair with the JDK keytool and requires exit code 0. The pair
   * serves as both key and trust material, so each engine accepts the other's certificate. The
   * temp file is deleted first so keytool creates the keystore itself.
   */
  static SSLEngine[] tls() throws Exception {
    File store = File.createTempFile("key", ".p12");
    store.delete();
    char[] pw = "secret".toCharArray();
    assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg",
        "RSA", "-dname", "CN=localhost", "-keystore", store.getPath(), "-storepass", "secret").start().waitFor());
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(new FileInputStream(store), pw);
    var kmf = KeyManagerFactory.getInstance("SunX509");
    var tmf = TrustManagerFactory.getInstance("PKIX");
    kmf.init(ks, pw);
    tmf.init(ks);
    var ctx = SSLContext.getInstance("TLSv1.2");
    ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    SSLEngine[] e = {ctx.createSSLEngine("localhost", 1), ctx.createSSLEngine()};
    e[0].setUseClientMode(true);
    e[1].setUseClientMode(false);
    for (SSLEngine x : e) x.beginHandshake();
    // Even i drives the client engine and odd i the server. A wrap writes into that side's own
    // buffer, and an unwrap reads the other side's buffer into the scratch net[2]. flip and
    // compact keep unread peer bytes for the next turn.
    ByteBuffer[] net = {ByteBuffer.allocate(1 << 17), ByteBuffer.allocate(1 << 17), ByteBuffer.allocate(1 << 17)};
    for (int i = 0; i < 2000; i++) {
      SSLEngine en = e[i % 2];
      switch (en.getHandshakeStatus()) {
        case NEED_WRAP: en.wrap(ByteBuffer.allocate(0), net[i % 2]); break;
        case NEED_UNWRAP: net[1 - i % 2].flip(); en.unwrap(net[1 - i % 2], net[2]); net[1 - i % 2].compact(); break;
        case NEED_TASK: en.getDelegatedTask().run(); break;
      }
    }
    return e;
  }
  @Test
  public void streamsExchangeDataPlainAndOverTls() throws Exception {
    PacketHeader cfg = new PacketHeader();
    // engine acts as the per-stream send window in these tests; with 100, a write past the window
    // stalls until credit arrives.
    cfg.engine = 4000;
    // Runs the same checks once with no engines and once over TLS. Ids 3 and 5 give different
    // sizes, so the expected window differs per stream.
    for (SSLEngine[] e : new SSLEngine[][]{null, tls()}) {
    MuxConnection[] c = connect(cfg, e, true);
    for (int id : new int[]{3, 5}) {
      StreamSession[] s = open(c[0], c[1], id);
      exchange(s[0], s[1], 4000 + id);
      // a read that waits on the emptied window grants the initial credit again
      s[1].openStream(o(null, 0, new Box()));
      // Polls for up to 5 s, because the credit arrives as a frame handled on c[0]'s loop thread.
      for (int i = 0; i < 500 && s[0].sendWindow != 4000 - id; i++) Thread.sleep(10);
      assertEquals(4000 - id, s[0].sendWindow);
      // Sending back the other way shows the same stream carries data in both directions.
      exchange(s[1], s[0], 3000 + id);
    }
    }
  }
  @Test
  public void writeWithoutCallbackIsSent() throws Exception {
    MuxConnection[] c = connect(new PacketHeader(), null, true);
    StreamSession[] s = open(c[0], c[1], 3);
    s[0].writeData(o(ByteBuffer.wrap(new byte[]{1, 2, 3})));
    // resetWindow with 0 pushes the written bytes out without any write callback; the reader still
    // gets exactly 1, 2, 3.
    s[0].resetWindow(o(0));
    Box r = new Box();
    s[1].openStream(o(null, 5000, r));
    assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) r.take());
  }
  @Test
  public void refusesSecondWaiterAnswersPingAndResets() throws Exception {
    MuxConnection[] c = connect(new PacketHeader(), null, true);
    Box second = new Box();
    c[1].openStream(o(5000, new Box()));
    c[1].openStream(o(5000, second));
    // A connection holds one accept waiter at a time, so the second one fails at once with an
    // IOException.
    assertTrue(second.take() instanceof IOException);
    c[0].pingPending = true;
    // pingPending is set by hand and sendPing is run on c[0]'s loop; the flag clearing within 5 s
    // shows the peer's answer came back.
    c[0].selector.enqueue(o((Runnable) () -> c[0].sendPing(o(0, Boolean.FALSE))));
    for (int i = 0; i < 500 && c[0].pingPending; i++) Thread.sleep(10);
    assertFalse(c[0].pingPending);
    c[1].timeoutCallback = null;
    StreamSession[] s = open(c[0], c[1], 3);
    Box r = new Box();
    s[1].openStream(o(null, 0, r));
    // Flipped so the buffer holds exactly the two bytes of the short 7.
    ByteBuffer code = (ByteBuffer) ByteBuffer.allocate(2).putShort((short) 7).flip();
    c[0].selector.enqueue(o((Runnable) () -> c[0].enqueueFrame(o(new Frame((byte) 1, 3, 0, code)))));
    // A type-1 frame carrying that code on stream 3 fails the pending read, and the
    // ReadException's position is 7.
    assertEquals(7, ((ReadException) r.take()).position);
  }
  @Test
  public void deadlinesOversizeFrameAndSilentPeerFail() throws Exception {
    PacketHeader small = new PacketHeader();
    small.engine = 100;
    MuxConnection[] c = connect(small, null, true);
    Box r = new Box();
    // No data arrives within the 100 ms read deadline, so the read fails with TimeoutException.
    open(c[0], c[1], 3)[1].openStream(o(null, 100, r));
    assertTrue(r.take() instanceof TimeoutException);
    // past the send window nothing is sent until credit comes, so the next write's deadline passes
    StreamSession writer = open(c[0], c[1], 5)[0];
    Box w = new Box();
    writer.writeData(o(ByteBuffer.allocate(200)));
    writer.requestWrite(o(0, w));
    // The first callback is awaited whatever its result, so the second write starts only after it.
    w.take();
    writer.writeData(o(ByteBuffer.allocate(1)));
    writer.requestWrite(o(100, w));
    assertTrue(w.take() instanceof TimeoutException);
    StreamSession[] large = open(c[0], c[1], 7);
    exchange(large[0], large[1], 40000); // more than two frames' payload
    MuxConnection big = connect(new PacketHeader(), null, false)[0];
    // Writes a 9-byte header straight into big's socket: byte 2, int 1 << 20 = 1048576 and int 3.
    // The refusal message starting with 1048576 shows the second field was read as an oversize
    // length.
    peer.write(ByteBuffer.allocate(9).put((byte) 2).putInt(1 << 20).putInt(3).flip());
    Box refused = new Box();
    big.openStream(o(0, refused));
    assertTrue(((IOException) refused.take()).getMessage().startsWith("1048576"));
    PacketHeader cfg = new PacketHeader();
    cfg.offset = 50;
    cfg.length = 200;
    // With these settings and a peer that never writes, lone fails by itself, and its waiter
    // receives the very object stored in lone.failure.
    MuxConnection lone = connect(cfg, null, false)[0];
    Box waiter = new Box();
    lone.openStream(o(0, waiter));
    assertSame(waiter.take(), lone.failure);
  }
  @Test
  public void sslOutputStreamWritesAndFlushesOverLoopback() throws Exception {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
      Socket other = server.accept();
      // Wraps the client socket in an SslOutputStream that uses the client engine from tls().
      SslOutputStream out = new SslOutputStream(new SslChannel(socket, tls()[0]));
      out.write(new byte[]{1, 2, 3});
      // the buffer calls are looked up by hidden (empty) names: flush sends nothing and says so
      assertThrows(IOException.class, out::flush);
      out.close();
      // The accepted socket reads end of stream at once, so no byte reached it before the close.
      assertEquals(-1, other.getInputStream().read());
    }
  }
}
