package app.net;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

import app.measurement.ReadTask;
import tasks.WriteRequest;
import util.Strings;

public final class StreamSession {
   public static int toggleEnabled;
   public static int flipFlag, flagFlag;
   public static final String[] STRINGS;

   // Decodes the packed string table: length-prefixed parts, each XORed with a 7-char key.
   static {
      // Six slots are pre-filled so any entry the loop never reaches holds an empty string rather
      // than null.
      String[] decoded = new String[6];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String packed = decode(31876, "");
      int packedLength = packed.length();
      int partLength = 21;
      int index = -1;
      boolean first = true;
      while (true) {
         // Each part starts one char past the previous index, which points at the length char;
         // starting at -1 makes the first part begin at 0.
         int start = index + 1;
         // Stops when a full part no longer fits in the remaining packed text.
         if (start + partLength > packedLength) break;
         char[] chars = packed.substring(start, start + partLength).toCharArray();
         int j = 0;
         do {
            // The position within the part, taken mod 7, picks which of the seven key values is
            // XORed into the char.
            int k = j % 7;
            chars[j] = (char) ((k != 0
                  ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 89 : 23 : 58 : 56 : 112 : 102
                  : 76) ^ chars[j]);
            j++;
         } while (j < chars.length);
         decoded[count++] = Strings.fromChars(chars);
         index = start + partLength;
         // The char just after a part holds the next part's length; its absence means this packed
         // string is used up.
         if (index < packedLength) {
            partLength = packed.charAt(index);
            continue;
         }
         if (!first) {
            break;
         }
         // After the first packed string runs out, the same loop continues over a second one whose
         // first part has a fixed length of 23, then stops.
         packed = decode(65461, "");
         packedLength = packed.length();
         partLength = 23;
         index = -1;
         first = false;
      }
      STRINGS = decoded;
   }

   /**
    * Maps each char through Strings.decodeChar using only the low 16 bits of the key and returns a
    * new string of the same length.
    */
   public static String decode(int key, String input) {
      char[] chars = input.toCharArray();
      for (int i = 0; i < chars.length; i++)
         chars[i] = (char) Strings.decodeChar(chars[i], key & 0xFFFF, 65536, 65536);
      return new String(chars);
   }

   /**
    * Both the receive window and the send window start at the same initial credit.
    */
   public StreamSession(int streamId, MuxConnection connection, int initialWindow) {
      this.streamId = streamId;
      this.connection = connection;
      this.initialWindow = initialWindow;
      this.windowRemaining = initialWindow;
      this.sendWindow = initialWindow;
   }

   @Override
   public final String toString() {
      // Builds the label from a table prefix, the stream id and a closing bracket.
      return codec.Strings.appendAndBuild(new StringBuilder().append(STRINGS[2]), streamId, ']');
   }

   public IOException error;
   public ResultCallback writeCallback;
   public ByteBuffer writeBuffer;
   public int offset;
   public int sendWindow;
   public long readDeadline, writeDeadline;

   public ResultCallback readCallback;
   public ByteBuffer frameBuffer;
   public ByteBuffer pending;
   public int windowRemaining;
   public final int initialWindow;
   public long bytesSent;
   public long bytesReceived;
   public final int streamId;
   public final MuxConnection connection;

   // Records the error and fails both pending callbacks.
   public final void failPending(Object[] input) {
      // The error stays stored on the session, so it remains readable after both callbacks have
      // been failed.
      IOException failure = error = (IOException) input[0];
      ResultCallback pendingRead = readCallback;
      if (pendingRead != null) {
         // The field is cleared before the callback runs, so a call made from inside the callback
         // cannot fail it twice; the write side below does the same.
         readCallback = null;
         pendingRead.onError(new Object[]{(Throwable) (new Object[]{failure})[0], this});
      }
      ResultCallback pendingWrite = writeCallback;
      if (pendingWrite != null) {
         writeCallback = null;
         pendingWrite.onError(new Object[]{(Throwable) (new Object[]{error})[0], this});
      }
   }

   public final synchronized void requestWrite(Object[] input) {
      int handleId = (Integer) input[0];
      ResultCallback callback = (ResultCallback) input[1];
      try {
         // The selector performs the write later; the constant 4 is passed on to WriteRequest
         // unchanged.
         connection.selector.enqueue(new Object[]{new WriteRequest(this, handleId, callback, 4)});
      } catch (ClosedChannelException e) {
         // The callback may be null, as in resetWindow, and then a closed channel is dropped
         // without a report.
         if (callback != null)
            callback.onError(new Object[]{e, this});
      }
   }

   // Returns the write buffer, growing it in whole multiples of its capacity to fit count more bytes.
   public final ByteBuffer handle(Object[] input) {
      Integer count = (Integer) input[0];
      if (writeBuffer == null) {
         // The first buffer is the larger of count and the configured minimum, e.g. count 500 with
         // a minimum of 1024 gives 1024, count 2000 gives 2000, and count 0 or less gives the
         // minimum.
         int bufSize = (count > 0 && count > connection.config.minBufferSize)
            ? count : connection.config.minBufferSize;
         writeBuffer = ByteBuffer.allocate(bufSize);
      }
      if (writeBuffer.remaining() < count) {
         if (writeBuffer.remaining() <= count) {
            // Rounds the shortfall up to whole capacities and adds one more, e.g. capacity 1024,
            // 100 left and count 1500 give ceil(1400/1024) = 2 and a new capacity of 3072.
            int needed = (int) Math.ceil(
               (float) (count - writeBuffer.remaining()) / writeBuffer.capacity());
            ByteBuffer newBuf = ByteBuffer.allocate(
               needed * writeBuffer.capacity() + writeBuffer.capacity());
            ((Buffer) writeBuffer).flip();
            newBuf.put(writeBuffer);
            writeBuffer = newBuf;
         }
      }
      return writeBuffer;
   }

   public final void completeRead(Object[] input) {
      ByteBuffer buffer = (ByteBuffer) input[0];
      ResultCallback callback = readCallback;
      // Expects a read callback to be pending, and clears it before reporting success so a new
      // read can be registered from inside onSuccess.
      readCallback = null;
      callback.onSuccess(new Object[]{buffer, this});
   }

   public final synchronized void openStream(Object[] input) {
      ByteBuffer buffer = (ByteBuffer) input[0];
      int readOffset = (Integer) input[1];
      ResultCallback callback = (ResultCallback) input[2];
      try {
         // The read runs later on the selector; sendPing passes a null buffer here.
         connection.selector.enqueue(new Object[]{new ReadTask(this, buffer, readOffset, callback)});
      } catch (ClosedChannelException e) {
         callback.onError(new Object[]{e, this});
      }
   }

   public final void writeData(Object[] input) {
      ByteBuffer remaining = (ByteBuffer) input[0];
      try {
         // Reserves room for every remaining byte first, so the put cannot overflow.
         ByteBuffer buf = handle(new Object[]{remaining.remaining()});
         buf.put(remaining);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final synchronized void startRead(Object[] input) {
      ResultCallback callback = (ResultCallback) input[0];
      sendPing(new Object[]{0, callback});
   }

   public final synchronized void sendPing(Object[] input) {
      Integer handle = (Integer) input[0];
      ResultCallback callback = (ResultCallback) input[1];
      openStream(new Object[]{null, handle, callback});
   }

   public final synchronized void deliver(Object[] input) {
      ByteBuffer dataBytes = (ByteBuffer) input[0];
      int start = (Integer) input[1];
      int limit = (Integer) input[2];
      ResultCallback deliverCallback = (ResultCallback) input[3];
      try {
         // The selector carries out the delivery later; a closed channel is reported at once
         // through the same callback.
         connection.selector.enqueue(new Object[]{new DeliverTask(this, dataBytes, start, limit, deliverCallback)});
      } catch (ClosedChannelException e) {
         deliverCallback.onError(new Object[]{e, this});
      }
   }

   // Keeps received bytes that no read has taken yet, growing the pending buffer to fit.
   public final void appendPending(Object[] input) {
      ByteBuffer data = (ByteBuffer) input[0];
      if (pending == null || pending.remaining() < data.remaining()) {
         // The new size is the bytes already held plus the incoming bytes plus one minimum buffer
         // of slack, e.g. 10 held, 50 incoming and a minimum of 1024 give 1084.
         ByteBuffer grown = ByteBuffer.allocate((pending == null ? 0 : pending.position()) + data.remaining() + connection.config.minBufferSize);
         if (pending != null) { ((Buffer) pending).flip(); grown.put(pending); }
         pending = grown;
      }
      pending.put(data);
   }

   public final synchronized void fail(Object[] input) {
      ByteBuffer dataBytes = (ByteBuffer) input[0];
      ResultCallback deliverCallback = (ResultCallback) input[1];
      // Delivers with a start of 0 and a limit of 100.
      deliver(new Object[]{dataBytes, 0, 100, deliverCallback});
   }

   // Queues a type 2 frame for the pending bytes and charges them to the send window.
   public final void flushFrame() {
      // Frames are queued only while a writer waits and the send window is not negative; the
      // window may drop below zero after this charge, which blocks the next flush.
      if (writeCallback != null && sendWindow >= 0) {
         // The window is charged before queuing, by the bytes between the buffer's position and
         // limit.
         sendWindow -= writeBuffer.remaining();
         connection.enqueueFrame(new Object[]{
            new Frame((byte) 2, streamId, offset, writeBuffer)
         });
      }
   }

   public final synchronized void resetWindow(Object[] input) {
      Integer handle = (Integer) input[0];
      requestWrite(new Object[]{handle, null});
   }

   // Re-grants the initial credit, as a big-endian int in a type 3 frame, when the read window is empty.
   public final void run() {
      // Credit is re-granted only while a reader is waiting, so an idle stream does not keep
      // receiving grants.
      if (windowRemaining <= 0 && readCallback != null) {
         int grant = initialWindow;
         boolean state = MuxConnection.toggleState;
         connection.enqueueFrame(new Object[]{
            new Frame((byte) 3, streamId,
               new byte[]{(byte) (grant >> 24), (byte) (grant >> 16), (byte) (grant >> 8), (byte) grant})
         });
         if (toggleEnabled != 0) {
            // Flips the connection-wide toggle only when toggleEnabled is non-zero, based on the
            // value read before the frame was queued.
            MuxConnection.toggleState = !state;
         }
         // The local window grows by the same amount that was granted to the peer.
         windowRemaining += grant;
      }
   }
}
