package com.jetbrains.codeWithMe.model;

/**
 * Holds per-class constant and string caches; decodeStringAt turns a pair of long keys into an
 * index into them and fills the string cache lazily.
 */
public class ArgumentPacker {
    /**
     * Indexed by the same token as decodedStrings; an entry is only transformed when it is a
     * String.
     */
    private static final Object[] constants;
    /**
     * Entries stay null until decodeStringAt first produces them, after which they are reused.
     */
    private static final String[] decodedStrings;
    private static final String[] keys;

    // Decodes the obfuscated string selected by the two keys and caches it in decodedStrings.
    private static int decodeStringAt(long blockSeed, long inBlockIndex) {
        // Folds inBlockIndex into both the top 16 bits and the low bits, so the token, the table
        // selector and the masks all depend on it.
        long mixedSeed = blockSeed ^ ((inBlockIndex << 48) | inBlockIndex);
        // The top 18 bits form the token, always 0..262143, which must be a valid index into
        // constants and decodedStrings.
        int mixedToken = (int) (mixedSeed >>> 46);
        // A cached result is returned as-is, so each slot is transformed at most once.
        if (decodedStrings[mixedToken] != null) return mixedToken;
        Object encoded = constants[mixedToken];
        // Non-String constants are returned uncached, so this branch is reached again on every
        // call for that token.
        if (!(encoded instanceof String)) return mixedToken;
        int xor;
        // Bits 42..47 pick one of 64 offsets; default covers 63.
        switch ((int) (mixedSeed >>> 42 & 0x3f)) {
            case 0: xor = 34; break;
            case 1: xor = 8; break;
            case 2: xor = 28; break;
            case 3: xor = 25; break;
            case 4: xor = 16; break;
            case 5: xor = 44; break;
            case 6: xor = 5; break;
            case 7: xor = 21; break;
            case 8: xor = 57; break;
            case 9: xor = 55; break;
            case 10: xor = 39; break;
            case 11: xor = 24; break;
            case 12: xor = 46; break;
            case 13: xor = 48; break;
            case 14: xor = 45; break;
            case 15: xor = 7; break;
            case 16: xor = 13; break;
            case 17: xor = 41; break;
            case 18: xor = 35; break;
            case 19: xor = 1; break;
            case 20: xor = 0; break;
            case 21: xor = 40; break;
            case 22: xor = 36; break;
            case 23: xor = 17; break;
            case 24: xor = 51; break;
            case 25: xor = 60; break;
            case 26: xor = 9; break;
            case 27: xor = 23; break;
            case 28: xor = 50; break;
            case 29: xor = 11; break;
            case 30: xor = 63; break;
            case 31: xor = 30; break;
            case 32: xor = 56; break;
            case 33: xor = 54; break;
            case 34: xor = 47; break;
            case 35: xor = 43; break;
            case 36: xor = 61; break;
            case 37: xor = 59; break;
            case 38: xor = 10; break;
            case 39: xor = 12; break;
            case 40: xor = 31; break;
            case 41: xor = 27; break;
            case 42: xor = 22; break;
            case 43: xor = 49; break;
            case 44: xor = 2; break;
            case 45: xor = 38; break;
            case 46: xor = 33; break;
            case 47: xor = 6; break;
            case 48: xor = 37; break;
            case 49: xor = 4; break;
            case 50: xor = 18; break;
            case 51: xor = 14; break;
            case 52: xor = 62; break;
            case 53: xor = 58; break;
            case 54: xor = 29; break;
            case 55: xor = 20; break;
            case 56: xor = 15; break;
            case 57: xor = 19; break;
            case 58: xor = 26; break;
            case 59: xor = 32; break;
            case 60: xor = 42; break;
            case 61: xor = 52; break;
            case 62: xor = 3; break;
            default: xor = 53; break;
        }
        // Six 7-bit fields of mixedSeed (bits 35..41 down to 0..6) each have the offset
        // subtracted, giving per-position masks.
        int[] xorMasks = new int[] {
                (((int) (mixedSeed >>> 7 * 5) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 4) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 3) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 2) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7) & 0x7f) - xor),
                (((int) (mixedSeed) & 0x7f) - xor),
        };
        for (int i = 0; i < xorMasks.length; i++) {
            // Wraps negatives back into 0..127, e.g. a field of 5 minus 34 gives -29, then 99.
            if (xorMasks[i] < 0) xorMasks[i] = 128 + xorMasks[i];
        }
        char[] chars = ((String) encoded).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Masks repeat every six characters.
            int xorC = xorMasks[i % xorMasks.length];
            // A zero mask stops the loop, leaving that character and all later ones unchanged.
            if (xorC == 0) break;
            //noinspection NumericCastThatLosesPrecision
            chars[i] ^= (char) xorC;
        }
        String decoded = new String(chars);
        decodedStrings[mixedToken] = decoded;
        // Callers read the result from decodedStrings at this returned index.
        return mixedToken;
    }
}
