/*
 * Builds a help action whose links, panel visibility and status text are all set through
 * reflective calls. Each member is looked up by a numeric id paired with a long key through
 * ArgumentPacker, and every InvocationTargetException is unwrapped so the target's own exception
 * reaches the caller. The constructor stores an executor and a state consumer, obtains a
 * RemoteSessionProxy from the session factory, then invokes an init method on the new instance.
 * The private method adds up to three external-link items, with a toggle between the second and
 * third that can return early. i() picks a list, syncs panel visibility, shows a pending status,
 * then starts a load under a lock and attaches a callback that writes back either the result or a
 * failure description.
 */
package com.intellij.ide.u.S.u;

import com.intellij.icons.AllIcons;
import com.intellij.ide.u.S.u3;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.collab.dialog.RemoteSessionProxy;
import com.intellij.ide.collab.dialog.remote.LinkItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Every key in this class is a long that is XORed with a fixed constant to derive the key for each
 * separate call, so each reflective lookup and each callee receives its own derived value. The
 * final field x holds the executor passed to the constructor; it is assigned before any reflective
 * call runs, so it is already set when the factory and init methods are invoked.
 */
final class uW extends com.intellij.ide.remote.AbstractHelpAction implements U {
    // Field and method names of this class are resolved reflectively by key, so they keep their short names.
    @NotNull
    private final Executor x;
    /**
     * Proxy returned by the session factory's reflective create call. It is assigned before the
     * init method is invoked, so that invocation already runs with this field set.
     */
    @NotNull
    private final RemoteSessionProxy t;
    /**
     * Receives the raw Consumer parameter without a type check. It is stored before the init
     * method runs, together with t, so both final fields are set by the time that call starts.
     */
    @NotNull
    private final Consumer<Boolean> T;
    /**
     * Sixteen interned strings produced by the static initializer. Slot i holds the encoded form
     * that decodeString turns into decodedStrings[i] the first time index i is requested.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache with the same sixteen slots as encodedStrings. A slot stays null until
     * decodeString first computes it, and from then on holds the interned value returned to every
     * later caller.
     */
    private static final String[] decodedStrings;

    static {
        // Receives each finished chunk in order, with count as the next free slot. Both data sets
        // together must therefore yield no more than sixteen chunks to fit this array.
        String[] table = new String[16];
        int count = 0;
        // First packed data set. It is laid out as one char giving a chunk length followed by that
        // many chars, repeated, except that the very first length is supplied separately below.
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk, supplied directly instead of read from data. Later lengths
        // are read from the char that sits just before each chunk.
        char chunkLength = '2';
        // Starts one before the first chunk, because each pass increments position before slicing.
        int position = -1;
        decoding: while (true) {
            // XOR seed applied to every chunk of the first data set. The second set uses 81, which
            // is set after the mode switch below.
            int seed = 47;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            // Mode -1 marks the first data set and is handled by the default branch; mode 0 marks
            // the second set and ends the whole initializer once that set runs out.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int unusedMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSeed = seed;
                int ready;
                // The two starting states converge. With ready at 1 the loop first tests whether
                // every char is already done; with ready at 0 it goes straight to the XOR step. A
                // single-char chunk takes the second path, is XORed once, then passes the length
                // test and is stored.
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int limitCopy = limit;
                        char[] unusedBuffer = buffer;
                        int unusedSeed = currentSeed;
                        limit = limitCopy;
                        // Reached once index equals the chunk length, meaning every char has been
                        // XORed exactly once. The buffer is then turned into an interned string
                        // and stored.
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int remaining = limit;
                            switch (currentMode) {
                                case 0:
                                    // Second data set: store the chunk. If chars remain, read the
                                    // next length char at the new position and break out of the
                                    // switch to the slicing steps that follow it.
                                    table[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    // Second data set exhausted: publish the table and allocate an
                                    // empty cache of the same sixteen slots, which ends the
                                    // initializer.
                                    encodedStrings = table;
                                    decodedStrings = new String[16];
                                    break decoding;
                                default:
                                    // First data set: store the chunk. If chars remain, read the
                                    // next length and restart the outer loop, which resets the
                                    // seed to 47 and the mode to -1.
                                    table[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue decoding;
                                    }
                                    // First data set exhausted: switch to the second set. Its
                                    // first chunk length is supplied directly as 25, and position
                                    // goes back to -1 so the increment lands on the first chunk
                                    // char.
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0019';
                                    position = -1;
                                    break;
                            }
                            // Slices the next chunk of the second set with seed 81 and mode 0. The
                            // increment skips over the length char, and the break leaves the char
                            // loop so the chunk-level loop restarts on the new chunk.
                            seed = 81;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        // Chars remain, so drop into the XOR step for the current index.
                        ready = 0;
                        continue;
                    }
                    int seedCopy = currentSeed;
                    char[] bufferCopy = buffer;
                    int charIndex = index;
                    while (true) {
                        char[] target = bufferCopy;
                        int targetIndex = charIndex;
                        int targetSeed = seedCopy;
                        char original = bufferCopy[charIndex];
                        int salt;
                        // The salt cycles through seven fixed values according to index % 7, so
                        // chars 0, 7, 14 and so on all share one salt.
                        switch (index % 7) {
                            case 0:
                                salt = 52;
                                break;
                            case 1:
                                salt = 31;
                                break;
                            case 2:
                                salt = 53;
                                break;
                            case 3:
                                salt = 80;
                                break;
                            case 4:
                                salt = 97;
                                break;
                            case 5:
                                salt = 82;
                                break;
                            default:
                                salt = 118;
                                break;
                        }
                        // Each char is XORed with seed ^ salt; XOR is its own inverse, so this
                        // same step both encodes and restores. For example, seed 47 with salt 52
                        // gives the mask 47 ^ 52 = 27.
                        target[targetIndex] = (char) (original ^ (targetSeed ^ salt));
                        index++;
                        // currentSeed is the chunk seed, 47 or 81, so this exits after every char
                        // and control returns to the length test; the loop therefore processes
                        // exactly one char per pass.
                        if (currentSeed != 0) {
                            ready = 1;
                            break;
                        }
                        seedCopy = currentSeed;
                        bufferCopy = buffer;
                        charIndex = currentSeed;
                    }
                }
            }
        }
    }

    /**
     * Expects three key parts that pack into one long: keyHigh fills bits 48 to 63, the low 32
     * bits of keyMiddle fill bits 16 to 47, and the 16 bits of keyLow fill bits 0 to 15. For
     * example, keyHigh 1, keyMiddle 2 and keyLow 3 pack to 0x0001000000020003. The lambda in i()
     * splits a long into parts of exactly this shape.
     */
    uW(@NotNull com.intellij.ide.collab.ActionContext actionContext, @NotNull com.intellij.ide.collab.CacheKey invoker, @NotNull SessionContext sessionContext,
            @NotNull com.intellij.ide.consent2.ActionRegistry actionRegistry, @NotNull char keyHigh, @NotNull Executor executor,
            @NotNull u3 sessionFactory, @NotNull Consumer stateConsumer, int keyMiddle, short keyLow,
            @NotNull com.intellij.ide.collab.dialog.LicenseContext licenseContext) {
        // The superclass receives the packed key XORed with its own constant, not the packed key
        // itself.
        super(actionContext, invoker, sessionContext,
                ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x6718262d43d8L,
                actionRegistry, licenseContext);
        // Repeats the packing from the super call, because the super call has to come first and
        // can't leave behind locals for the rest of the body.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        // createKey goes only to the factory call and initKey only to the init call; both come
        // from the packed key through XOR with different constants.
        long createKey = key ^ 0x1b4c8a9fc53cL;
        long initKey = key ^ 0x6af762ded05cL;
        try {
            this.x = executor;
            // Argument order for the factory method is registry, session context, invoker,
            // createKey. The resolved Method is invoked with sessionFactory as its receiver.
            Object[] createArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(actionRegistry, sessionContext, invoker, createKey);
            Method createMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1493472635011995600L, key);
            RemoteSessionProxy created;
            try {
                // The factory's return value has to be a RemoteSessionProxy, otherwise this cast
                // throws ClassCastException before t is assigned.
                created = (RemoteSessionProxy) createMethod.invoke(sessionFactory, createArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the factory's own exception instead of the reflection wrapper. The
                // outer catch then passes it on unchanged through rethrow.
                throw e.getTargetException();
            }
            // Both fields are assigned before the init call below, so at that point x, t and T are
            // all set.
            t = created;
            T = stateConsumer;
            Object[] initArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(initKey);
            Method initMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1522792943217071367L, key);
            try {
                // Invoked on this with initKey as its only argument, while the constructor is
                // still running; any exception it throws propagates out of the constructor.
                initMethod.invoke(this, initArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // Catching Throwable and handing it to rethrow lets checked exceptions from the
            // reflective calls leave the constructor without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Expects the packed key. Every sub-key and every field and method lookup here depends on it.
     * Every write into a dialog section goes through one method resolved by the same id and
     * addKey; only the section object and the value change between calls: a LinkItem, false, null,
     * or true.
     */
    private void q(long key) {
        try {
            // messageKey serves the three title lookups, itemKey each LinkItem, addKey every
            // section write, listKey the two item-list reads, and checkKey the single static
            // check.
            long messageKey = key ^ 0x1b385ae330feL;
            long itemKey = key ^ 0x642c53400320L;
            long addKey = key ^ 0x7d0e648c219fL;
            long listKey = key ^ 0x44b5ba834a67L;
            long checkKey = key ^ 0x7b79bca43ea4L;
            // Static field read with a null receiver; it is the section that receives the first
            // link.
            Object firstSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4219630206520685471L, key).get(null);
            // The title comes from a static method called with a decoded string, messageKey and an
            // empty varargs array. decodeString receives the low 32 bits of the key as its seed,
            // so the pair of ints given here only selects the right slot together with that key.
            Object[] firstTitleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(decodeString(-1985186220 - -(char) -23561,
                    1985055150 + (char) -79, (int) key), messageKey, new Object[0]);
            Method firstTitleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4038688523793384579L, key);
            String firstTitle;
            try {
                firstTitle = (String) firstTitleMethod.invoke(null, firstTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The first link's description is another decoded string. Its icon is the
            // external-link arrow, the same icon used for all three links.
            Object[] firstAddArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(firstSection, addKey,
                    new LinkItem(firstTitle, itemKey, AllIcons.Ide.External_link_arrow,
                    decodeString(-1985186220 - -(char) -23562, 1985186220 - (char) -5730, (int) key)));
            Method firstAddMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
            try {
                firstAddMethod.invoke(this, firstAddArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Captured once at this point and copied to guard below. The toggle block consults
            // only whether it is null.
            com.intellij.ide.collab.ActionContext[] flowGuard = J.u();
            // Same section-write method as the first link, this time writing false into a
            // different static section.
            Object[] hiddenArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4219685664585069053L,
                    key).get(null), addKey, Boolean.valueOf(false));
            Method hiddenMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
            try {
                hiddenMethod.invoke(this, hiddenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Instance field read from this. A method taking listKey is called on it to obtain the
            // item collection shared by the second and third links.
            Object owner = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4258225909981455527L, key).get(this);
            Object[] itemsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(listKey);
            Method itemsMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4219757476814776056L, key);
            Object items;
            try {
                items = itemsMethod.invoke(owner, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Pipeline for the second description: a static method wraps the items, Z::z maps each
            // element to a String, and a final call taking the empty string produces the value.
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(items);
            Method sourceMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4269115911484665603L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] transformArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Function<com.intellij.ide.u.S.Z, String>) com.intellij.ide.u.S.Z::z);
            Method transformMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4269173400350344753L, key);
            Object transformed;
            try {
                transformed = transformMethod.invoke(source, transformArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The result of this step is cast to String below, so the resolved method has to
            // return a String for the second link to be built.
            Object[] resolveArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs("");
            Method resolveMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4214164667550767203L, key);
            Object resolved;
            try {
                resolved = resolveMethod.invoke(transformed, resolveArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String secondDescription = (String) resolved;
            // Section that receives the second link, built with the same title lookup and icon as
            // the first.
            Object secondSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4219864139513627913L, key).get(null);
            Object[] secondTitleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(decodeString(-1985186220 - -(char) -23563,
                    1985186220 - (char) -2138, (int) key), messageKey, new Object[0]);
            Method secondTitleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4038688523793384579L, key);
            String secondTitle;
            try {
                secondTitle = (String) secondTitleMethod.invoke(null, secondTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondAddArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(secondSection, addKey,
                    new LinkItem(secondTitle, itemKey, AllIcons.Ide.External_link_arrow, secondDescription));
            Method secondAddMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
            // guard is a copy of the value captured before the second link; the toggle block tests
            // it in place of calling J.u() again.
            com.intellij.ide.collab.ActionContext[] guard;
            try {
                secondAddMethod.invoke(this, secondAddArgs);
                guard = flowGuard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            toggled: {
                IllegalArgumentException error;
                try {
                    // The section written false here is written true further down only when the
                    // check passes, so an early return leaves it at false.
                    Object[] disableArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4215407349363027527L,
                            key).get(null), addKey, Boolean.valueOf(false));
                    Method disableMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
                    try {
                        disableMethod.invoke(this, disableArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Writes null into the same section that the third link is added to later. If
                    // the method returns early, that section is left holding null.
                    Object[] clearArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4215493610822187514L,
                            key).get(null), addKey, null);
                    Method clearMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
                    try {
                        clearMethod.invoke(this, clearArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object state = guard;
                    InvocationTargetException invocationError;
                    // With a non-negative key and a non-null guard, the check, the early return
                    // and the enable step are all skipped and control goes straight to the third
                    // link. With a null guard, the static check decides instead.
                    if (key >= 0L) {
                        if (state != null) {
                            break toggled;
                        }
                        // Static check called with checkKey alone; its result replaces state and
                        // decides between the early return and the enable step.
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(checkKey);
                        Method checkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4260804320275160808L, key);
                        try {
                            state = checkMethod.invoke(null, checkArgs);
                        } catch (InvocationTargetException e) {
                            invocationError = e;
                            throw invocationError.getTargetException();
                        }
                    }
                    boolean booleanValue;
                    booleanValue = (Boolean) state;
                    // A false check returns here: the toggled section stays false, the cleared
                    // section stays null, and the third link is never added.
                    if (!booleanValue) {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    // unwrap returns its argument, so both throws rethrow the same
                    // IllegalArgumentException that was caught.
                    try {
                        throw unwrap(e);
                    } catch (IllegalArgumentException rethrown) {
                        error = rethrown;
                        throw unwrap(error);
                    }
                }
                try {
                    Object[] enableArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4215407349363027527L,
                            key).get(null), addKey, Boolean.valueOf(true));
                    Method enableMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
                    try {
                        // Enable succeeded; leaving the labelled block resumes at the third link.
                        enableMethod.invoke(this, enableArgs);
                        break toggled;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    error = e;
                }
                // Only reachable through the catch just above, which stores the exception that is
                // rethrown here.
                throw unwrap(error);
            }
            // The third link's section is the one set to null in the toggle block, so the link is
            // written into it only on paths that reach this point.
            Object thirdSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4215493610822187514L, key).get(null);
            Object[] thirdTitleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(decodeString(-1985186220 - -(char) -23564,
                    -1985186220 - -(char) -19051, (int) key), messageKey, new Object[0]);
            Method thirdTitleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4038688523793384579L, key);
            String thirdTitle;
            try {
                thirdTitle = (String) thirdTitleMethod.invoke(null, thirdTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // External-link arrow icon, the same one used by the first two links.
            Icon icon = AllIcons.Ide.External_link_arrow;
            // Repeats the list read and pipeline used for the second description, this time with
            // Z::S as the mapping step.
            Object thirdOwner = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(4258225909981455527L, key).get(this);
            Object[] thirdItemsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(listKey);
            Method thirdItemsMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4219757476814776056L, key);
            Object thirdItems;
            try {
                thirdItems = thirdItemsMethod.invoke(thirdOwner, thirdItemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdSourceArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(thirdItems);
            Method thirdSourceMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4269115911484665603L, key);
            Object thirdSource;
            try {
                thirdSource = thirdSourceMethod.invoke(null, thirdSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdTransformArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Function<com.intellij.ide.u.S.Z, String>) com.intellij.ide.u.S.Z::S);
            Method thirdTransformMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4269173400350344753L, key);
            Object thirdTransformed;
            try {
                thirdTransformed = thirdTransformMethod.invoke(thirdSource, thirdTransformArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same empty-string argument as for the second description; the result is cast to
            // String when the LinkItem is built.
            Object[] thirdResolveArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs("");
            Method thirdResolveMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4214164667550767203L, key);
            Object thirdResolved;
            try {
                thirdResolved = thirdResolveMethod.invoke(thirdTransformed, thirdResolveArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Third section write with the same addKey and itemKey as the other two links.
            // Returning right after it ends the method on the normal path.
            Object[] thirdAddArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(thirdSection, addKey,
                    new LinkItem(thirdTitle, itemKey, icon, (String) thirdResolved));
            Method thirdAddMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4276304096008007463L, key);
            try {
                thirdAddMethod.invoke(this, thirdAddArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // Same Throwable pass-through as in the constructor, so checked exceptions from any
            // step leave this method undeclared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Takes no arguments, so it starts from its own constant key and derives flagKey, statusKey
     * and loadKey by XOR. The steps run in a fixed order: choose a list, sync panel visibility,
     * write a pending status, then start an asynchronous load whose callback writes the outcome.
     */
    @Override
    public void i() {
        try {
            long key = 46660269891565L;
            long flagKey = key ^ 0x181c796caa3L;
            long statusKey = key ^ 0x501e1deec71aL;
            long loadKey = key ^ 0x6f0f52600b7bL;
            List list;
            // The list is chosen inside this block: a true flag breaks out with the list built
            // from a decoded string; otherwise control falls through to the no-argument list.
            selected: {
                try {
                    // Flag check invoked on this with flagKey and a static field value. Its result
                    // is cast to Boolean and unboxed, so it has to be a non-null Boolean.
                    Object[] flagArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(flagKey,
                            com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2591125795682101384L, key).get(null));
                    Method flagMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2475886817634601768L, key);
                    Object flag;
                    try {
                        flag = flagMethod.invoke(this, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if ((Boolean) flag) {
                        // List from a static method taking one decoded string; decodeString
                        // receives the low 32 bits of key as its seed.
                        Object[] listArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(decodeString(-254800080 - 4710,
                                -254800080 - 25146, (int) key));
                        Method listMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2474565304495794124L, key);
                        try {
                            list = (List) listMethod.invoke(null, listArgs);
                            break selected;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
                // Fallback list from a static method that takes no arguments, used whenever the
                // flag is false.
                Object[] emptyArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                Method emptyMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2427859414733076903L, key);
                try {
                    list = (List) emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            List selectedList = list;
            // Panel object read from this. It receives the visibility result computed on the next
            // lines.
            Object panel = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2592488385689309715L, key).get(this);
            // Same check method as the flag above, but with a different static field, so
            // visibility can differ from the list choice.
            Object[] visibleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(flagKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2592648735800932158L, key).get(null));
            Method visibleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2475886817634601768L, key);
            Object visible;
            try {
                visible = visibleMethod.invoke(this, visibleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setVisibleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Boolean) visible);
            Method setVisibleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2406777550367656492L, key);
            try {
                setVisibleMethod.invoke(panel, setVisibleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Pending status: a static no-argument method supplies the value, which is written
            // into a status section with statusKey before the load starts.
            Object statusSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2485340232237458934L, key).get(null);
            Object[] pendingArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method pendingMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2480037681422557642L, key);
            Object pending;
            try {
                pending = pendingMethod.invoke(null, pendingArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] statusArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(statusSection, statusKey, pending);
            Method statusMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2459714183903049310L, key);
            try {
                statusMethod.invoke(this, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Locks the SessionContext held by this instance, so starting the load and registering
            // its callback happen together relative to any other code that synchronizes on the
            // same object.
            synchronized ((SessionContext) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2477704411725577694L, key).get(this)) {
                Object loader = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2592423521291552393L, key).get(this);
                // The loader is called with loadKey and the chosen list. It returns the object on
                // which the callback is registered below.
                Object[] loadArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(loadKey, selectedList);
                Method loadMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2592937195286421298L, key);
                Object future;
                try {
                    future = loadMethod.invoke(loader, loadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Completion callback, run on the executor read from this instance.
                Object[] callbackArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((BiConsumer<com.intellij.jba.M.M, Throwable>) (result, failure) -> {
                    // Receives the load result and a Throwable. On success it writes the result
                    // and finishes. On failure it writes a null result, then a description of the
                    // failure. With a non-null guard it skips straight to the description, and
                    // failure may then be null.
                    try {
                        // Uses its own constant key, because the lambda captures only this and not
                        // the key of i().
                        long lambdaKey = 59778810746299L;
                        long packedKey = lambdaKey ^ 0x1d92d9b77ad2L;
                        // Splits packedKey into the char, int and short shape that the constructor
                        // packs. For example, 0x0001000000020003 splits into 1, 2 and 3.
                        int keyHigh = (int) (packedKey >>> 48);
                        int keyMiddle = (int) (packedKey << 16 >>> 32);
                        int keyLow = (int) (packedKey << 48 >>> 48);
                        long updateKey = lambdaKey ^ 0x4c2fbbe68d4cL;
                        long clearKey = lambdaKey ^ 0x424b21529942L;
                        long errorKey = lambdaKey ^ 0x5f09b78cba39L;
                        // Fetched afresh on each callback run and tested before anything else.
                        com.intellij.ide.collab.ActionContext[] guard = J.u();
                        showFailure: {
                            IllegalArgumentException error;
                            clearResult: {
                                IllegalArgumentException nested;
                                failed: {
                                    try {
                                        // A non-null guard skips both the success and failure
                                        // branches and goes straight to the error-section write at
                                        // the end.
                                        if (guard != null) {
                                            break showFailure;
                                        }
                                        // A non-null failure goes to the branch that writes a null
                                        // result and then the failure description.
                                        if (failure != null) {
                                            break clearResult;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        try {
                                            throw unwrap(e);
                                        } catch (IllegalArgumentException rethrown) {
                                            nested = rethrown;
                                            break failed;
                                        }
                                    }
                                    try {
                                        try {
                                            // Success path: calls a method on this with the three
                                            // key parts and a static field value before any
                                            // section is updated.
                                            Object[] resetArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) keyHigh, keyMiddle, (short) keyLow,
                                                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7511747692589625947L, lambdaKey)
                                                    .get(null));
                                            Method resetMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7511707079116413801L,
                                                    lambdaKey);
                                            try {
                                                resetMethod.invoke(this, resetArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // The result is passed through a static wrap method,
                                            // then written into the result section with updateKey.
                                            // The same write method is used for the done flag and
                                            // for the error text.
                                            Object resultSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7506286668035944356L, lambdaKey)
                                                    .get(null);
                                            Object[] wrapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(result);
                                            Method wrapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7508759839368274171L,
                                                    lambdaKey);
                                            Object wrapped;
                                            try {
                                                wrapped = wrapMethod.invoke(null, wrapArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] showArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(resultSection, updateKey, wrapped);
                                            Method showMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7526840116523809804L,
                                                    lambdaKey);
                                            try {
                                                showMethod.invoke(this, showArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // Writes null into the section that takes the failure
                                            // description on the failure path, so a success clears
                                            // any earlier description.
                                            Object[] clearArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7508169573966707371L,
                                                    lambdaKey).get(null), clearKey, null);
                                            Method clearMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7511531393571344431L,
                                                    lambdaKey);
                                            try {
                                                clearMethod.invoke(this, clearArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // Marks completion by writing true with updateKey
                                            // through the same write method.
                                            Object[] doneArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7510847731966008595L,
                                                    lambdaKey).get(null), updateKey, Boolean.valueOf(true));
                                            Method doneMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7526840116523809804L,
                                                    lambdaKey);
                                            try {
                                                doneMethod.invoke(this, doneArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (guard != null) {
                                                break clearResult;
                                            }
                                            // Normal end of the success path.
                                            return;
                                        } catch (IllegalArgumentException e) {
                                            nested = e;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        error = e;
                                        throw unwrap(error);
                                    }
                                }
                                // Reached after an IllegalArgumentException in the success branch;
                                // unwrap returns it unchanged, so it is rethrown as caught.
                                try {
                                    throw unwrap(nested);
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                    throw unwrap(error);
                                }
                            }
                            // Failure path: wraps null through the same wrap method and writes it
                            // into the result section, then continues to the error write.
                            try {
                                Object resultSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7506286668035944356L, lambdaKey).get(null);
                                Object[] wrapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(null);
                                Method wrapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7508759839368274171L, lambdaKey);
                                Object wrapped;
                                try {
                                    wrapped = wrapMethod.invoke(null, wrapArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] showArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(resultSection, updateKey, wrapped);
                                Method showMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7526840116523809804L, lambdaKey);
                                try {
                                    showMethod.invoke(this, showArgs);
                                    break showFailure;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                error = e;
                            }
                            throw unwrap(error);
                        }
                        // The error section is the one that the success path sets to null. It
                        // receives a description built from failure and errorKey.
                        Object errorSection = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-7508169573966707371L, lambdaKey).get(null);
                        Object[] describeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(failure, errorKey);
                        Method describeMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7511641200269244805L, lambdaKey);
                        Object description;
                        try {
                            description = describeMethod.invoke(null, describeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(errorSection, updateKey, description);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7526840116523809804L, lambdaKey);
                        try {
                            // Last write on the failure and guard paths; the callback returns
                            // right after it.
                            errorMethod.invoke(this, errorArgs);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable undeclared) {
                        // Any Throwable from the callback body is passed through rethrow, so it
                        // propagates out of the BiConsumer undeclared.
                        throw rethrow(undeclared);
                    }
                }, com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-2592827697460747447L, key).get(this));
                // Registers the lambda and the field read from this on the returned object. The
                // invocation result is not kept.
                Method callbackMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2479897947206102577L, key);
                try {
                    callbackMethod.invoke(future, callbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable undeclared) {
            // Throwable pass-through for the whole method, as in the constructor.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns its argument unchanged, so throw unwrap(e) rethrows the very same
     * IllegalArgumentException with its original stack trace.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    /**
     * Decodes one slot of encodedStrings on first use and caches it. The slot index is (id ^ seed
     * ^ 0x2323) & 0xffff, which has to land in 0 to 15 for the sixteen-slot arrays. For example,
     * if id ^ seed equals 0x2325, the index is 0x2325 ^ 0x2323 = 6.
     */
    private static String decodeString(int id, int mask, int seed) {
        int index = (id ^ seed ^ 0x2323) & 0xffff;
        // Decoding depends only on the inputs and the fixed tables, so two threads racing on a
        // null slot compute and store the same interned value.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first char selects a starting offset from a fixed 256-way table;
            // a low byte of 255 falls through to the default.
            switch (chars[0] & 0xff) {
                case 0: shift = 3; break;
                case 1: shift = 50; break;
                case 2: shift = 151; break;
                case 3: shift = 1; break;
                case 4: shift = 120; break;
                case 5: shift = 167; break;
                case 6: shift = 97; break;
                case 7: shift = 222; break;
                case 8: shift = 185; break;
                case 9: shift = 98; break;
                case 10: shift = 4; break;
                case 11: shift = 18; break;
                case 12: shift = 138; break;
                case 13: shift = 52; break;
                case 14: shift = 39; break;
                case 15: shift = 243; break;
                case 16: shift = 19; break;
                case 17: shift = 121; break;
                case 18: shift = 215; break;
                case 19: shift = 75; break;
                case 20: shift = 176; break;
                case 21: shift = 240; break;
                case 22: shift = 62; break;
                case 23: shift = 230; break;
                case 24: shift = 124; break;
                case 25: shift = 43; break;
                case 26: shift = 16; break;
                case 27: shift = 153; break;
                case 28: shift = 15; break;
                case 29: shift = 58; break;
                case 30: shift = 206; break;
                case 31: shift = 25; break;
                case 32: shift = 186; break;
                case 33: shift = 72; break;
                case 34: shift = 219; break;
                case 35: shift = 33; break;
                case 36: shift = 225; break;
                case 37: shift = 7; break;
                case 38: shift = 148; break;
                case 39: shift = 85; break;
                case 40: shift = 221; break;
                case 41: shift = 174; break;
                case 42: shift = 142; break;
                case 43: shift = 90; break;
                case 44: shift = 146; break;
                case 45: shift = 226; break;
                case 46: shift = 252; break;
                case 47: shift = 130; break;
                case 48: shift = 161; break;
                case 49: shift = 100; break;
                case 50: shift = 143; break;
                case 51: shift = 128; break;
                case 52: shift = 214; break;
                case 53: shift = 207; break;
                case 54: shift = 86; break;
                case 55: shift = 24; break;
                case 56: shift = 170; break;
                case 57: shift = 57; break;
                case 58: shift = 68; break;
                case 59: shift = 74; break;
                case 60: shift = 63; break;
                case 61: shift = 126; break;
                case 62: shift = 160; break;
                case 63: shift = 238; break;
                case 64: shift = 70; break;
                case 65: shift = 193; break;
                case 66: shift = 94; break;
                case 67: shift = 41; break;
                case 68: shift = 109; break;
                case 69: shift = 77; break;
                case 70: shift = 209; break;
                case 71: shift = 23; break;
                case 72: shift = 165; break;
                case 73: shift = 81; break;
                case 74: shift = 235; break;
                case 75: shift = 210; break;
                case 76: shift = 159; break;
                case 77: shift = 181; break;
                case 78: shift = 242; break;
                case 79: shift = 244; break;
                case 80: shift = 191; break;
                case 81: shift = 79; break;
                case 82: shift = 198; break;
                case 83: shift = 177; break;
                case 84: shift = 129; break;
                case 85: shift = 96; break;
                case 86: shift = 127; break;
                case 87: shift = 40; break;
                case 88: shift = 208; break;
                case 89: shift = 144; break;
                case 90: shift = 123; break;
                case 91: shift = 189; break;
                case 92: shift = 234; break;
                case 93: shift = 239; break;
                case 94: shift = 84; break;
                case 95: shift = 36; break;
                case 96: shift = 231; break;
                case 97: shift = 249; break;
                case 98: shift = 163; break;
                case 99: shift = 11; break;
                case 100: shift = 171; break;
                case 101: shift = 200; break;
                case 102: shift = 141; break;
                case 103: shift = 8; break;
                case 104: shift = 164; break;
                case 105: shift = 195; break;
                case 106: shift = 250; break;
                case 107: shift = 13; break;
                case 108: shift = 211; break;
                case 109: shift = 212; break;
                case 110: shift = 251; break;
                case 111: shift = 95; break;
                case 112: shift = 248; break;
                case 113: shift = 205; break;
                case 114: shift = 46; break;
                case 115: shift = 169; break;
                case 116: shift = 201; break;
                case 117: shift = 247; break;
                case 118: shift = 173; break;
                case 119: shift = 101; break;
                case 120: shift = 53; break;
                case 121: shift = 166; break;
                case 122: shift = 133; break;
                case 123: shift = 119; break;
                case 124: shift = 99; break;
                case 125: shift = 76; break;
                case 126: shift = 178; break;
                case 127: shift = 254; break;
                case 128: shift = 245; break;
                case 129: shift = 217; break;
                case 130: shift = 213; break;
                case 131: shift = 253; break;
                case 132: shift = 107; break;
                case 133: shift = 115; break;
                case 134: shift = 66; break;
                case 135: shift = 202; break;
                case 136: shift = 157; break;
                case 137: shift = 65; break;
                case 138: shift = 117; break;
                case 139: shift = 69; break;
                case 140: shift = 232; break;
                case 141: shift = 139; break;
                case 142: shift = 9; break;
                case 143: shift = 227; break;
                case 144: shift = 61; break;
                case 145: shift = 110; break;
                case 146: shift = 241; break;
                case 147: shift = 104; break;
                case 148: shift = 246; break;
                case 149: shift = 12; break;
                case 150: shift = 26; break;
                case 151: shift = 122; break;
                case 152: shift = 87; break;
                case 153: shift = 145; break;
                case 154: shift = 48; break;
                case 155: shift = 137; break;
                case 156: shift = 42; break;
                case 157: shift = 31; break;
                case 158: shift = 131; break;
                case 159: shift = 29; break;
                case 160: shift = 14; break;
                case 161: shift = 218; break;
                case 162: shift = 125; break;
                case 163: shift = 220; break;
                case 164: shift = 89; break;
                case 165: shift = 20; break;
                case 166: shift = 223; break;
                case 167: shift = 54; break;
                case 168: shift = 236; break;
                case 169: shift = 140; break;
                case 170: shift = 5; break;
                case 171: shift = 116; break;
                case 172: shift = 71; break;
                case 173: shift = 237; break;
                case 174: shift = 82; break;
                case 175: shift = 182; break;
                case 176: shift = 168; break;
                case 177: shift = 158; break;
                case 178: shift = 59; break;
                case 179: shift = 111; break;
                case 180: shift = 88; break;
                case 181: shift = 49; break;
                case 182: shift = 103; break;
                case 183: shift = 180; break;
                case 184: shift = 28; break;
                case 185: shift = 67; break;
                case 186: shift = 47; break;
                case 187: shift = 44; break;
                case 188: shift = 183; break;
                case 189: shift = 91; break;
                case 190: shift = 37; break;
                case 191: shift = 199; break;
                case 192: shift = 73; break;
                case 193: shift = 184; break;
                case 194: shift = 179; break;
                case 195: shift = 108; break;
                case 196: shift = 83; break;
                case 197: shift = 2; break;
                case 198: shift = 32; break;
                case 199: shift = 154; break;
                case 200: shift = 197; break;
                case 201: shift = 0; break;
                case 202: shift = 60; break;
                case 203: shift = 27; break;
                case 204: shift = 194; break;
                case 205: shift = 175; break;
                case 206: shift = 10; break;
                case 207: shift = 45; break;
                case 208: shift = 80; break;
                case 209: shift = 113; break;
                case 210: shift = 34; break;
                case 211: shift = 56; break;
                case 212: shift = 147; break;
                case 213: shift = 92; break;
                case 214: shift = 118; break;
                case 215: shift = 30; break;
                case 216: shift = 216; break;
                case 217: shift = 35; break;
                case 218: shift = 135; break;
                case 219: shift = 106; break;
                case 220: shift = 228; break;
                case 221: shift = 136; break;
                case 222: shift = 188; break;
                case 223: shift = 51; break;
                case 224: shift = 93; break;
                case 225: shift = 150; break;
                case 226: shift = 204; break;
                case 227: shift = 134; break;
                case 228: shift = 152; break;
                case 229: shift = 224; break;
                case 230: shift = 102; break;
                case 231: shift = 149; break;
                case 232: shift = 233; break;
                case 233: shift = 155; break;
                case 234: shift = 114; break;
                case 235: shift = 190; break;
                case 236: shift = 21; break;
                case 237: shift = 55; break;
                case 238: shift = 105; break;
                case 239: shift = 196; break;
                case 240: shift = 112; break;
                case 241: shift = 229; break;
                case 242: shift = 156; break;
                case 243: shift = 172; break;
                case 244: shift = 255; break;
                case 245: shift = 203; break;
                case 246: shift = 187; break;
                case 247: shift = 132; break;
                case 248: shift = 64; break;
                case 249: shift = 22; break;
                case 250: shift = 38; break;
                case 251: shift = 78; break;
                case 252: shift = 192; break;
                case 253: shift = 17; break;
                case 254: shift = 162; break;
                default: shift = 6; break;
            }
            int offset = shift;
            int mixed;
            // The low byte of mask ^ seed, minus the offset and wrapped into 0 to 255, becomes the
            // key for even positions. For example, low byte 10 with offset 20 gives -10, which
            // wraps to 246.
            int evenKey = ((mixed = mask ^ seed) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Bits 8 to 15 of the same mixed value, minus the offset and wrapped the same way,
            // become the key for odd positions.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use two independent key streams, chosen by position % 2.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int current = position;
                char original = chars[current];
                if (parity == 0) {
                    chars[current] = (char) (original ^ evenKey);
                    // After each char the key is rotated right by three bits within one byte, then
                    // XORed with the char just decoded, so each later char depends on the earlier
                    // output. For example, key 0x01 rotates to 0x20.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[current] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // The decoded value is stored interned; every later call with the same index returns
            // this cached entry.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The cast to the type variable is erased, so any Throwable, checked or not, is thrown from
     * here without being declared. The RuntimeException return type lets callers write throw
     * rethrow(x), so Java's flow analysis sees the path end; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
