package com.jetbrains.beans;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class HtmlEscaper {

    private static final String[][] escapeTable;

    private static final String[][] aliasTable;

    public static final HtmlEscaper instance;

    EscapePolicy policy;

    HtmlEscaper() {
        try {
            long key = 140066085397493L;
            DefaultEscapePolicy defaultPolicy = new DefaultEscapePolicy();
            ArgumentPacker.resolveField(-1825404224264736400L, key).set(this, defaultPolicy);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void applyPairs(long seed, String[][] pairs) {
        try {
            long argKey = seed ^ 0x2497fd9cdc5eL;
            for (String[] pair : pairs) {
                Object[] args = ArgumentPacker.pack(pair[0], argKey, Integer.parseInt(pair[1]));
                Method method = ArgumentPacker.resolveMethod(-3379240474563938405L, seed);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed < 0L) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void storeValue(String enc, long seed, int firstIdx) {
        try {
            long argKey = seed ^ 0x5fd54c3184f5L;
            Object target = ArgumentPacker.resolveField(971556857205955233L, seed).get(this);
            Object[] args = ArgumentPacker.pack(enc, firstIdx, argKey);
            Method method = ArgumentPacker.resolveMethod(971637096556166849L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String lookupString(long seed, int idx) {
        try {
            long argKey = seed ^ 0x2989a20ca665L;
            Object target = ArgumentPacker.resolveField(3392835724785432783L, seed).get(this);
            Object[] args = ArgumentPacker.pack(argKey, idx);
            Method method = ArgumentPacker.resolveMethod(3398652913522049776L, seed);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int lookupIndex(long seed, String label) {
        try {
            long argKey = seed ^ 0x5683679a63daL;
            int high = (int) (argKey >>> 48);
            int middle = (int) (argKey << 16 >>> 32);
            int low = (int) (argKey << 48 >>> 48);
            Object target = ArgumentPacker.resolveField(6653179576014687118L, seed).get(this);
            Object[] args = ArgumentPacker.packArgs((char) high, middle, label, (short) low);
            Method method = ArgumentPacker.resolveMethod(6659434752535233284L, seed);
            try {
                return (Integer) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public String escape(String raw, long seed) {
        try {
            long argKey = seed ^ 0x297353cdfce8L;
            Object[] args = ArgumentPacker.packArgs(raw);
            Method method = ArgumentPacker.resolveMethod(-8151538355483895620L, seed);
            StringWriter writer;
            try {
                writer = (StringWriter) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] escapeArgs = ArgumentPacker.packArgs(argKey, writer, raw);
                Method escapeMethod = ArgumentPacker.resolveMethod(-8152013209958638714L, seed);
                try {
                    escapeMethod.invoke(this, escapeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // ignore
            }
            return writer.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void escapeTo(long seed, Writer w, String raw) throws IOException {
        try {
            long argKey = seed ^ 0x7f794e4a5d1dL;
            boolean all = Utils.escapeFlag();
            int length = raw.length();
            int i = 0;
            while (i < length) {
                char ch = raw.charAt(i);
                // entity name for the character, or null when it has none
                Object[] args = ArgumentPacker.pack(argKey, (int) ch);
                Method method = ArgumentPacker.resolveMethod(8229955609862218661L, seed);
                String entity;
                try {
                    entity = (String) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!all) {
                    w.write(';');
                    break;
                }
                if (entity != null) {
                    w.write('&');
                    w.write(entity);
                    w.write(';');
                } else if (seed <= 0L) {
                    // stays on the same character
                    if (ch == 0) {
                        break;
                    }
                    continue;
                } else if (ch > 127) {
                    w.write(decodeString(147978030 + (char) -5569, 147978030 + (char) -27448, (int) seed));
                    w.write(Integer.toString(ch, 10));
                    w.write(';');
                } else {
                    w.write(ch);
                }
                i++;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public String unescape(long seed, String src) {
        try {
            long argKey = seed ^ 0x1308a00512e5L;
            final int i = src.indexOf('&');
            if (i < 0) return src;
            Object[] args = ArgumentPacker.packArgs(src);
            Method method = ArgumentPacker.resolveMethod(-4342902834084424231L, seed);
            StringWriter w;
            try {
                w = (StringWriter) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] unescapeArgs = ArgumentPacker.pack(w, argKey, src, i);
                Method unescapeMethod = ArgumentPacker.resolveMethod(-4342778475998419399L, seed);
                try {
                    unescapeMethod.invoke(this, unescapeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // ignore
            }
            return w.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void unescapeTo(Writer w, long seed, String src, int firstAmp) throws IOException {
        try {
            long argKey = seed ^ 0x57601b9d8d34L;
            boolean all = Utils.unescapeFlag();
            w.write(src, 0, firstAmp);

            int length = src.length();
            int i = firstAmp;
            while (i < length) {
                char ch = src.charAt(i);
                stay:
                {
                    advance:
                    {
                        copy:
                        {
                            int entityStart;
                            if (seed < 0L) {
                                entityStart = ch;
                            } else if (all) {
                                entityStart = ch + '&';
                            } else if (ch == '&') {
                                entityStart = i + 1;
                            } else {
                                break copy;
                            }
                            int entityEnd = src.indexOf(';', entityStart);
                            int nextAmp;
                            if (seed >= 0L && all) {
                                nextAmp = entityEnd;
                            } else {
                                int missing = seed >= 0L ? -1 : (all ? 1 : 0);
                                // no terminating ';': the '&' is kept as it is
                                if (entityEnd == missing) {
                                    w.write(ch);
                                    if (seed <= 0L) {
                                        break stay;
                                    }
                                    if (!all) {
                                        break advance;
                                    }
                                }
                                nextAmp = src.indexOf('&', i + 1);
                            }
                            if (seed < 0L || all || nextAmp != -1) {
                                int bound = seed < 0L || all ? -1 : entityEnd;
                                // another '&' comes before the ';'
                                if (nextAmp < bound) {
                                    w.write(ch);
                                    if (seed < 0L) {
                                        break stay;
                                    }
                                    if (!all) {
                                        break advance;
                                    }
                                }
                            }
                            String entity = src.substring(entityStart, entityEnd);
                            int replacement = -1;
                            int entityLength = entity.length();
                            int result;
                            if (all) {
                                result = entityLength;
                            } else {
                                if (entityLength > 0) {
                                    char firstChar = entity.charAt(0);
                                    if (seed <= 0L) {
                                        replacement = firstChar;
                                    } else if (firstChar == '#') {
                                        if (entityLength > 1) {
                                            char secondChar = entity.charAt(1);
                                            try {
                                                switch (secondChar) {
                                                    case 'x', 'X' -> replacement = Integer.parseInt(entity.substring(2), 16);
                                                    default -> replacement = Integer.parseInt(entity.substring(1), 10);
                                                }
                                                if (replacement > 0xFFFF) {
                                                    replacement = -1;
                                                }
                                            } catch (final NumberFormatException e) {
                                                replacement = -1;
                                            }
                                        }
                                    } else {
                                        Object[] args = ArgumentPacker.packArgs(argKey, entity);
                                        Method method = ArgumentPacker.resolveMethod(-3359999051838981766L, seed);
                                        try {
                                            replacement = (Integer) method.invoke(this, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                }
                                result = replacement;
                            }
                            if (result == -1) {
                                w.write('&');
                                w.write(entity);
                                w.write(';');
                            }
                            if (result != -1 || seed > 0L) {
                                if (result != -1 || all) {
                                    w.write(replacement);
                                }
                                i = entityEnd;
                            }
                            if (seed < 0L) {
                                break stay;
                            }
                            if (!all) {
                                break advance;
                            }
                        }
                        w.write(ch);
                    }
                    i++;
                }
                if (all) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }




    private StringWriter newWriter(String src) {
        return new StringWriter((int) (src.length() + src.length() * 0.1));
    }




    static {
        try {
            long key = 39012530842128L;
            long argKey = key ^ 0xdd8e13d3e6aL;
            String[] strings = new String[11];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char chunkLength = '\u0002';
            int offset = -1;
            int xorKey = 72;
            boolean lastPart = false;
            // unpacks the length-prefixed chunks of both packed strings
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int j = 0;
                do {
                    int mask = switch (j % 7) {
                        case 0 -> 122;
                        case 1 -> 23;
                        case 2 -> 99;
                        case 3 -> 120;
                        case 4 -> 112;
                        case 5 -> 127;
                        default -> 75;
                    };
                    chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
                    j++;
                } while (j < chars.length);
                strings[count++] = new String(chars).intern();
                if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue;
                }
                if (lastPart) {
                    break;
                }
                packed = "";
                packedLength = "".length();
                chunkLength = '\u0004';
                offset = -1;
                xorKey = 123;
                lastPart = true;
            }
            encodedStrings = strings;
            decodedStrings = new String[11];

            escapeTable = new String[][]{
                    {decodeString(-1342812150 + -(char) -11297, 1342812150 + (char) -11183, (int) key), decodeString(-1342812150 + -(char) -11294, 1342812150 + (char) -1412, (int) key)},
                    {decodeString(-1342812150 + -(char) -11295, -1342943220 - -(char) -17437, (int) key), decodeString(-1342812150 + -(char) -11300, 1342812150 + (char) -8816, (int) key)},
                    {decodeString(-1342812150 + -(char) -11301, -1342812150 + -(char) -9950, (int) key), decodeString(-1342812150 + -(char) -11298, 1342943220 - (char) -12329, (int) key)},
                    {decodeString(-1342812150 + -(char) -11299, 1342943220 - (char) -19656, (int) key), decodeString(-1342812150 + -(char) -11288, 1342943220 - (char) -1944, (int) key)}};
            aliasTable = new String[][]{{decodeString(-1342812150 + -(char) -11289, -1342812150 + -(char) -11583, (int) key), decodeString(-1342812150 + -(char) -11286, -1342943220 - -(char) -11610, (int) key)}};
            instance = new HtmlEscaper();

            Object target = ArgumentPacker.resolveField(-1271161799215380421L, key).get(null);
            Object[] args = ArgumentPacker.packArgs(argKey, (String[][]) ArgumentPacker.resolveField(-1192849810251745729L, key).get(null));
            Method method = ArgumentPacker.resolveMethod(-1192755350641586119L, key);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object aliasTarget = ArgumentPacker.resolveField(-1271161799215380421L, key).get(null);
            Object[] aliasArgs = ArgumentPacker.packArgs(argKey, (String[][]) ArgumentPacker.resolveField(-1192711463728952649L, key).get(null));
            Method aliasMethod = ArgumentPacker.resolveMethod(-1192755350641586119L, key);
            try {
                aliasMethod.invoke(aliasTarget, aliasArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private static String decodeString(final int enc, final int realKey, int key) {
        final int index = (enc ^ key ^ 0xffff963a) & 0xffff;
        if (decodedStrings[index] == null) {
            final char[] encoded = encodedStrings[index].toCharArray();
            final int mask = switch (encoded[0] & 0xFF) {
                case 0 -> 156;
                case 1 -> 202;
                case 2 -> 16;
                case 3 -> 8;
                case 4 -> 122;
                case 5 -> 4;
                case 6 -> 238;
                case 7 -> 44;
                case 8 -> 222;
                case 9 -> 231;
                case 10 -> 62;
                case 11 -> 50;
                case 12 -> 213;
                case 13 -> 113;
                case 14 -> 236;
                case 15 -> 189;
                case 16 -> 131;
                case 17 -> 164;
                case 18 -> 83;
                case 19 -> 168;
                case 20 -> 93;
                case 21 -> 135;
                case 22 -> 21;
                case 23 -> 191;
                case 24 -> 121;
                case 25 -> 30;
                case 26 -> 3;
                case 27 -> 199;
                case 28 -> 188;
                case 29 -> 126;
                case 30 -> 87;
                case 31 -> 54;
                case 32 -> 45;
                case 33 -> 41;
                case 34 -> 166;
                case 35 -> 165;
                case 36 -> 25;
                case 37 -> 147;
                case 38 -> 208;
                case 39 -> 204;
                case 40 -> 34;
                case 41 -> 230;
                case 42 -> 124;
                case 43 -> 146;
                case 44 -> 59;
                case 45 -> 159;
                case 46 -> 136;
                case 47 -> 68;
                case 48 -> 39;
                case 49 -> 241;
                case 50 -> 141;
                case 51 -> 23;
                case 52 -> 138;
                case 53 -> 210;
                case 54 -> 157;
                case 55 -> 247;
                case 56 -> 172;
                case 57 -> 106;
                case 58 -> 217;
                case 59 -> 196;
                case 60 -> 176;
                case 61 -> 80;
                case 62 -> 239;
                case 63 -> 193;
                case 64 -> 174;
                case 65 -> 219;
                case 66 -> 103;
                case 67 -> 237;
                case 68 -> 221;
                case 69 -> 98;
                case 70 -> 42;
                case 71 -> 5;
                case 72 -> 47;
                case 73 -> 32;
                case 74 -> 84;
                case 75 -> 187;
                case 76 -> 153;
                case 77 -> 185;
                case 78 -> 35;
                case 79 -> 95;
                case 80 -> 118;
                case 81 -> 220;
                case 82 -> 152;
                case 83 -> 60;
                case 84 -> 216;
                case 85 -> 100;
                case 86 -> 31;
                case 87 -> 149;
                case 88 -> 24;
                case 89 -> 91;
                case 90 -> 18;
                case 91 -> 117;
                case 92 -> 109;
                case 93 -> 81;
                case 94 -> 99;
                case 95 -> 243;
                case 96 -> 148;
                case 97 -> 182;
                case 98 -> 242;
                case 99 -> 10;
                case 100 -> 250;
                case 101 -> 36;
                case 102 -> 240;
                case 103 -> 53;
                case 104 -> 155;
                case 105 -> 234;
                case 106 -> 78;
                case 107 -> 144;
                case 108 -> 200;
                case 109 -> 154;
                case 110 -> 82;
                case 111 -> 28;
                case 112 -> 255;
                case 113 -> 27;
                case 114 -> 110;
                case 115 -> 169;
                case 116 -> 26;
                case 117 -> 73;
                case 118 -> 139;
                case 119 -> 19;
                case 120 -> 66;
                case 121 -> 46;
                case 122 -> 14;
                case 123 -> 112;
                case 124 -> 215;
                case 125 -> 89;
                case 126 -> 233;
                case 127 -> 252;
                case 128 -> 186;
                case 129 -> 74;
                case 130 -> 77;
                case 131 -> 171;
                case 132 -> 163;
                case 133 -> 40;
                case 134 -> 225;
                case 135 -> 227;
                case 136 -> 229;
                case 137 -> 192;
                case 138 -> 223;
                case 139 -> 15;
                case 140 -> 17;
                case 141 -> 130;
                case 142 -> 51;
                case 143 -> 143;
                case 144 -> 150;
                case 145 -> 206;
                case 146 -> 6;
                case 147 -> 175;
                case 148 -> 167;
                case 149 -> 235;
                case 150 -> 228;
                case 151 -> 184;
                case 152 -> 207;
                case 153 -> 92;
                case 154 -> 48;
                case 155 -> 108;
                case 156 -> 104;
                case 157 -> 209;
                case 158 -> 120;
                case 159 -> 246;
                case 160 -> 70;
                case 161 -> 195;
                case 162 -> 111;
                case 163 -> 69;
                case 164 -> 116;
                case 165 -> 65;
                case 166 -> 64;
                case 167 -> 123;
                case 168 -> 33;
                case 169 -> 133;
                case 170 -> 0;
                case 171 -> 125;
                case 172 -> 145;
                case 173 -> 248;
                case 174 -> 161;
                case 175 -> 20;
                case 176 -> 72;
                case 177 -> 244;
                case 178 -> 127;
                case 179 -> 96;
                case 180 -> 94;
                case 181 -> 245;
                case 182 -> 203;
                case 183 -> 67;
                case 184 -> 197;
                case 185 -> 2;
                case 186 -> 211;
                case 187 -> 71;
                case 188 -> 76;
                case 189 -> 105;
                case 190 -> 205;
                case 191 -> 37;
                case 192 -> 79;
                case 193 -> 198;
                case 194 -> 177;
                case 195 -> 38;
                case 196 -> 160;
                case 197 -> 13;
                case 198 -> 55;
                case 199 -> 129;
                case 200 -> 180;
                case 201 -> 90;
                case 202 -> 201;
                case 203 -> 56;
                case 204 -> 212;
                case 205 -> 194;
                case 206 -> 58;
                case 207 -> 7;
                case 208 -> 115;
                case 209 -> 12;
                case 210 -> 11;
                case 211 -> 114;
                case 212 -> 119;
                case 213 -> 9;
                case 214 -> 251;
                case 215 -> 178;
                case 216 -> 214;
                case 217 -> 1;
                case 218 -> 132;
                case 219 -> 253;
                case 220 -> 224;
                case 221 -> 43;
                case 222 -> 226;
                case 223 -> 151;
                case 224 -> 183;
                case 225 -> 107;
                case 226 -> 162;
                case 227 -> 49;
                case 228 -> 57;
                case 229 -> 88;
                case 230 -> 102;
                case 231 -> 101;
                case 232 -> 22;
                case 233 -> 170;
                case 234 -> 249;
                case 235 -> 179;
                case 236 -> 181;
                case 237 -> 190;
                case 238 -> 254;
                case 239 -> 52;
                case 240 -> 97;
                case 241 -> 218;
                case 242 -> 128;
                case 243 -> 85;
                case 244 -> 75;
                case 245 -> 140;
                case 246 -> 232;
                case 247 -> 86;
                case 248 -> 134;
                case 249 -> 61;
                case 250 -> 63;
                case 251 -> 173;
                case 252 -> 158;
                case 253 -> 29;
                case 254 -> 137;
                default -> 142;
            };
            final int charKey = realKey ^ key;
            int xorKey1 = (charKey & 0xFF) - mask;
            if (xorKey1 < 0) {
                xorKey1 += 256;
            }
            int xorKey2 = ((charKey & 0xFFFF) >>> 8) - mask;
            if (xorKey2 < 0) {
                xorKey2 += 256;
            }
            for (int i = 0; i < encoded.length; ++i) {
                if (i % 2 == 0) {
                    encoded[i] = (char) (encoded[i] ^ xorKey1);
                    xorKey1 = ((xorKey1 >>> 3 | xorKey1 << 5) ^ encoded[i]) & 0xFF;
                } else {
                    encoded[i] = (char) (encoded[i] ^ xorKey2);
                    xorKey2 = ((xorKey2 >>> 3 | xorKey2 << 5) ^ encoded[i]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(encoded).intern();
        }
        return decodedStrings[index];
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
