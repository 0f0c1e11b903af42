/*
 * Shows IDE error, message and choice dialogs on the Swing event thread and opens browser links
 * depending on the user's answer. Most texts and URLs come from calls resolved through
 * ArgumentPacker: a method or field is looked up by a constant plus a long key, then invoked
 * reflectively. Resource keys passed to those calls come from a string table that the static
 * initializer fills and decodeString decodes and caches on first use. Several methods pack a char,
 * an int and a short into one long, XOR it with constants, and slice the results back into
 * char/int/short triples for the resolved calls. Checked failures leave as unchecked throwables
 * through rethrow.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.ConfirmationController;
import com.intellij.ide.license.DialogResult;
import com.intellij.ide.license.AssetException;
import com.intellij.ide.license.AssetStream;
import com.intellij.ide.license.DialogDetails;
import com.intellij.ide.license.DialogHandle;
import com.intellij.ide.license.DialogMessageInfo;
import com.intellij.ide.license.DialogTarget;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.runtime.guard.internal.GuardException;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Implements ConfirmationController. Most public methods wrap their whole body in a catch of
 * Throwable and hand the throwable to rethrow, so checked exceptions pass through interface
 * methods that do not declare them. Each reflective call unwraps InvocationTargetException first,
 * so the caller sees the target's own exception rather than the reflection wrapper.
 */
public class MessageDialogs implements ConfirmationController {
    /**
     * Holds an ActionDescriptor. The constructor and getDefaultAction reach instance state only
     * through ArgumentPacker.resolveField, so nothing shown assigns or reads this field by name.
     */
    protected ActionDescriptor descriptor;
    /**
     * Decoded chunks built once by the static initializer, one per table entry. Each entry is
     * still encoded a second time and is only usable after decodeString has run on it.
     */
    private static final String[] stringsPool;
    /**
     * Lazy cache parallel to stringsPool, with the same 48 slots. A slot stays null until
     * decodeString first resolves that index, and from then on the cached string is returned
     * unchanged.
     */
    private static final String[] stringCache;

    // unpacks the encoded string table in two groups
    static {
        // count is the next free slot. Both groups together must yield at most 48 chunks, or the
        // store into pool throws ArrayIndexOutOfBoundsException.
        String[] pool = new String[48];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The length of the current chunk, kept as a char. Only the first chunk of each group gets
        // its length here. Every later length is the single character just before its chunk in the
        // packed text.
        char chunkLength = '<';
        // Starts at -1 because the loop increments offset before reading. For the first chunk this
        // lands on index 0. For later chunks the same increment steps over the length character.
        int offset = -1;
        // Per-group salt. It is combined with a mask chosen by position, so the same character at
        // different positions or in different groups decodes differently.
        int salt = 55;
        boolean secondGroup = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            // Runs through every character of the chunk, picking a mask from a seven-step cycle by
            // position. Positions 0 and 6 share the same mask, so the cycle repeats every seven
            // characters: position 7 uses the same mask as position 0.
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 93;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 103;
                        break;
                    case 4:
                        mask = 28;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                // XOR with salt ^ mask. Applying the same XOR twice restores the input, so this
                // one step both encodes and decodes a character.
                chars[pos] = (char) (chars[pos] ^ (salt ^ mask));
                pos++;
            } while (pos < chars.length);
            // Interned so that equal decoded chunks share one String instance. count advances, so
            // chunks keep their order across both groups.
            pool[count++] = new String(chars).intern();
            // Moves past the chunk just decoded. If text remains, the character at the new offset
            // is the next chunk's length. The loop's offset++ then skips that character before the
            // next substring is taken.
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // The first time the first group runs out, the loop switches to the second group. The
            // second time, it stops.
            if (secondGroup) {
                break;
            }
            // Resets the source, length, offset and salt for the second group. Chunks from this
            // group go on filling pool after those of the first, at the following indices.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u001c';
            offset = -1;
            salt = 107;
            secondGroup = true;
        }
        // Published only after the loop finishes, so stringsPool is never seen half filled by
        // decodeString.
        stringsPool = pool;
        // All null at first. decodeString fills a slot the first time its index is asked for.
        stringCache = new String[48];
    }

    /**
     * Stores the given descriptor into an instance field found by a constant and the caller's key.
     * If the lookup or the set fails, the error is rethrown unchecked, so construction fails
     * instead of leaving the field unset.
     */
    public MessageDialogs(long key, ActionDescriptor descriptor) {
        try {
            ArgumentPacker.resolveField(-8984790308193076219L, key).set(this, descriptor);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Shows an error dialog whose message and title come from two table keys run through the same
     * resolved formatter. The work runs synchronously on the event dispatch thread, or directly if
     * the caller is already on it. Any failure inside is swallowed by the outer catch, so release
     * never throws and may return without showing anything.
     */
    @Override
    public void release(CacheKey cacheKey, long key) {
        try {
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    // key22 is a fixed constant. Its low 32 bits seed decodeString, and the
                    // XOR-derived key39 is passed as the formatter's extra long argument. Both
                    // texts use the same pair.
                    var key22 = 28931496416592L;
                    var key39 = key22 ^ 0x617f0df1cc6L;
                    // The dialog is parented to the JOptionPane root frame, so it does not depend
                    // on any project window being open.
                    Frame parentFrame = JOptionPane.getRootFrame();
                    Object[] messageParams = ArgumentPacker.packArgs(
                            decodeString(-596761710 - -(char) -22618, -596761710 - -(char) -30865, (int) key22),
                            key39, new Object[0]);
                    // Message and title resolve the same method, because the lookup constant and
                    // key are equal. Only the decoded resource key differs between the two calls.
                    Method messageMethod = ArgumentPacker.resolveMethod(1455877636384024763L, key22);
                    String details;
                    try {
                        // A null receiver means the resolved method is static. The target
                        // exception is rethrown in place of the reflection wrapper so the real
                        // cause reaches the lambda's catch.
                        details = (String) messageMethod.invoke(null, messageParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] titleParams = ArgumentPacker.packArgs(
                            decodeString(-596761710 - -(char) -22617, 596761710 - 29321, (int) key22),
                            key39, new Object[0]);
                    Method titleMethod = ArgumentPacker.resolveMethod(1455877636384024763L, key22);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(null, titleParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Messages.showMessageDialog(parentFrame, details, title, Messages.getErrorIcon());
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            });
        } catch (Throwable throwable) {
        }
    }

    /**
     * Shows an error dialog for a failed operation, with message and title taken from the string
     * table through a resolved formatter. Unlike release, there is no catch around
     * invokeAndWaitIfNeeded, so a failure inside the lambda is not swallowed in this method.
     */
    @Override
    public void bind(char actionType, CacheKey cacheKey, AssetException exception, int category, short severity) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            try {
                var key0 = 98843067813068L;
                var key31 = key0 ^ 0x45a262bc055aL;
                // The state is read inside the lambda, so it is taken on the event thread at the
                // moment the dialog is built.
                int state = NotificationUtil.currentState();
                Throwable cause = exception.getCause();
                // The exception's own message is used only when state is nonzero and there is no
                // cause. In every other case the cause's message is read, so with state zero the
                // exception must carry a cause.
                String details = state != 0 && cause == null ? exception.getMessage() : cause.getMessage();

                Frame parentFrame = JOptionPane.getRootFrame();
                Object[] messageParams = ArgumentPacker.packArgs(
                        decodeString(1309520370 + 8372, -1309520370 - 7641, (int) key0),
                        key31, new Object[]{});
                // Message and title resolve the same method, because the lookup constant and key
                // are equal. They differ only in the decoded resource key, both seeded by the low
                // 32 bits of key0.
                Method messageMethod = ArgumentPacker.resolveMethod(984057730274292007L, key0);
                String message;
                try {
                    message = (String) messageMethod.invoke(null, messageParams);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] titleParams = ArgumentPacker.packArgs(
                        decodeString(1309520370 + 8373, 1309520370 - 11116, (int) key0),
                        key31, new Object[0]);
                Method titleMethod = ArgumentPacker.resolveMethod(984057730274292007L, key0);
                String title;
                try {
                    title = (String) titleMethod.invoke(null, titleParams);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Modal error dialog parented to the root frame. The lambda does not return until
                // it is closed.
                Messages.showMessageDialog(parentFrame, message, title, Messages.getErrorIcon());
            } catch (Throwable undeclared$) {
                throw rethrow(undeclared$);
            }
        });
    }

    /**
     * Builds the list of notice lines for a dialog. If the flag is zero and the descriptor is not
     * an AssetStream, one text is assembled from expiry and match checks on the descriptor and
     * returned through a resolved list factory. Otherwise lines are gathered from queries on the
     * stream's DialogHandle, added to a local list one by one and returned through a different
     * resolved factory.
     */
    @Override
    public List collectActions(char actionType, CacheKey cacheKey, ActionEvent2 descriptor, int category, short severity) {
        try {
            // Packs the three arguments into one long: actionType in bits 48 to 63, category in
            // bits 16 to 47, severity in bits 0 to 15. For example, actionType 1, category 2 and
            // severity 3 give 0x0001000000020003. The shifts mask away sign extension, so severity
            // -1 fills only the low 16 bits, giving 0xFFFF.
            long l = (long) actionType << 48 | ((long) category << 32) >>> 16 | ((long) severity << 48) >>> 48;
            // Each XOR constant turns l into a separate derived long. Each one is the extra
            // argument of one particular resolved call below, so they are not interchangeable.
            long key3 = l ^ 0x173adadc337bL;
            long title = l ^ 0x78b385bbe86cL;
            long footer = l ^ 0x1f067822c9e0L;
            long label = l ^ 0x39a265921675L;
            // These three slices undo the packing on a derived long: top 16 bits, middle 32 bits,
            // low 16 bits. They match the char, int and short parameters the resolved calls
            // expect. The other slice triples below follow the same layout.
            int header4 = (int) (label >>> 48);
            int text5 = (int) ((label << 16) >>> 32);
            int level6 = (int) ((label << 48) >>> 48);
            long tag10 = l ^ 0x7887f864d782L;
            long type11 = l ^ 0x5b222db0fc26L;
            long category12 = l ^ 0x653731560d63L;
            long role = l ^ 0x37cbf7a01dbdL;
            int id14 = (int) (role >>> 48);
            int version15 = (int) ((role << 16) >>> 32);
            int area16 = (int) ((role << 48) >>> 48);
            long method = l ^ 0x75c5dec3baedL;
            long body = l ^ 0x66fcb8ec0818L;
            int fix19 = (int) (body >>> 48);
            int description20 = (int) ((body << 16) >>> 32);
            int testCase21 = (int) ((body << 48) >>> 48);
            long test = l ^ 0x7b62c2b2eedfL;
            int increase23 = (int) (test >>> 48);
            int decrease24 = (int) ((test << 16) >>> 32);
            int validation25 = (int) ((test << 48) >>> 48);
            long output = l ^ 0x46064bea88e9L;
            int format27 = (int) (output >>> 48);
            int encoding28 = (int) ((output << 16) >>> 32);
            int compression29 = (int) ((output << 48) >>> 48);

            // Read once and used both to pick the path here and again in the AssetStream path, so
            // both decisions see the same value.
            int status30 = NotificationUtil.currentFlag();
            // Filled only on the AssetStream path. The first path builds its text in a
            // StringBuilder instead.
            List messages = new ArrayList();

            // First path: the flag is zero and the descriptor is not an AssetStream. The whole
            // message is assembled in termsMessageBase and this block always returns, so the code
            // after it runs only for the other case.
            if (status30 == 0 && !(descriptor instanceof AssetStream)) {
                StringBuilder termsMessageBase = new StringBuilder();
                Object[] expiryDateArgs = ArgumentPacker.packArgs(category12);
                Method expiryDateGetter = ArgumentPacker.resolveMethod(-595456013448267674L, l);
                Date termExpiredDate;
                try {
                    // The date is read reflectively from the descriptor. A null date skips the
                    // whole expiry block, leaving appendDetails true and termsMessageBase empty.
                    termExpiredDate = (Date) expiryDateGetter.invoke(descriptor, expiryDateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean appendDetails = true;
                if (termExpiredDate != null) {
                    // 1 when the descriptor is not a DialogTarget, 0 when it is. Several choices
                    // below depend on it: which part key is used, whether the plain expiry message
                    // is appended, and whether details follow.
                    int notTarget = descriptor instanceof DialogTarget ? 0 : 1;
                    String expiryKey = decodeString(16908030 - (char) -11511, 16908030 - (char) -21851, (int) l);
                    Object[] formatArgs = ArgumentPacker.packArgs(termExpiredDate);
                    Method dateFormatter = ArgumentPacker.resolveMethod(-703395347788995069L, l);
                    String formattedDate;
                    try {
                        // The formatted date is the single format argument of expiryMessage. That
                        // message is appended only in the final else branch below, when neither
                        // check matched and severity is not positive.
                        formattedDate = (String) dateFormatter.invoke(null, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] expiryParams = ArgumentPacker.packArgs(expiryKey, type11, new Object[]{formattedDate});
                    Method expiryFormatter = ArgumentPacker.resolveMethod(-805003268056610725L, l);
                    String expiryMessage;
                    try {
                        expiryMessage = (String) expiryFormatter.invoke(null, expiryParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // The first check gets a char/int/short triple sliced from body. The second
                    // check below gets its triple from test, so each check receives its own
                    // arguments.
                    Object[] firstCheckArgs = ArgumentPacker.packArgs((char) fix19, description20, (short) testCase21);
                    Method firstCheck = ArgumentPacker.resolveMethod(-602654085156065402L, l);
                    boolean firstMatch;
                    try {
                        firstMatch = (Boolean) firstCheck.invoke(descriptor, firstCheckArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean secondMatch = false;
                    // The second check is made only when the first fails and severity is negative.
                    // In any other case secondMatch stays false and the descriptor is queried just
                    // once.
                    if (!firstMatch && severity < 0) {
                        Object[] secondCheckArgs = ArgumentPacker.packArgs((char) increase23, decrease24,
                                (short) validation25);
                        Method secondCheck = ArgumentPacker.resolveMethod(-602745794377359002L, l);
                        try {
                            secondMatch = (Boolean) secondCheck.invoke(descriptor, secondCheckArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // Picks one part key by which check matched and by the signs of category and
                    // severity, together with notTarget. The chosen part is appended to the
                    // message. Details are kept afterwards only when severity is positive.
                    if (firstMatch || secondMatch) {
                        String partKey;
                        if (firstMatch && severity < 0) {
                            if (category >= 0 && notTarget != 0) {
                                partKey = decodeString(16908030 - (char) -11508, 16908030 - (char) -10561, (int) l);
                            } else {
                                partKey = decodeString(category < 0 ? notTarget : 16908030 - (char) -11509,
                                        16908030 - (char) -20026, (int) l);
                            }
                        } else {
                            if (severity <= 0 && notTarget != 0) {
                                partKey = decodeString(16908030 - (char) -11506, 16908030 - (char) -29916, (int) l);
                            } else {
                                partKey = decodeString(severity > 0 ? notTarget : 16908030 - (char) -11507,
                                        -16908030 - -(char) -29199, (int) l);
                            }
                        }
                        Object[] partParams = ArgumentPacker.packArgs(partKey, type11, new Object[0]);
                        Method partFormatter = ArgumentPacker.resolveMethod(-805003268056610725L, l);
                        String part;
                        try {
                            part = (String) partFormatter.invoke(null, partParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        termsMessageBase.append(part);
                        appendDetails = severity > 0;
                    } else if (severity > 0) {
                        appendDetails = notTarget != 0;
                    } else {
                        // No match and severity zero or negative: a non-DialogTarget descriptor
                        // gets the formatted expiry message, and details are suppressed in every
                        // case.
                        if (notTarget != 0) {
                            termsMessageBase.append(expiryMessage);
                        }
                        appendDetails = false;
                    }
                }

                // text starts as the descriptor itself. It is replaced by the resolved text
                // getter's result only when details are suppressed or category is positive.
                Object text = descriptor;
                // With appendDetails and a positive category, the third check may first append a
                // notice. With details suppressed, only the text getter runs.
                if (!appendDetails || category > 0) {
                    if (appendDetails) {
                        Object[] thirdCheckArgs = ArgumentPacker.packArgs((char) format27, encoding28,
                                (short) compression29);
                        Method thirdCheck = ArgumentPacker.resolveMethod(-603318274946026212L, l);
                        boolean thirdMatch;
                        try {
                            thirdMatch = (Boolean) thirdCheck.invoke(descriptor, thirdCheckArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A notice is appended only when the third check passes. It is still
                        // followed by the text read just below.
                        if (thirdMatch) {
                            Object[] noticeParams = ArgumentPacker.packArgs(
                                    decodeString(16908030 - (char) -11520, -16908030 - -(char) -16859, (int) l),
                                    type11, new Object[0]);
                            Method noticeFormatter = ArgumentPacker.resolveMethod(-805003268056610725L, l);
                            String notice;
                            try {
                                notice = (String) noticeFormatter.invoke(null, noticeParams);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            termsMessageBase.append(notice);
                        }
                    }
                    Object[] textArgs = ArgumentPacker.packArgs(method);
                    Method textGetter = ArgumentPacker.resolveMethod(-611861934706233884L, l);
                    try {
                        text = textGetter.invoke(descriptor, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                String suffix = (String) text;

                Object result;
                // With no suffix text, the result is whatever was assembled, possibly an empty
                // string. Otherwise a separator is inserted only between existing content and the
                // suffix, and the suffix itself is appended only when category is positive.
                if (suffix == null || suffix.isEmpty()) {
                    result = termsMessageBase.toString();
                } else {
                    boolean hasContent = !termsMessageBase.isEmpty();
                    if (hasContent) {
                        termsMessageBase.append(decodeString(16908030 - (char) -11521, -16908030 - -(char) -18056, (int) l));
                    }
                    if (category > 0) {
                        termsMessageBase.append(suffix);
                    }
                    if (!hasContent) {
                        result = termsMessageBase.toString();
                    } else if (severity >= 0) {
                        return (List) text;
                    } else {
                        if (!suffix.endsWith("")) {
                            termsMessageBase.append("");
                        }
                        result = termsMessageBase.toString();
                    }
                }
                // The single assembled string goes through a resolved static factory. This path
                // therefore returns whatever that factory builds from one string.
                Object[] listArgs = ArgumentPacker.packArgs(result);
                Method listFactory = ArgumentPacker.resolveMethod(-579276612685221271L, l);
                try {
                    return (List) listFactory.invoke(null, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Second path, reached when the flag is nonzero or the descriptor is an AssetStream.
            // The cast requires the descriptor to be an AssetStream here.
            AssetStream assetStream = (AssetStream) descriptor;
            Object[] handleArgs = ArgumentPacker.packArgs(key3);
            Method handleGetter = ArgumentPacker.resolveMethod(-807805095401124524L, l);
            DialogHandle handle;
            try {
                // The DialogHandle is fetched once and reused for both queries below: the
                // acceptance question and the date request.
                handle = (DialogHandle) handleGetter.invoke(assetStream, handleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The answer is compared with Boolean.TRUE through equals. Any other answer, including
            // null, counts as not accepted.
            Boolean accepted = Boolean.TRUE;
            Object[] productArgs = ArgumentPacker.packArgs(title);
            Method productGetter = ArgumentPacker.resolveMethod(-809310687519012812L, l);
            String productCode;
            try {
                // The code is read from cacheKey and goes, together with the stream's date and the
                // header4/text5/level6 slices, into the DialogMessageInfo sent to the handle.
                productCode = (String) productGetter.invoke(cacheKey, productArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamDateArgs = ArgumentPacker.packArgs(footer);
            Method streamDateGetter = ArgumentPacker.resolveMethod(-806183241970249608L, l);
            Date streamDate;
            try {
                streamDate = (Date) streamDateGetter.invoke(assetStream, streamDateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] infoArgs = ArgumentPacker.packArgs(
                    new DialogMessageInfo(productCode, (char) header4, streamDate, text5, (short) level6), tag10);
            Method handleQuery = ArgumentPacker.resolveMethod(-807552876185950283L, l);
            Object answer;
            try {
                answer = handleQuery.invoke(handle, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean oneButtonErrorDialogValue = accepted.equals(answer);
            // The acceptance notice is added only when the flag is zero and the handle answered
            // TRUE. The Boolean returned by the add call is unboxed and ignored.
            if (status30 == 0 && oneButtonErrorDialogValue) {
                Object[] noticeParams = ArgumentPacker.packArgs(
                        decodeString(16908030 - (char) -11512, -16908030 - -(char) -8511, (int) l),
                        type11, new Object[0]);
                Method noticeFormatter = ArgumentPacker.resolveMethod(-805003268056610725L, l);
                Object notice;
                try {
                    notice = noticeFormatter.invoke(null, noticeParams);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] addArgs = ArgumentPacker.packArgs(notice);
                Method addMethod = ArgumentPacker.resolveMethod(-855700955897349059L, l);
                try {
                    ((Boolean) addMethod.invoke(messages, addArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The descriptor's date is read again here because the first path, which also reads
            // it, returns before reaching this point.
            Object[] termDateArgs = ArgumentPacker.packArgs(category12);
            Method termDateGetter = ArgumentPacker.resolveMethod(-595456013448267674L, l);
            Date termExpiredDate;
            try {
                termExpiredDate = (Date) termDateGetter.invoke(descriptor, termDateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] requestProductArgs = ArgumentPacker.packArgs(title);
            Method requestProductGetter = ArgumentPacker.resolveMethod(-809310687519012812L, l);
            String requestProductCode;
            try {
                requestProductCode = (String) requestProductGetter.invoke(cacheKey, requestProductArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Second query on the same handle, this time with a DialogDetails built from the
            // id14/version15/area16 slices. The answer is cast to Date and may be null.
            Object[] requestArgs = ArgumentPacker.packArgs(
                    new DialogDetails((char) id14, version15, requestProductCode, (short) area16), tag10);
            Method dateQuery = ArgumentPacker.resolveMethod(-807552876185950283L, l);
            Object dateAnswer;
            try {
                dateAnswer = dateQuery.invoke(handle, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date expiryDate = (Date) dateAnswer;

            // With a non-negative category and a zero flag, a null handle date marks the expiry as
            // unknown; otherwise the descriptor's date is used. In every other case the handle's
            // date is used, and expiryKnown stays true. For example, category -1 always keeps the
            // handle's date.
            Object checkedDate = expiryDate;
            boolean expiryKnown = true;
            if (category >= 0 && status30 == 0) {
                if (expiryDate == null) {
                    expiryKnown = false;
                } else {
                    checkedDate = termExpiredDate;
                }
            }
            Object text;
            if (expiryKnown && severity > 0) {
                text = checkedDate;
            } else {
                // A date notice is added only when the expiry is known and the chosen date is
                // non-null. The comparison itself uses the handle's date, not checkedDate.
                if (expiryKnown && checkedDate != null) {
                    Date now = new Date();
                    Object[] compareArgs = ArgumentPacker.packArgs(expiryDate);
                    Method compareMethod = ArgumentPacker.resolveMethod(-612021977164493864L, l);
                    boolean passed;
                    try {
                        // The resolved comparison is invoked on the current time with the handle's
                        // date as argument. Its Boolean result picks one of two notice keys.
                        passed = (Boolean) compareMethod.invoke(now, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String dateNoticeKey = passed
                            ? decodeString(16908030 - (char) -11513, 16908030 - (char) -13556, (int) l)
                            : decodeString(16908030 - (char) -11510, 16908030 - (char) -28192, (int) l);
                    Object[] dateNoticeParams = ArgumentPacker.packArgs(dateNoticeKey, type11, new Object[]{});
                    Method dateNoticeFormatter = ArgumentPacker.resolveMethod(-805003268056610725L, l);
                    String dateNotice;
                    try {
                        dateNotice = (String) dateNoticeFormatter.invoke(null, dateNoticeParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = ArgumentPacker.packArgs(dateNotice);
                    Method addMethod = ArgumentPacker.resolveMethod(-855700955897349059L, l);
                    try {
                        addMethod.invoke(messages, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The trailing text comes from the descriptor through the same resolved getter the
                // first path uses.
                Object[] textArgs = ArgumentPacker.packArgs(method);
                Method textGetter = ArgumentPacker.resolveMethod(-611861934706233884L, l);
                try {
                    text = textGetter.invoke(descriptor, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String suffix = (String) text;

            // StringUtil.isEmpty treats null and the empty string alike, so no line is added for
            // either.
            if (!StringUtil.isEmpty(suffix)) {
                String line = status30 == 0 && suffix.endsWith("") ? suffix : suffix + "";
                Object[] addArgs = ArgumentPacker.packArgs(line);
                Method addMethod = ArgumentPacker.resolveMethod(-855700955897349059L, l);
                try {
                    addMethod.invoke(messages, addArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The collected lines go through a resolved static factory. It differs from the one
            // the first path uses.
            Object[] listArgs = ArgumentPacker.packArgs(messages);
            Method listFactory = ArgumentPacker.resolveMethod(-645616343185240552L, l);
            try {
                return (List) listFactory.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Shows an error dialog with two buttons and returns a DialogResult read from a static field.
     * The URL to open is computed on the calling thread before the dialog. If the user's exit code
     * is 1, that URL is opened in the browser. Failures while showing the dialog are swallowed,
     * leaving the exit code at -1, so nothing is opened.
     */
    @Override
    public DialogResult createResult(char actionType, int messageCount, CacheKey cacheKey, short severity,
                                          boolean shouldLaunch, boolean forceBrowse) {
        try {
            // Same packing as collectActions, with messageCount in the middle 32 bits. The derived
            // keys select the product lookup and which URL getter runs.
            long l = (long) actionType << 48 | ((long) messageCount << 32) >>> 16 | ((long) severity << 48) >>> 48;
            long key1 = l ^ 0xdc4d6e02330L;
            long key8 = l ^ 0x26a75014a89dL;
            long linkKey = l ^ 0x397d22b0989L;
            // A one-element array so the lambda can hand its exit code back. -1 stays in place if
            // the lambda fails before the dialog closes.
            int[] dialogsResult = {-1};
            String details;
            // With shouldLaunch, the URL getter is given a value read from cacheKey. Without it, a
            // different getter is called with only a derived key. Both getters run on the same
            // object read from an instance field.
            if (shouldLaunch) {
                Object message = ArgumentPacker.resolveField(4422992034997715499L, l).get(this);
                Object[] productArgs = ArgumentPacker.packArgs(key1);
                Method productGetter = ArgumentPacker.resolveMethod(4582611911205143400L, l);
                Object product;
                try {
                    product = productGetter.invoke(cacheKey, productArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] urlArgs = ArgumentPacker.packArgs(key8, product);
                Method urlGetter = ArgumentPacker.resolveMethod(4423078262145054770L, l);
                try {
                    details = (String) urlGetter.invoke(message, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object message = ArgumentPacker.resolveField(4422992034997715499L, l).get(this);
                Object[] urlArgs = ArgumentPacker.packArgs(linkKey);
                Method urlGetter = ArgumentPacker.resolveMethod(4423104597153801332L, l);
                try {
                    details = (String) urlGetter.invoke(message, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        var key15 = 12447371897199L;
                        var key4 = key15 ^ 0x77a099e3c9e2L;
                        var key7 = key15 ^ 0x1715f26020f9L;
                        var dialogKey = key15 ^ 0x2c8dfe74be0fL;
                        int dialogKeyHigh = (int) (dialogKey >>> 48);
                        int dialogKeyMid = (int) ((dialogKey << 16) >>> 32);
                        int dialogKeyLow = (int) ((dialogKey << 48) >>> 48);
                        int abc = NotificationUtil.currentState();
                        Object[] productArgs = ArgumentPacker.packArgs(cacheKey, shouldLaunch, key4);
                        Method productNameMethod = ArgumentPacker.resolveMethod(3089821680749734707L, key15);
                        String virtualFileId;
                        try {
                            virtualFileId = (String) productNameMethod.invoke(null, productArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        String messageKey;
                        // Picks the message key. If state is nonzero and shouldLaunch is set,
                        // forceBrowse decides. Otherwise the deciding flag is shouldLaunch when
                        // state is zero and forceBrowse when it is nonzero. For example, state 0
                        // with shouldLaunch true takes the first of the last two keys whatever
                        // forceBrowse is.
                        if (abc != 0 && shouldLaunch) {
                            messageKey = forceBrowse
                                    ? decodeString(-556654290 - 10743, -556654290 + -(char) -32407, (int) key15)
                                    : decodeString(-556654290 - 10744, 556654290 + 16030, (int) key15);
                        } else {
                            messageKey = (abc == 0 ? shouldLaunch : forceBrowse)
                                    ? decodeString(-556654290 - 10789, -556654290 - 10597, (int) key15)
                                    : decodeString(-556654290 - 10790, -556654290 - 17486, (int) key15);
                        }
                        Object[] messageParams = ArgumentPacker.packArgs(messageKey, key7, new Object[]{});
                        Method messageMethod = ArgumentPacker.resolveMethod(2885472541875754116L, key15);
                        String place4Logging;
                        try {
                            place4Logging = (String) messageMethod.invoke(null, messageParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // The first title is set only under forceBrowse. The second overwrites it
                        // whenever forceBrowse is off or state is zero, so the first title
                        // survives only when forceBrowse is on and state is nonzero.
                        String dialogTitle = null;
                        if (forceBrowse) {
                            Object[] titleParams = ArgumentPacker.packArgs(
                                    decodeString(-556654290 - 10798, -556654290 - 30708, (int) key15), key7, new Object[]{});
                            Method titleMethod = ArgumentPacker.resolveMethod(2885472541875754116L, key15);
                            try {
                                dialogTitle = (String) titleMethod.invoke(null, titleParams);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        if (!forceBrowse || abc == 0) {
                            Object[] titleParams = ArgumentPacker.packArgs(
                                    decodeString(-556654290 - 10795, 556654290 + (char) -25863, (int) key15), key7,
                                    new Object[]{});
                            Method titleMethod = ArgumentPacker.resolveMethod(2885472541875754116L, key15);
                            try {
                                dialogTitle = (String) titleMethod.invoke(null, titleParams);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }

                        // Two buttons, both taken from the string table. The exit code checked
                        // after the dialog is compared with 1.
                        String[] buttons = new String[2];
                        Object[] firstButtonParams = ArgumentPacker.packArgs(
                                decodeString(-556654290 - 10796, -556654290 - 26291, (int) key15), key7, new Object[0]);
                        Method firstButtonMethod = ArgumentPacker.resolveMethod(2885472541875754116L, key15);
                        try {
                            buttons[0] = (String) firstButtonMethod.invoke(null, firstButtonParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondButtonParams = ArgumentPacker.packArgs(
                                decodeString(-556654290 - 10786, -556654290 + -(char) -26274, (int) key15), key7,
                                new Object[0]);
                        Method secondButtonMethod = ArgumentPacker.resolveMethod(2885472541875754116L, key15);
                        try {
                            buttons[1] = (String) secondButtonMethod.invoke(null, secondButtonParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // The dialog gets its char/int/short parameters from slices of dialogKey,
                        // has no preselected option (0) and uses the error icon. The statistics
                        // event is logged with both flags before the dialog is shown.
                        ErrorDialogInfo dialog = new ErrorDialogInfo((char) dialogKeyHigh, JOptionPane.getRootFrame(),
                                dialogKeyMid, dialogTitle, place4Logging, buttons, (short) dialogKeyLow, 0,
                                Messages.getErrorIcon());
                        ((EventId2) ArgumentPacker.resolveField(3090005245935024025L, key15).get(null)).log(shouldLaunch,
                                forceBrowse);
                        // Shown through a resolved no-argument method, so the call blocks on the
                        // event thread until the dialog is closed.
                        Object[] showArgs = ArgumentPacker.noArgs();
                        Method showMethod = ArgumentPacker.resolveMethod(3089497058944935991L, key15);
                        try {
                            showMethod.invoke(dialog, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Written only after the dialog returns normally. Any exception before
                        // this leaves -1.
                        dialogsResult[0] = dialog.getExitCode();
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                });
            } catch (Throwable throwable) {
            }
            // -1 here means the dialog did not complete. It is not equal to 1, so no browser is
            // opened.
            int exitCode = dialogsResult[0];
            try {
                // The URL computed before the dialog is opened only for exit code 1.
                if (actionType >= '\0' && exitCode == 1) {
                    BrowserUtil.browse(details);
                }
            } catch (Throwable e) {
                throw unwrap(e);
            }
            // The returned DialogResult comes from a static field resolved by key. It does not
            // depend on which button was pressed.
            return (DialogResult) ArgumentPacker.resolveField(4423478067769224552L, l).get(null);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Asks the user a question and returns whether it was accepted. When the flag allows, a
     * three-button dialog is shown first, whose second button opens a product link. Otherwise the
     * question is a two-button dialog. The button index comes back through a Ref, and the caller's
     * state decides whether that index is inverted.
     */
    @Override
    public boolean isAccepted(CacheKey cacheKey, boolean srcVirtualFileId, long abc, boolean linkUrl) {
        try {
            // Read on the calling thread before the dialog. It controls only how the returned
            // index is read at the end.
            int abeM = NotificationUtil.currentState();
            // Carries the Integer button index out of the event-thread lambda, since a lambda
            // cannot assign a local of the enclosing method.
            Ref dialog = new Ref();
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        var key27 = 71227920469453L;
                        var key9 = key27 ^ 0x3c3ab2282d40L;
                        var message = key27 ^ 0x5c8fd9abc45bL;
                        var title = key27 ^ 0x7f1e71a0d011L;
                        var content = key27 ^ 0x4fbe8b80d933L;
                        // This flag decides both the title key and whether the link branch below
                        // shows its own three-button dialog.
                        int abc1 = NotificationUtil.currentFlag();
                        Object[] productArgs = ArgumentPacker.packArgs(cacheKey, srcVirtualFileId, key9);
                        Method productNameMethod = ArgumentPacker.resolveMethod(-3584007784717840495L, key27);
                        String abc0;
                        try {
                            abc0 = (String) productNameMethod.invoke(null, productArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        String titleKey;
                        // With the flag zero and srcVirtualFileId set, linkUrl picks the title.
                        // Otherwise the deciding value is srcVirtualFileId when the flag is
                        // nonzero and linkUrl when it is zero.
                        if (abc1 == 0 && srcVirtualFileId) {
                            titleKey = linkUrl
                                    ? decodeString(-182842650 - -2223, -182842650 - -28801, (int) key27)
                                    : decodeString(-182842650 - -2222, 182842650 + 1208, (int) key27);
                        } else {
                            titleKey = (abc1 != 0 ? srcVirtualFileId : linkUrl)
                                    ? decodeString(-182842650 - -2245, -182842650 - -2181, (int) key27)
                                    : decodeString(-182842650 - -2244, -182842650 - -11612, (int) key27);
                        }
                        Object[] titleParams = ArgumentPacker.packArgs(titleKey, message, new Object[]{});
                        Method titleMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                        String dialogTitle;
                        try {
                            dialogTitle = (String) titleMethod.invoke(null, titleParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // The message text depends only on linkUrl. Both dialogs below share this
                        // text and the title above.
                        String messageKey = linkUrl
                                ? decodeString(-182842650 - -2243, -182842650 - -10501, (int) key27)
                                : decodeString(-182842650 - -2242, -182842650 - -18983, (int) key27);
                        Object[] messageParams = ArgumentPacker.packArgs(messageKey, message, new Object[]{});
                        Method messageMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                        String dialogMessage;
                        try {
                            dialogMessage = (String) messageMethod.invoke(null, messageParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // Link branch, entered when the flag is nonzero or srcVirtualFileId is
                        // set. With the flag zero, the user's pick in a three-button dialog
                        // replaces the preset choice. With the flag nonzero, no dialog is shown
                        // and the choice is 1 exactly when srcVirtualFileId is set.
                        if (abc1 != 0 || srcVirtualFileId) {
                            int choice = srcVirtualFileId ? 1 : 0;
                            if (abc1 == 0) {
                                Frame rootFrame = JOptionPane.getRootFrame();
                                String[] buttons = new String[3];
                                Object[] firstParams = ArgumentPacker.packArgs(
                                        decodeString(-182842650 - -2249, 182842650 - 4971, (int) key27), message,
                                        new Object[0]);
                                Method firstMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                                try {
                                    buttons[0] = (String) firstMethod.invoke(null, firstParams);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] secondParams = ArgumentPacker.packArgs(
                                        decodeString(-182842650 - -2248, -182842650 - -22668, (int) key27), message,
                                        new Object[0]);
                                Method secondMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                                try {
                                    buttons[1] = (String) secondMethod.invoke(null, secondParams);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] thirdParams = ArgumentPacker.packArgs(
                                        decodeString(-182842650 - -2247, -182842650 - -21691, (int) key27), message,
                                        new Object[0]);
                                Method thirdMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                                try {
                                    buttons[2] = (String) thirdMethod.invoke(null, thirdParams);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                dialog.set(Messages.showDialog(rootFrame, dialogMessage, dialogTitle, buttons, 0,
                                        Messages.getErrorIcon()));
                                choice = (Integer) dialog.get();
                            }
                            // Any choice other than 1 ends the lambda here. The Ref then holds the
                            // three-button index if that dialog was shown, or stays empty if it
                            // was not.
                            if (choice != 1) {
                                return;
                            }
                            // The object holding the link getters is read from an instance field.
                            // The URL is built from a product value read from cacheKey.
                            Object links = ArgumentPacker.resolveField(-3584604681463451382L, key27).get(this);
                            Object[] productIdArgs = ArgumentPacker.packArgs(title);
                            Method productIdGetter = ArgumentPacker.resolveMethod(-3694702553941168055L, key27);
                            Object productId;
                            try {
                                productId = productIdGetter.invoke(cacheKey, productIdArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] urlArgs = ArgumentPacker.packArgs(productId, content);
                            Method urlGetter = ArgumentPacker.resolveMethod(-3583799671771639728L, key27);
                            String url;
                            try {
                                url = (String) urlGetter.invoke(links, urlArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            BrowserUtil.browse(url);
                            // With the flag zero, the lambda stops after browsing and the Ref
                            // keeps 1. With the flag nonzero, it goes on to the two-button dialog,
                            // whose index replaces the Ref's content.
                            if (abc1 == 0) {
                                return;
                            }
                        }

                        // Two-button question with no preselected option (0). Its returned index
                        // overwrites whatever the Ref held.
                        Frame rootFrame = JOptionPane.getRootFrame();
                        String[] buttons = new String[2];
                        Object[] yesParams = ArgumentPacker.packArgs(
                                decodeString(-182842650 - -2246, -182842650 - -20295, (int) key27), message, new Object[0]);
                        Method yesMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                        try {
                            buttons[0] = (String) yesMethod.invoke(null, yesParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] noParams = ArgumentPacker.packArgs(
                                decodeString(-182842650 - -2237, -182842650 - -9152, (int) key27), message, new Object[0]);
                        Method noMethod = ArgumentPacker.resolveMethod(-3699414181403021274L, key27);
                        try {
                            buttons[1] = (String) noMethod.invoke(null, noParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        dialog.set(Messages.showDialog(rootFrame, dialogMessage, dialogTitle, buttons, 0,
                                Messages.getErrorIcon()));
                    } catch (Throwable undeclared$) {
                        throw rethrow(undeclared$);
                    }
                });
            } catch (Throwable throwable) {
            }

            try {
                // The Ref must hold an Integer by now. If the lambda ended before storing one,
                // unboxing null throws NullPointerException, which leaves this method through
                // unwrap and rethrow.
                int result = (Integer) dialog.get();
                // When the state read at the start is nonzero, index 0 becomes 1 and any other
                // index becomes 0, which flips the answer for the first button.
                if (abeM != 0) {
                    result = result == 0 ? 1 : 0;
                }
                // Only the lowest bit is tested. Index 1 gives true and index 2 gives false. Under
                // inversion, index 0 gives true.
                return (result & 1) != 0;
            } catch (Throwable e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Shows a two-button dialog, then opens one of two URLs in the browser. The title and message
     * keys depend on the state, message, cond13 and the sign of varName. The dialog's result, or 1
     * if it fails, decides which URL is opened. With a nonzero state, any result except the first
     * button returns without opening anything.
     */
    @Override
    public void update(CacheKey cacheKey, boolean message, char title, int content, short varName,
                               boolean cond13) {
        try {
            // Same packing layout as collectActions, with title in the top 16 bits, content in the
            // middle 32 and varName in the low 16. Each derived key below selects one text or URL
            // call.
            long l = (long) title << 48 | ((long) content << 32) >>> 16 | ((long) varName << 48) >>> 48;
            long key19 = l ^ 0x3b62f39f9dc2L;
            long link20 = l ^ 0x5bd7981c74d9L;
            long abc = l ^ 0x784630176093L;
            long anotherLink = l ^ 0x5325b6e3eb3eL;
            long yetAnotherLink = l ^ 0x761534dc4a2aL;
            int state = NotificationUtil.currentState();
            Object[] productArgs = ArgumentPacker.packArgs(cacheKey, message, key19);
            Method productNameMethod = ArgumentPacker.resolveMethod(9133595473064443667L, l);
            String varSlash;
            try {
                varSlash = (String) productNameMethod.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String titleKey;
            // Like the title choice in createResult: with a nonzero state and message set, cond13
            // decides. Otherwise the deciding flag is message when state is zero and cond13 when
            // it is nonzero.
            if (state != 0 && message) {
                titleKey = cond13
                        ? decodeString(-1263645870 + -(char) -22449, 1263645870 + (char) -31443, (int) l)
                        : decodeString(-1263645870 + -(char) -22448, 1263645870 + (char) -16939, (int) l);
            } else {
                titleKey = (state == 0 ? message : cond13)
                        ? decodeString(-1263645870 + -(char) -22451, -1263645870 + -(char) -27323, (int) l)
                        : decodeString(-1263645870 + -(char) -22450, 1263645870 + (char) -21284, (int) l);
            }
            Object[] titleParams = ArgumentPacker.packArgs(titleKey, link20, new Object[]{});
            Method titleMethod = ArgumentPacker.resolveMethod(8947259650040496292L, l);
            String title23;
            try {
                title23 = (String) titleMethod.invoke(null, titleParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String messageKey;
            // The same state/message split as for the title, then refined by whether varName is
            // positive. A positive varName picks between two keys by the flag. Otherwise a
            // separate key is decoded with the flag as its index argument.
            if (state != 0 && message) {
                if (varName > 0) {
                    messageKey = cond13
                            ? decodeString(-1263645870 + -(char) -22453, 1263645870 + (char) -13872, (int) l)
                            : decodeString(-1263645870 + -(char) -22452, 1263645870 + (char) -32434, (int) l);
                } else {
                    messageKey = decodeString(cond13 ? 1 : 0, 1263645870 + (char) -32434, (int) l);
                }
            } else {
                boolean messageFlag = state == 0 ? message : cond13;
                if (varName > 0) {
                    messageKey = messageFlag
                            ? decodeString(-1263645870 + -(char) -22471, -1263645870 + -(char) -15475, (int) l)
                            : decodeString(-1263645870 + -(char) -22470, 1263645870 + 30874, (int) l);
                } else {
                    messageKey = decodeString(messageFlag ? 1 : 0, 1263645870 + 30874, (int) l);
                }
            }
            Object[] messageParams = ArgumentPacker.packArgs(messageKey, link20, new Object[]{});
            Method messageMethod = ArgumentPacker.resolveMethod(8947259650040496292L, l);
            String action25;
            try {
                action25 = (String) messageMethod.invoke(null, messageParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Defaults to 1, so a dialog that throws acts like pressing the second button. The
            // catch below swallows the failure and execution goes on to the URL choice.
            int k = 1;
            try {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] buttons = new String[2];
                Object[] firstParams = ArgumentPacker.packArgs(
                        decodeString(-1263645870 + -(char) -22473, 1263645870 + (char) -17587, (int) l), link20,
                        new Object[0]);
                Method firstMethod = ArgumentPacker.resolveMethod(8947259650040496292L, l);
                try {
                    buttons[0] = (String) firstMethod.invoke(null, firstParams);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondParams = ArgumentPacker.packArgs(
                        decodeString(-1263645870 + -(char) -22472, -1263645870 + -(char) -25935, (int) l), link20,
                        new Object[0]);
                Method secondMethod = ArgumentPacker.resolveMethod(8947259650040496292L, l);
                try {
                    buttons[1] = (String) secondMethod.invoke(null, secondParams);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                k = Messages.showDialog(rootFrame, action25, title23, buttons, 0, Messages.getErrorIcon());
            } catch (Throwable e) {
            }

            int linkChoice = k;
            // With a nonzero state, only the first button (k == 0) continues, and message then
            // decides the URL. With state zero, the button index is used directly: 0 picks the
            // general URL, any other value the product URL.
            if (state != 0) {
                if (linkChoice != 0) {
                    return;
                }
                linkChoice = message ? 1 : 0;
            }
            String browseUrl;
            // A nonzero choice builds a product-specific URL from a value read from cacheKey. Zero
            // asks a different getter for a URL that takes only a derived key. Both getters run on
            // the same instance-field object.
            if (linkChoice != 0) {
                Object links = ArgumentPacker.resolveField(9134120625803919752L, l).get(this);
                Object[] productIdArgs = ArgumentPacker.packArgs(abc);
                Method productIdGetter = ArgumentPacker.resolveMethod(8951960623788064971L, l);
                Object productId;
                try {
                    productId = productIdGetter.invoke(cacheKey, productIdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] urlArgs = ArgumentPacker.packArgs(anotherLink, productId);
                Method urlGetter = ArgumentPacker.resolveMethod(9134034227394722705L, l);
                try {
                    browseUrl = (String) urlGetter.invoke(links, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object links = ArgumentPacker.resolveField(9134120625803919752L, l).get(this);
                Object[] urlArgs = ArgumentPacker.packArgs(yetAnotherLink);
                Method urlGetter = ArgumentPacker.resolveMethod(9133708721909180375L, l);
                try {
                    browseUrl = (String) urlGetter.invoke(links, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Reached on every path that does not return early, so some URL is opened here even
            // when the dialog failed, because k is then 1.
            BrowserUtil.browse(browseUrl);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns a dialog title. With shouldCut the title is formatted with one argument, a product
     * name from a resolved static call on cacheKey. Otherwise a title key with no arguments is
     * formatted. GuardException from the first branch is rethrown unchanged through unwrap.
     */
    @Override
    public String getTitle(CacheKey cacheKey, char content, boolean shouldCut, int varName, short abc) {
        try {
            long l = (long) content << 48 | ((long) varName << 32) >>> 16 | ((long) abc << 48) >>> 48;
            long key5 = l ^ 0x459515c39c04L;
            long value = l ^ 0x25207e40751fL;
            try {
                // The product lookup is told false, so the name it returns is not taken from the
                // cacheKey branch of such a call.
                if (shouldCut) {
                    String titleKey = decodeString(1391570190 - 2611, -1391570190 - 19398, (int) l);
                    Object[] titleValues = new Object[1];
                    Object[] productArgs = ArgumentPacker.packArgs(cacheKey, false, key5);
                    Method productNameMethod = ArgumentPacker.resolveMethod(9153410417865998037L, l);
                    String productName;
                    try {
                        productName = (String) productNameMethod.invoke(null, productArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    titleValues[0] = productName;
                    Object[] titleParams = ArgumentPacker.packArgs(titleKey, value, titleValues);
                    Method titleMethod = ArgumentPacker.resolveMethod(9074036129862615394L, l);
                    try {
                        return (String) titleMethod.invoke(null, titleParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (GuardException failure) {
                throw unwrap(failure);
            }
            // Reached only when shouldCut is false. It uses the same resolved formatter and the
            // same extra argument as the first branch, but a different key.
            Object[] titleParams = ArgumentPacker.packArgs(
                    decodeString(1391570190 - 2612, 1391570190 + 11134, (int) l), value, new Object[0]);
            Method titleMethod = ArgumentPacker.resolveMethod(9074036129862615394L, l);
            try {
                return (String) titleMethod.invoke(null, titleParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Formats in DateFormat style 1, the long style, with English month names whatever the default
     * locale is. A new formatter is made on each call, so no formatter instance is shared between
     * threads.
     */
    private static String formatDate(Date version) {
        return DateFormat.getDateInstance(1, Locale.ENGLISH).format(version);
    }

    /**
     * Returns link text from the object in a resolved instance field. When value is set, the text
     * is specific to a product read from cacheKey. Otherwise a general getter is used.
     * GuardException from the first branch is rethrown unchanged.
     */
    @Override
    public String getMessage(CacheKey cacheKey, char key2, int key11, short key14, boolean value) {
        try {
            long sDescription = (long) key2 << 48 | ((long) key11 << 32) >>> 16 | ((long) key14 << 48) >>> 48;
            long linkText = sDescription ^ 0x250bd19f6b18L;
            long offering = sDescription ^ 0xe68576be0b5L;
            long about = sDescription ^ 0x2b58d55441a1L;
            try {
                if (value) {
                    Object links = ArgumentPacker.resolveField(8451487512615225859L, sDescription).get(this);
                    Object[] productIdArgs = ArgumentPacker.packArgs(linkText);
                    Method productIdGetter = ArgumentPacker.resolveMethod(8624566527706008384L, sDescription);
                    Object productId;
                    try {
                        productId = productIdGetter.invoke(cacheKey, productIdArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] subtitleArgs = ArgumentPacker.packArgs(offering, productId);
                    Method subtitleGetter = ArgumentPacker.resolveMethod(8451504917139894298L, sDescription);
                    try {
                        return (String) subtitleGetter.invoke(links, subtitleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (GuardException failure) {
                throw unwrap(failure);
            }
            // Shared fallback for value false. It reads the same field object as the product
            // branch but calls a different getter.
            Object links = ArgumentPacker.resolveField(8451487512615225859L, sDescription).get(this);
            Object[] subtitleArgs = ArgumentPacker.packArgs(about);
            Method subtitleGetter = ArgumentPacker.resolveMethod(8451619316129901660L, sDescription);
            try {
                return (String) subtitleGetter.invoke(links, subtitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns null when linkText is set. Otherwise it gets a descriptor through a resolved method
     * on this object and passes it to a description getter on the instance-field object. cacheKey1
     * both selects the members and, XORed with constants, gives the extra arguments.
     */
    @Override
    public String getDescription(CacheKey cacheKey, long cacheKey1, boolean linkText) {
        try {
            long description = cacheKey1 ^ 0x75cfdc906908L;
            long pageName = cacheKey1 ^ 0x5126e2a2efb1L;
            try {
                if (linkText) {
                    return null;
                }
            } catch (GuardException failure) {
                throw unwrap(failure);
            }
            Object links = ArgumentPacker.resolveField(-5225403167195248591L, cacheKey1).get(this);
            Object[] descriptorArgs = ArgumentPacker.packArgs(description);
            Method descriptorGetter = ArgumentPacker.resolveMethod(-5225949047930734838L, cacheKey1);
            Object currentDescriptor;
            try {
                // The receiver is this, so the descriptor comes from this controller, possibly
                // through a method a subclass overrides.
                currentDescriptor = descriptorGetter.invoke(this, descriptorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] descriptionArgs = ArgumentPacker.packArgs(currentDescriptor, pageName);
            Method descriptionGetter = ArgumentPacker.resolveMethod(-5225869468552889665L, cacheKey1);
            try {
                return (String) descriptionGetter.invoke(links, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns one string-table entry, seeded by the low 32 bits of key. Protected, so subclasses
     * can call or replace it.
     */
    protected String getLabel(long key) {
        return decodeString(-679466880 - -(char) -9426, -679335810 + -(char) -14792, (int) key);
    }

    /**
     * Formats a fixed table key through a resolved static method, using the packed char/int/short
     * as both lookup key and seed. Of the parameters, only varName, title and header affect the
     * result.
     */
    @Override
    public String getLabel(char varName, CacheKey cacheKey, int title, boolean messageCode, short header) {
        try {
            long l = (long) varName << 48 | ((long) title << 32) >>> 16 | ((long) header << 48) >>> 48;
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(994559160 - (char) -15825, -994559160 - -(char) -24982, (int) l),
                    l ^ 0x6ba217f6d54eL, new Object[0]);
            Method textMethod = ArgumentPacker.resolveMethod(-2469031104209542861L, l);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Formats a fixed table key through a resolved static method. title supplies the lookup key,
     * the decode seed (its low 32 bits) and, XORed with a constant, the extra argument.
     */
    @Override
    public String getHint(long title, CacheKey cacheKey, boolean tag13) {
        try {
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(-1033749090 - -15583, 1033749090 - 557, (int) title),
                    title ^ 0x596deed3adb5L, new Object[0]);
            Method textMethod = ArgumentPacker.resolveMethod(-6537239269275706936L, title);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns an ActionDescriptor read from an instance field resolved by the given key. Failures
     * are rethrown unchecked.
     */
    @Override
    public ActionDescriptor getDefaultAction(long text) {
        try {
            return (ActionDescriptor) ArgumentPacker.resolveField(-6410902109307840435L, text).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns a product name. With title set, it comes from a resolved getter on cacheKey;
     * otherwise it is the IDE's full product name. If the flag is zero and the name is null, the
     * cacheKey getter is asked as a fallback, so with title set it may be called twice.
     */
    private static String getProductName(CacheKey cacheKey, boolean title, long notifyCancel) {
        try {
            long appName = notifyCancel ^ 0x3711b5406cafL;
            // Slices the derived key into the char/int/short triple the cacheKey getter expects.
            // The same triple is used in both places it is called.
            int timeMurabit = (int) (appName >>> 48);
            int target = (int) ((appName << 16) >>> 32);
            int newMessage = (int) ((appName << 48) >>> 48);
            int timeMesuarement = NotificationUtil.currentFlag();
            String name;
            if (title) {
                try {
                    Object[] nameArgs = ArgumentPacker.packArgs((char) timeMurabit, target, (short) newMessage);
                    Method nameGetter = ArgumentPacker.resolveMethod(-2231136486306519892L, notifyCancel);
                    try {
                        name = (String) nameGetter.invoke(cacheKey, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (GuardException failure) {
                    throw unwrap(failure);
                }
            } else {
                // ApplicationNamesInfo gives the running IDE's full product name, which is
                // independent of cacheKey.
                name = ApplicationNamesInfo.getInstance().getFullProductName();
            }
            // With a nonzero flag the name is returned as found, even when it is null. The
            // fallback below runs only when the flag is zero.
            if (timeMesuarement != 0) {
                return name;
            }
            if (name != null) {
                return name;
            }
            // Fallback for a null name with a zero flag. Whatever the getter returns, null
            // included, is the final result.
            Object[] nameArgs = ArgumentPacker.packArgs((char) timeMurabit, target, (short) newMessage);
            Method nameGetter = ArgumentPacker.resolveMethod(-2231136486306519892L, notifyCancel);
            try {
                return (String) nameGetter.invoke(cacheKey, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Formats a fixed table key through a resolved static method. message is both the lookup key
     * and the decode seed, and XORed with a constant it is the extra argument. cacheKey is not
     * read.
     */
    @Override
    public String getTitleText(CacheKey cacheKey, long message) {
        try {
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(1514251710 + (char) -18895, -1514251710 - 29237, (int) message),
                    message ^ 0x2e3676f38c26L, new Object[0]);
            Method textMethod = ArgumentPacker.resolveMethod(-8875336067822749605L, message);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Same scheme as getTitleText, with its own table key, lookup constant and XOR constant, all
     * derived from content.
     */
    @Override
    public String getMessageText(CacheKey cacheKey, long content) {
        try {
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(2000521410 - 25650, -2000521410 - -27095, (int) content),
                    content ^ 0x19435b8cf35aL, new Object[0]);
            Method textMethod = ArgumentPacker.resolveMethod(-312912576058423513L, content);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Packs title, version and key24 as the other methods do, then formats a fixed table key
     * through a resolved static method. cacheKey is not read.
     */
    @Override
    public String getButtonText(char title, int version, short key24, CacheKey cacheKey) {
        try {
            long l = (long) title << 48 | ((long) version << 32) >>> 16 | ((long) key24 << 48) >>> 48;
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(1452255600 - 396, 1452255600 + 19191, (int) l),
                    l ^ 0x14b87a3e702fL, new Object[0]);
            Method textMethod = ArgumentPacker.resolveMethod(8709190168520393810L, l);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Formats a fixed table key selected by formatKey through a resolved static method, passing no
     * format arguments. offeringName and cacheKey are not read.
     */
    @Override
    public String getText(CacheKey cacheKey, String offeringName, long formatKey) {
        try {
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(-1225635570 - -(char) -3983, 1225635570 - (char) -17897, (int) formatKey),
                    formatKey ^ 0x56919a42eeb3L, new Object[]{});
            Method textMethod = ArgumentPacker.resolveMethod(-1855201050675963186L, formatKey);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Formats a fixed table key selected by key through a resolved static method, passing no
     * format arguments. text is not read.
     */
    @Override
    public String getDefaultText(String text, long key) {
        try {
            Object[] textParams = ArgumentPacker.packArgs(
                    decodeString(1354870590 - (char) -15001, 1354870590 - (char) -10808, (int) key),
                    key ^ 0x7db07c713e1aL, new Object[]{});
            Method textMethod = ArgumentPacker.resolveMethod(3956459932382186087L, key);
            try {
                return (String) textMethod.invoke(null, textParams);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns its argument unchanged. Callers write throw unwrap(e), so the original throwable
     * goes on to the enclosing catch and from there to rethrow.
     */
    private static Throwable unwrap(Throwable dialogParam) {
        return dialogParam;
    }

    // lazily decodes and caches an entry of the string table
    private static String decodeString(int index, int obfuscatedChar, int seed) {
        // The index, caller's seed and a constant are XORed and the low 16 bits kept. The result
        // must fall in 0 to 47. Any other value throws ArrayIndexOutOfBoundsException on
        // stringCache.
        int decoded = (index ^ seed ^ 0xffffde46) & 0xffff;
        if (stringCache[decoded] == null) {
            char[] chars = stringsPool[decoded].toCharArray();
            int CHARS;
            // The low byte of the entry's first character picks a table value, CHARS, with the
            // default case covering 255. That value is subtracted from both key bytes below.
            switch (chars[0] & 0xff) {
                case 0:
                    CHARS = 218;
                    break;
                case 1:
                    CHARS = 120;
                    break;
                case 2:
                    CHARS = 102;
                    break;
                case 3:
                    CHARS = 98;
                    break;
                case 4:
                    CHARS = 205;
                    break;
                case 5:
                    CHARS = 31;
                    break;
                case 6:
                    CHARS = 110;
                    break;
                case 7:
                    CHARS = 130;
                    break;
                case 8:
                    CHARS = 129;
                    break;
                case 9:
                    CHARS = 116;
                    break;
                case 10:
                    CHARS = 49;
                    break;
                case 11:
                    CHARS = 164;
                    break;
                case 12:
                    CHARS = 90;
                    break;
                case 13:
                    CHARS = 226;
                    break;
                case 14:
                    CHARS = 61;
                    break;
                case 15:
                    CHARS = 71;
                    break;
                case 16:
                    CHARS = 162;
                    break;
                case 17:
                    CHARS = 213;
                    break;
                case 18:
                    CHARS = 238;
                    break;
                case 19:
                    CHARS = 210;
                    break;
                case 20:
                    CHARS = 58;
                    break;
                case 21:
                    CHARS = 11;
                    break;
                case 22:
                    CHARS = 83;
                    break;
                case 23:
                    CHARS = 207;
                    break;
                case 24:
                    CHARS = 122;
                    break;
                case 25:
                    CHARS = 39;
                    break;
                case 26:
                    CHARS = 227;
                    break;
                case 27:
                    CHARS = 219;
                    break;
                case 28:
                    CHARS = 63;
                    break;
                case 29:
                    CHARS = 111;
                    break;
                case 30:
                    CHARS = 190;
                    break;
                case 31:
                    CHARS = 131;
                    break;
                case 32:
                    CHARS = 199;
                    break;
                case 33:
                    CHARS = 86;
                    break;
                case 34:
                    CHARS = 161;
                    break;
                case 35:
                    CHARS = 117;
                    break;
                case 36:
                    CHARS = 79;
                    break;
                case 37:
                    CHARS = 8;
                    break;
                case 38:
                    CHARS = 23;
                    break;
                case 39:
                    CHARS = 203;
                    break;
                case 40:
                    CHARS = 20;
                    break;
                case 41:
                    CHARS = 73;
                    break;
                case 42:
                    CHARS = 154;
                    break;
                case 43:
                    CHARS = 65;
                    break;
                case 44:
                    CHARS = 211;
                    break;
                case 45:
                    CHARS = 139;
                    break;
                case 46:
                    CHARS = 34;
                    break;
                case 47:
                    CHARS = 173;
                    break;
                case 48:
                    CHARS = 48;
                    break;
                case 49:
                    CHARS = 143;
                    break;
                case 50:
                    CHARS = 221;
                    break;
                case 51:
                    CHARS = 9;
                    break;
                case 52:
                    CHARS = 237;
                    break;
                case 53:
                    CHARS = 94;
                    break;
                case 54:
                    CHARS = 187;
                    break;
                case 55:
                    CHARS = 234;
                    break;
                case 56:
                    CHARS = 35;
                    break;
                case 57:
                    CHARS = 152;
                    break;
                case 58:
                    CHARS = 150;
                    break;
                case 59:
                    CHARS = 54;
                    break;
                case 60:
                    CHARS = 216;
                    break;
                case 61:
                    CHARS = 24;
                    break;
                case 62:
                    CHARS = 132;
                    break;
                case 63:
                    CHARS = 239;
                    break;
                case 64:
                    CHARS = 212;
                    break;
                case 65:
                    CHARS = 74;
                    break;
                case 66:
                    CHARS = 252;
                    break;
                case 67:
                    CHARS = 38;
                    break;
                case 68:
                    CHARS = 230;
                    break;
                case 69:
                    CHARS = 141;
                    break;
                case 70:
                    CHARS = 177;
                    break;
                case 71:
                    CHARS = 194;
                    break;
                case 72:
                    CHARS = 114;
                    break;
                case 73:
                    CHARS = 201;
                    break;
                case 74:
                    CHARS = 4;
                    break;
                case 75:
                    CHARS = 215;
                    break;
                case 76:
                    CHARS = 145;
                    break;
                case 77:
                    CHARS = 87;
                    break;
                case 78:
                    CHARS = 57;
                    break;
                case 79:
                    CHARS = 225;
                    break;
                case 80:
                    CHARS = 251;
                    break;
                case 81:
                    CHARS = 202;
                    break;
                case 82:
                    CHARS = 59;
                    break;
                case 83:
                    CHARS = 17;
                    break;
                case 84:
                    CHARS = 33;
                    break;
                case 85:
                    CHARS = 0;
                    break;
                case 86:
                    CHARS = 170;
                    break;
                case 87:
                    CHARS = 66;
                    break;
                case 88:
                    CHARS = 95;
                    break;
                case 89:
                    CHARS = 250;
                    break;
                case 90:
                    CHARS = 140;
                    break;
                case 91:
                    CHARS = 101;
                    break;
                case 92:
                    CHARS = 127;
                    break;
                case 93:
                    CHARS = 56;
                    break;
                case 94:
                    CHARS = 142;
                    break;
                case 95:
                    CHARS = 64;
                    break;
                case 96:
                    CHARS = 135;
                    break;
                case 97:
                    CHARS = 121;
                    break;
                case 98:
                    CHARS = 69;
                    break;
                case 99:
                    CHARS = 14;
                    break;
                case 100:
                    CHARS = 232;
                    break;
                case 101:
                    CHARS = 119;
                    break;
                case 102:
                    CHARS = 208;
                    break;
                case 103:
                    CHARS = 104;
                    break;
                case 104:
                    CHARS = 217;
                    break;
                case 105:
                    CHARS = 68;
                    break;
                case 106:
                    CHARS = 209;
                    break;
                case 107:
                    CHARS = 80;
                    break;
                case 108:
                    CHARS = 12;
                    break;
                case 109:
                    CHARS = 78;
                    break;
                case 110:
                    CHARS = 92;
                    break;
                case 111:
                    CHARS = 156;
                    break;
                case 112:
                    CHARS = 77;
                    break;
                case 113:
                    CHARS = 42;
                    break;
                case 114:
                    CHARS = 184;
                    break;
                case 115:
                    CHARS = 229;
                    break;
                case 116:
                    CHARS = 241;
                    break;
                case 117:
                    CHARS = 169;
                    break;
                case 118:
                    CHARS = 222;
                    break;
                case 119:
                    CHARS = 19;
                    break;
                case 120:
                    CHARS = 224;
                    break;
                case 121:
                    CHARS = 231;
                    break;
                case 122:
                    CHARS = 47;
                    break;
                case 123:
                    CHARS = 254;
                    break;
                case 124:
                    CHARS = 246;
                    break;
                case 125:
                    CHARS = 81;
                    break;
                case 126:
                    CHARS = 15;
                    break;
                case 127:
                    CHARS = 168;
                    break;
                case 128:
                    CHARS = 28;
                    break;
                case 129:
                    CHARS = 13;
                    break;
                case 130:
                    CHARS = 183;
                    break;
                case 131:
                    CHARS = 97;
                    break;
                case 132:
                    CHARS = 159;
                    break;
                case 133:
                    CHARS = 235;
                    break;
                case 134:
                    CHARS = 36;
                    break;
                case 135:
                    CHARS = 158;
                    break;
                case 136:
                    CHARS = 108;
                    break;
                case 137:
                    CHARS = 178;
                    break;
                case 138:
                    CHARS = 21;
                    break;
                case 139:
                    CHARS = 220;
                    break;
                case 140:
                    CHARS = 76;
                    break;
                case 141:
                    CHARS = 125;
                    break;
                case 142:
                    CHARS = 46;
                    break;
                case 143:
                    CHARS = 27;
                    break;
                case 144:
                    CHARS = 2;
                    break;
                case 145:
                    CHARS = 214;
                    break;
                case 146:
                    CHARS = 245;
                    break;
                case 147:
                    CHARS = 93;
                    break;
                case 148:
                    CHARS = 163;
                    break;
                case 149:
                    CHARS = 70;
                    break;
                case 150:
                    CHARS = 72;
                    break;
                case 151:
                    CHARS = 148;
                    break;
                case 152:
                    CHARS = 248;
                    break;
                case 153:
                    CHARS = 155;
                    break;
                case 154:
                    CHARS = 160;
                    break;
                case 155:
                    CHARS = 137;
                    break;
                case 156:
                    CHARS = 62;
                    break;
                case 157:
                    CHARS = 82;
                    break;
                case 158:
                    CHARS = 166;
                    break;
                case 159:
                    CHARS = 167;
                    break;
                case 160:
                    CHARS = 3;
                    break;
                case 161:
                    CHARS = 192;
                    break;
                case 162:
                    CHARS = 52;
                    break;
                case 163:
                    CHARS = 242;
                    break;
                case 164:
                    CHARS = 153;
                    break;
                case 165:
                    CHARS = 195;
                    break;
                case 166:
                    CHARS = 18;
                    break;
                case 167:
                    CHARS = 181;
                    break;
                case 168:
                    CHARS = 188;
                    break;
                case 169:
                    CHARS = 174;
                    break;
                case 170:
                    CHARS = 185;
                    break;
                case 171:
                    CHARS = 197;
                    break;
                case 172:
                    CHARS = 228;
                    break;
                case 173:
                    CHARS = 113;
                    break;
                case 174:
                    CHARS = 128;
                    break;
                case 175:
                    CHARS = 149;
                    break;
                case 176:
                    CHARS = 40;
                    break;
                case 177:
                    CHARS = 171;
                    break;
                case 178:
                    CHARS = 7;
                    break;
                case 179:
                    CHARS = 146;
                    break;
                case 180:
                    CHARS = 22;
                    break;
                case 181:
                    CHARS = 206;
                    break;
                case 182:
                    CHARS = 10;
                    break;
                case 183:
                    CHARS = 96;
                    break;
                case 184:
                    CHARS = 123;
                    break;
                case 185:
                    CHARS = 138;
                    break;
                case 186:
                    CHARS = 179;
                    break;
                case 187:
                    CHARS = 115;
                    break;
                case 188:
                    CHARS = 91;
                    break;
                case 189:
                    CHARS = 41;
                    break;
                case 190:
                    CHARS = 30;
                    break;
                case 191:
                    CHARS = 191;
                    break;
                case 192:
                    CHARS = 60;
                    break;
                case 193:
                    CHARS = 176;
                    break;
                case 194:
                    CHARS = 107;
                    break;
                case 195:
                    CHARS = 109;
                    break;
                case 196:
                    CHARS = 198;
                    break;
                case 197:
                    CHARS = 253;
                    break;
                case 198:
                    CHARS = 75;
                    break;
                case 199:
                    CHARS = 105;
                    break;
                case 200:
                    CHARS = 53;
                    break;
                case 201:
                    CHARS = 244;
                    break;
                case 202:
                    CHARS = 50;
                    break;
                case 203:
                    CHARS = 16;
                    break;
                case 204:
                    CHARS = 196;
                    break;
                case 205:
                    CHARS = 255;
                    break;
                case 206:
                    CHARS = 25;
                    break;
                case 207:
                    CHARS = 55;
                    break;
                case 208:
                    CHARS = 26;
                    break;
                case 209:
                    CHARS = 180;
                    break;
                case 210:
                    CHARS = 193;
                    break;
                case 211:
                    CHARS = 151;
                    break;
                case 212:
                    CHARS = 236;
                    break;
                case 213:
                    CHARS = 118;
                    break;
                case 214:
                    CHARS = 136;
                    break;
                case 215:
                    CHARS = 243;
                    break;
                case 216:
                    CHARS = 223;
                    break;
                case 217:
                    CHARS = 240;
                    break;
                case 218:
                    CHARS = 157;
                    break;
                case 219:
                    CHARS = 112;
                    break;
                case 220:
                    CHARS = 29;
                    break;
                case 221:
                    CHARS = 99;
                    break;
                case 222:
                    CHARS = 37;
                    break;
                case 223:
                    CHARS = 189;
                    break;
                case 224:
                    CHARS = 44;
                    break;
                case 225:
                    CHARS = 144;
                    break;
                case 226:
                    CHARS = 84;
                    break;
                case 227:
                    CHARS = 67;
                    break;
                case 228:
                    CHARS = 51;
                    break;
                case 229:
                    CHARS = 147;
                    break;
                case 230:
                    CHARS = 1;
                    break;
                case 231:
                    CHARS = 249;
                    break;
                case 232:
                    CHARS = 85;
                    break;
                case 233:
                    CHARS = 247;
                    break;
                case 234:
                    CHARS = 45;
                    break;
                case 235:
                    CHARS = 182;
                    break;
                case 236:
                    CHARS = 134;
                    break;
                case 237:
                    CHARS = 126;
                    break;
                case 238:
                    CHARS = 43;
                    break;
                case 239:
                    CHARS = 175;
                    break;
                case 240:
                    CHARS = 89;
                    break;
                case 241:
                    CHARS = 204;
                    break;
                case 242:
                    CHARS = 186;
                    break;
                case 243:
                    CHARS = 172;
                    break;
                case 244:
                    CHARS = 88;
                    break;
                case 245:
                    CHARS = 5;
                    break;
                case 246:
                    CHARS = 200;
                    break;
                case 247:
                    CHARS = 124;
                    break;
                case 248:
                    CHARS = 103;
                    break;
                case 249:
                    CHARS = 32;
                    break;
                case 250:
                    CHARS = 233;
                    break;
                case 251:
                    CHARS = 165;
                    break;
                case 252:
                    CHARS = 133;
                    break;
                case 253:
                    CHARS = 100;
                    break;
                case 254:
                    CHARS = 6;
                    break;
                default:
                    CHARS = 106;
                    break;
            }
            int LENGTH;
            int MASK = ((LENGTH = obfuscatedChar ^ seed) & 0xff) - CHARS;
            if (MASK < 0) {
                MASK += 256;
            }
            // RESULT is bits 8 to 15 of LENGTH minus CHARS, wrapped into 0 to 255 the same way.
            // Even positions use MASK and odd positions use RESULT.
            int RESULT = ((LENGTH & 0xffff) >>> 8) - CHARS;
            if (RESULT < 0) {
                RESULT += 256;
            }
            // Every character, the first included, is XORed with its position's running key. After
            // each step that key is rotated right by 3 within 8 bits and mixed with the character
            // just decoded, so each character depends on those decoded before it at the same
            // parity.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ MASK);
                    MASK = ((MASK >>> 3 | MASK << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ RESULT);
                    RESULT = ((RESULT >>> 3 | RESULT << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned and stored. Concurrent first calls may decode the same slot twice, and each
            // stores a string decoded from the same stored entry.
            stringCache[decoded] = new String(chars).intern();
        }
        return stringCache[decoded];
    }

    /**
     * Throws any Throwable without declaring it. The cast to T is unchecked and has no effect at
     * run time, so checked exceptions pass through unchanged. The RuntimeException return type
     * lets callers write throw rethrow(e) so the compiler sees the path end, but the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable undeclared) throws T {
        throw (T) undeclared;
    }
}
