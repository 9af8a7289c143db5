package app.net;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2FrameHandler implements Marker {
  public static final String[] LOG_MESSAGES;
  public final MuxConnection connection;

  // Decodes the packed message table
  static {
    String[] decoded = new String[4];
    java.util.Arrays.fill(decoded, "");
    String packed = decodeText(59176, "");
    int packedLength = packed.length();
    char chunkLength = ')';
    int end = -1;
    int count = 0;
    l1: while (true) {
      int start = end + 1;
      if (start + chunkLength > packedLength) { LOG_MESSAGES = decoded; break; }
      String chunk = packed.substring(start, start + chunkLength);
      int firstTable = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int decodeNext;
        if (charCount <= 1) {
          decodeNext = 1;
        } else {
          decodeNext = 0;
        }
        while (true) {
          if (decodeNext != 0) {
            int keyIndex = pos;
            while (true) {
              char original = chars[pos];
              int slot = keyIndex % 7;
              chars[pos] = (char) (original ^ (slot == 0 ? '1' : (slot == 1 ? '\u0006' : (slot == 2 ? '2' : (slot == 3 ? ' ' : (slot == 4 ? 'r' : (slot == 5 ? 'Z' : '\r')))))));
              keyIndex++;
              if (charCount != 0) {
                break;
              }
              pos = charCount;
            }
            pos = keyIndex;
            decodeNext = 0;
            continue;
          }
          if (charCount <= pos) {
            String value = codec.StringCodec.fromChars(chars);
            int nextCount;
            int nextEnd;
            if (firstTable != 0) {
              nextCount = count + 1;
              decoded[count] = value;
              end = start + chunkLength;
              if (end < packedLength) {
                chunkLength = packed.charAt(end);
                count = nextCount;
                continue l1;
              }
              packed = decodeText(2611, "");
              packedLength = packed.length();
              chunkLength = '\u0016';
              nextEnd = -1;
            } else {
              nextCount = count + 1;
              decoded[count] = value;
              nextEnd = start + chunkLength;
              if (nextEnd >= packedLength) {
                LOG_MESSAGES = decoded;
                break l1;
              }
              chunkLength = packed.charAt(nextEnd);
            }
            count = nextCount;
            start = nextEnd + 1;
            chunk = packed.substring(start, start + chunkLength);
            firstTable = 0;
            break;
          }
          decodeNext = 1;
        }
      }
    }
  }

  public Http2FrameHandler(MuxConnection connection) {
    this.connection = connection;
  }

  public static String decodeText(int key, String str) {
    char[] chars = str.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) codec.StringCodec.xorDecode(chars[i], key & 65535, 65536, 65536);
    }
    return new String(chars);
  }

  public final void onFrame(Object[] args) throws MalformedDataException {
    MuxConnection conn = this.connection;
    PacketHeader config = conn.config;
    int type = (Integer) args[0];
    int frameLength = (Integer) args[1];
    Integer streamId = (Integer) args[2];
    int streamNumber = streamId;
    ByteBuffer buf = (ByteBuffer) args[3];
    boolean spin = MuxConnection.VEST;
    Logger logger = MuxConnection.LOG;
    Level level = Level.FINE;
    logger.log(level, LOG_MESSAGES[0], new Object[]{(short) type, streamId, frameLength});
    // Case order follows the original fall-through chain
    switch (type) {
      case 0: {
        StreamSession session = new StreamSession(streamNumber, conn, config.engine);
        conn.streams.put(streamId, session);
        String[] messages = MuxConnection.STRINGS;
        if (conn.timeoutCallback != null) {
          // Hand the new stream to the waiting caller
          logger.log(Level.INFO, messages[3], session);
          ResultCallback waiting = conn.timeoutCallback;
          waiting.onSuccess(new Object[]{session, null});
          conn.timeoutCallback = null;
          if (spin) {
            logger.log(Level.INFO, messages[0], session);
            conn.queue.add(session);
          }
        } else {
          logger.log(Level.INFO, messages[0], session);
          conn.queue.add(session);
        }
        if (!spin) {
          return;
        }
      }
      case 2: {
        StreamSession session = (StreamSession) conn.streams.get(streamId);
        if (session == null) {
          return;
        }
        session.windowRemaining -= buf.remaining();
        session.run();
        dispatch: {
          if (session.readCallback == null) {
            session.appendPending(new Object[]{buf});
          } else {
            if (session.frameBuffer == null) {
              if (session.pending != null) {
                session.appendPending(new Object[]{buf});
                ((Buffer) session.pending).flip();
                session.completeRead(new Object[]{session.pending});
                session.pending.compact();
                if (!spin) {
                  break dispatch;
                }
              }
              session.completeRead(new Object[]{buf});
              if (!spin) {
                break dispatch;
              }
            }
            Buffer pending = session.pending;
            if (pending != null && pending.position() > 0) {
              ((Buffer) session.pending).flip();
              AppPrefs.transfer(new Object[]{session.frameBuffer, session.pending});
              session.pending.compact();
            }
            if (session.frameBuffer.remaining() > 0) {
              AppPrefs.transfer(new Object[]{session.frameBuffer, buf});
            }
            if (buf.remaining() > 0) {
              session.appendPending(new Object[]{buf});
            }
            ((Buffer) session.frameBuffer).flip();
            session.completeRead(new Object[]{session.frameBuffer});
            session.frameBuffer.compact();
          }
        }
        if (!spin) {
          return;
        }
      }
      case 1: {
        short errorCode = buf.getShort();
        HashMap streams = conn.streams;
        StreamSession session = (StreamSession) streams.get(streamId);
        if (session != null) {
          session.failPending(new Object[]{new ReadException(errorCode)});
          streams.remove(Integer.valueOf(session.streamId));
        }
        if (!spin) {
          return;
        }
      }
      case 3: {
        StreamSession session = (StreamSession) conn.streams.get(streamId);
        if (session == null) {
          return;
        }
        int delta = buf.getInt();
        session.sendWindow += delta;
        session.flushFrame();
        if (!spin) {
          return;
        }
      }
      case 4:
        if (buf == null) {
          throw new MalformedDataException(LOG_MESSAGES[3]);
        }
        if (buf.get() == 0) {
          logger.log(level, LOG_MESSAGES[2], streamId);
          conn.sendPing(new Object[]{streamId, Boolean.TRUE});
          if (!spin) {
            return;
          }
        }
        logger.log(level, LOG_MESSAGES[1], streamId);
        conn.pingPending = false;
        break;
      default:
        return;
    }
  }
}
