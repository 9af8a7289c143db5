/*
 * Holds settings as a map from short setting id to integer value, with a shared DEFAULTS instance
 * built at class load, and reports packet type 4.
 */
package app.net;

import java.util.HashMap;

public final class Http2Settings implements Packet {
  public static final Http2Settings DEFAULTS;
  /**
   * -1 means not assigned; nothing in this class sets these fields.
   */
  public int enablePush = -1;
  public int headerTableSize = -1;
  public int initialWindowSize = -1;
  public int maxConcurrentStreams = -1;
  public static int pending;
  /**
   * Keys are Short and values Integer; the constructor stores the given map as is.
   */
  public final HashMap values;

  static {
    HashMap hashMap = new HashMap();
    Short key0 = Short.valueOf((short) 0);
    // One Integer object serves ids 0 and 1, and ids 4 to 6 share 30000.
    Integer windowSize = Integer.valueOf(4194304);
    hashMap.put(key0, windowSize);
    hashMap.put(Short.valueOf((short) 1), windowSize);
    hashMap.put(Short.valueOf((short) 2), Integer.valueOf(16384));
    hashMap.put(Short.valueOf((short) 3), Integer.valueOf(15000));
    Short key4 = Short.valueOf((short) 4);
    Integer timeout = Integer.valueOf(30000);
    hashMap.put(key4, timeout);
    hashMap.put(Short.valueOf((short) 5), timeout);
    hashMap.put(Short.valueOf((short) 6), timeout);
    DEFAULTS = new Http2Settings(hashMap);
  }

  public Http2Settings(HashMap values) {
    this.values = values;
  }

  @Override
  public final byte type() {
    return (byte) 4;
  }
}
