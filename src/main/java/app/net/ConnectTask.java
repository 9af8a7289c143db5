/*
 * Gets a stream session from a MuxConnection for one caller. It fails the callback if another
 * caller is already waiting, or if the connection is closed or its key is no longer valid. It
 * returns a queued session at once if there is one. Otherwise it stores the callback and a
 * deadline on the connection so that a later session can complete it.
 */
package app.net;

public final class ConnectTask implements Runnable {
  /**
   * Error text for the ErrorInfo sent when a second caller tries to wait while one is already
   * registered; it is built once at class load.
   */
  public static final String tag;

  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] ^= (29172 + i) & 0xFFFF;
    }
    chars = new String(chars).toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ (i % 7 == 0 ? '}' : (i % 7 == 1 ? 'J' : (i % 7 == 2 ? 'c' : (i % 7 == 3 ? '%' : (i % 7 == 4 ? '>' : (i % 7 == 5 ? '\u001d' : '\\')))))));
    }
    tag = codec.StringCodec.fromChars(chars);
  }

  public final ResultCallback callback;

  public final MuxConnection connection;
  public final int timeoutMillis;

  public ConnectTask(MuxConnection connection, ResultCallback callback, int timeoutMillis) {
    this.connection = connection;
    this.callback = callback;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final void run() {
    // Only one caller may wait at a time; otherwise hand over a queued session or register as the waiting caller
    if (this.connection.timeoutCallback != null) {
      this.callback.onError(new Object[]{new errors.ErrorInfo(tag), null});
    } else if (this.connection.closed || !this.connection.key.isValid()) {
      // Reports the failure stored on the connection, paired with null as the second result slot.
      this.callback.onError(new Object[]{this.connection.failure, null});
    } else if (this.connection.queue.size() > 0) {
      this.callback.onSuccess(new Object[]{this.connection.queue.poll(), null});
    } else {
      this.connection.timeoutCallback = this.callback;
      // A timeout of zero or less stores 0 instead of a deadline; e.g. 5000 ms requested at time t
      // gives t + 5000.
      this.connection.deadline = this.timeoutMillis > 0 ? System.currentTimeMillis() + ((long) this.timeoutMillis) : 0L;
    }
  }
}
