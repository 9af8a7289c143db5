/*
 * Checks MessageDecoder.decodeValue on hand-built frames and the settings merge done by
 * FailureHandler. Also covers the address filter run by AddressCheckTask, DNS resolution through
 * DnsResolver and the reset done by SessionResetTask. decode frames each body as a 4-byte body
 * length, a type byte, a byte 3 and the body, and can trim bytes off the end to make a truncated
 * frame.
 */
package app.net;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import org.junit.Test;

public class ValuesAndAddressesTest {
  static Object[] o(Object... a) { return a; }
  static ByteBuffer bb(int n) { return ByteBuffer.allocate(n); }

  /**
   * Only the first position() bytes of body are copied. Example: a 3-byte body gives a 9-byte
   * buffer 0, 0, 0, 3, type, 3, then the body; a cut of 1 limits it to 8, so the declared length
   * overruns the data.
   */
  static Flagged decode(int type, ByteBuffer body, int cut) throws Exception {
    ByteBuffer b = bb(6 + body.position()).putInt(body.position()).put((byte) type).put((byte) 3);
    b.put(body.array(), 0, body.position()).flip();
    return MessageDecoder.decodeValue(o(b.limit(b.limit() - cut)));
  }
  @Test
  public void decodesTypesRefusesOthersAndMergesSettings() throws Exception {
    OptionsValue h = (OptionsValue) decode(1, bb(9).put((byte) 1).putShort((short) 2).put("ab".getBytes()).put((byte) 0).putShort((short) 1).put((byte) 1), 0);
    assertEquals("ab", h.options);
    assertEquals(1, ((ByteBufferValue) decode(2, bb(2).put((byte) 9), 0)).payload.remaining());
    assertEquals(77, ((Http2Settings) decode(4, bb(6).putShort((short) 2).putInt(77), 0)).values.get((short) 2));
    assertEquals(6, decode(6, bb(1).put((byte) 1), 0).typeId());
    assertEquals(-2, ((TypedValue) decode(7, bb(6).putShort((short) 5).putInt(-2), 0)).reservedStatus);
    for (int type : new int[]{8, 99, 2}) {
      // Three refusals: unknown types 8 and 99, and type 2 with the frame shortened by one byte so
      // its body is incomplete.
      try { decode(type, bb(11).putInt(1 << 16).putShort((short) 0).putInt(0).put((byte) 1), type == 2 ? 1 : 0); fail(); }
      catch (Exception expected) { }
    }
    assertTrue(new StatusException(new StatusLine(404, "gone")).getMessage().endsWith("404 gone"));
    Connection con = new Connection();
    HashMap<Object, Object> got = new HashMap<>();
    got.put((short) 2, 1234);
    // FailureHandler copies the received settings into con.state, so key 2 maps to 1234, and marks
    // the connection secure.
    new FailureHandler(con).onSuccess(o(new Http2Settings(got), null));
    assertEquals(1234, con.state.values.get((short) 2));
    assertTrue(con.secure);
  }

  static HostLookup check(byte[]... raw) throws Exception {
    HostLookup h = new HostLookup();
    // Each check runs the task synchronously on a fresh lookup with flags set to 1 and returns
    // that lookup for inspection.
    h.config.flags = 1;
    InetAddress[] list = new InetAddress[raw.length];
    for (int i = 0; i < raw.length; i++) list[i] = InetAddress.getByAddress(raw[i]);
    new AddressCheckTask(new CallbackAdapter(h), list).run();
    return h;
  }
  @Test
  public void resolvesAndChecksAddresses() throws Exception {
    for (InetAddress a : DnsResolver.resolve(o(new DnsResolver(), "localhost"))) assertTrue(a.isLoopbackAddress());
    // A public address passes and is recorded as address:port with port 0.
    assertEquals("1.2.3.4:0", check(new byte[]{1, 2, 3, 4}).header.sequence.get(0));
    byte[][] bad = {{127, 0, 0, 1}, {10, 1, 2, 3}, {(byte) 169, (byte) 254, 1, 1}, {(byte) 224, 0, 0, 1}, {100, 64, 0, 1},
        {0x20, 0x01, 0x0d, (byte) 0xb8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}};
    // Loopback, 10/8, link-local 169.254/16, multicast, 100.64/10 and the 2001:db8 documentation
    // prefix each fail the whole list with code 10, even when a public address comes first.
    for (byte[] raw : bad) assertEquals(10, check(new byte[]{1, 2, 3, 4}, raw).failCode);
    // An empty address list fails with code 4.
    assertEquals(4, check().failCode);
    HostLookup open = new HostLookup(), closed = new HostLookup();
    closed.closed = true;
    open.extra = closed.extra = 9;
    new SessionResetTask(new CallbackAdapter(open)).run();
    new SessionResetTask(new CallbackAdapter(closed)).run();
    // The reset clears extra only on a lookup that is not closed.
    assertEquals(0, open.extra);
    assertEquals(9, closed.extra);
    // With no fields set the prefix is three nulls joined by spaces and ended with a newline.
    assertEquals("null null null\n", new HostInfo().buildPrefix());
  }
}
