/*
 * Builds fixed-shape Object arrays from mixed primitive and reference arguments, and recovers text
 * from a static table of encoded strings. Each pack method autoboxes its arguments in declaration
 * order into a new array sized to its parameter count, and reads no shared state. decodeString
 * turns a 16-bit key into a slot shared by encodedStrings and decodedStrings. It takes a base
 * value from the first char of the encoded text, combines it with the two low bytes of maskValue
 * into two 8-bit keys, and runs one self-updating XOR stream over even positions and another over
 * odd ones. Each slot is decoded once and cached, so the static tables must be filled before the
 * first call.
 */
package com.jetbrains.codeWithMe.model;

/**
 * Packs arguments into Object arrays and decodes the class's encoded string constants.
 */
public class ArgumentPacker {

    private static final Object[] constants;

    private static final String[] keys;

    // Encoded strings, indexed by (key ^ 0x6B7C) & 0xFFFF
    private static final String[] encodedStrings;

    // Lazy decoded cache
    private static final String[] decodedStrings;

    /**
     * Autoboxes each argument into a new five-element array in parameter order: index 0 holds a
     * Character, 1 an Integer, 2 a Short, 3 the p3 reference itself, and 4 a Byte. A null p3 stays
     * null, and the array holds the same object rather than a copy. Readers must cast by position,
     * so reordering parameters shifts every reader's indices.
     */
    public static Object[] packCharIntShortObjectByte(char p0, int p1, short p2, Object p3, byte p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Seven slots: Boolean, Integer, the p2 reference, Long, Integer, Integer, Byte. The two
     * adjacent int parameters p4 and p5 land at indices 4 and 5, and swapping them at a call site
     * still compiles because both are int.
     */
    public static Object[] packBooleanIntObjectLongIntIntByte(boolean p0, int p1, Object p2, long p3, int p4, int p5, byte p6) {
        return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
    }

    /**
     * Returns a three-element array of Boolean, Integer and Long. Boxing a boolean always yields
     * one of the two shared Boolean constants, so slot 0 can be compared by identity across calls;
     * the Long in slot 2 carries no such guarantee.
     */
    public static Object[] packBooleanIntLong(boolean p0, int p1, long p2) {
        return new Object[] { p0, p1, p2 };
    }

    /**
     * Object, Integer, Long, Integer, in that order. The reference at index 0 is stored as passed,
     * so a caller that later mutates that object sees the change through the array.
     */
    public static Object[] packObjectIntLongInt(Object p0, int p1, long p2, int p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /**
     * Character, Integer, the p2 reference, Short, Integer. The short at index 3 boxes to Short,
     * not Integer, so a reader that casts it to Integer gets a ClassCastException.
     */
    public static Object[] packCharIntObjectShortInt(char p0, int p1, Object p2, short p3, int p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * The p0 reference first, then Integer, Character, Integer, Short. It takes the same parameter
     * types as packCharIntObjectShortInt but in a different order, so the two are not
     * interchangeable: index 0 is a reference here and a Character there.
     */
    public static Object[] packObjectIntCharIntShort(Object p0, int p1, char p2, int p3, short p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Smallest shape here: a two-element array of Long then Byte. A byte argument of -1 is stored
     * as Byte -1, not as 255, because boxing keeps the primitive's signed value.
     */
    public static Object[] packLongByte(long p0, byte p1) {
        return new Object[] { p0, p1 };
    }

    /**
     * Three Integer slots in parameter order. Since all parameters share one type, only position
     * tells the values apart, so callers must keep the p0, p1, p2 order.
     */
    public static Object[] packIntIntInt(int p0, int p1, int p2) {
        return new Object[] { p0, p1, p2 };
    }

    /**
     * Long, reference, Integer, reference. Both reference slots, at indices 1 and 3, accept null
     * and keep it as null in the array.
     */
    public static Object[] packLongObjectIntObject(long p0, Object p1, int p2, Object p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /**
     * Six slots: Character, Long, Integer, the p3 reference, Integer, Short. A char such as 'A'
     * boxes to Character 'A', and casting that slot to Integer to read its value 65 fails at
     * runtime.
     */
    public static Object[] packCharLongIntObjectIntShort(char p0, long p1, int p2, Object p3, int p4, short p5) {
        return new Object[] { p0, p1, p2, p3, p4, p5 };
    }

    /**
     * Reference, Long, Integer, Integer, reference. Indices 0 and 4 hold the two references
     * exactly as passed, and the two ints sit between them at indices 2 and 3.
     */
    public static Object[] packObjectLongIntIntObject(Object p0, long p1, int p2, int p3, Object p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Widest shape here, at eight elements: reference, Character, three Integers at indices 2 to
     * 4, Short, reference, Integer. The array is always newly allocated, so a caller may change
     * its elements without affecting the result of any other call.
     */
    public static Object[] packObjectCharIntIntIntShortObjectInt(Object p0, char p1, int p2, int p3, int p4, short p5, Object p6, int p7) {
        return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
    }

    /**
     * Character, reference, Integer, Character, Short. The two char parameters land at indices 0
     * and 3, both as Character.
     */
    public static Object[] packCharObjectIntCharShort(char p0, Object p1, int p2, char p3, short p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Integer first, then three references at indices 1 to 3, each stored as passed and possibly
     * null.
     */
    public static Object[] packIntObjectObjectObject(int p0, Object p1, Object p2, Object p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /**
     * Decodes the encoded string selected by fastKey, using maskValue to seed the two key streams,
     * and caches the interned result.
     */
    private static String decodeString(int fastKey, int maskValue) {
        // XORs fastKey with 0x6B7C and keeps the low 16 bits, so the index is 0..65535 and bits
        // above 15 of fastKey never matter. For example, fastKey 0x6B7C gives 0 and 0x6B7F gives
        // 3. An index at or past the length of the arrays throws ArrayIndexOutOfBoundsException.
        int index = (fastKey ^ 0x6B7C) & 0xFFFF;

        // The cache is keyed only by index, not by maskValue. The first call for a slot decides
        // its text, and later calls return that same interned string whatever maskValue they pass.
        // There is no locking, so two threads may both decode one slot, and the later write wins.
        if (decodedStrings[index] == null) {
            // A null entry here throws NullPointerException on the next line, and an empty string
            // throws ArrayIndexOutOfBoundsException when chars[0] is read.
            String encoded = encodedStrings[index];
            // toCharArray yields a fresh array, so the in-place XOR below never alters the text
            // stored in encodedStrings.
            char[] chars = encoded.toCharArray();
            // Only the low byte of the first char picks the case, so chars 0x0105 and 0x0005 both
            // select case 5. The first char is still decoded below as ordinary data at position 0.
            int type = chars[0] & 0xFF;
            int baseShift;

            // Each type from 0 to 254 has its own fixed baseShift between 0 and 255, and 255 is
            // the only value that reaches default. Editing any entry changes the decoded text of
            // every encoded string whose first char selects that case, so the table must stay in
            // step with encodedStrings.
            switch (type) {
                case 0:
                    baseShift = 11;
                    break;
                case 1:
                    baseShift = 175;
                    break;
                case 2:
                    baseShift = 192;
                    break;
                case 3:
                    baseShift = 187;
                    break;
                case 4:
                    baseShift = 55;
                    break;
                case 5:
                    baseShift = 14;
                    break;
                case 6:
                    baseShift = 36;
                    break;
                case 7:
                    baseShift = 91;
                    break;
                case 8:
                    baseShift = 77;
                    break;
                case 9:
                    baseShift = 82;
                    break;
                case 10:
                    baseShift = 28;
                    break;
                case 11:
                    baseShift = 37;
                    break;
                case 12:
                    baseShift = 143;
                    break;
                case 13:
                    baseShift = 38;
                    break;
                case 14:
                    baseShift = 31;
                    break;
                case 15:
                    baseShift = 60;
                    break;
                case 16:
                    baseShift = 223;
                    break;
                case 17:
                    baseShift = 66;
                    break;
                case 18:
                    baseShift = 10;
                    break;
                case 19:
                    baseShift = 210;
                    break;
                case 20:
                    baseShift = 123;
                    break;
                case 21:
                    baseShift = 200;
                    break;
                case 22:
                    baseShift = 74;
                    break;
                case 23:
                    baseShift = 194;
                    break;
                case 24:
                    baseShift = 80;
                    break;
                case 25:
                    baseShift = 184;
                    break;
                case 26:
                    baseShift = 109;
                    break;
                case 27:
                    baseShift = 214;
                    break;
                case 28:
                    baseShift = 110;
                    break;
                case 29:
                    baseShift = 130;
                    break;
                case 30:
                    baseShift = 61;
                    break;
                case 31:
                    baseShift = 43;
                    break;
                case 32:
                    baseShift = 250;
                    break;
                case 33:
                    baseShift = 254;
                    break;
                case 34:
                    baseShift = 218;
                    break;
                case 35:
                    baseShift = 104;
                    break;
                case 36:
                    baseShift = 209;
                    break;
                case 37:
                    baseShift = 236;
                    break;
                case 38:
                    baseShift = 239;
                    break;
                case 39:
                    baseShift = 131;
                    break;
                case 40:
                    baseShift = 45;
                    break;
                case 41:
                    baseShift = 71;
                    break;
                case 42:
                    baseShift = 208;
                    break;
                case 43:
                    baseShift = 231;
                    break;
                case 44:
                    baseShift = 40;
                    break;
                case 45:
                    baseShift = 249;
                    break;
                case 46:
                    baseShift = 69;
                    break;
                case 47:
                    baseShift = 24;
                    break;
                case 48:
                    baseShift = 155;
                    break;
                case 49:
                    baseShift = 35;
                    break;
                case 50:
                    baseShift = 88;
                    break;
                case 51:
                    baseShift = 119;
                    break;
                case 52:
                    baseShift = 4;
                    break;
                case 53:
                    baseShift = 221;
                    break;
                case 54:
                    baseShift = 139;
                    break;
                case 55:
                    baseShift = 72;
                    break;
                case 56:
                    baseShift = 0;
                    break;
                case 57:
                    baseShift = 132;
                    break;
                case 58:
                    baseShift = 136;
                    break;
                case 59:
                    baseShift = 48;
                    break;
                case 60:
                    baseShift = 161;
                    break;
                case 61:
                    baseShift = 237;
                    break;
                case 62:
                    baseShift = 199;
                    break;
                case 63:
                    baseShift = 235;
                    break;
                case 64:
                    baseShift = 53;
                    break;
                case 65:
                    baseShift = 171;
                    break;
                case 66:
                    baseShift = 78;
                    break;
                case 67:
                    baseShift = 255;
                    break;
                case 68:
                    baseShift = 244;
                    break;
                case 69:
                    baseShift = 67;
                    break;
                case 70:
                    baseShift = 62;
                    break;
                case 71:
                    baseShift = 32;
                    break;
                case 72:
                    baseShift = 224;
                    break;
                case 73:
                    baseShift = 73;
                    break;
                case 74:
                    baseShift = 124;
                    break;
                case 75:
                    baseShift = 58;
                    break;
                case 76:
                    baseShift = 144;
                    break;
                case 77:
                    baseShift = 166;
                    break;
                case 78:
                    baseShift = 146;
                    break;
                case 79:
                    baseShift = 227;
                    break;
                case 80:
                    baseShift = 213;
                    break;
                case 81:
                    baseShift = 114;
                    break;
                case 82:
                    baseShift = 151;
                    break;
                case 83:
                    baseShift = 34;
                    break;
                case 84:
                    baseShift = 42;
                    break;
                case 85:
                    baseShift = 216;
                    break;
                case 86:
                    baseShift = 95;
                    break;
                case 87:
                    baseShift = 182;
                    break;
                case 88:
                    baseShift = 172;
                    break;
                case 89:
                    baseShift = 108;
                    break;
                case 90:
                    baseShift = 148;
                    break;
                case 91:
                    baseShift = 137;
                    break;
                case 92:
                    baseShift = 1;
                    break;
                case 93:
                    baseShift = 245;
                    break;
                case 94:
                    baseShift = 98;
                    break;
                case 95:
                    baseShift = 54;
                    break;
                case 96:
                    baseShift = 22;
                    break;
                case 97:
                    baseShift = 5;
                    break;
                case 98:
                    baseShift = 56;
                    break;
                case 99:
                    baseShift = 122;
                    break;
                case 100:
                    baseShift = 90;
                    break;
                case 101:
                    baseShift = 188;
                    break;
                case 102:
                    baseShift = 83;
                    break;
                case 103:
                    baseShift = 87;
                    break;
                case 104:
                    baseShift = 29;
                    break;
                case 105:
                    baseShift = 201;
                    break;
                case 106:
                    baseShift = 59;
                    break;
                case 107:
                    baseShift = 229;
                    break;
                case 108:
                    baseShift = 167;
                    break;
                case 109:
                    baseShift = 64;
                    break;
                case 110:
                    baseShift = 173;
                    break;
                case 111:
                    baseShift = 115;
                    break;
                case 112:
                    baseShift = 27;
                    break;
                case 113:
                    baseShift = 202;
                    break;
                case 114:
                    baseShift = 160;
                    break;
                case 115:
                    baseShift = 247;
                    break;
                case 116:
                    baseShift = 126;
                    break;
                case 117:
                    baseShift = 3;
                    break;
                case 118:
                    baseShift = 217;
                    break;
                case 119:
                    baseShift = 101;
                    break;
                case 120:
                    baseShift = 153;
                    break;
                case 121:
                    baseShift = 20;
                    break;
                case 122:
                    baseShift = 85;
                    break;
                case 123:
                    baseShift = 207;
                    break;
                case 124:
                    baseShift = 238;
                    break;
                case 125:
                    baseShift = 212;
                    break;
                case 126:
                    baseShift = 33;
                    break;
                case 127:
                    baseShift = 50;
                    break;
                case 128:
                    baseShift = 159;
                    break;
                case 129:
                    baseShift = 158;
                    break;
                case 130:
                    baseShift = 176;
                    break;
                case 131:
                    baseShift = 93;
                    break;
                case 132:
                    baseShift = 134;
                    break;
                case 133:
                    baseShift = 141;
                    break;
                case 134:
                    baseShift = 120;
                    break;
                case 135:
                    baseShift = 16;
                    break;
                case 136:
                    baseShift = 121;
                    break;
                case 137:
                    baseShift = 106;
                    break;
                case 138:
                    baseShift = 79;
                    break;
                case 139:
                    baseShift = 183;
                    break;
                case 140:
                    baseShift = 12;
                    break;
                case 141:
                    baseShift = 242;
                    break;
                case 142:
                    baseShift = 128;
                    break;
                case 143:
                    baseShift = 196;
                    break;
                case 144:
                    baseShift = 163;
                    break;
                case 145:
                    baseShift = 19;
                    break;
                case 146:
                    baseShift = 13;
                    break;
                case 147:
                    baseShift = 21;
                    break;
                case 148:
                    baseShift = 84;
                    break;
                case 149:
                    baseShift = 142;
                    break;
                case 150:
                    baseShift = 65;
                    break;
                case 151:
                    baseShift = 179;
                    break;
                case 152:
                    baseShift = 220;
                    break;
                case 153:
                    baseShift = 112;
                    break;
                case 154:
                    baseShift = 253;
                    break;
                case 155:
                    baseShift = 177;
                    break;
                case 156:
                    baseShift = 241;
                    break;
                case 157:
                    baseShift = 162;
                    break;
                case 158:
                    baseShift = 68;
                    break;
                case 159:
                    baseShift = 169;
                    break;
                case 160:
                    baseShift = 140;
                    break;
                case 161:
                    baseShift = 195;
                    break;
                case 162:
                    baseShift = 133;
                    break;
                case 163:
                    baseShift = 63;
                    break;
                case 164:
                    baseShift = 190;
                    break;
                case 165:
                    baseShift = 203;
                    break;
                case 166:
                    baseShift = 180;
                    break;
                case 167:
                    baseShift = 97;
                    break;
                case 168:
                    baseShift = 52;
                    break;
                case 169:
                    baseShift = 145;
                    break;
                case 170:
                    baseShift = 116;
                    break;
                case 171:
                    baseShift = 57;
                    break;
                case 172:
                    baseShift = 92;
                    break;
                case 173:
                    baseShift = 243;
                    break;
                case 174:
                    baseShift = 103;
                    break;
                case 175:
                    baseShift = 100;
                    break;
                case 176:
                    baseShift = 185;
                    break;
                case 177:
                    baseShift = 138;
                    break;
                case 178:
                    baseShift = 170;
                    break;
                case 179:
                    baseShift = 248;
                    break;
                case 180:
                    baseShift = 197;
                    break;
                case 181:
                    baseShift = 26;
                    break;
                case 182:
                    baseShift = 149;
                    break;
                case 183:
                    baseShift = 186;
                    break;
                case 184:
                    baseShift = 206;
                    break;
                case 185:
                    baseShift = 174;
                    break;
                case 186:
                    baseShift = 81;
                    break;
                case 187:
                    baseShift = 228;
                    break;
                case 188:
                    baseShift = 25;
                    break;
                case 189:
                    baseShift = 233;
                    break;
                case 190:
                    baseShift = 75;
                    break;
                case 191:
                    baseShift = 9;
                    break;
                case 192:
                    baseShift = 240;
                    break;
                case 193:
                    baseShift = 105;
                    break;
                case 194:
                    baseShift = 226;
                    break;
                case 195:
                    baseShift = 251;
                    break;
                case 196:
                    baseShift = 6;
                    break;
                case 197:
                    baseShift = 164;
                    break;
                case 198:
                    baseShift = 111;
                    break;
                case 199:
                    baseShift = 189;
                    break;
                case 200:
                    baseShift = 222;
                    break;
                case 201:
                    baseShift = 154;
                    break;
                case 202:
                    baseShift = 8;
                    break;
                case 203:
                    baseShift = 118;
                    break;
                case 204:
                    baseShift = 86;
                    break;
                case 205:
                    baseShift = 168;
                    break;
                case 206:
                    baseShift = 198;
                    break;
                case 207:
                    baseShift = 89;
                    break;
                case 208:
                    baseShift = 178;
                    break;
                case 209:
                    baseShift = 191;
                    break;
                case 210:
                    baseShift = 211;
                    break;
                case 211:
                    baseShift = 156;
                    break;
                case 212:
                    baseShift = 181;
                    break;
                case 213:
                    baseShift = 252;
                    break;
                case 214:
                    baseShift = 94;
                    break;
                case 215:
                    baseShift = 99;
                    break;
                case 216:
                    baseShift = 96;
                    break;
                case 217:
                    baseShift = 152;
                    break;
                case 218:
                    baseShift = 219;
                    break;
                case 219:
                    baseShift = 51;
                    break;
                case 220:
                    baseShift = 30;
                    break;
                case 221:
                    baseShift = 107;
                    break;
                case 222:
                    baseShift = 129;
                    break;
                case 223:
                    baseShift = 205;
                    break;
                case 224:
                    baseShift = 165;
                    break;
                case 225:
                    baseShift = 18;
                    break;
                case 226:
                    baseShift = 225;
                    break;
                case 227:
                    baseShift = 76;
                    break;
                case 228:
                    baseShift = 49;
                    break;
                case 229:
                    baseShift = 230;
                    break;
                case 230:
                    baseShift = 150;
                    break;
                case 231:
                    baseShift = 246;
                    break;
                case 232:
                    baseShift = 135;
                    break;
                case 233:
                    baseShift = 117;
                    break;
                case 234:
                    baseShift = 157;
                    break;
                case 235:
                    baseShift = 44;
                    break;
                case 236:
                    baseShift = 215;
                    break;
                case 237:
                    baseShift = 70;
                    break;
                case 238:
                    baseShift = 23;
                    break;
                case 239:
                    baseShift = 47;
                    break;
                case 240:
                    baseShift = 15;
                    break;
                case 241:
                    baseShift = 125;
                    break;
                case 242:
                    baseShift = 147;
                    break;
                case 243:
                    baseShift = 7;
                    break;
                case 244:
                    baseShift = 234;
                    break;
                case 245:
                    baseShift = 17;
                    break;
                case 246:
                    baseShift = 232;
                    break;
                case 247:
                    baseShift = 2;
                    break;
                case 248:
                    baseShift = 113;
                    break;
                case 249:
                    baseShift = 102;
                    break;
                case 250:
                    baseShift = 127;
                    break;
                case 251:
                    baseShift = 39;
                    break;
                case 252:
                    baseShift = 46;
                    break;
                case 253:
                    baseShift = 193;
                    break;
                case 254:
                    baseShift = 41;
                    break;
                default:
                    // Reached only for type 255, since type is masked to 0..255 and every lower
                    // value has its own case.
                    baseShift = 204;
                    break;
            }

            // Initial key of each stream: one byte of maskValue minus baseShift, modulo 256
            int loMaskShift = ((maskValue & 0xFF) - baseShift);
            // The difference ranges from -255 to 255, so adding 256 once brings it into 0..255.
            // For maskValue 0x1234, baseShift 11 (type 0) gives 0x34 = 52 and 52 - 11 = 41, while
            // baseShift 60 (type 15) gives -8, which wraps to 248.
            if (loMaskShift < 0) {
                loMaskShift += 256;
            }
            // Takes bits 8 to 15 of maskValue; the 0xFFFF mask drops bits 16 and up. For maskValue
            // 0x1234 and baseShift 11, the high byte is 0x12 = 18, and 18 - 11 = 7.
            int hiMaskShift = (((maskValue & 0xFFFF) >>> 8) - baseShift);
            // The same wrap as the low key: a high byte of 0 with baseShift 204 gives -204, which
            // becomes 52.
            if (hiMaskShift < 0) {
                hiMaskShift += 256;
            }

            // 双流解码算法
            for (int i = 0; i < chars.length; i++) {
                // Even positions (0, 2, 4, ...) use the low-byte key and odd positions use the
                // high-byte key. Each key evolves only from its own positions, so a one-char
                // string uses just the low key.
                if ((i % 2) == 0) {
                    // The key is 0..255, so only the low 8 bits of the char change, and the high
                    // byte of each encoded char passes through unchanged.
                    chars[i] = (char) (chars[i] ^ loMaskShift);
                    // Builds the next key by rotating the 8-bit key right by 3, XORing with the
                    // just-decoded char, and keeping the low byte. With key 41, 41>>>3 = 5 and
                    // 41<<5 = 1312, whose OR is 1317. If the decoded char is 'A' (65), 1317 ^ 65 =
                    // 1380, and 1380 & 0xFF = 100 becomes the key for position 2. Since the key
                    // depends on decoded output, a changed encoded char alters every later char in
                    // the same stream.
                    loMaskShift = (((loMaskShift >>> 3) | (loMaskShift << 5)) ^ chars[i]) & 0xFF;
                } else {
                    // Odd positions get the same treatment with the high-byte key. With maskValue
                    // 0x1234 and type 0, the char at position 1 is XORed with 7.
                    chars[i] = (char) (chars[i] ^ hiMaskShift);
                    // Uses the same rotate-and-mix update as the even stream but on its own
                    // variable, so the two streams never share state.
                    hiMaskShift = (((hiMaskShift >>> 3) | (hiMaskShift << 5)) ^ chars[i]) & 0xFF;
                }
            }

            // Interning makes the cached string the canonical instance from the JVM string pool,
            // so comparing a decoded result with == against an equal string literal yields true.
            decodedStrings[index] = new String(chars).intern();
        }

        // Returns the cached value on every call, including the call that just filled it, so a
        // slot whose entry decoded without throwing never yields null.
        return decodedStrings[index];
    }

}
