package com.intellij.ide.u.S.u;

import com.intellij.ide.collab.dialog.SessionContext;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class uw extends u0 implements T {
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the packed string table of this class.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '>';
        int position = -1;
        int key = 49;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 111;
                        break;
                    case 1:
                        mask = 15;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 67;
                        break;
                    case 4:
                        mask = 50;
                        break;
                    case 5:
                        mask = 82;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u0006';
            position = -1;
            key = 53;
            secondPart = true;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[7];
    }

    uw(@NotNull com.intellij.ide.collab.ActionContext callback, @NotNull com.intellij.ide.collab.CacheKey license, @NotNull long key,
            @NotNull SessionContext product) throws IllegalAccessException {
        super(callback, license, product, key ^ 0x120e084573cdL,
                (com.intellij.ide.collab.dialog.LicenseContext) ArgumentPacker.resolveField(8330513770812520804L, key).get(null));
        if (callback == null) {
            u(0);
        }
        if (license == null) {
            u(1);
        }
        if (product == null) {
            u(2);
        }
        long statusKey = key ^ 0x3999b2895be7L;
        long setterKey = key ^ 0x4248cd8b6912L;
        // Computes the status reflectively and hands it to an instance method together with a static value.
        try {
            Object target = ArgumentPacker.resolveField(8276383997385792828L, key).get(null);
            Object[] statusArgs = ArgumentPacker.packArgs(license, statusKey, product);
            Method statusMethod = ArgumentPacker.resolveMethod(8490148192304787984L, key);
            Object status;
            try {
                status = statusMethod.invoke(null, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setterArgs = ArgumentPacker.packArgs(target, setterKey, status);
            Method setter = ArgumentPacker.resolveMethod(8346652996555089834L, key);
            try {
                setter.invoke(this, setterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static K u_3(@NotNull com.intellij.ide.collab.CacheKey license, @NotNull long key, @NotNull SessionContext product) {
        try {
            long stateKey = key ^ 0x8b773ffcadbL;
            int stateKeyHigh = (int) (stateKey >>> 48);
            int stateKeyMid = (int) (stateKey << 16 >>> 32);
            int stateKeyLow = (int) (stateKey << 48 >>> 48);
            long lookupKey = key ^ 0x1dc108dc3c2cL;
            long checkKey = key ^ 0x4799285f0bf4L;
            long infoKey = key ^ 0x4dffa3909f02L;
            int infoKeyHigh = (int) (infoKey >>> 48);
            int infoKeyMid = (int) (infoKey << 16 >>> 32);
            int infoKeyLow = (int) (infoKey << 48 >>> 48);
            long flagKey = key ^ 0xcfd3ec61657L;
            long endKey = key ^ 0x23f25d8bd2d1L;
            long startKey = key ^ 0x40d1e216fc82L;
            com.intellij.ide.collab.ActionContext[] flags = J.u();
            if (license == null) {
                Object[] reportArgs = ArgumentPacker.packArgs(3);
                Method report = ArgumentPacker.resolveMethod(3330347102977039887L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && flags == null && product == null) {
                Object[] reportArgs = ArgumentPacker.packArgs(4);
                Method report = ArgumentPacker.resolveMethod(3330347102977039887L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object[] lookupArgs = flags;
            if (key > 0L) {
                if (flags == null) {
                    Object[] stateArgs = ArgumentPacker.packArgs((char) stateKeyHigh, stateKeyMid, (short) stateKeyLow);
                    Method stateMethod = ArgumentPacker.resolveMethod(2921767280253134047L, key);
                    com.intellij.ide.u.S.g state;
                    try {
                        state = (com.intellij.ide.u.S.g) stateMethod.invoke(product, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (state == (com.intellij.ide.u.S.g) ArgumentPacker.resolveField(3136710147267464876L, key).get(null)) {
                        return new H();
                    }
                }
                lookupArgs = ArgumentPacker.packArgs(lookupKey, license);
            }
            Method lookupMethod = ArgumentPacker.resolveMethod(2889093444973299346L, key);
            com.intellij.ide.u.v entry;
            try {
                entry = (com.intellij.ide.u.v) lookupMethod.invoke(product, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] infoArgs = flags;
            if (key > 0L) {
                if (flags == null) {
                    if (entry == null) {
                        return new R();
                    }
                    Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                    Method checkMethod = ArgumentPacker.resolveMethod(3136540024280322350L, key);
                    boolean valid;
                    try {
                        valid = (Boolean) checkMethod.invoke(entry, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!valid) {
                        return new R();
                    }
                }
                infoArgs = ArgumentPacker.packArgs((char) infoKeyHigh, infoKeyMid, (short) infoKeyLow);
            }
            Method infoMethod = ArgumentPacker.resolveMethod(3132290004854931612L, key);
            com.intellij.jba.M.M info;
            try {
                info = (com.intellij.jba.M.M) infoMethod.invoke(entry, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] endArgs = flags;
            if (key > 0L && flags == null && info == null) {
                return new H();
            }
            if (key >= 0L) {
                if (flags == null) {
                    Object[] flagArgs = ArgumentPacker.packArgs(flagKey);
                    Method flagMethod = ArgumentPacker.resolveMethod(3132566542197593605L, key);
                    boolean flagged;
                    try {
                        flagged = (Boolean) flagMethod.invoke(info, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flagged) {
                        return new H();
                    }
                }
                endArgs = ArgumentPacker.packArgs(endKey);
            }
            Method endMethod = ArgumentPacker.resolveMethod(2886461205903730644L, key);
            Date endDate;
            try {
                endDate = (Date) endMethod.invoke(info, endArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] instantArgs = flags;
            if (key > 0L) {
                if (flags == null && endDate == null) {
                    return new H();
                }
                instantArgs = ArgumentPacker.noArgs();
            }
            Method toInstant = ArgumentPacker.resolveMethod(2982003963884605863L, key);
            Instant endInstant;
            try {
                endInstant = (Instant) toInstant.invoke(endDate, instantArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Instant expiry = endInstant.plus(1L, ChronoUnit.DAYS);
            Instant now = Instant.now();
            int daysLeft = now.isAfter(expiry) ? 1 : 0;
            if (flags == null) {
                if (daysLeft != 0) {
                    return new H();
                }
                daysLeft = (int) ChronoUnit.DAYS.between(now, expiry);
            }
            ChronoUnit unit = ChronoUnit.DAYS;
            Object[] startArgs = ArgumentPacker.packArgs(startKey);
            Method startMethod = ArgumentPacker.resolveMethod(3145516865528618972L, key);
            Object start;
            try {
                start = startMethod.invoke(info, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] startInstantArgs = ArgumentPacker.noArgs();
            Method startToInstant = ArgumentPacker.resolveMethod(2982003963884605863L, key);
            Instant startInstant;
            try {
                startInstant = (Instant) startToInstant.invoke(start, startInstantArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int days = Math.min(Math.max((int) unit.between(startInstant, expiry), 0), daysLeft + 1);
            return new I(days);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Throws for a null argument passed to a @NotNull parameter.
    private static void u(int parameterIndex) {
        long key = 8699397603190L;
        com.intellij.ide.collab.ActionContext[] flags = J.u();
        String format = decrypt(-2088862590 - -(char) -10467, -2088862590 - -(char) -11572, (int) key);
        Object[] args = new Object[3];
        if (flags == null) {
            switch (parameterIndex) {
                case 1:
                case 3:
                    args[0] = decrypt(-2088862590 - -(char) -10469, -2088862590 - -(char) -7438, (int) key);
                    break;
                case 2:
                case 4:
                    args[0] = decrypt(-2088862590 - -(char) -10470, 2088862590 - (char) -13623, (int) key);
                    break;
                default:
                    args[0] = decrypt(-2088862590 - -(char) -10468, -2088862590 - -(char) -28175, (int) key);
                    break;
            }
        }
        args[1] = decrypt(-2088862590 - -(char) -10471, -2088862590 - -(char) -25343, (int) key);
        if (flags == null) {
            switch (parameterIndex) {
                case 3:
                case 4:
                    args[2] = decrypt(-2088862590 - -(char) -10473, -2088862590 - -(char) -6780, (int) key);
                    break;
                default:
                    args[2] = decrypt(-2088862590 - -(char) -10472, -2088862590 - -(char) -19176, (int) key);
                    break;
            }
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    private static String decrypt(int id, int seed, int key) {
        int index = (id ^ key ^ 0xfffface9) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 94; break;
                case 1: shift = 195; break;
                case 2: shift = 202; break;
                case 3: shift = 122; break;
                case 4: shift = 189; break;
                case 5: shift = 190; break;
                case 6: shift = 101; break;
                case 7: shift = 80; break;
                case 8: shift = 36; break;
                case 9: shift = 102; break;
                case 10: shift = 20; break;
                case 11: shift = 87; break;
                case 12: shift = 65; break;
                case 13: shift = 213; break;
                case 14: shift = 21; break;
                case 15: shift = 34; break;
                case 16: shift = 146; break;
                case 17: shift = 105; break;
                case 18: shift = 73; break;
                case 19: shift = 106; break;
                case 20: shift = 181; break;
                case 21: shift = 90; break;
                case 22: shift = 92; break;
                case 23: shift = 46; break;
                case 24: shift = 151; break;
                case 25: shift = 69; break;
                case 26: shift = 13; break;
                case 27: shift = 63; break;
                case 28: shift = 231; break;
                case 29: shift = 74; break;
                case 30: shift = 255; break;
                case 31: shift = 254; break;
                case 32: shift = 61; break;
                case 33: shift = 249; break;
                case 34: shift = 198; break;
                case 35: shift = 131; break;
                case 36: shift = 32; break;
                case 37: shift = 244; break;
                case 38: shift = 111; break;
                case 39: shift = 247; break;
                case 40: shift = 170; break;
                case 41: shift = 95; break;
                case 42: shift = 1; break;
                case 43: shift = 220; break;
                case 44: shift = 201; break;
                case 45: shift = 31; break;
                case 46: shift = 52; break;
                case 47: shift = 53; break;
                case 48: shift = 64; break;
                case 49: shift = 104; break;
                case 50: shift = 226; break;
                case 51: shift = 11; break;
                case 52: shift = 43; break;
                case 53: shift = 137; break;
                case 54: shift = 113; break;
                case 55: shift = 182; break;
                case 56: shift = 40; break;
                case 57: shift = 132; break;
                case 58: shift = 78; break;
                case 59: shift = 229; break;
                case 60: shift = 149; break;
                case 61: shift = 108; break;
                case 62: shift = 153; break;
                case 63: shift = 121; break;
                case 64: shift = 142; break;
                case 65: shift = 57; break;
                case 66: shift = 114; break;
                case 67: shift = 203; break;
                case 68: shift = 238; break;
                case 69: shift = 120; break;
                case 70: shift = 81; break;
                case 71: shift = 62; break;
                case 72: shift = 124; break;
                case 73: shift = 134; break;
                case 74: shift = 205; break;
                case 75: shift = 82; break;
                case 76: shift = 35; break;
                case 77: shift = 219; break;
                case 78: shift = 83; break;
                case 79: shift = 138; break;
                case 80: shift = 245; break;
                case 81: shift = 76; break;
                case 82: shift = 209; break;
                case 83: shift = 15; break;
                case 84: shift = 169; break;
                case 85: shift = 235; break;
                case 86: shift = 141; break;
                case 87: shift = 188; break;
                case 88: shift = 173; break;
                case 89: shift = 217; break;
                case 90: shift = 117; break;
                case 91: shift = 116; break;
                case 92: shift = 150; break;
                case 93: shift = 192; break;
                case 94: shift = 129; break;
                case 95: shift = 28; break;
                case 96: shift = 222; break;
                case 97: shift = 161; break;
                case 98: shift = 191; break;
                case 99: shift = 227; break;
                case 100: shift = 39; break;
                case 101: shift = 167; break;
                case 102: shift = 155; break;
                case 103: shift = 30; break;
                case 104: shift = 115; break;
                case 105: shift = 89; break;
                case 106: shift = 216; break;
                case 107: shift = 126; break;
                case 108: shift = 139; break;
                case 109: shift = 0; break;
                case 110: shift = 135; break;
                case 111: shift = 246; break;
                case 112: shift = 110; break;
                case 113: shift = 224; break;
                case 114: shift = 26; break;
                case 115: shift = 109; break;
                case 116: shift = 19; break;
                case 117: shift = 159; break;
                case 118: shift = 152; break;
                case 119: shift = 225; break;
                case 120: shift = 9; break;
                case 121: shift = 210; break;
                case 122: shift = 71; break;
                case 123: shift = 164; break;
                case 124: shift = 199; break;
                case 125: shift = 49; break;
                case 126: shift = 168; break;
                case 127: shift = 200; break;
                case 128: shift = 16; break;
                case 129: shift = 241; break;
                case 130: shift = 184; break;
                case 131: shift = 23; break;
                case 132: shift = 221; break;
                case 133: shift = 179; break;
                case 134: shift = 193; break;
                case 135: shift = 165; break;
                case 136: shift = 180; break;
                case 137: shift = 212; break;
                case 138: shift = 22; break;
                case 139: shift = 112; break;
                case 140: shift = 133; break;
                case 141: shift = 140; break;
                case 142: shift = 158; break;
                case 143: shift = 239; break;
                case 144: shift = 10; break;
                case 145: shift = 163; break;
                case 146: shift = 60; break;
                case 147: shift = 157; break;
                case 148: shift = 207; break;
                case 149: shift = 194; break;
                case 150: shift = 166; break;
                case 151: shift = 143; break;
                case 152: shift = 145; break;
                case 153: shift = 233; break;
                case 154: shift = 27; break;
                case 155: shift = 47; break;
                case 156: shift = 174; break;
                case 157: shift = 48; break;
                case 158: shift = 186; break;
                case 159: shift = 228; break;
                case 160: shift = 127; break;
                case 161: shift = 3; break;
                case 162: shift = 33; break;
                case 163: shift = 99; break;
                case 164: shift = 125; break;
                case 165: shift = 51; break;
                case 166: shift = 77; break;
                case 167: shift = 251; break;
                case 168: shift = 123; break;
                case 169: shift = 130; break;
                case 170: shift = 232; break;
                case 171: shift = 237; break;
                case 172: shift = 24; break;
                case 173: shift = 234; break;
                case 174: shift = 4; break;
                case 175: shift = 196; break;
                case 176: shift = 144; break;
                case 177: shift = 84; break;
                case 178: shift = 38; break;
                case 179: shift = 88; break;
                case 180: shift = 175; break;
                case 181: shift = 103; break;
                case 182: shift = 156; break;
                case 183: shift = 93; break;
                case 184: shift = 147; break;
                case 185: shift = 118; break;
                case 186: shift = 8; break;
                case 187: shift = 54; break;
                case 188: shift = 50; break;
                case 189: shift = 2; break;
                case 190: shift = 197; break;
                case 191: shift = 250; break;
                case 192: shift = 223; break;
                case 193: shift = 44; break;
                case 194: shift = 79; break;
                case 195: shift = 171; break;
                case 196: shift = 86; break;
                case 197: shift = 253; break;
                case 198: shift = 75; break;
                case 199: shift = 204; break;
                case 200: shift = 97; break;
                case 201: shift = 160; break;
                case 202: shift = 236; break;
                case 203: shift = 96; break;
                case 204: shift = 187; break;
                case 205: shift = 66; break;
                case 206: shift = 185; break;
                case 207: shift = 177; break;
                case 208: shift = 100; break;
                case 209: shift = 5; break;
                case 210: shift = 17; break;
                case 211: shift = 230; break;
                case 212: shift = 70; break;
                case 213: shift = 91; break;
                case 214: shift = 162; break;
                case 215: shift = 215; break;
                case 216: shift = 148; break;
                case 217: shift = 12; break;
                case 218: shift = 218; break;
                case 219: shift = 41; break;
                case 220: shift = 154; break;
                case 221: shift = 243; break;
                case 222: shift = 248; break;
                case 223: shift = 85; break;
                case 224: shift = 98; break;
                case 225: shift = 55; break;
                case 226: shift = 14; break;
                case 227: shift = 206; break;
                case 228: shift = 242; break;
                case 229: shift = 42; break;
                case 230: shift = 18; break;
                case 231: shift = 119; break;
                case 232: shift = 68; break;
                case 233: shift = 176; break;
                case 234: shift = 183; break;
                case 235: shift = 58; break;
                case 236: shift = 172; break;
                case 237: shift = 240; break;
                case 238: shift = 56; break;
                case 239: shift = 208; break;
                case 240: shift = 29; break;
                case 241: shift = 252; break;
                case 242: shift = 37; break;
                case 243: shift = 25; break;
                case 244: shift = 178; break;
                case 245: shift = 211; break;
                case 246: shift = 45; break;
                case 247: shift = 7; break;
                case 248: shift = 107; break;
                case 249: shift = 128; break;
                case 250: shift = 6; break;
                case 251: shift = 136; break;
                case 252: shift = 59; break;
                case 253: shift = 67; break;
                case 254: shift = 214; break;
                default: shift = 72; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
