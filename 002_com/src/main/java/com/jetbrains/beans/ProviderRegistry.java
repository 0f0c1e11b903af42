/*
 * Holds a table of encoded strings, five provider instances, and static helpers that check an RSA
 * signature over a digest of some data. The static initializer must run first: it decodes the
 * chunks into encodedStrings, creates an empty decodedStrings cache and stores five provider
 * instances through resolved static fields. decodeString fills that cache lazily and is used by
 * hexDigit, verifySignature and lookup. lookup maps a name to a NotificationPair holding a fresh
 * digest and an object identifier; verifySignature reads such a pair to hash the data, recover a
 * block from the signature through an RsaEngine-backed NamedKey, and compare it with an encoded
 * DigestInfo. Fields and methods are often reached through ArgumentPacker.resolveField or
 * resolveMethod with a numeric id and a long key, and each reflective call unwraps
 * InvocationTargetException so the target's own exception propagates.
 */
package com.jetbrains.beans;

import com.jetbrains.beans.security.shaded.library.asn.AsnObject;
import com.jetbrains.beans.security.shaded.library.asn.ObjectIdentifier;
import com.jetbrains.beans.security.shaded.library.asn.structures.AlgorithmIdentifier;
import com.jetbrains.beans.security.shaded.library.asn.structures.DigestInfo;
import com.jetbrains.beans.security.shaded.library.crypto.Digest;
import com.jetbrains.beans.security.shaded.library.crypto.digests.FifthDigest;
import com.jetbrains.beans.security.shaded.library.crypto.digests.FirstDigest;
import com.jetbrains.beans.security.shaded.library.crypto.digests.FourthDigest;
import com.jetbrains.beans.security.shaded.library.crypto.digests.SecondDigest;
import com.jetbrains.beans.security.shaded.library.crypto.digests.ThirdDigest;
import com.jetbrains.beans.security.shaded.library.crypto.encodings.NamedKey;
import com.jetbrains.beans.security.shaded.library.crypto.engines.RsaEngine;
import com.jetbrains.beans.security.shaded.library.crypto.params.RsaKeyParameters;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Abstract base whose only instance method is create; everything else is static state and helpers
 * shared by all subclasses, and the package-private constructor keeps subclassing inside this
 * package.
 */
public abstract class ProviderRegistry {

    /**
     * Volatile, so a value written by one thread is seen by later reads in any other thread
     * without extra locking.
     */
    private static volatile String cachedKey;
    /**
     * Five public, non-final static slots typed as ProviderRegistry, so any code can replace them
     * after class initialization.
     */
    public static ProviderRegistry firstProvider;
    public static ProviderRegistry secondProvider;
    public static ProviderRegistry thirdProvider;
    public static ProviderRegistry fourthProvider;
    public static ProviderRegistry fifthProvider;

    /**
     * Filled exactly once by the static initializer with the decoded chunks; decodeString reads it
     * by index, so its slot order is what the lookup ids must match.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes
     * that index, and it is never cleared afterwards.
     */
    private static final String[] decodedStrings;

    /**
     * Writes key into whichever static field ArgumentPacker.resolveField returns for the fixed id
     * and the given offset, so the offset decides the target field. set(null, ...) only works on a
     * static field. Any failure, such as an access error, leaves through rethrowUnchecked without
     * being wrapped.
     */
    public static void setCachedKey(String key, long offset) {
        try {
            ArgumentPacker.resolveField(6882155480302955314L, offset).set(null, key);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Builds the string table and installs the provider instances.
    static {
        try {
            // The long passed with each of the five field ids to ArgumentPacker.resolveField when
            // the provider instances are stored at the end.
            long key = 60050932642916L;
            // Seven slots, the same size as the decodedStrings cache created later; a source
            // holding more than seven chunks in total would overrun it with
            // ArrayIndexOutOfBoundsException.
            String[] strings = new String[7];
            int count = 0;
            String source = "";
            // Total length of the first source; the chunk loop stops once position reaches it.
            int sourceLength = ""
                    .length();
            // Length of the first chunk. Every later length is read from the source character just
            // after the previous payload, so each source is a run of length character followed by
            // that many payload characters.
            char chunkLength = '!';
            // Starts at -1 because every chunk read begins with position++, which lands on 0 for
            // the first chunk and otherwise steps over the length character.
            int position = -1;
            readChunk:
            while (true) {
                // XOR salt for chunks of the first source; chunks of the second source use 117,
                // set after the switch below.
                int seed = 89;
                position++;
                // Copies the payload that follows the current position; the length character is
                // not part of it.
                String chunk = source.substring(position, position + chunkLength);
                // Becomes mode for the finished chunk: -1 routes first-source chunks to the
                // default branch, 0 routes second-source chunks to case 0.
                int stage = -1;
                while (true) {
                    int mode = stage;
                    // toCharArray returns a new array, so the chunk string itself is left
                    // unchanged while chars is decoded in place.
                    char[] chars = chunk.toCharArray();
                    int limit = chars.length;
                    int index = 0;
                    int salt = seed;
                    int pending;
                    // pending decides whether the end-of-chunk test runs before the next character
                    // is transformed; a one-character chunk goes straight to the transform, a
                    // longer one tests first.
                    if (limit <= 1) {
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            // Once index reaches the payload length every character has been XORed
                            // and the chunk is complete.
                            if (limit <= index) {
                                // Interning makes equal decoded strings share one instance, so
                                // later equality checks against them see the same object.
                                String decoded = new String(chars).intern();
                                switch (mode) {
                                    case 0:
                                        {
                                            // Stores the finished string in the next free slot;
                                            // count is shared by both sources, so second-source
                                            // strings follow first-source ones.
                                            strings[count++] = decoded;
                                            // Steps over the payload; if characters remain, the
                                            // one at position is the next length, and break leads
                                            // to code that reads the chunk after it.
                                            if ((position += chunkLength) < sourceLength) {
                                                chunkLength = source.charAt(position);
                                                break;
                                            }
                                            // Both sources are consumed: the filled array becomes
                                            // encodedStrings and decodedStrings starts as seven
                                            // null slots. These final fields are only assigned on
                                            // this path, just before the loops end.
                                            encodedStrings = strings;
                                            decodedStrings = new String[7];
                                            // Each provider is created and stored into the static
                                            // field resolved from its id and key; the five stores
                                            // run in this fixed order, and a failure in any of
                                            // them aborts class initialization.
                                            NativeProvider nativeProvider = new NativeProvider();
                                            ArgumentPacker.resolveField(4026738894883035483L, key).set(null, nativeProvider);
                                            DefaultProvider defaultProvider = new DefaultProvider();
                                            ArgumentPacker.resolveField(3943236658703754082L, key).set(null, defaultProvider);
                                            FallbackProvider fallbackProvider = new FallbackProvider();
                                            ArgumentPacker.resolveField(3880070784236028919L, key).set(null, fallbackProvider);
                                            StreamProvider streamProvider = new StreamProvider();
                                            ArgumentPacker.resolveField(3928584239395150775L, key).set(null, streamProvider);
                                            VersionProvider versionProvider = new VersionProvider();
                                            ArgumentPacker.resolveField(3463276602709277470L, key).set(null, versionProvider);
                                            // Leaves every nested loop at once; nothing else
                                            // follows in the initializer.
                                            break readChunk;
                                        }
                                    // A chunk of the first source: store it and, if more of that
                                    // source remains, restart the outer loop with seed 89 and
                                    // stage -1.
                                    default:
                                        strings[count++] = decoded;
                                        if ((position += chunkLength) < sourceLength) {
                                            chunkLength = source.charAt(position);
                                            continue readChunk;
                                        }
                                        // The first source is used up, so the second takes its
                                        // place with a first chunk length of 13, and position goes
                                        // back to -1 so the increment below lands on 0.
                                        source = "";
                                        sourceLength = ""
                                                .length();
                                        chunkLength = '\r';
                                        position = -1;
                                        break;
                                }
                                // From here on chunks are decoded with salt 117 and stage 0, and
                                // the middle loop picks up the new chunk without passing through
                                // the outer loop's reset to seed 89.
                                seed = 117;
                                position++;
                                chunk = source.substring(position, position + chunkLength);
                                stage = 0;
                                break;
                            }
                            pending = 0;
                            continue;
                        }
                        // mask is the current salt; the character at index is combined with mask ^
                        // step, where step cycles through seven constants by index % 7, so index 9
                        // uses the entry for 2, which is 62.
                        int mask = salt;
                        char[] target = chars;
                        int targetIndex = index;
                        while (true) {
                            char current = target[targetIndex];
                            int step;
                            switch (index % 7) {
                                case 0:
                                    step = 88;
                                    break;
                                case 1:
                                    step = 30;
                                    break;
                                case 2:
                                    step = 62;
                                    break;
                                case 3:
                                    step = 74;
                                    break;
                                case 4:
                                    step = 28;
                                    break;
                                case 5:
                                    step = 54;
                                    break;
                                default:
                                    step = 117;
                                    break;
                            }
                            // XOR with mask ^ step; for example, with salt 89 at index 0 the step
                            // is 88 and the character is XORed with 89 ^ 88 = 1.
                            target[targetIndex] = (char) (current ^ (mask ^ step));
                            index++;
                            // The salt here is always 89 or 117, so this branch is always taken:
                            // one character is transformed per pass, then pending sends control
                            // back to the end-of-chunk test.
                            if (salt != 0) {
                                pending = 1;
                                break;
                            }
                            mask = salt;
                            target = chars;
                            targetIndex = salt;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure leaves the initializer unchanged; the JVM reports a non-Error throwable
            // from a static initializer as ExceptionInInitializerError, and the class then cannot
            // be used.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Package-private, so only classes in this package can extend the registry.
     */
    ProviderRegistry() {}

    /**
     * Each concrete provider supplies this; it takes a long key with a name and a value, returns a
     * NotificationPair, and declares CryptoException for failures.
     */
    public abstract NotificationPair create(long key, String name, String value) throws CryptoException;

    // Turns a string of hexadecimal digit pairs into bytes.
    private static byte[] decodeHex(String hex, char keyHigh, int keyMid, short keyLow) throws CryptoException {
        try {
            // Rebuilds one long from three parts: keyHigh fills bits 48-63, keyMid bits 16-47 and
            // the low 16 bits of keyLow fill bits 0-15. For example, keyHigh 1, keyMid 2 and
            // keyLow 3 give 0x0001000000020003L, the inverse of the split done in verifySignature.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Derived key passed with every character to the digit-parsing method.
            long digitKey = key ^ 0x559016e1d73bL;
            // Reads the flag once; it later picks the write index and decides whether each
            // finished byte returns control to the outer loop.
            int flag = CryptoException.primaryFlag() ? 1 : 0;
            // Two characters per byte, rounded down, so a trailing odd character is never read;
            // for example "abc" yields one byte.
            byte[] result = new byte[hex.length() / 2];
            int charIndex = 0;
            int byteIndex = 0;
            byte[] output;
            decode:
            while (byteIndex < result.length) {
                // The high digit goes through the method resolveMethod returns for this id,
                // invoked statically with digitKey and the character; its Integer result becomes
                // the upper four bits.
                Object[] highArgs = ArgumentPacker.pack(digitKey, hex.charAt(charIndex++));
                Method highMethod = ArgumentPacker.resolveMethod(-5229940452363845361L, key);
                int high;
                try {
                    high = (Integer) highMethod.invoke(null, highArgs);
                } catch (InvocationTargetException ite) {
                    // Unwrapping makes the parser's own exception, such as a CryptoException for a
                    // bad character, reach the outer catch and leave the method unchanged.
                    throw ite.getTargetException();
                }
                do {
                    // The low digit uses the same resolved method and supplies the lower four bits
                    // of the byte.
                    Object[] lowArgs = ArgumentPacker.pack(digitKey, hex.charAt(charIndex++));
                    Method lowMethod = ArgumentPacker.resolveMethod(-5229940452363845361L, key);
                    int low;
                    try {
                        low = (Integer) lowMethod.invoke(null, lowArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    try {
                        if (false) {
                            throw (CryptoException) null;
                        }
                        output = result;
                        int target = flag;
                        // When keyLow is not positive and flag is 0, the array is returned as
                        // filled so far; when keyLow is not positive and flag is set, the byte
                        // goes to byteIndex.
                        if (keyLow <= 0) {
                            if (target == 0) {
                                return output;
                            }
                            target = byteIndex;
                        }
                        // Joins the two nibbles: '3' and 'F' give 3 * 16 + 15 = 63, and 'F','F'
                        // give 255, stored as (byte) -1.
                        output[target] = (byte) ((high << 4) + low);
                        byteIndex++;
                        // With flag set, control goes back to the outer loop, which stops once
                        // byteIndex reaches result.length.
                        if (flag != 0) {
                            continue decode;
                        }
                    } catch (CryptoException ex) {
                        throw passThrough(ex);
                    }
                } while (keyMid < 0);
                break;
            }
            // Returns the full array once every requested byte has been written.
            output = result;
            return output;
        } catch (Throwable t) {
            // Checked exceptions, including CryptoException from the digit parser, leave unwrapped
            // through rethrowUnchecked.
            throw rethrowUnchecked(t);
        }
    }

    // Returns the value of a hexadecimal digit.
    private static int hexDigit(long key, char digit) throws CryptoException {
        try {
            // The flag and the sign of key steer control through the labeled blocks. With flag
            // false and key positive, the character is tested against the ranges 0-9, A-F and a-f
            // in that order, and the first range that contains it gives the value.
            boolean flag = CryptoException.secondaryFlag();
            CryptoException caught;
            CryptoException thrown;
            rethrowCaught: {
                CryptoException upper;
                rethrowUpper: {
                    CryptoException lower;
                    rethrowLower: {
                        int value;
                        char bound;
                        boolean digitFlag;
                        checkLetters: {
                            afterDigits: {
                                notDigit: {
                                    CryptoException pending;
                                    CryptoException rethrown;
                                    digitError: {
                                        CryptoException nested;
                                        digitCheck: {
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                // Lower bound '0' (48); anything below it skips the
                                                // decimal case and is then tested against the letter
                                                // ranges, where it also fails.
                                                value = 48;
                                                bound = digit;
                                                if (flag) {
                                                    break afterDigits;
                                                }
                                                if (value > bound) {
                                                    break notDigit;
                                                }
                                            } catch (CryptoException ex) {
                                                try {
                                                    throw passThrough(ex);
                                                } catch (CryptoException inner) {
                                                    nested = inner;
                                                    break digitCheck;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                try {
                                                    if (false) {
                                                        throw (CryptoException) null;
                                                    }
                                                    value = digit;
                                                    // Upper bound '9'; a character above it moves on to
                                                    // the uppercase range.
                                                    bound = '9';
                                                    digitFlag = flag;
                                                    if (key <= 0L) {
                                                        break checkLetters;
                                                    }
                                                    if (digitFlag) {
                                                        break afterDigits;
                                                    }
                                                } catch (CryptoException ex) {
                                                    nested = ex;
                                                    break digitCheck;
                                                }
                                                if (value > bound) {
                                                    break notDigit;
                                                }
                                            } catch (CryptoException ex) {
                                                pending = ex;
                                                break digitError;
                                            }
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                // '0' to '9' map to 0 to 9; for example '7' (55)
                                                // gives 55 - 48 = 7.
                                                return digit - 48;
                                            } catch (CryptoException ex) {
                                                rethrown = ex;
                                                throw passThrough(rethrown);
                                            }
                                        }
                                        try {
                                            throw passThrough(nested);
                                        } catch (CryptoException ex) {
                                            pending = ex;
                                        }
                                    }
                                    try {
                                        throw passThrough(pending);
                                    } catch (CryptoException ex) {
                                        rethrown = ex;
                                    }
                                    throw passThrough(rethrown);
                                }
                                // The uppercase test starts at 'A' (65); characters between '9'
                                // and 'A', such as ':' (58), fail this and the lowercase test and
                                // end in the exception.
                                value = 65;
                                bound = digit;
                            }
                            try {
                                if (false) {
                                    throw (CryptoException) null;
                                }
                                digitFlag = flag;
                            } catch (CryptoException ex) {
                                lower = ex;
                                break rethrowLower;
                            }
                        }
                        CryptoException pending;
                        CryptoException rethrown;
                        letterError: {
                            boolean letterFlag;
                            afterUpper: {
                                upperDone: {
                                    notUpper: {
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            if (digitFlag) {
                                                break upperDone;
                                            }
                                            if (value > bound) {
                                                break notUpper;
                                            }
                                        } catch (CryptoException ex) {
                                            lower = ex;
                                            break rethrowLower;
                                        }
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                value = digit;
                                                // Upper bound 'F'; 'G' and anything above fall
                                                // through to the lowercase range.
                                                bound = 'F';
                                                letterFlag = flag;
                                                if (key < 0L) {
                                                    break afterUpper;
                                                }
                                                if (letterFlag) {
                                                    break upperDone;
                                                }
                                            } catch (CryptoException ex) {
                                                upper = ex;
                                                break rethrowUpper;
                                            }
                                            if (value > bound) {
                                                break notUpper;
                                            }
                                        } catch (CryptoException ex) {
                                            caught = ex;
                                            break rethrowCaught;
                                        }
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            // 'A' to 'F' map to 10 to 15; for example 'C' (67)
                                            // gives 67 - 65 + 10 = 12.
                                            return digit - 65 + 10;
                                        } catch (CryptoException ex) {
                                            thrown = ex;
                                            throw passThrough(thrown);
                                        }
                                    }
                                    // The lowercase test starts at 'a' (97); a character below it,
                                    // once past the uppercase test, is rejected.
                                    value = 97;
                                    bound = digit;
                                }
                                try {
                                    if (false) {
                                        throw (CryptoException) null;
                                    }
                                    letterFlag = flag;
                                } catch (CryptoException ex) {
                                    pending = ex;
                                    break letterError;
                                }
                            }
                            invalid: {
                                CryptoException lowerError;
                                CryptoException lowerRethrown;
                                lowerFailed: {
                                    lowerCheck: {
                                        lowerBound: {
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                if (key <= 0L) {
                                                    break lowerCheck;
                                                }
                                                if (letterFlag) {
                                                    break lowerBound;
                                                }
                                                if (value > bound) {
                                                    break invalid;
                                                }
                                            } catch (CryptoException ex) {
                                                pending = ex;
                                                break letterError;
                                            }
                                            try {
                                                if (false) {
                                                    throw (CryptoException) null;
                                                }
                                                value = digit;
                                                // Upper bound 'f'; a character above it is rejected.
                                                bound = 'f';
                                            } catch (CryptoException ex) {
                                                rethrown = ex;
                                                throw passThrough(rethrown);
                                            }
                                        }
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            letterFlag = flag;
                                        } catch (CryptoException ex) {
                                            lowerError = ex;
                                            break lowerFailed;
                                        }
                                    }
                                    lowerDone: {
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            if (letterFlag) {
                                                break lowerDone;
                                            }
                                            if (value > bound) {
                                                break invalid;
                                            }
                                        } catch (CryptoException ex) {
                                            lowerError = ex;
                                            break lowerFailed;
                                        }
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            // value and bound are reused to carry digit - 97 and
                                            // 10, so the sum returned below lies in 10 to 15; 'e'
                                            // (101) gives 4 + 10 = 14.
                                            value = digit - 97;
                                            bound = '\n';
                                        } catch (CryptoException ex) {
                                            lowerRethrown = ex;
                                            throw passThrough(lowerRethrown);
                                        }
                                    }
                                    return value + bound;
                                }
                                try {
                                    throw passThrough(lowerError);
                                } catch (CryptoException ex) {
                                    lowerRethrown = ex;
                                }
                                throw passThrough(lowerRethrown);
                            }
                            // Any character outside the three ranges ends here with a
                            // CryptoException whose message is a string-table entry; the entry
                            // index is computed from key, so key must map it into the table's
                            // seven slots.
                            throw new CryptoException(decodeString(1176746460 - 22077, 1176746460 - (char) -30628, (int) key));
                        }
                        try {
                            throw passThrough(pending);
                        } catch (CryptoException ex) {
                            rethrown = ex;
                        }
                        throw passThrough(rethrown);
                    }
                    try {
                        throw passThrough(lower);
                    } catch (CryptoException ex) {
                        upper = ex;
                    }
                }
                try {
                    throw passThrough(upper);
                } catch (CryptoException ex) {
                    caught = ex;
                }
            }
            // passThrough returns its argument, so every catch-and-rethrow chain here rethrows the
            // same CryptoException object it caught.
            try {
                throw passThrough(caught);
            } catch (CryptoException ex) {
                thrown = ex;
            }
            throw passThrough(thrown);
        } catch (Throwable t) {
            // A CryptoException or any other throwable leaves unwrapped, so callers see the
            // original exception type.
            throw rethrowUnchecked(t);
        }
    }

    // Checks a signature over the data against the given public key.
    public static boolean verifySignature(NotificationPair pair, long key, RsaKeyParameters publicKey, byte[] data, byte[] signature) {
        // Each reflective call gets its own long derived from key by XOR with a constant. Longs
        // that travel as a char, int and short triple are split into bits 48-63, 16-47 and 0-15;
        // for example 0x0001000000020003L splits into 1, 2 and 3, matching the packing in
        // decodeHex.
        long resetKey = key ^ 0x213f98b70339L;
        int resetHigh = (int) (resetKey >>> 48);
        int resetMid = (int) (resetKey << 16 >>> 32);
        int resetLow = (int) (resetKey << 48 >>> 48);
        long updateKey = key ^ 0x6353c66d14b4L;
        int updateHigh = (int) (updateKey >>> 48);
        int updateMid = (int) (updateKey << 16 >>> 32);
        int updateLow = (int) (updateKey << 48 >>> 48);
        long cipherKey = key ^ 0xbb339ba7913L;
        int cipherHigh = (int) (cipherKey >>> 48);
        int cipherMid = (int) (cipherKey << 16 >>> 32);
        int cipherLow = (int) (cipherKey << 48 >>> 48);
        long initKey = key ^ 0x250fd52f4201L;
        long finishKey = key ^ 0x182a645916caL;
        long processKey = key ^ 0x1f8b26974660L;
        int processHigh = (int) (processKey >>> 48);
        int processMid = (int) (processKey << 16 >>> 32);
        int processLow = (int) (processKey << 48 >>> 48);
        long algorithmKey = key ^ 0x52e00949fafL;
        long infoKey = key ^ 0x66af5b1eca67L;
        long encodeKey = key ^ 0x33f086c609d9L;
        long compareKey = key ^ 0x33b38a19ff22L;
        int compareHigh = (int) (compareKey >>> 48);
        int compareMid = (int) (compareKey << 16 >>> 32);
        int compareLow = (int) (compareKey << 48 >>> 48);
        // The flag steers the length and comparison branches below; with it clear and key
        // non-negative the two-form check described there applies.
        int flag = CryptoException.secondaryFlag() ? 1 : 0;
        try {
            // The digest is read from an instance field of pair, so repeated calls with the same
            // pair reuse one digest object; the reset next discards any input it still holds.
            Digest digest = (Digest) ArgumentPacker.resolveField(377702182977115833L, key).get(pair);
            Object[] resetArgs = ArgumentPacker.packArgs((char) resetHigh, resetMid, (short) resetLow);
            Method resetMethod = ArgumentPacker.resolveMethod(17395379556798022L, key);
            try {
                resetMethod.invoke(digest, resetArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // Feeds the whole data array, offset 0 to data.length, into the digest; a null array
            // fails inside the try block and the method returns false.
            Object[] updateArgs = ArgumentPacker.pack(data, 0, (char) updateHigh, data.length, updateMid, (short) updateLow);
            Method updateMethod = ArgumentPacker.resolveMethod(17500820887200652L, key);
            try {
                updateMethod.invoke(digest, updateArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // A fresh NamedKey around a fresh RsaEngine is built for each call, so no cipher state
            // carries over between verifications.
            NamedKey cipher = new NamedKey((char) cipherHigh, cipherMid, new RsaEngine(), (short) cipherLow);
            Object[] initArgs = ArgumentPacker.packArgs(false, publicKey, initKey);
            Method initMethod = ArgumentPacker.resolveMethod(17526969733660815L, key);
            try {
                // Initialized with false and the public key; the bytes it later recovers from the
                // signature must equal the encoded DigestInfo for the check to pass.
                initMethod.invoke(cipher, initArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] sizeArgs = ArgumentPacker.noArgs();
            Method sizeMethod = ArgumentPacker.resolveMethod(17618023599540280L, key);
            int digestSize;
            try {
                digestSize = (Integer) sizeMethod.invoke(digest, sizeArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            // Sized by the digest's own reported length, then filled from offset 0 by the
            // finishing call, which completes the hash of data.
            byte[] hash = new byte[digestSize];
            Object[] finishArgs = ArgumentPacker.pack(hash, 0, finishKey);
            Method finishMethod = ArgumentPacker.resolveMethod(17663375957127825L, key);
            try {
                finishMethod.invoke(digest, finishArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            byte[] decrypted;
            byte[] expected;
            try {
                // Processes the whole signature; its output is the block compared below.
                Object[] processArgs = ArgumentPacker.pack(signature, 0, (char) processHigh, signature.length, processMid, (short) processLow);
                Method processMethod = ArgumentPacker.resolveMethod(17738194831567453L, key);
                byte[] processed;
                try {
                    processed = (byte[]) processMethod.invoke(cipher, processArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                decrypted = processed;
                // The expected block is a DigestInfo of an AlgorithmIdentifier, built from the
                // pair's object identifier and an AsnObject read from a static field, together
                // with the hash just computed.
                DigestInfo digestInfo = new DigestInfo(new AlgorithmIdentifier(algorithmKey,
                        (ObjectIdentifier) ArgumentPacker.resolveField(378142243516318354L, key).get(pair),
                        (AsnObject) ArgumentPacker.resolveField(17815147963552537L, key).get(null)),
                        infoKey, hash);
                // The encoding format name passed to the encode call is a decoded string-table
                // entry.
                Object[] encodeArgs = ArgumentPacker.packArgs(encodeKey,
                        decodeString(-1519756650 - -(char) -22176, 1519625580 + (char) -852, (int) key));
                Method encodeMethod = ArgumentPacker.resolveMethod(17926268181038061L, key);
                try {
                    expected = (byte[]) encodeMethod.invoke(digestInfo, encodeArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            } catch (Exception ex) {
                // Any Exception while processing the signature or encoding the DigestInfo, such as
                // a block the cipher rejects, gives false.
                return false;
            }
            int sigLength;
            int expectedLength;
            lengths: {
                equalLengths: {
                    try {
                        sigLength = decrypted.length;
                        expectedLength = expected.length;
                        if (flag != 0) {
                            break lengths;
                        }
                        // Equal lengths go to a full comparison through a resolved static method;
                        // unequal lengths try the shorter form below.
                        if (sigLength != expectedLength) {
                            break equalLengths;
                        }
                    } catch (Exception ex) {
                        throw passThrough(ex);
                    }
                    Object[] compareArgs = ArgumentPacker.packArgs(decrypted, (char) compareHigh, expected, compareMid, (short) compareLow);
                    Method compareMethod = ArgumentPacker.resolveMethod(17953866139918830L, key);
                    try {
                        // The resolved comparison's Boolean result is returned as is, so this
                        // method adds no check of its own on this path.
                        return (Boolean) compareMethod.invoke(null, compareArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
                try {
                    sigLength = decrypted.length;
                    expectedLength = flag;
                    if (key >= 0L) {
                        if (expectedLength != 0) {
                            return (sigLength & 1) != 0;
                        }
                        // With flag clear and key non-negative, a recovered block exactly two
                        // bytes shorter than the encoding gets a second chance; any other length
                        // difference ends in false.
                        expectedLength = expected.length - 2;
                    }
                } catch (Exception ex) {
                    throw passThrough(ex);
                }
            }
            // Only the two-bytes-shorter case enters here.
            if (sigLength == expectedLength) {
                // The code treats byte 1 as the one-byte length of the whole encoding and byte 3
                // as the length of the algorithm identifier whose content starts at offset 4; both
                // drop by 2 so that the local array describes an identifier without its last two
                // bytes.
                expected[1] -= 2;
                expected[3] -= 2;
                // hashStart is where the block after the identifier begins in the recovered data,
                // and expectedStart is the same point in the longer encoding. For a 51-byte
                // encoding with 0x0D at index 3, the adjusted length is 11, hashStart is 15 and
                // expectedStart is 17; decrypted[15..48] is compared with expected[17..50], then
                // bytes 0 to 14 of both.
                int hashStart = 4 + expected[3];
                int expectedStart = hashStart + 2;
                // Differences are ORed into nonEqual without stopping early, so the whole range is
                // scanned whether or not a mismatch has appeared.
                int nonEqual = 0;
                int index = 0;
                int cursor = 0;
                int phase;
                compareHash:
                while (true) {
                    hashDone: {
                        if (index < expected.length - expectedStart) {
                            // Compares the tail after the identifier, shifted by two positions in
                            // expected, for expected.length - expectedStart bytes.
                            nonEqual |= decrypted[hashStart + index] ^ expected[expectedStart + index];
                            Exception failure;
                            try {
                                index++;
                            } catch (Exception ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                            while (true) {
                                try {
                                    cursor = flag;
                                    // With key non-negative and flag clear, neither exit applies
                                    // and control returns to the scan; the other values switch to
                                    // a phase without finishing it.
                                    if (key < 0L) {
                                        phase = 1;
                                        break compareHash;
                                    }
                                    if (cursor != 0) {
                                        phase = 0;
                                        break compareHash;
                                    }
                                    if (flag == 0) {
                                        continue compareHash;
                                    }
                                } catch (Exception ex) {
                                    failure = ex;
                                    break;
                                }
                                if (key >= 0L) {
                                    break hashDone;
                                }
                            }
                            throw passThrough(failure);
                        }
                    }
                    index = 0;
                    phase = 0;
                    break;
                }
                // Second pass: phase alternates between 0, which loads cursor from index, and 1,
                // which compares one byte, covering offsets 0 to hashStart - 1 of both arrays,
                // adjusted length bytes included.
                while (true) {
                    if (phase != 0) {
                        int bound = hashStart;
                        Exception failure;
                        if (key > 0L) {
                            if (cursor < bound) {
                                // Same accumulation as the first pass, now over the prefix, so a
                                // mismatch in the identifier also makes nonEqual non-zero.
                                nonEqual |= decrypted[index] ^ expected[index];
                                try {
                                    index++;
                                    int state = flag;
                                    if (key >= 0L) {
                                        if (state != 0) {
                                            return false;
                                        }
                                        state = flag;
                                    }
                                    if (state == 0) {
                                        phase = 0;
                                        continue;
                                    }
                                } catch (Exception ex) {
                                    throw passThrough(ex);
                                }
                            }
                            try {
                                // After the prefix, cursor takes the accumulated difference; with
                                // flag clear, bound becomes 0 and the outcome depends only on
                                // whether any byte differed.
                                cursor = nonEqual;
                                bound = flag;
                            } catch (Exception ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            if (bound != 0) {
                                return (cursor & 1) != 0;
                            }
                            // Any recorded difference rejects the signature; only an all-zero
                            // nonEqual reaches true.
                            if (cursor != 0) {
                                return false;
                            }
                            return true;
                        } catch (Exception ex) {
                            failure = ex;
                        }
                        throw passThrough(failure);
                    }
                    cursor = index;
                    phase = 1;
                }
            }
            // Recovered lengths that match neither form are rejected.
            return false;
        } catch (Throwable throwable) {
            // Any throwable inside the try block, including failures of the resolved calls or
            // field reads, becomes false instead of propagating.
            return false;
        }
    }

    // Returns the digest and identifier pair registered for the given name, or null.
    public static NotificationPair lookup(String name, long key) {
        try {
            // When this flag is true and key is positive, name is compared with five string-table
            // entries in turn; the first that equals it returns FirstDigest through FifthDigest in
            // that order, each paired with the object identifier from its own resolved static
            // field, and no match returns null. Other flag or key values take different routes
            // through the labels.
            boolean flag = CryptoException.primaryFlag();
            com.intellij.jba.N.u.z caught;
            com.intellij.jba.N.u.z rethrown;
            failed: {
                boolean matches;
                boolean enabled;
                secondCheck: {
                    secondFlag: {
                        secondName: {
                            com.intellij.jba.N.u.z failure;
                            try {
                                // Called on the decoded entry rather than on name, so a null name
                                // never matches and does not throw here.
                                matches = decodeString(1051574610 + (char) -13871, -1051574610 + -(char) -10041, (int) key)
                                        .equals(name);
                                enabled = flag;
                                if (key <= 0L) {
                                    break secondCheck;
                                }
                                if (!enabled) {
                                    break secondFlag;
                                }
                                if (!matches) {
                                    break secondName;
                                }
                            } catch (com.intellij.jba.N.u.z ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (com.intellij.jba.N.u.z inner) {
                                    failure = inner;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                // Each call builds a new digest object, so pairs returned by
                                // separate calls never share hashing state; only the identifier
                                // comes from a static field resolved with key.
                                return new NotificationPair<>(new FirstDigest(),
                                        (ObjectIdentifier) ArgumentPacker.resolveField(-8579677690401571544L,
                                        key).get(null));
                            } catch (com.intellij.jba.N.u.z ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        // The second entry is compared only after the first failed, so if two
                        // entries were equal the earlier one would win.
                        matches = decodeString(1051574610 + (char) -13872, 1051705680 - (char) -9891, (int) key).equals(name);
                    }
                    try {
                        enabled = flag;
                    } catch (com.intellij.jba.N.u.z ex) {
                        caught = ex;
                        break failed;
                    }
                }
                com.intellij.jba.N.u.z pending;
                com.intellij.jba.N.u.z forwarded;
                failedLater: {
                    thirdCheck: {
                        thirdFlag: {
                            thirdName: {
                                try {
                                    if (key < 0L) {
                                        break thirdCheck;
                                    }
                                    if (!enabled) {
                                        break thirdFlag;
                                    }
                                    if (!matches) {
                                        break thirdName;
                                    }
                                } catch (com.intellij.jba.N.u.z ex) {
                                    caught = ex;
                                    break failed;
                                }
                                try {
                                    // Second match: the digest is SecondDigest, with its
                                    // identifier read from its own resolved static field.
                                    return new NotificationPair<>(new SecondDigest(),
                                            (ObjectIdentifier) ArgumentPacker.resolveField(-8579586223434227094L,
                                            key).get(null));
                                } catch (com.intellij.jba.N.u.z ex) {
                                    rethrown = ex;
                                    throw passThrough(rethrown);
                                }
                            }
                            // Third entry, reached only when the first two did not match.
                            matches = decodeString(1051574610 + (char) -13869, 1051705680 - (char) -2181, (int) key).equals(name);
                        }
                        try {
                            enabled = flag;
                        } catch (com.intellij.jba.N.u.z ex) {
                            pending = ex;
                            break failedLater;
                        }
                    }
                    lastCheck: {
                        com.intellij.jba.N.u.z nestedError;
                        com.intellij.jba.N.u.z nestedRethrown;
                        failedLast: {
                            fourthCheck: {
                                fourthFlag: {
                                    fourthName: {
                                        try {
                                            if (key < 0L) {
                                                break fourthCheck;
                                            }
                                            if (!enabled) {
                                                break fourthFlag;
                                            }
                                            if (!matches) {
                                                break fourthName;
                                            }
                                        } catch (com.intellij.jba.N.u.z ex) {
                                            pending = ex;
                                            break failedLater;
                                        }
                                        try {
                                            // Third match: the digest is ThirdDigest, with its
                                            // identifier read from its own resolved static field.
                                            return new NotificationPair<>(new ThirdDigest(),
                                                    (ObjectIdentifier) ArgumentPacker.resolveField(-8579564264823472846L,
                                                    key).get(null));
                                        } catch (com.intellij.jba.N.u.z ex) {
                                            forwarded = ex;
                                            throw passThrough(forwarded);
                                        }
                                    }
                                    // Fourth entry, compared once the third failed.
                                    matches = decodeString(1051574610 + (char) -13870, 1051705680 - (char) -14215, (int) key)
                                            .equals(name);
                                }
                                try {
                                    if (key < 0L) {
                                        break lastCheck;
                                    }
                                    enabled = flag;
                                } catch (com.intellij.jba.N.u.z ex) {
                                    nestedError = ex;
                                    break failedLast;
                                }
                            }
                            fifthName: {
                                try {
                                    if (!enabled) {
                                        break lastCheck;
                                    }
                                    if (!matches) {
                                        break fifthName;
                                    }
                                } catch (com.intellij.jba.N.u.z ex) {
                                    nestedError = ex;
                                    break failedLast;
                                }
                                try {
                                    // Fourth match: the digest is FourthDigest, with its
                                    // identifier read from its own resolved static field.
                                    return new NotificationPair<>(new FourthDigest(),
                                            (ObjectIdentifier) ArgumentPacker.resolveField(-8579483961977273980L,
                                            key).get(null));
                                } catch (com.intellij.jba.N.u.z ex) {
                                    nestedRethrown = ex;
                                    throw passThrough(nestedRethrown);
                                }
                            }
                            // Fifth and last entry; its result is consumed by the final check
                            // below, outside the nested labels.
                            matches = decodeString(1051574610 + (char) -13867, 1051705680 - (char) -11129, (int) key).equals(name);
                            break lastCheck;
                        }
                        try {
                            throw passThrough(nestedError);
                        } catch (com.intellij.jba.N.u.z ex) {
                            nestedRethrown = ex;
                        }
                        throw passThrough(nestedRethrown);
                    }
                    try {
                        // A match on the fifth entry gives FifthDigest with its identifier; this
                        // is the last candidate.
                        if (matches) {
                            return new NotificationPair<>(new FifthDigest(),
                                    (ObjectIdentifier) ArgumentPacker.resolveField(-8579383214956873903L,
                                    key).get(null));
                        }
                        // No entry equaled name, so callers must handle a null result.
                        return null;
                    } catch (com.intellij.jba.N.u.z ex) {
                        throw passThrough(ex);
                    }
                }
                try {
                    throw passThrough(pending);
                } catch (com.intellij.jba.N.u.z ex) {
                    forwarded = ex;
                }
                throw passThrough(forwarded);
            }
            try {
                throw passThrough(caught);
            } catch (com.intellij.jba.N.u.z ex) {
                rethrown = ex;
            }
            // passThrough returns its argument, so these chains rethrow the caught exception
            // object itself.
            throw passThrough(rethrown);
        } catch (Throwable t) {
            // Failures from decodeString, such as an index outside the table, or from field
            // resolution leave unwrapped.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Identity function: it returns the exception it receives, so throw passThrough(e) throws e
     * itself.
     */
    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int id, int seed, int key) {
        // id, key and 0x7bb are XORed and the low 16 bits index the table, which has seven slots;
        // for example id ^ key == 0x7bd gives 6, while any result above 6 throws
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0x7bb) & 0xFFFF;
        // Decodes only on first use; later calls for the same index return the cached string even
        // if they pass a different seed or key.
        if (decodedStrings[index] == null) {
            // Works on a copy, so the encoded table entry is left unchanged.
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            // The low byte of the first character picks offset from this 256-entry table; values 0
            // to 254 have explicit cases and 255 takes the default. That first character is itself
            // decoded by the loop below.
            switch (chars[0] & 0xFF) {
                case 0: { offset = 172; break; }
                case 1: { offset = 18; break; }
                case 2: { offset = 127; break; }
                case 3: { offset = 138; break; }
                case 4: { offset = 206; break; }
                case 5: { offset = 237; break; }
                case 6: { offset = 43; break; }
                case 7: { offset = 51; break; }
                case 8: { offset = 208; break; }
                case 9: { offset = 31; break; }
                case 10: { offset = 36; break; }
                case 11: { offset = 34; break; }
                case 12: { offset = 247; break; }
                case 13: { offset = 104; break; }
                case 14: { offset = 135; break; }
                case 15: { offset = 195; break; }
                case 16: { offset = 170; break; }
                case 17: { offset = 85; break; }
                case 18: { offset = 113; break; }
                case 19: { offset = 246; break; }
                case 20: { offset = 125; break; }
                case 21: { offset = 90; break; }
                case 22: { offset = 115; break; }
                case 23: { offset = 55; break; }
                case 24: { offset = 88; break; }
                case 25: { offset = 176; break; }
                case 26: { offset = 239; break; }
                case 27: { offset = 32; break; }
                case 28: { offset = 62; break; }
                case 29: { offset = 53; break; }
                case 30: { offset = 194; break; }
                case 31: { offset = 178; break; }
                case 32: { offset = 4; break; }
                case 33: { offset = 91; break; }
                case 34: { offset = 151; break; }
                case 35: { offset = 67; break; }
                case 36: { offset = 94; break; }
                case 37: { offset = 48; break; }
                case 38: { offset = 11; break; }
                case 39: { offset = 65; break; }
                case 40: { offset = 99; break; }
                case 41: { offset = 184; break; }
                case 42: { offset = 182; break; }
                case 43: { offset = 93; break; }
                case 44: { offset = 107; break; }
                case 45: { offset = 117; break; }
                case 46: { offset = 42; break; }
                case 47: { offset = 167; break; }
                case 48: { offset = 79; break; }
                case 49: { offset = 77; break; }
                case 50: { offset = 254; break; }
                case 51: { offset = 0; break; }
                case 52: { offset = 2; break; }
                case 53: { offset = 207; break; }
                case 54: { offset = 78; break; }
                case 55: { offset = 131; break; }
                case 56: { offset = 72; break; }
                case 57: { offset = 121; break; }
                case 58: { offset = 86; break; }
                case 59: { offset = 37; break; }
                case 60: { offset = 136; break; }
                case 61: { offset = 162; break; }
                case 62: { offset = 39; break; }
                case 63: { offset = 166; break; }
                case 64: { offset = 111; break; }
                case 65: { offset = 174; break; }
                case 66: { offset = 150; break; }
                case 67: { offset = 61; break; }
                case 68: { offset = 238; break; }
                case 69: { offset = 87; break; }
                case 70: { offset = 202; break; }
                case 71: { offset = 120; break; }
                case 72: { offset = 205; break; }
                case 73: { offset = 154; break; }
                case 74: { offset = 175; break; }
                case 75: { offset = 229; break; }
                case 76: { offset = 224; break; }
                case 77: { offset = 168; break; }
                case 78: { offset = 21; break; }
                case 79: { offset = 185; break; }
                case 80: { offset = 74; break; }
                case 81: { offset = 144; break; }
                case 82: { offset = 245; break; }
                case 83: { offset = 221; break; }
                case 84: { offset = 123; break; }
                case 85: { offset = 255; break; }
                case 86: { offset = 141; break; }
                case 87: { offset = 82; break; }
                case 88: { offset = 64; break; }
                case 89: { offset = 20; break; }
                case 90: { offset = 52; break; }
                case 91: { offset = 41; break; }
                case 92: { offset = 211; break; }
                case 93: { offset = 35; break; }
                case 94: { offset = 45; break; }
                case 95: { offset = 171; break; }
                case 96: { offset = 101; break; }
                case 97: { offset = 177; break; }
                case 98: { offset = 134; break; }
                case 99: { offset = 24; break; }
                case 100: { offset = 231; break; }
                case 101: { offset = 128; break; }
                case 102: { offset = 233; break; }
                case 103: { offset = 27; break; }
                case 104: { offset = 44; break; }
                case 105: { offset = 130; break; }
                case 106: { offset = 186; break; }
                case 107: { offset = 19; break; }
                case 108: { offset = 33; break; }
                case 109: { offset = 58; break; }
                case 110: { offset = 190; break; }
                case 111: { offset = 217; break; }
                case 112: { offset = 28; break; }
                case 113: { offset = 22; break; }
                case 114: { offset = 114; break; }
                case 115: { offset = 17; break; }
                case 116: { offset = 8; break; }
                case 117: { offset = 252; break; }
                case 118: { offset = 215; break; }
                case 119: { offset = 81; break; }
                case 120: { offset = 161; break; }
                case 121: { offset = 46; break; }
                case 122: { offset = 14; break; }
                case 123: { offset = 143; break; }
                case 124: { offset = 7; break; }
                case 125: { offset = 59; break; }
                case 126: { offset = 83; break; }
                case 127: { offset = 68; break; }
                case 128: { offset = 6; break; }
                case 129: { offset = 192; break; }
                case 130: { offset = 183; break; }
                case 131: { offset = 198; break; }
                case 132: { offset = 164; break; }
                case 133: { offset = 163; break; }
                case 134: { offset = 69; break; }
                case 135: { offset = 156; break; }
                case 136: { offset = 219; break; }
                case 137: { offset = 142; break; }
                case 138: { offset = 73; break; }
                case 139: { offset = 191; break; }
                case 140: { offset = 80; break; }
                case 141: { offset = 179; break; }
                case 142: { offset = 203; break; }
                case 143: { offset = 13; break; }
                case 144: { offset = 241; break; }
                case 145: { offset = 188; break; }
                case 146: { offset = 209; break; }
                case 147: { offset = 187; break; }
                case 148: { offset = 140; break; }
                case 149: { offset = 189; break; }
                case 150: { offset = 102; break; }
                case 151: { offset = 109; break; }
                case 152: { offset = 26; break; }
                case 153: { offset = 96; break; }
                case 154: { offset = 49; break; }
                case 155: { offset = 108; break; }
                case 156: { offset = 226; break; }
                case 157: { offset = 110; break; }
                case 158: { offset = 122; break; }
                case 159: { offset = 66; break; }
                case 160: { offset = 9; break; }
                case 161: { offset = 23; break; }
                case 162: { offset = 89; break; }
                case 163: { offset = 126; break; }
                case 164: { offset = 12; break; }
                case 165: { offset = 149; break; }
                case 166: { offset = 75; break; }
                case 167: { offset = 248; break; }
                case 168: { offset = 63; break; }
                case 169: { offset = 251; break; }
                case 170: { offset = 228; break; }
                case 171: { offset = 225; break; }
                case 172: { offset = 76; break; }
                case 173: { offset = 133; break; }
                case 174: { offset = 159; break; }
                case 175: { offset = 216; break; }
                case 176: { offset = 92; break; }
                case 177: { offset = 173; break; }
                case 178: { offset = 230; break; }
                case 179: { offset = 16; break; }
                case 180: { offset = 157; break; }
                case 181: { offset = 196; break; }
                case 182: { offset = 244; break; }
                case 183: { offset = 240; break; }
                case 184: { offset = 84; break; }
                case 185: { offset = 124; break; }
                case 186: { offset = 38; break; }
                case 187: { offset = 47; break; }
                case 188: { offset = 100; break; }
                case 189: { offset = 97; break; }
                case 190: { offset = 1; break; }
                case 191: { offset = 5; break; }
                case 192: { offset = 193; break; }
                case 193: { offset = 103; break; }
                case 194: { offset = 169; break; }
                case 195: { offset = 236; break; }
                case 196: { offset = 249; break; }
                case 197: { offset = 145; break; }
                case 198: { offset = 30; break; }
                case 199: { offset = 95; break; }
                case 200: { offset = 105; break; }
                case 201: { offset = 10; break; }
                case 202: { offset = 201; break; }
                case 203: { offset = 98; break; }
                case 204: { offset = 152; break; }
                case 205: { offset = 204; break; }
                case 206: { offset = 220; break; }
                case 207: { offset = 112; break; }
                case 208: { offset = 234; break; }
                case 209: { offset = 197; break; }
                case 210: { offset = 60; break; }
                case 211: { offset = 139; break; }
                case 212: { offset = 148; break; }
                case 213: { offset = 106; break; }
                case 214: { offset = 200; break; }
                case 215: { offset = 40; break; }
                case 216: { offset = 222; break; }
                case 217: { offset = 29; break; }
                case 218: { offset = 235; break; }
                case 219: { offset = 153; break; }
                case 220: { offset = 214; break; }
                case 221: { offset = 116; break; }
                case 222: { offset = 165; break; }
                case 223: { offset = 146; break; }
                case 224: { offset = 223; break; }
                case 225: { offset = 137; break; }
                case 226: { offset = 242; break; }
                case 227: { offset = 243; break; }
                case 228: { offset = 132; break; }
                case 229: { offset = 70; break; }
                case 230: { offset = 232; break; }
                case 231: { offset = 253; break; }
                case 232: { offset = 218; break; }
                case 233: { offset = 147; break; }
                case 234: { offset = 210; break; }
                case 235: { offset = 56; break; }
                case 236: { offset = 160; break; }
                case 237: { offset = 57; break; }
                case 238: { offset = 50; break; }
                case 239: { offset = 25; break; }
                case 240: { offset = 180; break; }
                case 241: { offset = 155; break; }
                case 242: { offset = 181; break; }
                case 243: { offset = 129; break; }
                case 244: { offset = 158; break; }
                case 245: { offset = 119; break; }
                case 246: { offset = 212; break; }
                case 247: { offset = 118; break; }
                case 248: { offset = 15; break; }
                case 249: { offset = 199; break; }
                case 250: { offset = 250; break; }
                case 251: { offset = 71; break; }
                case 252: { offset = 227; break; }
                case 253: { offset = 3; break; }
                case 254: { offset = 213; break; }
                default: { offset = 54; break; }
            }
            int mixed;
            // evenKey is the low byte of seed ^ key minus offset, wrapped into 0 to 255. For
            // example, with seed ^ key equal to 0x1234 and a first character whose low byte is 3
            // (offset 138), this gives 52 - 138 = -86, plus 256 = 170.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey uses bits 8-15 of the same value; in the example above, 0x12 = 18 minus 138
            // gives -120, plus 256 = 136.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd ones oddKey, so each parity forms its own chain
            // of keys.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char current = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (current ^ evenKey);
                    // After each character the key is rotated right by 3 within 8 bits and XORed
                    // with the decoded character, so every output depends on all earlier outputs
                    // of the same parity; 170 (10101010) rotates to 85 (01010101) before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned so that equal strings share one instance, then stored so later calls skip
            // decoding.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws its argument cast to a type parameter that the call site infers as RuntimeException,
     * so checked exceptions leave without wrapping or a throws clause. It never returns normally;
     * the declared return type only lets callers write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T { throw (T) e; }
}
