/*
 * Supplies BigInteger helpers: a bounded random value, a modular inverse and a boolean test of a
 * value against an odd modulus. Each public method takes a key, mixes it with fixed constants, and
 * uses the results to pick error messages through decode and to pass per-call keys to helpers. The
 * word-array arithmetic runs in methods that invoke resolves from ArgumentPacker by a hash. The
 * static initializer must fill the string table and the constants before any method runs, and
 * decode then caches each message on first use.
 */
package com.jetbrains.codeWithMe.crypto;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegerUtil {
    public static final BigInteger curveP;
    public static final BigInteger curveA;
    public static final BigInteger curveB;
    private static final BigInteger curveN;
    /**
     * Parsed as base 16 from a decoded string in the static initializer.
     */
    private static final BigInteger hexModulus;
    /**
     * Set to the bit length of 743, which is 10 because 512 <= 743 < 1024.
     */
    private static final int rounds;

    // Substitution table for the first character of an encoded string.
    private static final int[] SHIFTS = {
        57, 100, 21, 212, 55, 108, 45, 157, 147, 16,
        197, 6, 224, 229, 169, 217, 179, 151, 234, 56,
        5, 123, 91, 122, 207, 154, 195, 253, 48, 159,
        188, 228, 132, 111, 32, 219, 70, 127, 118, 42,
        241, 136, 90, 61, 64, 174, 225, 46, 187, 99,
        149, 7, 73, 119, 246, 194, 134, 251, 89, 81,
        216, 71, 82, 68, 210, 167, 75, 79, 78, 87,
        35, 69, 189, 23, 148, 190, 120, 102, 14, 146,
        142, 38, 105, 221, 227, 84, 51, 37, 184, 9,
        139, 53, 60, 153, 126, 128, 109, 144, 137, 17,
        11, 27, 10, 13, 243, 233, 150, 67, 223, 191,
        72, 50, 240, 250, 222, 231, 176, 20, 239, 36,
        110, 206, 238, 252, 141, 220, 145, 19, 47, 74,
        130, 164, 113, 178, 172, 204, 107, 168, 161, 26,
        215, 28, 2, 85, 76, 255, 138, 214, 114, 213,
        208, 226, 125, 49, 94, 63, 104, 97, 88, 0,
        193, 4, 95, 170, 205, 201, 254, 22, 117, 1,
        58, 181, 166, 162, 39, 218, 143, 236, 158, 40,
        182, 230, 54, 101, 135, 62, 25, 133, 156, 196,
        163, 116, 115, 52, 24, 34, 8, 209, 232, 203,
        93, 171, 43, 242, 245, 18, 211, 200, 83, 237,
        98, 160, 131, 185, 77, 103, 65, 33, 152, 124,
        183, 248, 175, 202, 44, 180, 59, 155, 12, 247,
        165, 92, 177, 198, 112, 66, 29, 80, 41, 96,
        186, 140, 86, 15, 31, 173, 235, 244, 121, 199,
        3, 129, 30, 249, 106, 192
    };

    /**
     * Raw table entries, indexed by the value decode derives from its id and key; decodedStrings
     * holds the matching text once it has been computed.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        final long key = 18820512233399L;

        // Unpack the length-prefixed string blocks, each character masked with the block key.
        final int[] mask = {39, 97, 18, 88, 16, 9, 6};
        final String[] table = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first segment length comes from this constant; later lengths are read from the
        // character just after each segment.
        int segmentLength = '#';
        int position = -1;
        int blockKey = 94;
        boolean secondBlock = false;
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                // The mask cycles every seven characters, so character 7 reuses mask[0], both
                // combined with the current block key.
                chars[index] = (char) (chars[index] ^ (blockKey ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            // After the first packed block runs out, the loop restarts once on a second block with
            // a new length and key, and it stops when that block is also used up.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u001c';
            position = -1;
            blockKey = 97;
            secondBlock = true;
        }
        encodedStrings = table;
        decodedStrings = new String[8];

        // These four constants hold the plain values 0, 1, 2 and 3; other methods compare against
        // them or pass them as a lower bound.
        curveP = BigInteger.valueOf(0L);
        curveA = BigInteger.valueOf(1L);
        curveB = BigInteger.valueOf(2L);
        curveN = BigInteger.valueOf(3L);
        hexModulus = new BigInteger(decode(34471410 - 12496, 34471410 - 18080, (int) key), 16);
        rounds = BigInteger.valueOf(743L).bitLength();
    }

    // Random value between m and e, both inclusive.
    public static BigInteger modularRandomPower(final BigInteger m, final BigInteger e, final SecureRandom random, final long key) {
        // This derived key reaches only randomBigInteger, where it selects that method's error
        // message.
        final long randomKey = key ^ 0x36b53ad567f4L;
        final int cmp = m.compareTo(e);
        // Equal bounds give m itself, while a reversed range throws.
        if (cmp >= 0) {
            if (cmp > 0) {
                throw new IllegalArgumentException(decode(1139784720 + 20070, -1139784720 - 22420, (int) key));
            }
            return m;
        }

        // When m is wide compared with e, the method draws from [0, e - m] and shifts the result
        // up by m, for example m=100 and e=110 draw from [0, 10].
        if (m.bitLength() > e.bitLength() / 2) {
            return modularRandomPower(curveP, e.subtract(m), random, key).add(m);
        }

        // Rejection sampling uses e's full bit width and keeps the first draw that lands inside
        // [m, e].
        for (int attempt = 0; attempt < 1000; attempt++) {
            final BigInteger x = randomBigInteger(e.bitLength(), randomKey, random);
            if (x.compareTo(m) >= 0 && x.compareTo(e) <= 0) {
                return x;
            }
        }

        // The fallback draws bitLength(e - m) - 1 bits, which stays below 2^(b-1) <= e - m, so the
        // sum never exceeds e.
        return randomBigInteger(e.subtract(m).bitLength() - 1, randomKey, random).add(m);
    }

    // Inverse of m modulo the odd modulus a.
    public static BigInteger modularInverse(final long key, final BigInteger a, BigInteger m) {
        final long fromKey = key ^ 0x1e7bd775cbc1L;
        final long inverseKey = key ^ 0x7ba05b772bd0L;
        final long toKey = key ^ 0x7d660df3d19L;

        // The modulus must be odd and positive before the helpers run.
        if (! a.testBit(0)) {
            throw new IllegalArgumentException(decode(915917160 + 4872, 915917160 + 11755, (int) key));
        }
        if (a.signum() != 1) {
            throw new ArithmeticException(decode(915917160 + 4875, 915917160 - 8989, (int) key));
        }
        // A negative m, or one wider than a, is reduced so both values fit the same number of
        // words.
        if (m.signum() < 0 || m.bitLength() > a.bitLength()) {
            m = m.mod(a);
        }

        // The word-array arithmetic lives in helpers resolved by reflection.
        final int bits = a.bitLength();
        // The same helper converts both a and m to word arrays of a's bit width, so both arrays
        // have equal length.
        final int[] modulusWords = (int[]) invoke(2494396423537369301L, key, null, ArgumentPacker.packArgs(bits, a, fromKey));
        final int[] valueWords = (int[]) invoke(2494396423537369301L, key, null, ArgumentPacker.packArgs(bits, m, fromKey));
        final int length = modulusWords.length;
        final int[] result = (int[]) invoke(2494037768938854226L, key, null, ArgumentPacker.packArgs(length));
        final int status = (Integer) invoke(2494093330381823225L, key, null, ArgumentPacker.packArgs(modulusWords, valueWords, inverseKey, result));
        // A zero status from the helper becomes an ArithmeticException with a decoded message.
        if (status == 0) {
            throw new ArithmeticException(decode(915917160 + 4874, 915917160 + 3105, (int) key));
        }
        return (BigInteger) invoke(2477847372069674504L, key, null, ArgumentPacker.packArgs(toKey, length, result));
    }

    // Whether p is coprime to the odd modulus y.
    public static boolean isQuadraticResidue(
        final char keyGcm,
        final int keyRandom,
        final short keyHeader,
        final BigInteger y,
        BigInteger p
    ) {
        // The char fills bits 48-63, the int fills bits 16-47, and the short's low 16 bits fill
        // 0-15 without sign extension; for example 1, 2, -1 give 0x00010000_0002FFFF.
        final long key = (long) keyGcm << 48 | (long) keyRandom << 32 >>> 16 | (long) keyHeader << 48 >>> 48;
        final long fromKey = key ^ 0x4ac245ce5e56L;
        final long coprimeKey = key ^ 0x40b89e476f77L;

        if (! y.testBit(0)) {
            throw new IllegalArgumentException(decode(-1540596780 - 4594, 1540596780 + 23400, (int) key));
        }
        if (y.signum() != 1) {
            throw new ArithmeticException(decode(-1540596780 - 4593, 1540596780 + 9713, (int) key));
        }
        if (p.signum() < 0 || p.bitLength() > y.bitLength()) {
            p = p.mod(y);
        }
        // A reduced value equal to curveA, which is 1, returns true without calling the helpers.
        if (p.equals(curveA)) {
            return true;
        }

        final int bits = y.bitLength();
        final int[] modulusWords = (int[]) invoke(-5257190683872545470L, key, null, ArgumentPacker.packArgs(bits, y, fromKey));
        final int[] valueWords = (int[]) invoke(-5257190683872545470L, key, null, ArgumentPacker.packArgs(bits, p, fromKey));
        return (Boolean) invoke(-5257064352328223246L, key, null, ArgumentPacker.packArgs(coprimeKey, modulusWords, valueWords));
    }

    /**
     * The result is non-negative and below 2^length, because the bytes are read as an unsigned
     * magnitude.
     */
    public static BigInteger randomBigInteger(final int length, final long key, final SecureRandom secureRandom) {
        final byte[] bytes = randomBytes(key ^ 0x7d8b7e5d090dL, length, secureRandom);
        return new BigInteger(1, bytes);
    }

    private static byte[] randomBytes(final long key, final int length, final SecureRandom secureRandom) throws IllegalArgumentException {
        if (length < 1) {
            throw new IllegalArgumentException(decode(125302920 + 27649, 125302920 + 5884, (int) key));
        }
        // A length of 10 bits gives 2 bytes.
        final int div = (length + 7) / 8;
        final byte[] bytes = new byte[div];

        secureRandom.nextBytes(bytes);

        // This clears the surplus high bits of the leading byte: for 10 bits the shift is 6, the
        // mask is 3, and 2 + 8 bits remain.
        bytes[0] &= (byte) (255 >>> 8 * div - length);
        return bytes;
    }

    private static String decode(final int id, final int salt, final int key) {
        // The index must land in 0-7, the size of both string tables.
        final int index = (id ^ key ^ 0xfffffa92) & 0xffff;
        if (decodedStrings[index] == null) {
            final char[] chars = encodedStrings[index].toCharArray();
            // The first character's low byte selects a SHIFTS entry, which offsets both starting
            // bytes.
            final int shift = SHIFTS[chars[0] & 0xff];
            final int mixed = salt ^ key;
            // The low and high bytes of salt ^ key, minus the shift and wrapped into 0-255, seed
            // the even and odd character streams.
            int low = (mixed & 0xff) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    // Each stream rotates its byte right by 3 within 8 bits and mixes in the
                    // character just produced, so every character depends on the ones before it.
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
                }
            }
            // The result is cached, so later calls with the same index skip the loop.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Resolves a method from the hash and key and calls it with a null target, so the resolved
     * methods are expected to be static.
     */
    private static Object invoke(final long hash, final long key, final Object target, final Object[] arguments) {
        try {
            return ArgumentPacker.resolveMethod(hash, key).invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
