package com.jetbrains.codeWithMe.ticket;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CertPathBuilder {

  private static final String ALGORITHM;
  /**
   * These are encoded entries that only decryptString reads. The name does not describe their
   * decoded content.
   */
  private static final String[] ERROR_MESSAGES;
  /**
   * Each slot is indexed in parallel with ERROR_MESSAGES and stays null until decryptString first
   * decodes that entry.
   */
  private static final String[] decodedCache;

  /**
   * The output is every array in the collection's iteration order, followed by the UTF-8 bytes of
   * one decoded table entry. An empty collection yields only that suffix. A null element throws
   * NullPointerException.
   */
  private static byte[] concatBytes(Collection<byte[]> bytes) {
    long seed = 96954577247876L;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      for (byte[] b : bytes) {
        baos.write(b);
      }
      // The argument expressions are constants, so this always selects the same table entry. The
      // int cast keeps only the low 32 bits of the long seed.
      baos.write(decryptString(14548770 - (char) -20123, -14548770 - -(char) -24699, (int) seed).getBytes(StandardCharsets.UTF_8));
      return baos.toByteArray();
    }
    catch (IOException e) {
      // OutputStream.write(byte[]) declares IOException even on a ByteArrayOutputStream. This
      // wrapper lets the method stay free of checked exceptions.
      throw new RuntimeException(e);
    }
  }

  /**
   * The argument is returned as-is, with no wrapping and no copy.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes an entry of the encoded string table once and caches the interned result.
  private static String decryptString(int indexPart, int keyPart, int seed) {
    // Only the low 16 bits survive the mask, so the index is 0 to 65535. An index at or past the
    // table length throws ArrayIndexOutOfBoundsException. For example, if indexPart ^ seed ends in
    // 0x9329, the index is 1.
    int index = (indexPart ^ seed ^ 0xffff9328) & 0xffff;
    // The check and the store are not synchronized. Two threads may both decode the same slot on
    // first use, and each stores an equal interned string.
    if (decodedCache[index] == null) {
      // An empty table entry has no chars[0] and throws ArrayIndexOutOfBoundsException here, so
      // every entry must hold at least one char.
      char[] chars = ERROR_MESSAGES[index].toCharArray();
      int base;
      // Only the low byte of the first char picks the base, so the selector is 0 to 255. The value
      // 255 has no case of its own and lands in default. The first char is also decoded by the
      // loop below like every other char.
      switch (chars[0] & 0xff) {
        case 0:
          base = 184;
          break;
        case 1:
          base = 241;
          break;
        case 2:
          base = 242;
          break;
        case 3:
          base = 179;
          break;
        case 4:
          base = 220;
          break;
        case 5:
          base = 22;
          break;
        case 6:
          base = 243;
          break;
        case 7:
          base = 100;
          break;
        case 8:
          base = 67;
          break;
        case 9:
          base = 74;
          break;
        case 10:
          base = 107;
          break;
        case 11:
          base = 82;
          break;
        case 12:
          base = 240;
          break;
        case 13:
          base = 157;
          break;
        case 14:
          base = 136;
          break;
        case 15:
          base = 79;
          break;
        case 16:
          base = 195;
          break;
        case 17:
          base = 254;
          break;
        case 18:
          base = 214;
          break;
        case 19:
          base = 112;
          break;
        case 20:
          base = 161;
          break;
        case 21:
          base = 114;
          break;
        case 22:
          base = 33;
          break;
        case 23:
          base = 92;
          break;
        case 24:
          base = 171;
          break;
        case 25:
          base = 89;
          break;
        case 26:
          base = 190;
          break;
        case 27:
          base = 155;
          break;
        case 28:
          base = 205;
          break;
        case 29:
          base = 64;
          break;
        case 30:
          base = 223;
          break;
        case 31:
          base = 120;
          break;
        case 32:
          base = 250;
          break;
        case 33:
          base = 56;
          break;
        case 34:
          base = 4;
          break;
        case 35:
          base = 98;
          break;
        case 36:
          base = 222;
          break;
        case 37:
          base = 106;
          break;
        case 38:
          base = 204;
          break;
        case 39:
          base = 72;
          break;
        case 40:
          base = 123;
          break;
        case 41:
          base = 149;
          break;
        case 42:
          base = 249;
          break;
        case 43:
          base = 133;
          break;
        case 44:
          base = 51;
          break;
        case 45:
          base = 194;
          break;
        case 46:
          base = 213;
          break;
        case 47:
          base = 226;
          break;
        case 48:
          base = 150;
          break;
        case 49:
          base = 53;
          break;
        case 50:
          base = 176;
          break;
        case 51:
          base = 180;
          break;
        case 52:
          base = 103;
          break;
        case 53:
          base = 218;
          break;
        case 54:
          base = 216;
          break;
        case 55:
          base = 50;
          break;
        case 56:
          base = 182;
          break;
        case 57:
          base = 9;
          break;
        case 58:
          base = 233;
          break;
        case 59:
          base = 206;
          break;
        case 60:
          base = 144;
          break;
        case 61:
          base = 57;
          break;
        case 62:
          base = 148;
          break;
        case 63:
          base = 130;
          break;
        case 64:
          base = 58;
          break;
        case 65:
          base = 191;
          break;
        case 66:
          base = 174;
          break;
        case 67:
          base = 115;
          break;
        case 68:
          base = 87;
          break;
        case 69:
          base = 6;
          break;
        case 70:
          base = 245;
          break;
        case 71:
          base = 55;
          break;
        case 72:
          base = 86;
          break;
        case 73:
          base = 77;
          break;
        case 74:
          base = 140;
          break;
        case 75:
          base = 231;
          break;
        case 76:
          base = 42;
          break;
        case 77:
          base = 62;
          break;
        case 78:
          base = 30;
          break;
        case 79:
          base = 23;
          break;
        case 80:
          base = 85;
          break;
        case 81:
          base = 203;
          break;
        case 82:
          base = 18;
          break;
        case 83:
          base = 60;
          break;
        case 84:
          base = 251;
          break;
        case 85:
          base = 211;
          break;
        case 86:
          base = 224;
          break;
        case 87:
          base = 167;
          break;
        case 88:
          base = 10;
          break;
        case 89:
          base = 5;
          break;
        case 90:
          base = 170;
          break;
        case 91:
          base = 49;
          break;
        case 92:
          base = 209;
          break;
        case 93:
          base = 90;
          break;
        case 94:
          base = 152;
          break;
        case 95:
          base = 125;
          break;
        case 96:
          base = 48;
          break;
        case 97:
          base = 197;
          break;
        case 98:
          base = 201;
          break;
        case 99:
          base = 52;
          break;
        case 100:
          base = 164;
          break;
        case 101:
          base = 97;
          break;
        case 102:
          base = 71;
          break;
        case 103:
          base = 215;
          break;
        case 104:
          base = 156;
          break;
        case 105:
          base = 131;
          break;
        case 106:
          base = 65;
          break;
        case 107:
          base = 126;
          break;
        case 108:
          base = 153;
          break;
        case 109:
          base = 234;
          break;
        case 110:
          base = 172;
          break;
        case 111:
          base = 105;
          break;
        case 112:
          base = 141;
          break;
        case 113:
          base = 128;
          break;
        case 114:
          base = 59;
          break;
        case 115:
          base = 54;
          break;
        case 116:
          base = 16;
          break;
        case 117:
          base = 15;
          break;
        case 118:
          base = 111;
          break;
        case 119:
          base = 199;
          break;
        case 120:
          base = 238;
          break;
        case 121:
          base = 69;
          break;
        case 122:
          base = 166;
          break;
        case 123:
          base = 108;
          break;
        case 124:
          base = 178;
          break;
        case 125:
          base = 208;
          break;
        case 126:
          base = 1;
          break;
        case 127:
          base = 3;
          break;
        case 128:
          base = 110;
          break;
        case 129:
          base = 26;
          break;
        case 130:
          base = 177;
          break;
        case 131:
          base = 169;
          break;
        case 132:
          base = 151;
          break;
        case 133:
          base = 134;
          break;
        case 134:
          base = 66;
          break;
        case 135:
          base = 19;
          break;
        case 136:
          base = 202;
          break;
        case 137:
          base = 196;
          break;
        case 138:
          base = 29;
          break;
        case 139:
          base = 11;
          break;
        case 140:
          base = 46;
          break;
        case 141:
          base = 76;
          break;
        case 142:
          base = 41;
          break;
        case 143:
          base = 189;
          break;
        case 144:
          base = 135;
          break;
        case 145:
          base = 181;
          break;
        case 146:
          base = 25;
          break;
        case 147:
          base = 93;
          break;
        case 148:
          base = 75;
          break;
        case 149:
          base = 68;
          break;
        case 150:
          base = 210;
          break;
        case 151:
          base = 13;
          break;
        case 152:
          base = 78;
          break;
        case 153:
          base = 188;
          break;
        case 154:
          base = 237;
          break;
        case 155:
          base = 0;
          break;
        case 156:
          base = 21;
          break;
        case 157:
          base = 185;
          break;
        case 158:
          base = 192;
          break;
        case 159:
          base = 239;
          break;
        case 160:
          base = 80;
          break;
        case 161:
          base = 146;
          break;
        case 162:
          base = 101;
          break;
        case 163:
          base = 219;
          break;
        case 164:
          base = 163;
          break;
        case 165:
          base = 47;
          break;
        case 166:
          base = 236;
          break;
        case 167:
          base = 95;
          break;
        case 168:
          base = 43;
          break;
        case 169:
          base = 193;
          break;
        case 170:
          base = 61;
          break;
        case 171:
          base = 158;
          break;
        case 172:
          base = 44;
          break;
        case 173:
          base = 235;
          break;
        case 174:
          base = 40;
          break;
        case 175:
          base = 113;
          break;
        case 176:
          base = 173;
          break;
        case 177:
          base = 217;
          break;
        case 178:
          base = 116;
          break;
        case 179:
          base = 122;
          break;
        case 180:
          base = 162;
          break;
        case 181:
          base = 94;
          break;
        case 182:
          base = 232;
          break;
        case 183:
          base = 165;
          break;
        case 184:
          base = 221;
          break;
        case 185:
          base = 252;
          break;
        case 186:
          base = 45;
          break;
        case 187:
          base = 187;
          break;
        case 188:
          base = 81;
          break;
        case 189:
          base = 227;
          break;
        case 190:
          base = 20;
          break;
        case 191:
          base = 154;
          break;
        case 192:
          base = 137;
          break;
        case 193:
          base = 159;
          break;
        case 194:
          base = 147;
          break;
        case 195:
          base = 246;
          break;
        case 196:
          base = 109;
          break;
        case 197:
          base = 244;
          break;
        case 198:
          base = 32;
          break;
        case 199:
          base = 145;
          break;
        case 200:
          base = 168;
          break;
        case 201:
          base = 118;
          break;
        case 202:
          base = 228;
          break;
        case 203:
          base = 255;
          break;
        case 204:
          base = 247;
          break;
        case 205:
          base = 124;
          break;
        case 206:
          base = 63;
          break;
        case 207:
          base = 127;
          break;
        case 208:
          base = 12;
          break;
        case 209:
          base = 36;
          break;
        case 210:
          base = 104;
          break;
        case 211:
          base = 212;
          break;
        case 212:
          base = 83;
          break;
        case 213:
          base = 138;
          break;
        case 214:
          base = 28;
          break;
        case 215:
          base = 129;
          break;
        case 216:
          base = 34;
          break;
        case 217:
          base = 225;
          break;
        case 218:
          base = 14;
          break;
        case 219:
          base = 102;
          break;
        case 220:
          base = 35;
          break;
        case 221:
          base = 200;
          break;
        case 222:
          base = 99;
          break;
        case 223:
          base = 117;
          break;
        case 224:
          base = 31;
          break;
        case 225:
          base = 183;
          break;
        case 226:
          base = 39;
          break;
        case 227:
          base = 8;
          break;
        case 228:
          base = 248;
          break;
        case 229:
          base = 230;
          break;
        case 230:
          base = 84;
          break;
        case 231:
          base = 38;
          break;
        case 232:
          base = 119;
          break;
        case 233:
          base = 7;
          break;
        case 234:
          base = 139;
          break;
        case 235:
          base = 207;
          break;
        case 236:
          base = 88;
          break;
        case 237:
          base = 186;
          break;
        case 238:
          base = 132;
          break;
        case 239:
          base = 175;
          break;
        case 240:
          base = 2;
          break;
        case 241:
          base = 96;
          break;
        case 242:
          base = 27;
          break;
        case 243:
          base = 70;
          break;
        case 244:
          base = 253;
          break;
        case 245:
          base = 229;
          break;
        case 246:
          base = 73;
          break;
        case 247:
          base = 37;
          break;
        case 248:
          base = 24;
          break;
        case 249:
          base = 91;
          break;
        case 250:
          base = 142;
          break;
        case 251:
          base = 17;
          break;
        case 252:
          base = 143;
          break;
        case 253:
          base = 121;
          break;
        case 254:
          base = 198;
          break;
        default:
          base = 160;
          break;
      }

      int offset = base;
      int mixed;
      // Low byte keys the even positions, high byte the odd ones.
      int evenKey = ((mixed = keyPart ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      // Masking to 16 bits and then shifting takes bits 8 to 15 only. For example, a mixed value
      // of 0x1234 gives 0x12, which is 18, before the offset is subtracted.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Each key is rotated and mixed with the decoded char after use.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          // The key is at most 255, so the XOR changes only the low byte of each char and the high
          // byte passes through unchanged. Key updates read the decoded char, so positions must be
          // processed in ascending order, and altering one char alters every later char of the
          // same parity.
          chars[i] = (char) (chars[i] ^ evenKey);
          // Shifting right by 3 and left by 5, then masking to 8 bits, rotates the key right by 3
          // within a byte. For example, 0x01 becomes 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // The slot is written only after the whole entry is decoded, so a non-null slot always holds
      // a complete string. Interning makes each cached value the same instance as an equal
      // literal.
      decodedCache[index] = (new String(chars)).intern();
    }

    return decodedCache[index];
  }

  // Throws any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
