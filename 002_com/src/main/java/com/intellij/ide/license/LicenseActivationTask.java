/*
 * Runs one step of a license activation callback: it reads state from this object and from a
 * shared handler through fields and methods that ArgumentPacker resolves from numeric ids and a
 * key, then calls them reflectively. run reads a stored TicketException, may request a
 * DialogTarget and store it in a Ref, builds an error message that depends on the exception type,
 * then shows or expires an ERROR notification or falls back to a license status update. When a
 * DialogTarget is available, two values are taken from it and handed to the owner object;
 * refreshTicket repeats only that last hand-off. Display strings come from a packed table that is
 * decoded lazily, and every checked exception is rethrown unchanged.
 */
package com.intellij.ide.license;

import com.intellij.ide.license.LicenseStatus;
import com.intellij.ide.license.LicenseStatusProvider;
import com.intellij.ide.collab.dialog.ApplicationCallback;
import com.intellij.jba.core.util.DecodeFailure;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.beans.NotificationPair;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Callback object that carries two shared Refs, a flag, a string and a handler into run and
 * refreshTicket; it reads its own fields reflectively rather than directly.
 */
class LicenseActivationTask
implements ApplicationCallback {
    final Ref errorRef;
    final boolean allowOldTicketReuse;
    final String serverUrl;
    final Ref newLicenseRef;
    final BufferedHandler handler;
    /**
     * Chunks unpacked from the packed data by the static initializer, indexed by slot;
     * decodeString reads from here.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache parallel to encryptedStrings: a slot stays null until decodeString first fills
     * it, and is then reused.
     */
    private static final String[] decodedStrings;

    static {
        // Three slots, so the packed data must hold at most three chunks, or count++ runs past the
        // array.
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk length is fixed at 'P' (80); each later length is read from the char
        // that follows the previous chunk.
        char chunkLength = 'P';
        // Starts at -1 because each pass increments before slicing: the first chunk begins at 0,
        // and each later one begins one past its length char.
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7, so chars 0, 7, 14 and so on share a mask; e.g.
                // index 0 XORs with 67 ^ 117 = 54.
                switch (index % 7) {
                    case 0:
                        mask = 117;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 107;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 40;
                        break;
                    default:
                        mask = 11;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (67 ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // Moves offset onto the length char of the next chunk; the loop stops once that
            // position reaches the end of the data.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        encryptedStrings = strings;
        decodedStrings = new String[3];
    }

    /**
     * Keeps the two Refs by reference, so values that run later sets on them are seen by whoever
     * passed them in.
     */
    LicenseActivationTask(BufferedHandler bufferedHandler, Ref ref, boolean bl, String string, Ref ref2) {
        this.handler = bufferedHandler;
        this.errorRef = ref;
        this.allowOldTicketReuse = bl;
        this.serverUrl = string;
        this.newLicenseRef = ref2;
    }

    @Override
    public void run(Application application) {
        try {
            // Every resolveField and resolveMethod call below is given this key; the derived keys
            // are XORs of it, passed as extra arguments.
            long key = 4147097315781L;
            long messageKey = key ^ 0x47d94350e096L;
            long textKey = key ^ 0x1f82410d2053L;
            // This flag chooses between two branches at almost every later step, so each check of
            // flag below must stay in step with the others.
            boolean flag = ConfigFlags.isEnabled();
            // Looks up a field of this, then a field of that object, and calls a resolved method
            // on it with false before anything else runs.
            Object owner = ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
            Object ownerPart = ArgumentPacker.resolveField(2893607238816082984L, key).get(owner);
            call(ArgumentPacker.resolveMethod(2902479152902702288L, key), ownerPart, ArgumentPacker.packArgs(false));
            // Reads the stored exception out of a Ref field; it may be null, and every instanceof
            // test below then fails.
            TicketException error = (TicketException) ((Ref) ArgumentPacker.resolveField(3034736080365419387L, key).get(this)).get();
            String message = null;
            // With flag set, the boolean field alone is not enough: a request is made only for a
            // TicketRequestException or TicketConflictException.
            boolean requestTicket = ArgumentPacker.resolveField(3034800695449123135L, key).getBoolean(this);
            if (flag && requestTicket) {
                requestTicket = error instanceof TicketRequestException || error instanceof TicketConflictException;
            }
            if (requestTicket) {
                DialogTarget requested = null;
                String failureMessage = null;
                // Any failure of the request becomes failureMessage rather than propagating, so
                // the Ref below is still set, to null on failure.
                try {
                    Object requestOwner = ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
                    Object[] requestArgs = ArgumentPacker.packArgs(key ^ 0x24efac03bb38L,
                            ArgumentPacker.resolveField(3034356842331051881L, key).get(this));
                    requested = (DialogTarget) call(ArgumentPacker.resolveMethod(2897956950323334526L, key), requestOwner, requestArgs);
                } catch (ActivationFailure failure) {
                    failureMessage = (String) call(ArgumentPacker.resolveMethod(3034382511894187682L, key), failure,
                            ArgumentPacker.noArgs());
                } catch (ReflectionFailure failure) {
                    failureMessage = failure.getMessage();
                }
                ((Ref) ArgumentPacker.resolveField(3034505376448524792L, key).get(this)).set(requested);
                // A message is built only when no DialogTarget came back and either flag is off or
                // the error is a TicketRequestException; a conflict with flag on is left for the
                // type switch below.
                if (requested == null && (!flag || error instanceof TicketRequestException)) {
                    message = (String) call(ArgumentPacker.resolveMethod(2898032578691491430L, key), null,
                            ArgumentPacker.packArgs(error, messageKey, failureMessage));
                }
            }
            Object licenseObject;
            // With flag off, the value carried forward is the message built above and the Ref is
            // not read here.
            if (!flag) {
                licenseObject = message;
            } else {
                // Only fills in a message when the request step did not; each branch formats the
                // same error with a type-specific text.
                if (message == null) {
                    if (error instanceof TicketRequestException) {
                        message = (String) call(ArgumentPacker.resolveMethod(2898032578691491430L, key), null,
                                ArgumentPacker.packArgs(error, messageKey, null));
                    } else if (error instanceof TicketServerException) {
                        // The text comes from a resolved static method given a decoded table entry
                        // and textKey, then goes through the same formatter as the request case.
                        Object text = call(ArgumentPacker.resolveMethod(2927701954946192430L, key), null,
                                ArgumentPacker.packArgs(decodeString(1841009220 + (char) -2871, -1841009220 + -(char) -6, (int) key),
                                        textKey, new Object[0]));
                        message = (String) call(ArgumentPacker.resolveMethod(2898032578691491430L, key), null,
                                ArgumentPacker.packArgs(error, messageKey, text));
                    } else if (error instanceof TicketUsageException) {
                        Object text = call(ArgumentPacker.resolveMethod(2927701954946192430L, key), null,
                                ArgumentPacker.packArgs(decodeString(1841009220 + (char) -2872, -1841140290 - -(char) -6116, (int) key),
                                        textKey, new Object[0]));
                        message = (String) call(ArgumentPacker.resolveMethod(2898032578691491430L, key), null,
                                ArgumentPacker.packArgs(error, messageKey, text));
                    } else if (error instanceof TicketConflictException) {
                        TicketConflictException conflict = (TicketConflictException) error;
                        String conflictMessage = conflict.getMessage();
                        // The derived key is split into three parts: bits 63–48 as a char, bits
                        // 47–16 as an int, bits 15–0 as a short. For example 0x0001_00000002_0003
                        // gives char 1, int 2 and short 3.
                        long conflictKey = key ^ 0x2d6aa402f93cL;
                        Object details = call(ArgumentPacker.resolveMethod(2897135913091796335L, key), conflict,
                                ArgumentPacker.packArgs((char) (int) (conflictKey >>> 48), (int) (conflictKey << 16 >>> 32),
                                        (short) (int) (conflictKey << 48 >>> 48)));
                        // Unlike the other branches, the conflict message comes from a different
                        // resolved method, given the exception's own message and the details read
                        // from it.
                        message = (String) call(ArgumentPacker.resolveMethod(3034565357553384319L, key), null,
                                ArgumentPacker.packArgs(key ^ 0x2c4db2c221c3L, conflictMessage, details));
                    }
                }
                licenseObject = ((Ref) ArgumentPacker.resolveField(3034505376448524792L, key).get(this)).get();
            }
            DialogTarget license = (DialogTarget) licenseObject;
            // The same handler field is read again here and at each later use, so changes made by
            // the calls in between are picked up.
            BufferedHandler handlerObject = (BufferedHandler) ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
            // Gate for the notification block: with flag off it is always entered; with flag on a
            // resolved boolean method on the handler decides, and on false control drops to the
            // finishing step below.
            if (!flag || (Boolean) call(ArgumentPacker.resolveMethod(3035180710270927774L, key), handlerObject,
                    ArgumentPacker.packArgs(key ^ 0x7231336907e8L))) {
                if (flag) {
                    call(ArgumentPacker.resolveMethod(2909800594234430274L, key),
                            ArgumentPacker.resolveField(3034719705553440337L, key).get(this),
                            ArgumentPacker.packArgs(license, key ^ 0x979219a2451L));
                    // Re-reads the handler field after the call above, so the steps below work on
                    // its current value.
                    handlerObject = (BufferedHandler) ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
                }
                Object handlerFlags = ArgumentPacker.resolveField(2895459794875111773L, key).get(handlerObject);
                // This call on the handler's flag object runs on every pass through the block,
                // whether or not a license was obtained.
                call(ArgumentPacker.resolveMethod(2913201560131975954L, key), handlerFlags, ArgumentPacker.packArgs(key ^ 0x405cec17a40L));
                String title = (String) call(ArgumentPacker.resolveMethod(2927701954946192430L, key), null,
                        ArgumentPacker.packArgs(decodeString(1841009220 + (char) -2869, -1841140290 - -(char) -13659, (int) key),
                                textKey, new Object[0]));
                // The license key is split the same way as the conflict key, with the license
                // placed between the char and the int parts.
                if (flag && license != null) {
                    long licenseKey = key ^ 0x7080aa2bbddaL;
                    call(ArgumentPacker.resolveMethod(2896816945746570124L, key),
                            ArgumentPacker.resolveField(3034719705553440337L, key).get(this),
                            ArgumentPacker.packArgs((char) (int) (licenseKey >>> 48), license, (int) (licenseKey << 16 >>> 32),
                                    (short) (int) (licenseKey << 48 >>> 48)));
                }
                // Notifications are touched only with flag off or when a license exists; the
                // no-license case with flag on goes to the status path below.
                if (!flag || license != null) {
                    NotificationType type = NotificationType.ERROR;
                    // A message is shown only on the flag path and never for a conflict; with no
                    // stored error, earlier matching notifications are expired.
                    if (message != null && flag && !(error instanceof TicketConflictException)) {
                        long notifyKey = key ^ 0x7cd3c1195f65L;
                        call(ArgumentPacker.resolveMethod(3100586916702056072L, key), null,
                                ArgumentPacker.pack(title, message, (char) (int) (notifyKey >>> 48), (int) (notifyKey << 16 >>> 32),
                                        (short) (int) (notifyKey << 48 >>> 48), type));
                    } else if (error == null) {
                        // Expires earlier notifications of the same type and title.
                        call(ArgumentPacker.resolveMethod(3162007311709080616L, key), null,
                                ArgumentPacker.packArgs((Predicate<Notification>) notification -> matches(type, title, notification),
                                        key ^ 0x75644920d87eL));
                    }
                }
                // Status path: it runs with flag off, or with flag on when no license was
                // obtained.
                if (!flag || license == null) {
                    BufferedHandler target = (BufferedHandler) ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
                    boolean handled = false;
                    // The provider is checked first; if its resolved boolean method returns true,
                    // the generic status update is skipped.
                    if (flag && ArgumentPacker.resolveField(2895359203357967388L, key).get(target) instanceof LicenseStatusProvider) {
                        LicenseStatusProvider provider = (LicenseStatusProvider) ArgumentPacker.resolveField(2895359203357967388L, key).get(target);
                        handled = (Boolean) call(ArgumentPacker.resolveMethod(3035238157758092994L, key), provider,
                                ArgumentPacker.packArgs(key ^ 0x1d825d5a56aeL));
                    }
                    if (!handled) {
                        ConfigFlags flags = (ConfigFlags) ArgumentPacker.resolveField(2895459794875111773L, key).get(target);
                        Object statusSource = ArgumentPacker.resolveField(2895359203357967388L, key)
                                .get(ArgumentPacker.resolveField(3034719705553440337L, key).get(this));
                        LicenseStatus status = (LicenseStatus) call(ArgumentPacker.resolveMethod(2931981177772249230L, key),
                                statusSource, ArgumentPacker.packArgs(key ^ 0x7e611985272aL));
                        // pair is null when there is no message, so the status update can run
                        // without notification text.
                        NotificationPair pair = message != null ? new NotificationPair<>(title, message) : null;
                        call(ArgumentPacker.resolveMethod(2888043006028699044L, key), flags,
                                ArgumentPacker.packArgs(application, key ^ 0x7071250383baL, status, pair));
                    }
                }
                // With flag on the work ends here; only flag-off runs, or runs where the gate
                // returned false, reach the finishing step.
                if (flag) {
                    return;
                }
            }
            // Without a DialogTarget there is nothing to hand over, so run ends quietly.
            if (license == null) {
                return;
            }
            Object finishOwner = ArgumentPacker.resolveField(3034719705553440337L, key).get(this);
            // Two values are read from the license by separate resolved methods and passed
            // together, after a derived key, to a method on the owner.
            Object first = call(ArgumentPacker.resolveMethod(2897699242708373856L, key), license,
                    ArgumentPacker.packArgs(key ^ 0x2660e54b4b36L));
            Object second = call(ArgumentPacker.resolveMethod(2897755423463606482L, key), license,
                    ArgumentPacker.packArgs(key ^ 0x333a10503d77L));
            call(ArgumentPacker.resolveMethod(2899247748355012465L, key), finishOwner,
                    ArgumentPacker.packArgs(key ^ 0x4ed92a7a15cfL, first, second));
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refreshTicket(long key) {
        try {
            Object owner = ArgumentPacker.resolveField(6146366471192080640L, key).get(this);
            Object ownerPart = ArgumentPacker.resolveField(6303089701167551353L, key).get(owner);
            call(ArgumentPacker.resolveMethod(6275369889739602817L, key), ownerPart, ArgumentPacker.packArgs(false));
            // Reads the license from a Ref field; run may have stored null there when the request
            // failed.
            DialogTarget license = (DialogTarget) ((Ref) ArgumentPacker.resolveField(6146710131353079465L, key).get(this)).get();
            try {
                Object target = license;
                // For a non-negative key a missing license ends the call, and the target becomes a
                // field of this; for a negative key the license itself stays as the target.
                if (key >= 0L) {
                    if (target == null) {
                        return;
                    }
                    target = ArgumentPacker.resolveField(6146366471192080640L, key).get(this);
                }
                Object first = call(ArgumentPacker.resolveMethod(6298153065450008113L, key), license,
                        ArgumentPacker.packArgs(key ^ 0x1ca321e93467L));
                Object second = call(ArgumentPacker.resolveMethod(6298248858554136451L, key), license,
                        ArgumentPacker.packArgs(key ^ 0x9f9d4f24226L));
                call(ArgumentPacker.resolveMethod(6299701025501562912L, key), target,
                        ArgumentPacker.packArgs(key ^ 0x741aeed86a9eL, first, second));
            } catch (DecodeFailure failure) {
                // passThrough returns its argument, so this rethrows the same DecodeFailure; the
                // outer catch then rethrows it unchanged again.
                throw passThrough(failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Predicate used to expire notifications: a different type rejects at once, and only a
     * same-type notification has its title compared.
     */
    private static boolean matches(NotificationType type, String title, Notification notification) {
        try {
            long key = 87227970463309L;
            try {
                if (type != notification.getType()) {
                    return false;
                }
                // The title comparison is made by a resolved static method given the expected
                // title and the notification's own title.
                return (Boolean) call(ArgumentPacker.resolveMethod(-6342894742753609020L, key), null,
                        ArgumentPacker.packArgs(title, notification.getTitle()));
            } catch (DecodeFailure failure) {
                throw passThrough(failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Invokes a reflectively resolved method and rethrows the target's own exception.
    private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            // A null target invokes the method as static, which is how the calls above with null
            // as target reach static methods.
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Throws the cause instead of the wrapper, so callers can catch ActivationFailure and
            // the other exception types directly.
            throw e.getTargetException();
        }
    }

    /**
     * Identity helper: lets a catch block write throw passThrough(e) and rethrow the same
     * exception object.
     */
    private static Exception passThrough(Exception exception) {
        return exception;
    }

    // Decodes an entry of the packed string table and caches it.
    private static String decodeString(int id, int seed, int key) {
        // The slot is the low 16 bits of id ^ key ^ 0xffffaec8, so it must land in 0–2 to index
        // the three-entry tables.
        int slot = (id ^ key ^ 0xffffaec8) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first encoded char picks a shift from a fixed table of values
            // from 0 to 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 138; break;
                case 1: shift = 132; break;
                case 2: shift = 50; break;
                case 3: shift = 209; break;
                case 4: shift = 253; break;
                case 5: shift = 29; break;
                case 6: shift = 86; break;
                case 7: shift = 212; break;
                case 8: shift = 23; break;
                case 9: shift = 229; break;
                case 10: shift = 25; break;
                case 11: shift = 94; break;
                case 12: shift = 100; break;
                case 13: shift = 59; break;
                case 14: shift = 113; break;
                case 15: shift = 146; break;
                case 16: shift = 72; break;
                case 17: shift = 224; break;
                case 18: shift = 53; break;
                case 19: shift = 173; break;
                case 20: shift = 181; break;
                case 21: shift = 232; break;
                case 22: shift = 179; break;
                case 23: shift = 251; break;
                case 24: shift = 84; break;
                case 25: shift = 111; break;
                case 26: shift = 141; break;
                case 27: shift = 65; break;
                case 28: shift = 248; break;
                case 29: shift = 79; break;
                case 30: shift = 176; break;
                case 31: shift = 90; break;
                case 32: shift = 105; break;
                case 33: shift = 101; break;
                case 34: shift = 188; break;
                case 35: shift = 119; break;
                case 36: shift = 225; break;
                case 37: shift = 203; break;
                case 38: shift = 192; break;
                case 39: shift = 125; break;
                case 40: shift = 123; break;
                case 41: shift = 81; break;
                case 42: shift = 93; break;
                case 43: shift = 57; break;
                case 44: shift = 247; break;
                case 45: shift = 99; break;
                case 46: shift = 139; break;
                case 47: shift = 36; break;
                case 48: shift = 39; break;
                case 49: shift = 88; break;
                case 50: shift = 255; break;
                case 51: shift = 55; break;
                case 52: shift = 91; break;
                case 53: shift = 183; break;
                case 54: shift = 230; break;
                case 55: shift = 136; break;
                case 56: shift = 214; break;
                case 57: shift = 16; break;
                case 58: shift = 122; break;
                case 59: shift = 67; break;
                case 60: shift = 70; break;
                case 61: shift = 10; break;
                case 62: shift = 75; break;
                case 63: shift = 178; break;
                case 64: shift = 13; break;
                case 65: shift = 227; break;
                case 66: shift = 249; break;
                case 67: shift = 108; break;
                case 68: shift = 194; break;
                case 69: shift = 215; break;
                case 70: shift = 8; break;
                case 71: shift = 87; break;
                case 72: shift = 22; break;
                case 73: shift = 18; break;
                case 74: shift = 54; break;
                case 75: shift = 35; break;
                case 76: shift = 237; break;
                case 77: shift = 78; break;
                case 78: shift = 233; break;
                case 79: shift = 104; break;
                case 80: shift = 5; break;
                case 81: shift = 242; break;
                case 82: shift = 145; break;
                case 83: shift = 167; break;
                case 84: shift = 191; break;
                case 85: shift = 95; break;
                case 86: shift = 12; break;
                case 87: shift = 177; break;
                case 88: shift = 166; break;
                case 89: shift = 223; break;
                case 90: shift = 180; break;
                case 91: shift = 161; break;
                case 92: shift = 190; break;
                case 93: shift = 14; break;
                case 94: shift = 218; break;
                case 95: shift = 252; break;
                case 96: shift = 51; break;
                case 97: shift = 174; break;
                case 98: shift = 207; break;
                case 99: shift = 15; break;
                case 100: shift = 131; break;
                case 101: shift = 144; break;
                case 102: shift = 220; break;
                case 103: shift = 33; break;
                case 104: shift = 126; break;
                case 105: shift = 96; break;
                case 106: shift = 197; break;
                case 107: shift = 133; break;
                case 108: shift = 52; break;
                case 109: shift = 162; break;
                case 110: shift = 175; break;
                case 111: shift = 210; break;
                case 112: shift = 107; break;
                case 113: shift = 198; break;
                case 114: shift = 110; break;
                case 115: shift = 20; break;
                case 116: shift = 216; break;
                case 117: shift = 32; break;
                case 118: shift = 0; break;
                case 119: shift = 103; break;
                case 120: shift = 62; break;
                case 121: shift = 45; break;
                case 122: shift = 156; break;
                case 123: shift = 228; break;
                case 124: shift = 158; break;
                case 125: shift = 61; break;
                case 126: shift = 137; break;
                case 127: shift = 24; break;
                case 128: shift = 98; break;
                case 129: shift = 48; break;
                case 130: shift = 60; break;
                case 131: shift = 204; break;
                case 132: shift = 28; break;
                case 133: shift = 168; break;
                case 134: shift = 11; break;
                case 135: shift = 206; break;
                case 136: shift = 184; break;
                case 137: shift = 37; break;
                case 138: shift = 43; break;
                case 139: shift = 74; break;
                case 140: shift = 34; break;
                case 141: shift = 155; break;
                case 142: shift = 244; break;
                case 143: shift = 128; break;
                case 144: shift = 9; break;
                case 145: shift = 219; break;
                case 146: shift = 243; break;
                case 147: shift = 129; break;
                case 148: shift = 58; break;
                case 149: shift = 165; break;
                case 150: shift = 114; break;
                case 151: shift = 221; break;
                case 152: shift = 56; break;
                case 153: shift = 27; break;
                case 154: shift = 196; break;
                case 155: shift = 83; break;
                case 156: shift = 89; break;
                case 157: shift = 42; break;
                case 158: shift = 226; break;
                case 159: shift = 149; break;
                case 160: shift = 4; break;
                case 161: shift = 31; break;
                case 162: shift = 44; break;
                case 163: shift = 97; break;
                case 164: shift = 140; break;
                case 165: shift = 92; break;
                case 166: shift = 246; break;
                case 167: shift = 102; break;
                case 168: shift = 85; break;
                case 169: shift = 19; break;
                case 170: shift = 68; break;
                case 171: shift = 49; break;
                case 172: shift = 17; break;
                case 173: shift = 115; break;
                case 174: shift = 171; break;
                case 175: shift = 130; break;
                case 176: shift = 202; break;
                case 177: shift = 106; break;
                case 178: shift = 185; break;
                case 179: shift = 152; break;
                case 180: shift = 151; break;
                case 181: shift = 235; break;
                case 182: shift = 47; break;
                case 183: shift = 64; break;
                case 184: shift = 189; break;
                case 185: shift = 231; break;
                case 186: shift = 127; break;
                case 187: shift = 41; break;
                case 188: shift = 77; break;
                case 189: shift = 217; break;
                case 190: shift = 76; break;
                case 191: shift = 205; break;
                case 192: shift = 186; break;
                case 193: shift = 121; break;
                case 194: shift = 245; break;
                case 195: shift = 160; break;
                case 196: shift = 112; break;
                case 197: shift = 21; break;
                case 198: shift = 26; break;
                case 199: shift = 118; break;
                case 200: shift = 2; break;
                case 201: shift = 239; break;
                case 202: shift = 163; break;
                case 203: shift = 172; break;
                case 204: shift = 148; break;
                case 205: shift = 142; break;
                case 206: shift = 241; break;
                case 207: shift = 109; break;
                case 208: shift = 201; break;
                case 209: shift = 154; break;
                case 210: shift = 234; break;
                case 211: shift = 182; break;
                case 212: shift = 159; break;
                case 213: shift = 3; break;
                case 214: shift = 1; break;
                case 215: shift = 240; break;
                case 216: shift = 208; break;
                case 217: shift = 254; break;
                case 218: shift = 69; break;
                case 219: shift = 120; break;
                case 220: shift = 195; break;
                case 221: shift = 170; break;
                case 222: shift = 187; break;
                case 223: shift = 117; break;
                case 224: shift = 6; break;
                case 225: shift = 116; break;
                case 226: shift = 80; break;
                case 227: shift = 63; break;
                case 228: shift = 7; break;
                case 229: shift = 169; break;
                case 230: shift = 164; break;
                case 231: shift = 200; break;
                case 232: shift = 199; break;
                case 233: shift = 135; break;
                case 234: shift = 157; break;
                case 235: shift = 238; break;
                case 236: shift = 147; break;
                case 237: shift = 66; break;
                case 238: shift = 134; break;
                case 239: shift = 124; break;
                case 240: shift = 71; break;
                case 241: shift = 213; break;
                case 242: shift = 40; break;
                case 243: shift = 73; break;
                case 244: shift = 193; break;
                case 245: shift = 150; break;
                case 246: shift = 46; break;
                case 247: shift = 222; break;
                case 248: shift = 250; break;
                case 249: shift = 236; break;
                case 250: shift = 153; break;
                case 251: shift = 211; break;
                case 252: shift = 30; break;
                case 253: shift = 38; break;
                case 254: shift = 82; break;
                default: shift = 143; break;
            }
            int mixed = seed ^ key;
            // Two rolling keys are taken from the low and the second byte of seed ^ key, minus
            // shift and wrapped into 0–255; e.g. a low byte of 5 with shift 10 gives -5 + 256 =
            // 251.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions are decoded with separate keys; each key is then rotated
            // right by 3 within 8 bits and XORed with the char just decoded, so every char depends
            // on the decoded chars before it.
            for (int index = 0; index < chars.length; index++) {
                char c = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (c ^ evenKey);
                    // Rotation example: key 0x12 gives (0x02 | 0x240), and after the XOR the &
                    // 0xff keeps only the low byte, here 0x42 ^ c.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // Stored interned, so later calls with the same slot return the same String without
            // decoding again.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * T is inferred as RuntimeException at each throw site, so checked exceptions pass without
     * being declared; the unchecked cast does nothing at run time, and the method always throws,
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
