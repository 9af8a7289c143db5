package app.net;

import java.util.ArrayList;

public class StreamHeader {
  public static final String[] LABELS;

  public static int debugFlag;

  // Decodes the packed label table
  static {
    String[] decoded = new String[9];
    java.util.Arrays.fill(decoded, "");
    String packed = decodeText(26741, "");
    int packedLength = packed.length();
    char chunkLength = '\u000b';
    int end = -1;
    int count = 0;
    l1: while (true) {
      int start = end + 1;
      if (start + chunkLength > packedLength) { LABELS = decoded; break; }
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
              chars[pos] = (char) (original ^ (slot == 0 ? 'z' : (slot == 1 ? 'H' : (slot == 2 ? 'x' : (slot == 3 ? 'W' : (slot == 4 ? '\u0017' : (slot == 5 ? '1' : 'S')))))));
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
              packed = decodeText(42062, "");
              packedLength = packed.length();
              chunkLength = '\u0006';
              nextEnd = -1;
            } else {
              nextCount = count + 1;
              decoded[count] = value;
              nextEnd = start + chunkLength;
              if (nextEnd >= packedLength) {
                LABELS = decoded;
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

  public final String name;
  public final boolean enabled;
  public final int value;

  public StreamHeader(int value, String name, boolean enabled) {
    this.name = name;
    this.value = value;
    this.enabled = enabled;
  }

  public static String decodeText(int xorMask, String str) {
    char[] chars = str.toCharArray();
    for (int i = 0; i < chars.length; i = 1 + i) {
      chars[i] ^= (xorMask ^ 0xff) & 0xffff;
    }
    return new String(chars);
  }

  public static ArrayList fromTable(Object[] args) {
    HeaderList list = (HeaderList) args[0];
    int flag = debugFlag;
    ArrayList arrayList = new ArrayList();
    int i = 0;
    while (i < list.entries.size()) {
      HeaderEntry header = list.get(new Object[]{Integer.valueOf(i)});
      String readString = header.readString(new Object[]{LABELS[8]});
      int readInt = header.readInt(new Object[]{LABELS[3]}).intValue();
      arrayList.add(new StreamHeader(readInt, readString, header.readBoolean(new Object[]{LABELS[4]})));
      i++;
      if (flag != 0) {
        break;
      }
    }
    return arrayList;
  }

  public static HeaderEntry toHeader(Object[] args) {
    StreamHeader streamHeader = (StreamHeader) args[0];
    HeaderEntry header = new HeaderEntry();
    int flag = debugFlag;
    header.setName(new Object[]{LABELS[6], streamHeader.name});
    header.setValue(new Object[]{LABELS[2], streamHeader.value});
    header.setEnabled(new Object[]{LABELS[5], Boolean.valueOf(streamHeader.enabled)});
    if (flag != 0) {
      StreamSession.flagFlag++;
    }
    return header;
  }

  @Override
  public final String toString() {
    return LABELS[0] + this.name + "" + LABELS[1] + this.value + LABELS[7] + this.enabled + "";
  }
}
