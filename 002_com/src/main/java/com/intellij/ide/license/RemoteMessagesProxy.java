/*
 * Routes each ConfirmationController call to one of three places: a controller found for the given
 * CacheKey among the objects returned by outer.confirmationProxy.getKeys(), or the defaultMessages
 * fallback. Each public method first builds a 64-bit seed, either from one long or from a char, an
 * int and a short. It XORs that seed with a constant of its own to get a lookup seed, picks a
 * controller through findProvider, through getProvider or directly from defaultMessages, and
 * forwards the call with the seed split the same way. findProvider matches the key against each
 * candidate's primary entry or against all of its entries. getProvider tries primary entries first
 * and widens the search only when that yields the fallback. Several @NotNull text getters turn a
 * null into an exception through throwFormatted, whose message parts come from decodeString, which
 * reads the tables that the static initializer fills.
 */
package com.intellij.ide.license;

import java.util.Iterator;
import java.util.List;

import com.intellij.ide.license.CacheEntry;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.ConfirmationController;
import com.intellij.ide.license.DialogResult;
import com.intellij.ide.collab.dialog.ActionDescriptor;
import com.intellij.ide.collab.dialog.MessageDialogs;
import com.intellij.jba.event.ActionEvent2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances keep no per-call state beyond the two final fields. Every lookup calls getKeys() again
 * instead of keeping its result between calls.
 */
class RemoteMessagesProxy implements ConfirmationController {
    /**
     * The fallback controller. findProvider returns it for a null key, and when no candidate
     * matches a non-negative seed. getLabel, getHint, getDefaultAction and getDefaultText call it
     * directly. getProvider compares a lookup result with this field by reference to decide
     * whether to widen the search.
     */
    final MessageDialogs defaultMessages;
    /**
     * Source of the candidates: findProvider iterates outer.confirmationProxy.getKeys() and casts
     * each element to ConfigFlags.
     */
    final ApplicationProxy outer;
    /**
     * Filled once by the static initializer, one interned string per record read, with 11 slots.
     * decodeString decodes the slot it computes from its arguments.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings. A null slot means that string has not been decoded
     * yet. decodeString fills the slot on first use, and later calls get the same interned String.
     */
    private static final String[] decodedStrings;

    static {
        // Holds the strings produced by the two passes below. count is the next free slot and
        // grows by one per record, so more than 11 records in total would run past the end of the
        // array.
        String[] strings = new String[11];
        int count = 0;
        // The loop reads source as a run of records, each a length character followed by that many
        // characters. pos sits on a length character, and pos++ steps past it before substring
        // takes the body.
        String source = "";
        int sourceLength = "".length();
        // The first record's length is not read from source: it starts as '*', which is 42 when
        // used as a number in substring and in the pos arithmetic. Every later length comes from
        // source.charAt(pos).
        char chunk = '*';
        int pos = -1;
        outer:
        while (true) {
            // XOR seed for the current pass: 72 in the first pass, and 45 in the second pass,
            // which is set further down.
            int seed = 72;
            pos++;
            String chunkText = source.substring(pos, pos + chunk);
            // mode tells the two passes apart: -1 for the first source and 0 for the second. It is
            // copied into keyIndex, which chooses the switch branch once a record is fully
            // decoded.
            int mode = -1;
            while (true) {
                int keyIndex = mode;
                int shift = mode;
                char[] chars = chunkText.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seed1 = seed;
                int flag;
                // flag picks the next step: 0 means decode the character at index, 1 means test
                // whether index has reached limit. A one-character record starts with flag 0, so
                // its only character is decoded before the end test. Worked: index 0 is decoded,
                // index becomes 1, flag becomes 1, and the test 1 <= 1 ends the record. A longer
                // record starts with the end test.
                if (charCount <= 1) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                while (true) {
                    if (flag != 0) {
                        int limit2 = limit;
                        char[] bufferCopy = buffer;
                        int seed2 = seed1;
                        limit = limit2;
                        // Once index reaches the record length, every character has been XORed
                        // exactly once and the buffer becomes an interned String. For a
                        // 3-character body the loop alternates test and decode three times and
                        // stops when index is 3.
                        if (limit2 <= index) {
                            String decoded = new String(buffer).intern();
                            int lastLimit = limit;
                            // Both branches store the decoded record and move pos past the body
                            // onto the next length character. They differ only in what happens
                            // when the source runs out.
                            switch (keyIndex) {
                                // Second pass: another record reads its length and breaks out of
                                // the switch to the seed-45 setup below. The end of the second
                                // source publishes both tables and leaves the whole initializer.
                                case 0:
                                    strings[count++] = decoded;
                                    if ((pos += chunk) < sourceLength) {
                                        chunk = source.charAt(pos);
                                        break;
                                    } else {
                                        // The tables are published only after the last record of
                                        // the second pass. decodedStrings starts with every slot
                                        // null, so decodeString decodes each string on first
                                        // request.
                                        encodedStrings = strings;
                                        decodedStrings = new String[11];
                                        break outer;
                                    }
                                // First pass: if more records remain, the outer loop restarts with
                                // seed 72 for the next record. At the end of the first source,
                                // source, its length and pos are reset and the next length is set
                                // to 20. Control then falls through to the second-pass setup after
                                // the switch.
                                default:
                                    strings[count++] = decoded;
                                    if ((pos += chunk) < sourceLength) {
                                        chunk = source.charAt(pos);
                                        continue outer;
                                    } else {
                                        source = "";
                                        sourceLength = "".length();
                                        chunk = 20;
                                        pos = -1;
                                        break;
                                    }
                            }
                            // Second-pass setup: seed 45, step past the length character, take the
                            // body, and set mode 0 so the next completed record goes to case 0.
                            // The break returns to the loop that rebuilds the buffer from
                            // chunkText.
                            seed = (45);
                            pos++;
                            chunkText = source.substring(pos, pos + chunk);
                            mode = (0);
                            break;
                        } else {
                            flag = 0;
                            continue;
                        }
                    }
                    int xorSeed = seed1;
                    char[] target = buffer;
                    int charIndex = index;
                    while (true) {
                        char[] output = target;
                        int targetIndex = charIndex;
                        int activeSeed = xorSeed;
                        char original = target[charIndex];
                        int mask;
                        // The key for one character is a mask chosen from seven fixed values by
                        // index % 7, XORed with the pass seed. Worked: at index 9, 9 % 7 = 2 picks
                        // 55, so with seed 72 the character is XORed with 72 ^ 55 = 127.
                        switch (index % 7) {
                            case 0:
                                mask = (101);
                                break;
                            case 1:
                                mask = (46);
                                break;
                            case 2:
                                mask = (55);
                                break;
                            case 3:
                                mask = (93);
                                break;
                            case 4:
                                mask = (111);
                                break;
                            case 5:
                                mask = (108);
                                break;
                            default:
                                mask = 85;
                                break;
                        }
                        // The decoded character overwrites the encoded one in place, so buffer
                        // ends up holding the whole decoded record.
                        output[targetIndex] = (char) (original ^ (activeSeed ^ mask));
                        index++;
                        // With the non-zero seeds set above, control returns to the end test after
                        // every character, which is what makes test and decode alternate.
                        if (seed1 != 0) {
                            flag = 1;
                            break;
                        } else {
                            xorSeed = seed1;
                            target = buffer;
                            charIndex = seed1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Both references are stored as given, without checks. findProvider dereferences outer on
     * every lookup that has a non-null key.
     */
    RemoteMessagesProxy(ApplicationProxy outer, MessageDialogs defaultMessages) {
        this.outer = outer;
        this.defaultMessages = defaultMessages;
    }

    /**
     * Calls findProvider directly with the caller's searchEntries, so unlike getProvider it never
     * retries with a wider search. The chosen controller's result is returned as is.
     */
    @Override
    public DialogResult createResult(char seedHigh, int seedMiddle, CacheKey key, short seedLow, boolean searchEntries, boolean option) {
        // the three seed parts are packed back into one 64-bit seed
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        // Every lookup constant fits in the low 48 bits, so the XOR leaves the top 16 bits,
        // including the sign bit, unchanged. findProvider's tests for a positive or non-negative
        // seed therefore see the caller's sign. A seedHigh of 0x8000 or more sets bit 63 and makes
        // the seed negative.
        long lookupSeed = seed ^ 0x2c8faab6950bL;
        long callSeed = seed ^ 0L;
        // Splitting reverses the packing: the top 16 bits, the 32 bits below them, and the bottom
        // 16 bits. Worked: seedHigh 1, seedMiddle 2 and seedLow 3 pack to 0x0001000000020003, and
        // these three shifts give back 1, 2 and 3.
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.findProvider(key, lookupSeed, searchEntries);
        return controller.createResult((char) high, middle, key, (short) low, searchEntries, option);
    }

    /**
     * Takes the seed already packed as a long. Like createResult, it searches with the caller's
     * searchEntries and returns the chosen controller's answer unchanged.
     */
    @Override
    public boolean isAccepted(CacheKey key, boolean searchEntries, long seed, boolean option) {
        long lookupSeed = seed ^ 0x3c5e7d9332c1L;
        long callSeed = seed ^ 0L;
        ConfirmationController controller = this.findProvider(key, lookupSeed, searchEntries);
        return controller.isAccepted(key, searchEntries, callSeed, option);
    }

    @Override
    public void update(CacheKey key, boolean searchEntries, char seedHigh, int seedMiddle, short seedLow, boolean option) {
        // Each shift pair strips sign extension so that every part lands only in its own bits.
        // Worked: a seedMiddle of -1 becomes 0x0000FFFFFFFF0000, and a seedLow of -1 becomes
        // 0xFFFF.
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        long lookupSeed = seed ^ 0x590d4c41d6a8L;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        // The controller is chosen with the caller's searchEntries flag, so a false flag restricts
        // the match to primary entries, with no second attempt.
        ConfirmationController controller = this.findProvider(key, lookupSeed, searchEntries);
        controller.update(key, searchEntries, (char) high, middle, (short) low, option);
    }

    @Override
    public void release(CacheKey key, long seed) {
        // Goes through getProvider, so the controller comes from a primary-entry match first, and
        // from a search of all entries only when that finds nothing.
        long lookupSeed = seed ^ 0x757be0e62d31L;
        long callSeed = seed ^ 0L;
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        controller.release(key, callSeed);
    }

    @Override
    public void bind(char seedHigh, CacheKey key, AssetException name, int seedMiddle, short seedLow) {
        // name is passed through untouched. Only the seed is split again, and the controller is
        // chosen through getProvider.
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        long lookupSeed = seed ^ 0x634925ea16baL;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        controller.bind((char) high, key, name, middle, (short) low);
    }

    @Override
    public List collectActions(char seedHigh, CacheKey key, ActionEvent2 event, int seedMiddle, short seedLow) {
        // The List from the chosen controller is returned directly, with no check on its contents.
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        long lookupSeed = seed ^ 0x33b95fab3481L;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        return controller.collectActions((char) high, key, event, middle, (short) low);
    }

    @Override
    public String getTitle(CacheKey key, char seedHigh, boolean option, int seedMiddle, short seedLow) {
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        // The title is looked up through getProvider, the two-step search, rather than with a
        // caller-chosen flag.
        long lookupSeed = seed ^ 0x4dbb0c5bbdb8L;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        return controller.getTitle(key, (char) high, option, middle, (short) low);
    }

    @Override
    public String getMessage(CacheKey key, char seedHigh, int seedMiddle, short seedLow, boolean searchEntries) {
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        // The message is looked up through findProvider with the caller's searchEntries, unlike
        // getTitle, which widens the search by itself.
        long lookupSeed = seed ^ 0x440adc9dd23L;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.findProvider(key, lookupSeed, searchEntries);
        return controller.getMessage(key, (char) high, middle, (short) low, searchEntries);
    }

    @Override
    public String getDescription(CacheKey key, long seed, boolean searchEntries) {
        // The long seed is used as given. Only the lookup seed differs from what the delegate
        // receives.
        long lookupSeed = seed ^ 0x10dcf3fd1f11L;
        long callSeed = seed ^ 0L;
        ConfirmationController controller = this.findProvider(key, lookupSeed, searchEntries);
        return controller.getDescription(key, callSeed, searchEntries);
    }

    @Override
    public String getLabel(char seedHigh, CacheKey key, int seedMiddle, boolean option, short seedLow) {
        // No provider lookup happens here: the key plays no part in routing, and the call always
        // goes to defaultMessages with the seed split the same way as elsewhere.
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController messages = this.defaultMessages;
        return messages.getLabel((char) high, key, middle, option, (short) low);
    }

    @Override
    public String getHint(long seed, CacheKey key, boolean option) {
        // Like getLabel, this always delegates to defaultMessages, and key is only passed along.
        long callSeed = seed ^ 0L;
        ConfirmationController messages = this.defaultMessages;
        return messages.getHint(callSeed, key, option);
    }

    @Override
    public ActionDescriptor getDefaultAction(long seed) {
        // The default action never depends on a key, so there is nothing to look up.
        long callSeed = seed ^ 0L;
        ConfirmationController messages = this.defaultMessages;
        return messages.getDefaultAction(callSeed);
    }

    @Override
    @NotNull
    public String getTitleText(@Nullable CacheKey key, long seed) {
        // The @NotNull contract is enforced only for a positive seed. A null text from the
        // controller then ends in throwFormatted(0) and an IllegalStateException. For a zero or
        // negative seed, null is returned as is.
        long lookupSeed = seed ^ 0x46ad04e84481L;
        long callSeed = seed ^ 0L;
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        String text = controller.getTitleText(key, callSeed);
        if (seed > 0L && text == null) {
            throwFormatted(0);
        }
        return text;
    }

    @Override
    @NotNull
    public String getMessageText(@Nullable CacheKey key, long seed) {
        // Same pattern as getTitleText, with kind 1 in the exception for a null message text.
        long lookupSeed = seed ^ 0x71d829973bfdL;
        long callSeed = seed ^ 0L;
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        String text = controller.getMessageText(key, callSeed);
        if (seed > 0L && text == null) {
            throwFormatted(1);
        }
        return text;
    }

    @Override
    @NotNull
    public String getButtonText(@Nullable char seedHigh, int seedMiddle, short seedLow, @Nullable CacheKey key) {
        long seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
        long lookupSeed = seed ^ 0x7c230825b888L;
        long callSeed = seed ^ 0L;
        int high = (int) (callSeed >>> 48);
        int middle = (int) (callSeed << 16 >>> 32);
        int low = (int) (callSeed << 48 >>> 48);
        ConfirmationController controller = this.getProvider(key, lookupSeed);
        String text = controller.getButtonText((char) high, middle, (short) low, key);
        // A char is never below '\0', so this test always holds. A null button text therefore
        // always ends in throwFormatted(2), whatever the seed.
        if (seedHigh >= '\0' && text == null) {
            throwFormatted(2);
        }
        return text;
    }

    @Override
    @NotNull
    public String getText(@Nullable CacheKey key, @NotNull String text, long seed) {
        long lookupSeed = seed ^ 0x3e0ae8592614L;
        long callSeed = seed ^ 0L;
        // When ConfigFlags.isBypassEnabled() is true, the text is returned as given. No provider
        // is consulted, and a null text is not rejected at this point.
        boolean bypass = ConfigFlags.isBypassEnabled();
        String result = text;
        if (!bypass) {
            // A null input is the caller's error, so kind 3 is the one case that throwFormatted
            // reports as an IllegalArgumentException.
            if (text == null) {
                throwFormatted(3);
            }
            ConfirmationController controller = this.getProvider(key, lookupSeed);
            result = controller.getText(key, text, callSeed);
        }
        // The result check is separate from the input check. It uses kind 4, an
        // IllegalStateException, and applies only to a positive seed. With bypass on, it also
        // catches a null text that was passed straight through.
        if (seed > 0L && result == null) {
            throwFormatted(4);
        }
        return result;
    }

    @Override
    @NotNull
    public String getDefaultText(String text, long seed) {
        long callSeed = seed ^ 0L;
        ConfirmationController messages = this.defaultMessages;
        String result = messages.getDefaultText(text, callSeed);
        // Unlike the other text getters, this test includes a zero seed: any seed of 0 or more
        // turns a null default text into throwFormatted(5).
        if (seed >= 0L && result == null) {
            throwFormatted(5);
        }
        return result;
    }

    /**
     * Two-step lookup used by the methods that take no searchEntries flag. It first matches each
     * candidate's primary entry, then, if that gives the fallback and bypass is off, searches all
     * entries of every candidate.
     */
    private ConfirmationController getProvider(CacheKey key, long seed) {
        // This extra XOR also touches only the low 48 bits. Both findProvider calls below receive
        // the same lookupSeed.
        long lookupSeed = seed ^ 0x6a41a6466ad6L;
        boolean bypass = ConfigFlags.isBypassEnabled();
        ConfirmationController controller = this.findProvider(key, lookupSeed, false);
        // With bypass on, the first result is final even when it is the fallback.
        if (bypass) {
            return controller;
        }
        if (controller == this.defaultMessages) {
            // nothing matched the primary entries, so search all entries
            return this.findProvider(key, lookupSeed, true);
        }
        return controller;
    }

    /**
     * Walks the candidates in iteration order and returns the controller of the first one whose
     * key matches. When iteration ends without a match and the seed is zero or more, it returns
     * defaultMessages. Worked: with a positive seed, bypass off, searchEntries false and
     * candidates A then B where only B's primary key equals key, it returns
     * B.getController(controllerSeed).
     */
    private ConfirmationController findProvider(CacheKey key, long seed, boolean searchEntries) {
        // One derived seed for each kind of call made on a candidate or an entry. They are
        // computed before the null-key check but used only inside the loop.
        long entriesSeed = seed ^ 0xfa75d32bcdcL;
        long keySeed = seed ^ 0x608a4670ed54L;
        long controllerSeed = seed ^ 0x1f9a08854956L;
        long primarySeed = seed ^ 0x795dc14a7512L;
        boolean bypass = ConfigFlags.isBypassEnabled();
        // A null key returns the fallback before any candidate is read, so getKeys() is not
        // called.
        if (key == null) {
            return this.defaultMessages;
        }
        // Elements are cast to ConfigFlags below, so an element of any other type fails with a
        // ClassCastException.
        Iterator iterator = this.outer.confirmationProxy.getKeys().iterator();
        boolean useDefault = false;
        // useDefault switches the loop from reading candidates to the fallback. It is set when the
        // iterator is exhausted. For a positive seed it is also set after a miss when bypass is
        // on.
        while (true) {
            Object current = null;
            if (!useDefault) {
                if (iterator.hasNext()) {
                    current = iterator.next();
                } else {
                    useDefault = true;
                }
            }
            if (useDefault) {
                current = this.defaultMessages;
                // For a seed of zero or more, running out of candidates ends the search with the
                // fallback. A negative seed does not return here.
                if (seed >= 0L) {
                    return this.defaultMessages;
                }
                useDefault = false;
            }
            ConfigFlags candidate = (ConfigFlags) current;
            // matches starts as searchEntries and is replaced by a real key test only for a
            // positive seed with bypass off. Otherwise the flag alone decides.
            boolean matches = searchEntries;
            if (seed > 0L && !bypass) {
                if (searchEntries) {
                    // Full search: each entry's key is compared through key.equals, so the key's
                    // equals method defines a match. The first matching entry of the first
                    // candidate wins. A candidate with no match is skipped by continue without
                    // changing useDefault.
                    Iterable entries = candidate.getEntries(entriesSeed);
                    Iterator entryIterator = entries.iterator();
                    while (entryIterator.hasNext()) {
                        CacheEntry entry = (CacheEntry) entryIterator.next();
                        if (key.equals(entry.getKey(keySeed))) {
                            return candidate.getController(controllerSeed);
                        }
                    }
                    continue;
                }
                // Primary-only search: just one entry per candidate is compared, using the same
                // key seed as the full search.
                CacheEntry primary = candidate.getPrimaryEntry(primarySeed);
                matches = key.equals(primary.getKey(keySeed));
            }
            // A positive seed returns on a match. After a miss it moves to the next candidate, or,
            // with bypass on, goes straight to the fallback. For a seed of zero or below, matches
            // alone decides whether the next pass uses the fallback.
            if (seed > 0L) {
                if (matches) {
                    return candidate.getController(controllerSeed);
                }
                useDefault = bypass;
            } else {
                useDefault = matches;
            }
        }
    }

    private static void throwFormatted(int kind) {
        long salt = 127153300308031L;
        boolean exact = ConfigFlags.isExactFormat();
        // Kind 3 has its own format string, and the other kinds share one.
        String format = kind != 3 ? decodeString(793497780 + (char) -27324, 793497780 + 14422, (int) salt) : decodeString(793497780 + (char) -27323, -793497780 - 20342, (int) salt);
        // With exact formatting the array has two slots, or three for kind 3, which matches the
        // slots filled below.
        int size = !exact ? kind : (kind == 3 ? 3 : 2);
        Object[] args = new Object[size];
        // Slot 0 gets one string for kind 3 and another shared by every other kind.
        if (exact) {
            args[0] = kind == 3 ? decodeString(793497780 + (char) -27321, 793497780 + (char) -28440, (int) salt) : decodeString(793497780 + (char) -27322, -793497780 - 17987, (int) salt);
        }
        // without exact formatting each case falls through to the next one
        switch (kind) {
            // With exact formatting, the break after one assignment leaves slot 1 holding the
            // string for this kind. Kind 0, and any value outside 1 to 5, takes this default
            // branch.
            default:
                args[1] = decodeString(793497780 + (char) -27320, 793497780 + (char) -28337, (int) salt);
                if (exact) {
                    break;
                }
            case 1:
                args[1] = decodeString(793497780 + (char) -27319, -793497780 - 18696, (int) salt);
                if (exact) {
                    break;
                }
            case 2:
                args[1] = decodeString(793497780 + (char) -27318, -793497780 + -(char) -26692, (int) salt);
                if (exact) {
                    break;
                }
            case 3:
                args[1] = decodeString(793497780 + (char) -27317, -793497780 + -(char) -31441, (int) salt);
                if (exact) {
                    break;
                }
            case 4:
                args[1] = decodeString(793497780 + (char) -27332, 793497780 + 30704, (int) salt);
                if (exact) {
                    break;
                }
            case 5:
                args[1] = decodeString(793497780 + (char) -27331, 793497780 + 18162, (int) salt);
        }
        // In the exact case, slot 2 is filled only for kind 3, the kind whose array was sized with
        // three slots.
        if (kind == 3 || !exact) {
            args[2] = decodeString(793497780 + (char) -27330, 793497780 + (char) -30626, (int) salt);
        }
        // String.format fills the chosen format's specifiers from args in order.
        String message = String.format(format, args);
        // Kind 3 reports a bad argument as an IllegalArgumentException, and every other kind
        // reports a null result as an IllegalStateException.
        throw kind == 3 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Returns the string for a table slot, decoding it on first request and caching it in
     * decodedStrings. key and salt together produce the two 8-bit keys used for decoding.
     */
    private static String decodeString(int position, int key, int salt) {
        int offset;
        // Only the low 16 bits survive the mask, so the index must land in 0 to 10 for the 11-slot
        // tables. Any other value throws ArrayIndexOutOfBoundsException.
        int index = (position ^ salt ^ 0x65c7) & 65535;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            // The first encoded character's low byte selects an offset from a fixed 256-entry
            // table. chars[0] itself is then decoded like every other character.
            switch (chars[0] & 255) {
                case 0:
                    offset = 115;
                    break;
                case 1:
                    offset = 185;
                    break;
                case 2:
                    offset = 198;
                    break;
                case 3:
                    offset = 79;
                    break;
                case 4:
                    offset = 249;
                    break;
                case 5:
                    offset = 217;
                    break;
                case 6:
                    offset = 2;
                    break;
                case 7:
                    offset = 30;
                    break;
                case 8:
                    offset = 107;
                    break;
                case 9:
                    offset = 105;
                    break;
                case 10:
                    offset = 92;
                    break;
                case 11:
                    offset = 99;
                    break;
                case 12:
                    offset = 220;
                    break;
                case 13:
                    offset = 126;
                    break;
                case 14:
                    offset = 63;
                    break;
                case 15:
                    offset = 114;
                    break;
                case 16:
                    offset = 86;
                    break;
                case 17:
                    offset = 26;
                    break;
                case 18:
                    offset = 168;
                    break;
                case 19:
                    offset = 228;
                    break;
                case 20:
                    offset = 207;
                    break;
                case 21:
                    offset = 254;
                    break;
                case 22:
                    offset = 56;
                    break;
                case 23:
                    offset = 112;
                    break;
                case 24:
                    offset = 66;
                    break;
                case 25:
                    offset = 103;
                    break;
                case 26:
                    offset = 197;
                    break;
                case 27:
                    offset = 194;
                    break;
                case 28:
                    offset = 195;
                    break;
                case 29:
                    offset = 222;
                    break;
                case 30:
                    offset = 186;
                    break;
                case 31:
                    offset = 74;
                    break;
                case 32:
                    offset = 218;
                    break;
                case 33:
                    offset = 50;
                    break;
                case 34:
                    offset = 149;
                    break;
                case 35:
                    offset = 91;
                    break;
                case 36:
                    offset = 120;
                    break;
                case 37:
                    offset = 177;
                    break;
                case 38:
                    offset = 96;
                    break;
                case 39:
                    offset = 155;
                    break;
                case 40:
                    offset = 89;
                    break;
                case 41:
                    offset = 31;
                    break;
                case 42:
                    offset = 226;
                    break;
                case 43:
                    offset = 156;
                    break;
                case 44:
                    offset = 100;
                    break;
                case 45:
                    offset = 104;
                    break;
                case 46:
                    offset = 70;
                    break;
                case 47:
                    offset = 78;
                    break;
                case 48:
                    offset = 255;
                    break;
                case 49:
                    offset = 159;
                    break;
                case 50:
                    offset = 142;
                    break;
                case 51:
                    offset = 132;
                    break;
                case 52:
                    offset = 243;
                    break;
                case 53:
                    offset = 117;
                    break;
                case 54:
                    offset = 136;
                    break;
                case 55:
                    offset = 246;
                    break;
                case 56:
                    offset = 29;
                    break;
                case 57:
                    offset = 81;
                    break;
                case 58:
                    offset = 236;
                    break;
                case 59:
                    offset = 239;
                    break;
                case 60:
                    offset = 208;
                    break;
                case 61:
                    offset = 93;
                    break;
                case 62:
                    offset = 157;
                    break;
                case 63:
                    offset = 131;
                    break;
                case 64:
                    offset = 143;
                    break;
                case 65:
                    offset = 210;
                    break;
                case 66:
                    offset = 73;
                    break;
                case 67:
                    offset = 182;
                    break;
                case 68:
                    offset = 109;
                    break;
                case 69:
                    offset = 102;
                    break;
                case 70:
                    offset = 65;
                    break;
                case 71:
                    offset = 225;
                    break;
                case 72:
                    offset = 223;
                    break;
                case 73:
                    offset = 83;
                    break;
                case 74:
                    offset = 4;
                    break;
                case 75:
                    offset = 221;
                    break;
                case 76:
                    offset = 17;
                    break;
                case 77:
                    offset = 0;
                    break;
                case 78:
                    offset = 133;
                    break;
                case 79:
                    offset = 84;
                    break;
                case 80:
                    offset = 62;
                    break;
                case 81:
                    offset = 188;
                    break;
                case 82:
                    offset = 200;
                    break;
                case 83:
                    offset = 58;
                    break;
                case 84:
                    offset = 69;
                    break;
                case 85:
                    offset = 90;
                    break;
                case 86:
                    offset = 244;
                    break;
                case 87:
                    offset = 134;
                    break;
                case 88:
                    offset = 175;
                    break;
                case 89:
                    offset = 41;
                    break;
                case 90:
                    offset = 253;
                    break;
                case 91:
                    offset = 216;
                    break;
                case 92:
                    offset = 28;
                    break;
                case 93:
                    offset = 205;
                    break;
                case 94:
                    offset = 201;
                    break;
                case 95:
                    offset = 147;
                    break;
                case 96:
                    offset = 204;
                    break;
                case 97:
                    offset = 38;
                    break;
                case 98:
                    offset = 60;
                    break;
                case 99:
                    offset = 171;
                    break;
                case 100:
                    offset = 129;
                    break;
                case 101:
                    offset = 55;
                    break;
                case 102:
                    offset = 39;
                    break;
                case 103:
                    offset = 152;
                    break;
                case 104:
                    offset = 232;
                    break;
                case 105:
                    offset = 238;
                    break;
                case 106:
                    offset = 241;
                    break;
                case 107:
                    offset = 71;
                    break;
                case 108:
                    offset = 87;
                    break;
                case 109:
                    offset = 190;
                    break;
                case 110:
                    offset = 212;
                    break;
                case 111:
                    offset = 25;
                    break;
                case 112:
                    offset = 77;
                    break;
                case 113:
                    offset = 95;
                    break;
                case 114:
                    offset = 245;
                    break;
                case 115:
                    offset = 202;
                    break;
                case 116:
                    offset = 116;
                    break;
                case 117:
                    offset = 158;
                    break;
                case 118:
                    offset = 27;
                    break;
                case 119:
                    offset = 128;
                    break;
                case 120:
                    offset = 230;
                    break;
                case 121:
                    offset = 36;
                    break;
                case 122:
                    offset = 22;
                    break;
                case 123:
                    offset = 199;
                    break;
                case 124:
                    offset = 12;
                    break;
                case 125:
                    offset = 135;
                    break;
                case 126:
                    offset = 229;
                    break;
                case 127:
                    offset = 53;
                    break;
                case 128:
                    offset = 9;
                    break;
                case 129:
                    offset = 10;
                    break;
                case 130:
                    offset = 44;
                    break;
                case 131:
                    offset = 72;
                    break;
                case 132:
                    offset = 113;
                    break;
                case 133:
                    offset = 154;
                    break;
                case 134:
                    offset = 76;
                    break;
                case 135:
                    offset = 127;
                    break;
                case 136:
                    offset = 101;
                    break;
                case 137:
                    offset = 13;
                    break;
                case 138:
                    offset = 85;
                    break;
                case 139:
                    offset = 106;
                    break;
                case 140:
                    offset = 54;
                    break;
                case 141:
                    offset = 167;
                    break;
                case 142:
                    offset = 67;
                    break;
                case 143:
                    offset = 250;
                    break;
                case 144:
                    offset = 19;
                    break;
                case 145:
                    offset = 189;
                    break;
                case 146:
                    offset = 196;
                    break;
                case 147:
                    offset = 42;
                    break;
                case 148:
                    offset = 20;
                    break;
                case 149:
                    offset = 118;
                    break;
                case 150:
                    offset = 166;
                    break;
                case 151:
                    offset = 235;
                    break;
                case 152:
                    offset = 47;
                    break;
                case 153:
                    offset = 51;
                    break;
                case 154:
                    offset = 240;
                    break;
                case 155:
                    offset = 176;
                    break;
                case 156:
                    offset = 153;
                    break;
                case 157:
                    offset = 247;
                    break;
                case 158:
                    offset = 68;
                    break;
                case 159:
                    offset = 32;
                    break;
                case 160:
                    offset = 164;
                    break;
                case 161:
                    offset = 165;
                    break;
                case 162:
                    offset = 75;
                    break;
                case 163:
                    offset = 215;
                    break;
                case 164:
                    offset = 80;
                    break;
                case 165:
                    offset = 97;
                    break;
                case 166:
                    offset = 163;
                    break;
                case 167:
                    offset = 211;
                    break;
                case 168:
                    offset = 242;
                    break;
                case 169:
                    offset = 124;
                    break;
                case 170:
                    offset = 61;
                    break;
                case 171:
                    offset = 108;
                    break;
                case 172:
                    offset = 49;
                    break;
                case 173:
                    offset = 45;
                    break;
                case 174:
                    offset = 122;
                    break;
                case 175:
                    offset = 224;
                    break;
                case 176:
                    offset = 173;
                    break;
                case 177:
                    offset = 140;
                    break;
                case 178:
                    offset = 24;
                    break;
                case 179:
                    offset = 59;
                    break;
                case 180:
                    offset = 52;
                    break;
                case 181:
                    offset = 203;
                    break;
                case 182:
                    offset = 146;
                    break;
                case 183:
                    offset = 161;
                    break;
                case 184:
                    offset = 183;
                    break;
                case 185:
                    offset = 40;
                    break;
                case 186:
                    offset = 5;
                    break;
                case 187:
                    offset = 174;
                    break;
                case 188:
                    offset = 123;
                    break;
                case 189:
                    offset = 251;
                    break;
                case 190:
                    offset = 214;
                    break;
                case 191:
                    offset = 184;
                    break;
                case 192:
                    offset = 172;
                    break;
                case 193:
                    offset = 33;
                    break;
                case 194:
                    offset = 110;
                    break;
                case 195:
                    offset = 181;
                    break;
                case 196:
                    offset = 11;
                    break;
                case 197:
                    offset = 144;
                    break;
                case 198:
                    offset = 125;
                    break;
                case 199:
                    offset = 139;
                    break;
                case 200:
                    offset = 192;
                    break;
                case 201:
                    offset = 169;
                    break;
                case 202:
                    offset = 206;
                    break;
                case 203:
                    offset = 23;
                    break;
                case 204:
                    offset = 88;
                    break;
                case 205:
                    offset = 94;
                    break;
                case 206:
                    offset = 8;
                    break;
                case 207:
                    offset = 213;
                    break;
                case 208:
                    offset = 16;
                    break;
                case 209:
                    offset = 237;
                    break;
                case 210:
                    offset = 145;
                    break;
                case 211:
                    offset = 119;
                    break;
                case 212:
                    offset = 137;
                    break;
                case 213:
                    offset = 121;
                    break;
                case 214:
                    offset = 191;
                    break;
                case 215:
                    offset = 162;
                    break;
                case 216:
                    offset = 141;
                    break;
                case 217:
                    offset = 179;
                    break;
                case 218:
                    offset = 82;
                    break;
                case 219:
                    offset = 57;
                    break;
                case 220:
                    offset = 15;
                    break;
                case 221:
                    offset = 130;
                    break;
                case 222:
                    offset = 34;
                    break;
                case 223:
                    offset = 43;
                    break;
                case 224:
                    offset = 151;
                    break;
                case 225:
                    offset = 148;
                    break;
                case 226:
                    offset = 160;
                    break;
                case 227:
                    offset = 21;
                    break;
                case 228:
                    offset = 187;
                    break;
                case 229:
                    offset = 3;
                    break;
                case 230:
                    offset = 193;
                    break;
                case 231:
                    offset = 64;
                    break;
                case 232:
                    offset = 252;
                    break;
                case 233:
                    offset = 209;
                    break;
                case 234:
                    offset = 231;
                    break;
                case 235:
                    offset = 138;
                    break;
                case 236:
                    offset = 248;
                    break;
                case 237:
                    offset = 170;
                    break;
                case 238:
                    offset = 227;
                    break;
                case 239:
                    offset = 18;
                    break;
                case 240:
                    offset = 234;
                    break;
                case 241:
                    offset = 46;
                    break;
                case 242:
                    offset = 233;
                    break;
                case 243:
                    offset = 7;
                    break;
                case 244:
                    offset = 6;
                    break;
                case 245:
                    offset = 178;
                    break;
                case 246:
                    offset = 180;
                    break;
                case 247:
                    offset = 98;
                    break;
                case 248:
                    offset = 37;
                    break;
                case 249:
                    offset = 219;
                    break;
                case 250:
                    offset = 48;
                    break;
                case 251:
                    offset = 35;
                    break;
                case 252:
                    offset = 150;
                    break;
                case 253:
                    offset = 14;
                    break;
                case 254:
                    offset = 1;
                    break;
                default:
                    offset = 111;
                    break;
            }
            int base = offset;
            // Two 8-bit keys come from key ^ salt: the low byte for even positions and the next
            // byte for odd positions, each minus the offset and wrapped into 0 to 255. Worked: a
            // low byte of 16 with offset 115 gives 16 - 115 = -99, plus 256, which is 157.
            int mixed = key ^ salt;
            int evenKey = (mixed & 255) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 65535) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions run separate key streams, so each decoded character depends
            // on the earlier characters of the same parity.
            for (int i = 0; i < chars.length; ++i) {
                int parity = i % 2;
                int at = i;
                char c = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (c ^ evenKey);
                    // After each character, its key is rotated right by 3 within 8 bits and XORed
                    // with the decoded character, since chars[i] already holds the new value.
                    // Worked: 157 is 10011101, and rotating it gives 10110011, or 179, before the
                    // XOR and the final & 255.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                    continue;
                }
                chars[at] = (char) (c ^ oddKey);
                oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
            // Interning and storing the string lets later calls with the same index skip decoding
            // and return the same instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
