package com.intellij.ide.collab.dialog;

import com.intellij.ide.collab.CacheEntry;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.RemoteAccessToken;
import com.intellij.ide.statistics.events.Connector2;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class StartupGuard {

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    @NotNull
    public static final CacheKey mainInstance;

    // builds the failure message from the encoded strings and throws it
    private static void reportError(int code) {
        long key = 38055118446704L;
        int state = NotificationUtil.currentState();
        String message;
        try {
            switch (code) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 23:
                    message = decodeString(-1708235310 - -19616, 1708235310 - 31136, (int) key);
                    break;
                default:
                    message = decodeString(-1708235310 - -19615, 1708235310 - 29015, (int) key);
                    break;
            }
        } catch (IllegalArgumentException iae) {
            throw unwrapIllegal(iae);
        }
        int size = code;
        if (state != 0) {
            switch (code) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 23:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        try {
            if (state != 0) {
                switch (code) {
                    case 2:
                    case 4:
                    case 6:
                    case 7:
                    case 20:
                        args[0] = decodeString(-1708235310 - -19618, 1708235310 - 7637, (int) key);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 21:
                    case 22:
                    case 23:
                        args[0] = decodeString(-1708235310 - -19619, -1708235310 - -24734, (int) key);
                        break;
                    case 18:
                    case 19:
                        args[0] = decodeString(-1708235310 - -19620, 1708235310 - 19136, (int) key);
                        break;
                    default:
                        args[0] = decodeString(-1708235310 - -19617, 1708235310 - 27215, (int) key);
                        break;
                }
            }
            // without a state every later entry is written in turn, the last one wins
            switch (code) {
                default:
                    args[1] = decodeString(-1708235310 - -19621, 1708235310 - 25239, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    args[1] = decodeString(-1708235310 - -19606, -1708235310 - -(char) -28585, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 21:
                case 22:
                    args[1] = decodeString(-1708235310 - -19607, 1708235310 - (char) -27903, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 23:
                    args[1] = decodeString(-1708235310 - -19608, -1708235310 - -32520, (int) key);
            }
            switch (code) {
                default:
                    args[2] = decodeString(-1708235310 - -19609, -1708235310 - -22310, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 1:
                case 2:
                    args[2] = decodeString(-1708235310 - -19610, -1708235310 - -25076, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 3:
                case 4:
                    args[2] = decodeString(-1708235310 - -19611, 1708235310 - 26219, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 5:
                case 6:
                    args[2] = decodeString(-1708235310 - -19612, 1708235310 - 20392, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 7:
                    args[2] = decodeString(-1708235310 - -19613, -1708235310 - -11679, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 23:
                    if (state != 0) {
                        break;
                    }
                case 18:
                case 19:
                    args[2] = decodeString(-1708235310 - -19598, 1708235310 - (char) -26116, (int) key);
                    if (state != 0) {
                        break;
                    }
                case 20:
                    args[2] = decodeString(-1708235310 - -19599, -1708235310 - -21883, (int) key);
            }
        } catch (IllegalArgumentException iae) {
            throw unwrapIllegal(iae);
        }
        RuntimeException failure;
        try {
            String text = String.format(message, args);
            switch (code) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 23:
                    failure = new IllegalStateException(text);
                    break;
                default:
                    failure = new IllegalArgumentException(text);
                    break;
            }
        } catch (IllegalArgumentException iae) {
            throw unwrapIllegal(iae);
        }
        throw failure;
    }

    private static IllegalArgumentException unwrapIllegal(IllegalArgumentException iae) { return iae; }

    static {
        try {
            long seed = 100345349687971L;
            long lookupKey = seed ^ 0x543475d90f5bL;
            String[] pieces = new String[26];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char chunkLength = '\u0004';
            int pos = -1;
            int chunkKey = 82;
            boolean lastBlock = false;
            // the table is stored as length-prefixed chunks, each char xor-ed with the block key and a seven-step pattern
            while (true) {
                pos++;
                char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mix;
                    switch (index % 7) {
                        case 0:
                            mix = 67;
                            break;
                        case 1:
                            mix = 109;
                            break;
                        case 2:
                            mix = 30;
                            break;
                        case 3:
                            mix = 25;
                            break;
                        case 4:
                            mix = 7;
                            break;
                        case 5:
                            mix = 20;
                            break;
                        default:
                            mix = 29;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (chunkKey ^ mix));
                    index++;
                } while (index < chars.length);
                pieces[count++] = new String(chars).intern();
                if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    continue;
                }
                if (lastBlock) {
                    break;
                }
                packed = "";
                packedLength = "".length();
                chunkLength = '\u0018';
                pos = -1;
                chunkKey = 72;
                lastBlock = true;
            }
            encodedStrings = pieces;
            decodedStrings = new String[26];
            Object[] os = ArgumentPacker.packArgs(
                    decodeString(-2028701460 + -(char) -24512, -2028701460 + -(char) -6996, (int) seed),
                    decodeString(-2028701460 + -(char) -24503, 2028701460 + 31679, (int) seed), lookupKey);
            Method method = ArgumentPacker.resolveMethod(5221010900876624972L, seed);
            CacheKey instance;
            try {
                instance = (CacheKey) method.invoke(null, os);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            mainInstance = instance;
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    // decodes a table entry on first use and caches it
    private static String decodeString(int index, int key, int mask) {
        int slot = (index ^ mask ^ 0xffff9208) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 204;
                    break;
                case 1:
                    shift = 128;
                    break;
                case 2:
                    shift = 164;
                    break;
                case 3:
                    shift = 132;
                    break;
                case 4:
                    shift = 58;
                    break;
                case 5:
                    shift = 28;
                    break;
                case 6:
                    shift = 126;
                    break;
                case 7:
                    shift = 161;
                    break;
                case 8:
                    shift = 183;
                    break;
                case 9:
                    shift = 34;
                    break;
                case 10:
                    shift = 36;
                    break;
                case 11:
                    shift = 196;
                    break;
                case 12:
                    shift = 68;
                    break;
                case 13:
                    shift = 49;
                    break;
                case 14:
                    shift = 76;
                    break;
                case 15:
                    shift = 55;
                    break;
                case 16:
                    shift = 62;
                    break;
                case 17:
                    shift = 91;
                    break;
                case 18:
                    shift = 23;
                    break;
                case 19:
                    shift = 250;
                    break;
                case 20:
                    shift = 223;
                    break;
                case 21:
                    shift = 192;
                    break;
                case 22:
                    shift = 159;
                    break;
                case 23:
                    shift = 209;
                    break;
                case 24:
                    shift = 71;
                    break;
                case 25:
                    shift = 149;
                    break;
                case 26:
                    shift = 189;
                    break;
                case 27:
                    shift = 40;
                    break;
                case 28:
                    shift = 29;
                    break;
                case 29:
                    shift = 243;
                    break;
                case 30:
                    shift = 156;
                    break;
                case 31:
                    shift = 17;
                    break;
                case 32:
                    shift = 104;
                    break;
                case 33:
                    shift = 142;
                    break;
                case 34:
                    shift = 9;
                    break;
                case 35:
                    shift = 234;
                    break;
                case 36:
                    shift = 103;
                    break;
                case 37:
                    shift = 45;
                    break;
                case 38:
                    shift = 65;
                    break;
                case 39:
                    shift = 39;
                    break;
                case 40:
                    shift = 113;
                    break;
                case 41:
                    shift = 195;
                    break;
                case 42:
                    shift = 89;
                    break;
                case 43:
                    shift = 107;
                    break;
                case 44:
                    shift = 167;
                    break;
                case 45:
                    shift = 124;
                    break;
                case 46:
                    shift = 88;
                    break;
                case 47:
                    shift = 198;
                    break;
                case 48:
                    shift = 100;
                    break;
                case 49:
                    shift = 32;
                    break;
                case 50:
                    shift = 18;
                    break;
                case 51:
                    shift = 94;
                    break;
                case 52:
                    shift = 43;
                    break;
                case 53:
                    shift = 133;
                    break;
                case 54:
                    shift = 143;
                    break;
                case 55:
                    shift = 35;
                    break;
                case 56:
                    shift = 3;
                    break;
                case 57:
                    shift = 194;
                    break;
                case 58:
                    shift = 141;
                    break;
                case 59:
                    shift = 175;
                    break;
                case 60:
                    shift = 7;
                    break;
                case 61:
                    shift = 80;
                    break;
                case 62:
                    shift = 158;
                    break;
                case 63:
                    shift = 236;
                    break;
                case 64:
                    shift = 172;
                    break;
                case 65:
                    shift = 131;
                    break;
                case 66:
                    shift = 117;
                    break;
                case 67:
                    shift = 69;
                    break;
                case 68:
                    shift = 118;
                    break;
                case 69:
                    shift = 200;
                    break;
                case 70:
                    shift = 20;
                    break;
                case 71:
                    shift = 226;
                    break;
                case 72:
                    shift = 181;
                    break;
                case 73:
                    shift = 81;
                    break;
                case 74:
                    shift = 157;
                    break;
                case 75:
                    shift = 116;
                    break;
                case 76:
                    shift = 84;
                    break;
                case 77:
                    shift = 242;
                    break;
                case 78:
                    shift = 168;
                    break;
                case 79:
                    shift = 165;
                    break;
                case 80:
                    shift = 160;
                    break;
                case 81:
                    shift = 140;
                    break;
                case 82:
                    shift = 44;
                    break;
                case 83:
                    shift = 139;
                    break;
                case 84:
                    shift = 11;
                    break;
                case 85:
                    shift = 187;
                    break;
                case 86:
                    shift = 93;
                    break;
                case 87:
                    shift = 210;
                    break;
                case 88:
                    shift = 232;
                    break;
                case 89:
                    shift = 106;
                    break;
                case 90:
                    shift = 26;
                    break;
                case 91:
                    shift = 13;
                    break;
                case 92:
                    shift = 95;
                    break;
                case 93:
                    shift = 47;
                    break;
                case 94:
                    shift = 180;
                    break;
                case 95:
                    shift = 152;
                    break;
                case 96:
                    shift = 219;
                    break;
                case 97:
                    shift = 129;
                    break;
                case 98:
                    shift = 4;
                    break;
                case 99:
                    shift = 199;
                    break;
                case 100:
                    shift = 66;
                    break;
                case 101:
                    shift = 96;
                    break;
                case 102:
                    shift = 108;
                    break;
                case 103:
                    shift = 10;
                    break;
                case 104:
                    shift = 202;
                    break;
                case 105:
                    shift = 185;
                    break;
                case 106:
                    shift = 231;
                    break;
                case 107:
                    shift = 213;
                    break;
                case 108:
                    shift = 112;
                    break;
                case 109:
                    shift = 79;
                    break;
                case 110:
                    shift = 252;
                    break;
                case 111:
                    shift = 255;
                    break;
                case 112:
                    shift = 53;
                    break;
                case 113:
                    shift = 205;
                    break;
                case 114:
                    shift = 105;
                    break;
                case 115:
                    shift = 246;
                    break;
                case 116:
                    shift = 54;
                    break;
                case 117:
                    shift = 176;
                    break;
                case 118:
                    shift = 247;
                    break;
                case 119:
                    shift = 72;
                    break;
                case 120:
                    shift = 15;
                    break;
                case 121:
                    shift = 21;
                    break;
                case 122:
                    shift = 101;
                    break;
                case 123:
                    shift = 212;
                    break;
                case 124:
                    shift = 27;
                    break;
                case 125:
                    shift = 25;
                    break;
                case 126:
                    shift = 240;
                    break;
                case 127:
                    shift = 120;
                    break;
                case 128:
                    shift = 235;
                    break;
                case 129:
                    shift = 82;
                    break;
                case 130:
                    shift = 73;
                    break;
                case 131:
                    shift = 125;
                    break;
                case 132:
                    shift = 122;
                    break;
                case 133:
                    shift = 230;
                    break;
                case 134:
                    shift = 254;
                    break;
                case 135:
                    shift = 98;
                    break;
                case 136:
                    shift = 110;
                    break;
                case 137:
                    shift = 22;
                    break;
                case 138:
                    shift = 251;
                    break;
                case 139:
                    shift = 50;
                    break;
                case 140:
                    shift = 191;
                    break;
                case 141:
                    shift = 248;
                    break;
                case 142:
                    shift = 135;
                    break;
                case 143:
                    shift = 221;
                    break;
                case 144:
                    shift = 197;
                    break;
                case 145:
                    shift = 169;
                    break;
                case 146:
                    shift = 201;
                    break;
                case 147:
                    shift = 215;
                    break;
                case 148:
                    shift = 203;
                    break;
                case 149:
                    shift = 33;
                    break;
                case 150:
                    shift = 74;
                    break;
                case 151:
                    shift = 30;
                    break;
                case 152:
                    shift = 41;
                    break;
                case 153:
                    shift = 229;
                    break;
                case 154:
                    shift = 111;
                    break;
                case 155:
                    shift = 249;
                    break;
                case 156:
                    shift = 56;
                    break;
                case 157:
                    shift = 5;
                    break;
                case 158:
                    shift = 241;
                    break;
                case 159:
                    shift = 155;
                    break;
                case 160:
                    shift = 146;
                    break;
                case 161:
                    shift = 12;
                    break;
                case 162:
                    shift = 31;
                    break;
                case 163:
                    shift = 211;
                    break;
                case 164:
                    shift = 190;
                    break;
                case 165:
                    shift = 225;
                    break;
                case 166:
                    shift = 97;
                    break;
                case 167:
                    shift = 57;
                    break;
                case 168:
                    shift = 24;
                    break;
                case 169:
                    shift = 207;
                    break;
                case 170:
                    shift = 238;
                    break;
                case 171:
                    shift = 59;
                    break;
                case 172:
                    shift = 38;
                    break;
                case 173:
                    shift = 114;
                    break;
                case 174:
                    shift = 239;
                    break;
                case 175:
                    shift = 127;
                    break;
                case 176:
                    shift = 115;
                    break;
                case 177:
                    shift = 150;
                    break;
                case 178:
                    shift = 171;
                    break;
                case 179:
                    shift = 145;
                    break;
                case 180:
                    shift = 178;
                    break;
                case 181:
                    shift = 237;
                    break;
                case 182:
                    shift = 99;
                    break;
                case 183:
                    shift = 144;
                    break;
                case 184:
                    shift = 218;
                    break;
                case 185:
                    shift = 206;
                    break;
                case 186:
                    shift = 166;
                    break;
                case 187:
                    shift = 182;
                    break;
                case 188:
                    shift = 2;
                    break;
                case 189:
                    shift = 245;
                    break;
                case 190:
                    shift = 52;
                    break;
                case 191:
                    shift = 170;
                    break;
                case 192:
                    shift = 123;
                    break;
                case 193:
                    shift = 130;
                    break;
                case 194:
                    shift = 154;
                    break;
                case 195:
                    shift = 224;
                    break;
                case 196:
                    shift = 67;
                    break;
                case 197:
                    shift = 244;
                    break;
                case 198:
                    shift = 216;
                    break;
                case 199:
                    shift = 138;
                    break;
                case 200:
                    shift = 60;
                    break;
                case 201:
                    shift = 220;
                    break;
                case 202:
                    shift = 253;
                    break;
                case 203:
                    shift = 8;
                    break;
                case 204:
                    shift = 14;
                    break;
                case 205:
                    shift = 184;
                    break;
                case 206:
                    shift = 134;
                    break;
                case 207:
                    shift = 42;
                    break;
                case 208:
                    shift = 87;
                    break;
                case 209:
                    shift = 217;
                    break;
                case 210:
                    shift = 51;
                    break;
                case 211:
                    shift = 174;
                    break;
                case 212:
                    shift = 86;
                    break;
                case 213:
                    shift = 153;
                    break;
                case 214:
                    shift = 64;
                    break;
                case 215:
                    shift = 92;
                    break;
                case 216:
                    shift = 177;
                    break;
                case 217:
                    shift = 70;
                    break;
                case 218:
                    shift = 75;
                    break;
                case 219:
                    shift = 162;
                    break;
                case 220:
                    shift = 1;
                    break;
                case 221:
                    shift = 173;
                    break;
                case 222:
                    shift = 227;
                    break;
                case 223:
                    shift = 109;
                    break;
                case 224:
                    shift = 208;
                    break;
                case 225:
                    shift = 214;
                    break;
                case 226:
                    shift = 37;
                    break;
                case 227:
                    shift = 137;
                    break;
                case 228:
                    shift = 186;
                    break;
                case 229:
                    shift = 46;
                    break;
                case 230:
                    shift = 0;
                    break;
                case 231:
                    shift = 147;
                    break;
                case 232:
                    shift = 193;
                    break;
                case 233:
                    shift = 228;
                    break;
                case 234:
                    shift = 188;
                    break;
                case 235:
                    shift = 78;
                    break;
                case 236:
                    shift = 90;
                    break;
                case 237:
                    shift = 222;
                    break;
                case 238:
                    shift = 6;
                    break;
                case 239:
                    shift = 63;
                    break;
                case 240:
                    shift = 121;
                    break;
                case 241:
                    shift = 136;
                    break;
                case 242:
                    shift = 83;
                    break;
                case 243:
                    shift = 119;
                    break;
                case 244:
                    shift = 48;
                    break;
                case 245:
                    shift = 163;
                    break;
                case 246:
                    shift = 85;
                    break;
                case 247:
                    shift = 61;
                    break;
                case 248:
                    shift = 233;
                    break;
                case 249:
                    shift = 179;
                    break;
                case 250:
                    shift = 151;
                    break;
                case 251:
                    shift = 148;
                    break;
                case 252:
                    shift = 16;
                    break;
                case 253:
                    shift = 77;
                    break;
                case 254:
                    shift = 19;
                    break;
                default:
                    shift = 102;
                    break;
            }
            int pair = key ^ mask;
            int evenKey = (pair & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((pair & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                char c = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                }
                else {
                    chars[pos] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    public static void initialize(SessionContext session, long key) {
        try {
            long enterKey = key ^ 0x61c57db8328aL;
            long launchKey = key ^ 0x480ca47b3f95L;
            long exitKey = key ^ 0x518c6cccdc37L;

            Object[] enterArgs = ArgumentPacker.packArgs(enterKey);
            Method enterMethod = ArgumentPacker.resolveMethod(8620132821414521458L, key);
            try {
                enterMethod.invoke(null, enterArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            try {
                String expected = decodeString(-1654758750 - 32404, 1654758750 + (char) -16991, (int) key);
                Object[] lookupArgs = ArgumentPacker.packArgs(decodeString(-1654758750 - 32403, 1654758750 + (char) -31212, (int) key));
                Method lookupMethod = ArgumentPacker.resolveMethod(8633248111449272219L, key);
                String actual;
                try {
                    actual = (String) lookupMethod.invoke(null, lookupArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                Object launcher = expected.equalsIgnoreCase(actual) ? new DialogLauncher() : new AlternateDialogLauncher();
                Object[] launchArgs = ArgumentPacker.packArgs(session, launchKey);
                Method launchMethod = ArgumentPacker.resolveMethod(8417992513342660003L, key);
                try {
                    launchMethod.invoke(launcher, launchArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            catch (Throwable t) {
                Object[] holderArgs = ArgumentPacker.packArgs(enterKey);
                Method holderMethod = ArgumentPacker.resolveMethod(8620132821414521458L, key);
                Object holder;
                try {
                    holder = holderMethod.invoke(null, holderArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                Object[] exitArgs = ArgumentPacker.packArgs(exitKey);
                Method exitMethod = ArgumentPacker.resolveMethod(8620362431980113764L, key);
                try {
                    exitMethod.invoke(holder, exitArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                throw t;
            }
            Object[] holderArgs = ArgumentPacker.packArgs(enterKey);
            Method holderMethod = ArgumentPacker.resolveMethod(8620132821414521458L, key);
            Object holder;
            try {
                holder = holderMethod.invoke(null, holderArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] exitArgs = ArgumentPacker.packArgs(exitKey);
            Method exitMethod = ArgumentPacker.resolveMethod(8620362431980113764L, key);
            try {
                exitMethod.invoke(holder, exitArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            return;
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean isAnyFrameVisible(long key) {
        Window[] windows = Window.getWindows();
        int state = NotificationUtil.currentState();
        int index = 0;
        while (index < windows.length) {
            Window window = windows[index];
            try {
                if (key > 0L && state != 0) {
                    if (window instanceof Frame && window.isVisible()) {
                        return true;
                    }
                    index++;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            if (state == 0) {
                break;
            }
        }
        return false;
    }

    public static boolean isStartupComplete(long key) {
        int statusCode = NotificationUtil.currentFlag();
        CompletableDeferred<?> isStartupComplete = StartupUtil.isInitialStart;
        try {
            if (key >= 0L && statusCode == 0 && isStartupComplete == null) {
                return false;
            }
            boolean completed = isStartupComplete.isCompleted();
            if (statusCode != 0) {
                return completed;
            }
            return !completed;
        } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
    }

    public static boolean isMainInstance(@NotNull CacheKey instance, long key) {
        try {
            int state = NotificationUtil.currentState();
            try {
                if (key >= 0L && state != 0 && instance == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(0);
                    Method reportMethod = ArgumentPacker.resolveMethod(-2378760661883830297L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            try {
                return instance == (CacheKey) ArgumentPacker.resolveField(-2382331371626671053L, key).get(null);
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean checkAccess(@NotNull long key, @NotNull CacheKey peerInstance, @NotNull SessionContext sessionContext) {
        try {
            long connectKey = key ^ 0x105d9927f4c1L;
            int connectHigh = (int) (connectKey >>> 48);
            int connectMiddle = (int) (connectKey << 16 >>> 32);
            int connectLow = (int) (connectKey << 48 >>> 48);
            int statusCode = NotificationUtil.currentFlag();

            try {
                if (peerInstance == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(1);
                    Method reportMethod = ArgumentPacker.resolveMethod(-8379059064055993684L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            try {
                if (key >= 0L && sessionContext == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(2);
                    Method reportMethod = ArgumentPacker.resolveMethod(-8379059064055993684L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            try {
                String expected = decodeString(2004715650 - 27929, -2004715650 - -10964, (int) key);
                Object[] lookupArgs = ArgumentPacker.packArgs(decodeString(2004715650 - 27930, 2004715650 - 9989, (int) key));
                Method lookupMethod = ArgumentPacker.resolveMethod(-8598995742643842818L, key);
                String actual;
                try {
                    actual = (String) lookupMethod.invoke(null, lookupArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }

                boolean sameValue = expected.equalsIgnoreCase(actual);
                if (statusCode != 0) {
                    return sameValue;
                }
                if (sameValue) {
                    return true;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            try {
                Object[] connectArgs = ArgumentPacker.pack((char) connectHigh, connectMiddle, peerInstance, (short) connectLow, sessionContext);
                Method connectMethod = ArgumentPacker.resolveMethod(-8416588103521122519L, key);
                boolean connect;
                try {
                    connect = (Boolean) connectMethod.invoke(null, connectArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (statusCode != 0) {
                    return connect;
                }
                if (connect) {
                    return true;
                }
                else {
                    return false;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean compareInstances(@NotNull char push, @NotNull int access, @NotNull CacheKey peerInstance, short sessionContext, @NotNull SessionContext realToken) {
        try {
            long key = (long) push << 48 | (long) access << 32 >>> 16 | (long) sessionContext << 48 >>> 48;
            long currentKey = key ^ 0x4a3eaf09f56eL;
            int currentHigh = (int) (currentKey >>> 48);
            int currentMiddle = (int) (currentKey << 16 >>> 32);
            int currentLow = (int) (currentKey << 48 >>> 48);
            long matchKey = key ^ 0x7b27232a0408L;
            int matchHigh = (int) (matchKey >>> 48);
            int matchMiddle = (int) (matchKey << 16 >>> 32);
            int matchLow = (int) (matchKey << 48 >>> 48);
            int statusCode = NotificationUtil.currentFlag();

            try {
                if (peerInstance == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(3);
                    Method reportMethod = ArgumentPacker.resolveMethod(9184680710148660845L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            try {
                if (access > 0 && realToken == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(4);
                    Method reportMethod = ArgumentPacker.resolveMethod(9184680710148660845L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            try {
                Object[] currentArgs = ArgumentPacker.packArgs((char) currentHigh, currentMiddle, (short) currentLow);
                Method currentMethod = ArgumentPacker.resolveMethod(9203846672292058441L, key);
                CacheKey equal;
                try {
                    equal = (CacheKey) currentMethod.invoke(realToken, currentArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }

                boolean matches = peerInstance.equals(equal);
                if (push >= '\0') {
                    if (statusCode != 0) {
                        return matches;
                    }
                    if (matches) {
                        return false;
                    }
                    Object[] matchArgs = ArgumentPacker.packArgs(peerInstance, (char) matchHigh, matchMiddle, (short) matchLow);
                    Method matchMethod = ArgumentPacker.resolveMethod(9185757969774479748L, key);
                    try {
                        matches = (Boolean) matchMethod.invoke(realToken, matchArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }

                if (statusCode != 0) {
                    return matches;
                }
                else if (matches) {
                    return false;
                }
                else {
                    return true;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean validateSession(@NotNull CacheKey cacheKey, @NotNull char push, @NotNull SessionContext connectionKey, int access, short sessionContext) {
        try {
            long key = (long) push << 48 | (long) access << 32 >>> 16 | (long) sessionContext << 48 >>> 48;
            long entryKey = key ^ 0x4c048e8452caL;
            long checkKey = key ^ 0x33130aa7493fL;
            int state = NotificationUtil.currentState();

            try {
                if (cacheKey == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(5);
                    Method reportMethod = ArgumentPacker.resolveMethod(5057706064788924203L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            Object target = connectionKey;
            try {
                if (sessionContext > 0) {
                    if (state != 0 && target == null) {
                        Object[] reportArgs = ArgumentPacker.packArgs(6);
                        Method reportMethod = ArgumentPacker.resolveMethod(5057706064788924203L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                    }
                    Object[] entryArgs = ArgumentPacker.packArgs(entryKey, cacheKey);
                    Method entryMethod = ArgumentPacker.resolveMethod(5115613001601476724L, key);
                    try {
                        target = entryMethod.invoke(connectionKey, entryArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            CacheEntry entry = (CacheEntry) target;
            try {
                Object result = entry;
                if (push >= '\0') {
                    if (state != 0 && entry == null) {
                        return false;
                    }
                    Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                    Method checkMethod = ArgumentPacker.resolveMethod(5000806537710055268L, key);
                    try {
                        result = checkMethod.invoke(entry, checkArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
                boolean valid = (Boolean) result;
                if (state == 0) {
                    return valid;
                }
                if (!valid) {
                    return false;
                }
                else {
                    return true;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    static @NotNull Connector2 resolveConnector(@NotNull SessionContext sessionContext, char push, int access, short pull) {
        try {
            long key = (long) push << 48 | (long) access << 32 >>> 16 | (long) pull << 48 >>> 48;
            long sessionKey = key ^ 0x2f4a921cd371L;
            int sessionHigh = (int) (sessionKey >>> 48);
            int sessionMiddle = (int) (sessionKey << 16 >>> 32);
            int sessionLow = (int) (sessionKey << 48 >>> 48);
            long entryKey = key ^ 0x37dfb64f4d93L;
            long flagKey = key ^ 0x6d8796cc7a4bL;
            long eventKey = key ^ 0x67e11d03eebdL;
            int eventHigh = (int) (eventKey >>> 48);
            int eventMiddle = (int) (eventKey << 16 >>> 32);
            int eventLow = (int) (eventKey << 48 >>> 48);
            long firstCheckKey = key ^ 0x4d99ecf0a9a1L;
            long secondCheckKey = key ^ 0xa276aa2a615L;
            int secondHigh = (int) (secondCheckKey >>> 48);
            int secondMiddle = (int) (secondCheckKey << 16 >>> 32);
            int secondLow = (int) (secondCheckKey << 48 >>> 48);
            long thirdCheckKey = key ^ 0x17b910fc40d2L;
            int thirdHigh = (int) (thirdCheckKey >>> 48);
            int thirdMiddle = (int) (thirdCheckKey << 16 >>> 32);
            int thirdLow = (int) (thirdCheckKey << 48 >>> 48);
            long fourthCheckKey = key ^ 0x2add99a426e4L;
            int fourthHigh = (int) (fourthCheckKey >>> 48);
            int fourthMiddle = (int) (fourthCheckKey << 16 >>> 32);
            int fourthLow = (int) (fourthCheckKey << 48 >>> 48);
            long fifthCheckKey = key ^ 0x20b447784d7aL;
            int state = NotificationUtil.currentState();

            try {
                if (state != 0 && sessionContext == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(7);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            Object[] keyArgs = ArgumentPacker.packArgs((char) sessionHigh, sessionMiddle, (short) sessionLow);
            Method keyMethod = ArgumentPacker.resolveMethod(6459785556295693142L, key);
            CacheKey cacheKey;
            try {
                cacheKey = (CacheKey) keyMethod.invoke(sessionContext, keyArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }

            Object lookup = cacheKey;
            if (access > 0) {
                if (cacheKey == null) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442535728399901208L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(8);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] entryArgs = ArgumentPacker.packArgs(entryKey, cacheKey);
                Method entryMethod = ArgumentPacker.resolveMethod(6460190674520667949L, key);
                try {
                    lookup = entryMethod.invoke(sessionContext, entryArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            CacheEntry entry = (CacheEntry) lookup;

            if (access > 0 && state != 0 && entry == null) {
                Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442535728399901208L, key).get(null);
                if (fallback != null) {
                    return fallback;
                }
                Object[] reportArgs = ArgumentPacker.packArgs(9);
                Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                return fallback;
            }

            int eventFirst = state;
            if (pull > 0) {
                if (state != 0) {
                    Object[] flagArgs = ArgumentPacker.packArgs(flagKey);
                    Method flagMethod = ArgumentPacker.resolveMethod(6500964298768343185L, key);
                    boolean flagged;
                    try {
                        flagged = (Boolean) flagMethod.invoke(entry, flagArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    if (flagged) {
                        Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442547700484053486L, key).get(null);
                        if (fallback != null) {
                            return fallback;
                        }
                        Object[] reportArgs = ArgumentPacker.packArgs(10);
                        Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                        return fallback;
                    }
                }
                eventFirst = (char) eventHigh;
            }

            Object[] eventArgs = ArgumentPacker.packArgs((char) eventFirst, eventMiddle, (short) eventLow);
            Method eventMethod = ArgumentPacker.resolveMethod(6541209315946131747L, key);
            ActionEvent2 event;
            try {
                event = (ActionEvent2) eventMethod.invoke(entry, eventArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }

            Object checkResult = event;
            if (access >= 0) {
                if (state != 0 && event == null) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442535728399901208L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(11);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] checkArgs = ArgumentPacker.packArgs(firstCheckKey);
                Method checkMethod = ArgumentPacker.resolveMethod(6462118316649769452L, key);
                try {
                    checkResult = checkMethod.invoke(event, checkArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            boolean matched = (Boolean) checkResult;

            // each further check only runs while the previous one did not match
            if (pull >= 0 && state != 0) {
                if (matched) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442611594130488983L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(12);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] checkArgs = ArgumentPacker.packArgs((char) secondHigh, secondMiddle, (short) secondLow);
                Method checkMethod = ArgumentPacker.resolveMethod(6462557260581896587L, key);
                try {
                    matched = (Boolean) checkMethod.invoke(event, checkArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }

            if (push >= '\0' && state != 0) {
                if (matched) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6443439715642120102L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(13);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] checkArgs = ArgumentPacker.packArgs((char) thirdHigh, thirdMiddle, (short) thirdLow);
                Method checkMethod = ArgumentPacker.resolveMethod(6462649245031223147L, key);
                try {
                    matched = (Boolean) checkMethod.invoke(event, checkArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }

            if (push >= '\0' && state != 0) {
                if (matched) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6443369514575993825L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(14);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] checkArgs = ArgumentPacker.packArgs((char) fourthHigh, fourthMiddle, (short) fourthLow);
                Method checkMethod = ArgumentPacker.resolveMethod(6462095791100631825L, key);
                try {
                    matched = (Boolean) checkMethod.invoke(event, checkArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }

            if (state != 0) {
                if (matched) {
                    Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6443476468229826852L, key).get(null);
                    if (fallback != null) {
                        return fallback;
                    }
                    Object[] reportArgs = ArgumentPacker.packArgs(15);
                    Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    return fallback;
                }
                Object[] checkArgs = ArgumentPacker.packArgs(fifthCheckKey);
                Method checkMethod = ArgumentPacker.resolveMethod(6462185701288359121L, key);
                try {
                    matched = (Boolean) checkMethod.invoke(event, checkArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }

            if (matched) {
                Connector2 fallback = (Connector2) ArgumentPacker.resolveField(6442982787773628094L, key).get(null);
                if (fallback != null) {
                    return fallback;
                }
                Object[] reportArgs = ArgumentPacker.packArgs(16);
                Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                return fallback;
            }

            Connector2 result = (Connector2) ArgumentPacker.resolveField(6443279382042254119L, key).get(null);
            if (pull > 0 && result == null) {
                Object[] reportArgs = ArgumentPacker.packArgs(17);
                Method reportMethod = ArgumentPacker.resolveMethod(6442943547805939826L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            return result;
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean isApplicationReady(long key) {
        try {
            long codeKey = key ^ 0x2ea9bc856423L;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMiddle = (int) (codeKey << 16 >>> 32);
            int codeLow = (int) (codeKey << 48 >>> 48);
            int statusCode = NotificationUtil.currentFlag();
            try {
                Application application = ApplicationManager.getApplication();
                Object[] os = ArgumentPacker.noArgs();
                Method method = ArgumentPacker.resolveMethod(-5621001350687905325L, key);
                boolean valid;
                try {
                    valid = ((Boolean) method.invoke(application, os)).booleanValue();
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (statusCode != 0) {
                    return valid;
                }
                if (!valid) {
                    return true;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            try {
                Object[] codeArgs = ArgumentPacker.packArgs((char) codeHigh, codeMiddle, (short) codeLow);
                Method codeMethod = ArgumentPacker.resolveMethod(-5569688980985067009L, key);
                int validCode;
                try {
                    validCode = (Integer) codeMethod.invoke(null, codeArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (statusCode != 0) {
                    return validCode != 0;
                }
                if (validCode != 0) {
                    return true;
                }
                else {
                    return false;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean checkRequest(@NotNull char push, int access, short sessionContext, @NotNull CacheKey peerInstance) {
        try {
            long key = (long) push << 48 | (long) access << 32 >>> 16 | (long) sessionContext << 48 >>> 48;
            long sourceKey = key ^ 0x520f5b1a435bL;
            long requestKey = key ^ 0x6ef08e162d76L;

            try {
                if (peerInstance == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(18);
                    Method reportMethod = ArgumentPacker.resolveMethod(1556134904132957315L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }

            Object[] sourceArgs = ArgumentPacker.packArgs(sourceKey);
            Method sourceMethod = ArgumentPacker.resolveMethod(1601434401063476442L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] requestArgs = ArgumentPacker.packArgs(requestKey, source, peerInstance);
            Method requestMethod = ArgumentPacker.resolveMethod(1567267109976079298L, key);
            try {
                return (Boolean) requestMethod.invoke(null, requestArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static boolean canAccess(@Nullable long key, @NotNull @Nullable RemoteAccessToken token, @NotNull CacheKey cacheKey) {
        try {
            long keyCheck = key ^ 0x7ba4b2c4c018L;
            long tokenCheck = key ^ 0x1a777b1db823L;
            int state = NotificationUtil.currentState();
            try {
                if (state != 0 && cacheKey == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(19);
                    Method reportMethod = ArgumentPacker.resolveMethod(4102478560637770229L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }

                Object[] keyArgs = ArgumentPacker.packArgs(keyCheck);
                Method keyMethod = ArgumentPacker.resolveMethod(4102208258820088077L, key);
                boolean keyValid;
                try {
                    keyValid = (Boolean) keyMethod.invoke(cacheKey, keyArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (state == 0) {
                    return keyValid;
                }
                if (!keyValid) {
                    return false;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            try {
                Object outcome = token;
                if (key >= 0L) {
                    if (state != 0 && outcome == null) {
                        return false;
                    }
                    Object[] tokenArgs = ArgumentPacker.packArgs(tokenCheck);
                    Method tokenMethod = ArgumentPacker.resolveMethod(4301961122015996631L, key);
                    try {
                        outcome = tokenMethod.invoke(token, tokenArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
                boolean valid = (Boolean) outcome;
                if (state == 0) {
                    return valid;
                }
                if (valid) {
                    return false;
                }
                return true;
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    static @Nls @NotNull String buildTitle(@NotNull SessionContext session, long key) {
        try {
            long namesKey = key ^ 0x15aeb5d5b027L;
            int namesHigh = (int) (namesKey >>> 48);
            int namesMiddle = (int) (namesKey << 16 >>> 32);
            int namesLow = (int) (namesKey << 48 >>> 48);
            long formatKey = key ^ 0xd1dd837317dL;
            int statusCode = NotificationUtil.currentFlag();
            Object text = session;
            try {
                if (statusCode == 0) {
                    if (text == null) {
                        Object[] reportArgs = ArgumentPacker.packArgs(20);
                        Method reportMethod = ArgumentPacker.resolveMethod(4197308541772978980L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                    }
                    Object[] namesArgs = ArgumentPacker.packArgs((char) namesHigh, namesMiddle, (short) namesLow);
                    Method namesMethod = ArgumentPacker.resolveMethod(4248018531074789376L, key);
                    Object names;
                    try {
                        names = namesMethod.invoke(session, namesArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    Object[] valuesArgs = ArgumentPacker.packArgs(names);
                    Method valuesMethod = ArgumentPacker.resolveMethod(4232790360190283392L, key);
                    Object values;
                    try {
                        values = valuesMethod.invoke(null, valuesArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    Object[] mapArgs = ArgumentPacker.packArgs((Function<CacheKey, String>) item -> {
                        try {
                            long lambdaKey = 76856637816216L;
                            Object[] nameArgs = ArgumentPacker.packArgs(item);
                            Method nameMethod = ArgumentPacker.resolveMethod(9199264824827018699L, lambdaKey);
                            try {
                                return (String) nameMethod.invoke(session, nameArgs);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                        } catch (Throwable t) { throw sneakyThrow(t); }
                    });
                    Method mapMethod = ArgumentPacker.resolveMethod(4232311295962630066L, key);
                    Object mapped;
                    try {
                        mapped = mapMethod.invoke(values, mapArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    Object[] fallbackArgs = ArgumentPacker.packArgs((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
                    Method resultMethod = ArgumentPacker.resolveMethod(4196811689263565071L, key);
                    try {
                        text = resultMethod.invoke(mapped, fallbackArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            String title = (String) text;
            int measure;
            int limit;
            try {
                measure = StringUtil.isEmptyOrSpaces(title) ? 1 : 0;
                limit = statusCode;
                if (key > 0L) {
                    if (limit == 0) {
                        if (measure != 0) {
                            String fallback = decodeString(-192541830 - -(char) -24723, 192541830 - 32180, (int) key);
                            if (key <= 0L) {
                                return fallback;
                            }
                            int errorCode = 0;
                            if (statusCode == 0) {
                                Object[] formatArgs = ArgumentPacker.packArgs(fallback, formatKey, new Object[errorCode]);
                                Method formatMethod = ArgumentPacker.resolveMethod(4147634889689318656L, key);
                                try {
                                    fallback = (String) formatMethod.invoke(null, formatArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                if (fallback != null) {
                                    return fallback;
                                }
                                errorCode = 21;
                            }
                            Object[] reportArgs = ArgumentPacker.packArgs(errorCode);
                            Method reportMethod = ArgumentPacker.resolveMethod(4197308541772978980L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                            return fallback;
                        }
                        String shortened = title;
                        if (key < 0L || statusCode != 0) {
                            if (shortened != null) {
                                return shortened;
                            }
                            Object[] reportArgs = ArgumentPacker.packArgs(22);
                            Method reportMethod = ArgumentPacker.resolveMethod(4197308541772978980L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                            return shortened;
                        }
                        measure = shortened.length();
                    }
                    limit = 25;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            if (key > 0L) {
                // long titles are cut to 24 characters plus a suffix
                if (measure > limit) {
                    title = title.substring(0, 24) + decodeString(-192541830 - -(char) -24724, -192541830 - -(char) -25937, (int) key);
                }
                measure = -192541830 - -(char) -24725;
                limit = 192541830 - 32589;
            }
            String result;
            try {
                result = decodeString(measure, limit, (int) key);
                if (key < 0L) {
                    return result;
                }
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
            int errorCode = 1;
            if (statusCode == 0) {
                Object[] values = new Object[errorCode];
                values[0] = title;
                Object[] formatArgs = ArgumentPacker.packArgs(result, formatKey, values);
                Method formatMethod = ArgumentPacker.resolveMethod(4147634889689318656L, key);
                try {
                    result = (String) formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (result != null) {
                    return result;
                }
                errorCode = 22;
            }
            Object[] reportArgs = ArgumentPacker.packArgs(errorCode);
            Method reportMethod = ArgumentPacker.resolveMethod(4197308541772978980L, key);
            try {
                reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            return result;
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    public static @NotNull @Unmodifiable List<IdeaPluginDescriptor> getEnabledProductPlugins(long key) {
        try {
            try {
                List<IdeaPluginDescriptor> descriptors = ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> {
                    long lambdaKey = 137445740449884L;
                    int statusCode = NotificationUtil.currentFlag();
                    try {
                        if (statusCode != 0) {
                        }
                        else {
                            if (descriptor.isEnabled()) {
                                return false;
                            }
                        }
                        if (descriptor.getProductCode() != null) {
                            return true;
                        }
                        return false;
                    }
                    catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
                });
                if (key > 0L && descriptors == null) {
                    Object[] reportArgs = ArgumentPacker.packArgs(23);
                    Method reportMethod = ArgumentPacker.resolveMethod(5555075451962403852L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
                return descriptors;
            } catch (IllegalArgumentException iae) { throw unwrapIllegal(iae); }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
