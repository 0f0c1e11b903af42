/*
 * Builds an EventBus subclass whose constructor looks up a Runnable through a reflectively
 * resolved method. It wraps that Runnable in at most one labelled entry, builds a titled model
 * from the entry list, and passes the model, the given key, the session context and a display-name
 * function to further reflectively resolved members. The private static helpers each supply one
 * piece: closing the focused dialog after a boolean query, turning an action id into a deferred
 * Runnable, and finding a project data context from the focused window. Every reflective lookup is
 * keyed by a long constant paired with a salt that is either passed in directly or reassembled
 * from char, int and short parts. Checked failures are rethrown unchecked through sneakyThrow.
 * Strings come from a table that is decoded lazily, one index at a time.
 */
package com.intellij.ide.u.S.u;

import com.intellij.ide.DataManager;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.remote.EventBus;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.u.S.uy;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class uG extends EventBus implements n {

  /**
   * Assigned as the last step of the static initializer, after both string tables exist.
   */
  private static final Logger LOG;


  /**
   * The same methodSalt keys every reflective lookup in this constructor; derived salts are XORed
   * from it so each call receives its own value.
   */
  uG(@NotNull CacheKey key,
     @NotNull SessionContext context,
     long methodSalt) throws IllegalAccessException {

    // The first argument is read from a static field resolved by key, hence get(null). The salted
    // value v is split into three parts: (char)(v>>>48) keeps bits 48-63, (int)(v<<16>>>32) keeps
    // bits 16-47 and (short)(v<<48>>>48) keeps bits 0-15. For v = 0x0001_0000_0002_0003 this gives
    // 1, 2 and 3.
    super((LicenseContext) ArgumentPacker.resolveField(-1262451242688527909L, methodSalt).get(null),
          (char) ((methodSalt ^ 0x79ab647619b0L) >>> 48),
          (int) ((methodSalt ^ 0x79ab647619b0L) << 16 >>> 32),
          (short) ((methodSalt ^ 0x79ab647619b0L) << 48 >>> 48));
    long runnableSalt = methodSalt ^ 0x3290cbec9e09L;
    long messageSalt = methodSalt ^ 0x531e0487e56bL;
    long propertySalt = methodSalt ^ 0x35283ae8f40aL;
    long bindSalt = methodSalt ^ 0x26364400923eL;

    try {
      // The decoded string and the derived runnableSalt are packed into the argument array the
      // resolved static method expects; that method may return null, which the branch below
      // handles.
      Object[] runnableArgs = ArgumentPacker.packArgs(runnableSalt, decodeString2(-674617290 - 12961, -674617290 - 24140, (int) methodSalt));
      Method runnableMethod = ArgumentPacker.resolveMethod(-1219473692553336126L, methodSalt);
      Runnable runnable;
      try {
        runnable = (Runnable) runnableMethod.invoke(null, runnableArgs);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the outer catch rethrows the callee's own exception
        // rather than InvocationTargetException.
        throw e.getTargetException();
      }

      b entry;
      // A null Runnable means no entry is created and the model below receives an empty array.
      if (runnable != null) {
        // The label text and the title are fetched from the method resolved with the same key and
        // differ only in the decoded string argument.
        Object[] textArgs = ArgumentPacker.packArgs(decodeString2(-674617290 - 12962, 674617290 + 18118, (int) methodSalt), messageSalt, new Object[0]);
        Method textMethod = ArgumentPacker.resolveMethod(-1326022057451712234L, methodSalt);
        String text;
        try {
          text = (String) textMethod.invoke(null, textArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The entry ignores its argument. When it fires, it first invokes a separately resolved
        // static method and only then runs the Runnable, so that call always finishes before the
        // Runnable starts.
        entry = new b(text, ignored -> {
          try {
            long closeSalt = 16401685665500L;
            long closeKey = closeSalt ^ 0x3526eef5301L;
            // The fixed closeSalt is XORed and split into char, int and short parts, the same
            // layout close reassembles into a long.
            Object[] closeArgs = ArgumentPacker.packArgs((char) (closeKey >>> 48), (int) (closeKey << 16 >>> 32), (short) (closeKey << 48 >>> 48));
            Method closeMethod = ArgumentPacker.resolveMethod(-3085925319758467795L, closeSalt);
            try {
              closeMethod.invoke(null, closeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            runnable.run();
          }
          catch (Throwable cause) {
            // The lambda cannot declare checked exceptions, so any failure, including one from
            // runnable.run(), is rethrown unchecked.
            throw sneakyThrow(cause);
          }
        });
      }
      else {
        entry = null;
      }

      // entries holds one element or none, never a null slot.
      b[] entries = entry != null ? new b[]{entry} : new b[0];

      Object[] titleArgs = ArgumentPacker.packArgs(decodeString2(-674617290 - 12959, 674617290 + 26082, (int) methodSalt), messageSalt, new Object[0]);
      Method titleMethod = ArgumentPacker.resolveMethod(-1326022057451712234L, methodSalt);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      j model = new j(title, false, entries);

      // The method resolved with key -1239277364807058766L is invoked on this twice. Here it is
      // paired with one static field value and the model; below it is paired with another field
      // value and the key.
      Object[] modelArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1257221710240856354L, methodSalt).get(null), propertySalt, model);
      Method modelMethod = ArgumentPacker.resolveMethod(-1239277364807058766L, methodSalt);
      try {
        modelMethod.invoke(this, modelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] keyArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1259657742739838719L, methodSalt).get(null), propertySalt, key);
      Method keyMethod = ArgumentPacker.resolveMethod(-1239277364807058766L, methodSalt);
      try {
        keyMethod.invoke(this, keyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // source and target are read before the context method runs. target comes from the same
      // field that was paired with the key just above.
      Object source = ArgumentPacker.resolveField(-1268856948228170351L, methodSalt).get(null);
      Object target = ArgumentPacker.resolveField(-1259657742739838719L, methodSalt).get(null);
      Object[] contextArgs = ArgumentPacker.packArgs(context);
      Method contextMethod = ArgumentPacker.resolveMethod(-1261805487697096462L, methodSalt);
      try {
        // Invoked statically with the session context as its only argument, before the bind call
        // below uses that context.
        contextMethod.invoke(null, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The function captures context, so display names are resolved from the session context each
      // time the function is applied, not once at construction.
      Object[] bindArgs = ArgumentPacker.packArgs(bindSalt, source, target, (Function<CacheKey, String>) value -> context.getDisplayName(value));
      Method bindMethod = ArgumentPacker.resolveMethod(-1266022554602182437L, methodSalt);
      try {
        bindMethod.invoke(this, bindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable cause) {
      // Reflection failures, including the IllegalAccessException from field reads, leave the
      // constructor unchecked through this single catch.
      throw sneakyThrow(cause);
    }
  }


  private static void close(char saltHigh, int saltMiddle, short saltLow) {
    try {
      // Reassembles the long from its parts. (long)saltMiddle<<32>>>16 drops sign extension before
      // placing the int in bits 16-47, and <<48>>>48 keeps only the low 16 bits of the short. For
      // saltHigh=1, saltMiddle=-1 and saltLow=-1 this gives 0x0001FFFFFFFFFFFF.
      long methodSalt = (long) saltHigh << 48 | (long) saltMiddle << 32 >>> 16 | (long) saltLow << 48 >>> 48;
      long querySalt = methodSalt ^ 0x26609210ca7dL;
      // Only the nullness of flowGuard is used; it decides whether the guard below returns early.
      ActionContext[] flowGuard = J.u();

      Boolean expected = Boolean.FALSE;
      Object[] queryArgs = ArgumentPacker.packArgs(querySalt);
      Method queryMethod = ArgumentPacker.resolveMethod(-8776855085775512253L, methodSalt);
      Boolean result;
      try {
        result = (Boolean) queryMethod.invoke(null, queryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Returns only on an explicit FALSE. A TRUE result goes on to close the dialog, and so does
      // a null result, because Boolean.FALSE.equals(null) is false.
      if (expected.equals(result)) {
        return;
      }

      // Finds the dialog wrapper that owns the currently focused component, or null if none does.
      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();

      // With flowGuard null, a missing focused dialog ends the method quietly.
      if (flowGuard == null && dialog == null) {
        return;
      }

      // Closes the dialog with the OK exit code; the second argument asks for the dialog to be
      // disposed as well.
      dialog.close(DialogWrapper.OK_EXIT_CODE, true);
    }
    catch (Throwable cause) {
      throw sneakyThrow(cause);
    }
  }

  @Nullable
  private static Boolean queryFocusedDialog(long methodSalt) {
    try {
      long dialogSalt = methodSalt ^ 0x35d6b9899b3bL;
      ActionContext[] flowGuard = J.u();
      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();

      if (flowGuard == null && !(dialog instanceof uy)) {
        return null;
      }

      uy focusedDialog = (uy) dialog;
      Object[] args = ArgumentPacker.packArgs(dialogSalt);
      Method method = ArgumentPacker.resolveMethod(5498637185810096555L, methodSalt);
      boolean value;
      try {
        // The resolved method is invoked on the dialog instance, not statically, and receives only
        // the derived dialogSalt.
        value = (Boolean) method.invoke(focusedDialog, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return value;
    }
    catch (Throwable cause) {
      throw sneakyThrow(cause);
    }
  }

  @Nullable
  private static DataContext findRemoteDataContext(long methodSalt) {
    ActionContext[] flowGuard = J.u();
    Project project = null;
    Window focusedWindow = WindowManager.getInstance().getMostRecentFocusedWindow();

    if (flowGuard != null) project = (Project) focusedWindow;
    else if (focusedWindow != null) project = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(focusedWindow));
    // The fallback runs only for a positive salt with no project found so far. With no open
    // projects at all, there is nothing to wrap and the method returns null.
    if (methodSalt > 0 && flowGuard == null && project == null) {
      Project[] projects = ProjectManager.getInstance().getOpenProjects();
      if (projects.length == 0) return null;
      project = projects[0];
    }

    // A disposed project yields null rather than a context built around it.
    if (flowGuard == null && project.isDisposed()) {
      return null;
    }

    return SimpleDataContext.getProjectContext(project);
  }

  @Nullable
  private static Runnable createRemoteRunnable(@NotNull long methodSalt,
                                               @NotNull String actionId) {

    try {
      // The char, int, String and short arguments follow the same order as the parameters of
      // createActionRunnable, with the action id placed third.
      long actionSalt = methodSalt ^ 0x48bfd1e971dfL;

      try {
        Object[] args = ArgumentPacker.packArgs((char) (actionSalt >>> 48), (int) (actionSalt << 16 >>> 32), actionId, (short) (actionSalt << 48 >>> 48));
        Method method = ArgumentPacker.resolveMethod(8143759875033985149L, methodSalt);
        try {
          // The resolved static method's Runnable is returned as is, and it may be null.
          return (Runnable) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Exception e) {
        ((Logger) ArgumentPacker.resolveField(8143661686561874234L, methodSalt).get(null)).error(e);
      }

      // Reached only after an Exception was logged through a logger read from a resolved static
      // field. Errors skip that catch and leave through the outer one.
      return null;
    }
    catch (Throwable cause) {
      throw sneakyThrow(cause);
    }
  }

  @Nullable
  private static Runnable createActionRunnable(@NotNull char saltHigh,
                                               int saltMiddle,
                                               @NotNull String actionId,
                                               short saltLow) {
    try {
      // Uses the same reassembly as close: char into bits 48-63, int into 16-47 and short into
      // 0-15.
      long methodSalt = (long) saltHigh << 48 | (long) saltMiddle << 32 >>> 16 | (long) saltLow << 48 >>> 48;
      long querySalt = methodSalt ^ 0x1eaee1964c8bL;
      long contextSalt = methodSalt ^ 0x6bbb3c74aa7eL;
      ActionContext[] flowGuard = J.u();

      // A char is never negative, so this returns null exactly when no Application instance exists
      // yet.
      if (saltHigh >= '\0' && ApplicationManager.getApplication() == null) {
        return null;
      }

      // Inside JetBrains Client the runnable is never built when the query branch below runs.
      // Otherwise skip starts true and the method returns null at the next check.
      boolean skip = PlatformUtils.isJetBrainsClient();

      // Only a non-negative saltMiddle with a null flowGuard reaches the query. There, skip
      // becomes true only on an explicit FALSE; TRUE or null lets the method continue.
      if (saltMiddle >= 0 && flowGuard == null) {
        if (skip) {
          return null;
        }
        Boolean expected = Boolean.FALSE;
        Object[] queryArgs = ArgumentPacker.packArgs(querySalt);
        Method queryMethod = ArgumentPacker.resolveMethod(55274663261215669L, methodSalt);
        Boolean result;
        try {
          result = (Boolean) queryMethod.invoke(null, queryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        skip = expected.equals(result);
      }

      if (skip) {
        return null;
      }

      // getAction returns null for an unregistered id.
      AnAction action = ActionManager.getInstance().getAction(actionId);
      Object contextSource = action;

      // For a non-negative saltLow, an unknown action ends the method with null, and the data
      // context comes from a resolved static call keyed by contextSalt.
      if (saltLow >= 0) {
        if (action == null) {
          return null;
        }
        Object[] contextArgs = ArgumentPacker.packArgs(contextSalt);
        Method contextMethod = ArgumentPacker.resolveMethod(55431338779466642L, methodSalt);
        try {
          contextSource = contextMethod.invoke(null, contextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      DataContext context = (DataContext) contextSource;

      // A null context means no event can be built, so the method returns null.
      if (context == null) {
        return null;
      }

      // Builds the event with the decoded place string and ActionUiKind.NONE; the presentation is
      // created by the event itself because no presentation is passed in.
      AnActionEvent event = AnActionEvent.createEvent(action, context, null, decodeString2(-842255820 - 6132, 842255820 - 18125, (int) methodSalt), ActionUiKind.NONE, null);

      // With saltLow > 0 and flowGuard null, the action is updated first and then must be enabled
      // and visible. With saltLow <= 0 the visibility check uses the presentation without an
      // update.
      if (saltLow <= 0 || flowGuard == null) {
        if (saltLow > 0) {
          ActionUtil.updateAction(action, event);
        }

        if (!event.getPresentation().isEnabledAndVisible()) {
          return null;
        }
      }

      // Nothing runs yet. The returned Runnable performs the action later with the event captured
      // here, so its context reflects the moment this method was called.
      return () -> ActionUtil.performAction(action, event);
    }
    catch (Throwable cause) {
      throw sneakyThrow(cause);
    }
  }

  /**
   * T is inferred as RuntimeException at each call site, so a checked exception is thrown without
   * being declared. The RuntimeException return type exists only so callers can write throw
   * sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
    throw (T)cause;
  }

  /**
   * Holds the twelve encoded entries produced by the static initializer, indexed the same way as
   * decodedStrings2.
   */
  private static final String[] encodedStrings2;
  /**
   * A per-index cache that decodeString2 fills the first time each index is requested.
   */
  private static final String[] decodedStrings2;

  static {
    // Room for exactly twelve decoded chunks across both sections.
    String[] strings = new String[12];
    int stringCnt = 0;
    String str = "";
    int subStrSize = "".length();
    char endIndex = '\u001a';
    int startIndex = -1;
    int key = 49;
    boolean secondPart = false;

    // Two packed sections: chunks of the first use key 49, of the second key 65
    while (true) {
      String substr = str.substring(++startIndex, startIndex + endIndex);
      char[] chars = substr.toCharArray();
      int charIndex = 0;

      do {
        int mask;

        // The mask cycles through seven values by position, so index 9 uses 9 % 7 = 2 and mask 65.
        // With key 49 that char is XORed with 49 ^ 65 = 112.
        switch (charIndex % 7) {
          case 0: {
            mask = 56;

            break;
          }

          case 1: {
            mask = 3;

            break;
          }

          case 2: {
            mask = 65;

            break;
          }

          case 3: {
            mask = 21;

            break;
          }

          case 4: {
            mask = 51;

            break;
          }

          case 5: {
            mask = 94;

            break;
          }

          default: {
            mask = 69;

            break;
          }
        }

        // XOR with key ^ mask; the same operation applied again would restore the original char.
        chars[charIndex] ^= key ^ mask;
        charIndex++;
      }
      while (charIndex < chars.length);

      // Interned so equal strings from either section share one instance.
      String str2 = new String(chars).intern();
      strings[stringCnt++] = str2;

      // While chunks remain in the current section, the char just after this chunk sets the next
      // chunk's length.
      if ((startIndex += endIndex) < subStrSize) {
        endIndex = str.charAt(startIndex);

        continue;
      }

      // The loop ends only after the second section is exhausted. The first section's end instead
      // resets all cursor state and switches the key to 65.
      if (secondPart) {
        break;
      }

      str = "";
      subStrSize = "".length();
      endIndex = '\u0015';
      startIndex = -1;
      key = 65;
      secondPart = true;
    }

    encodedStrings2 = strings;
    // Starts as all nulls; decodeString2 uses null as the sign that an index has not been decoded
    // yet.
    decodedStrings2 = new String[12];
    LOG = Logger.getInstance(uG.class);
  }

  private static String decodeString2(int seed1, int seed2, int seed3) {
    // The index is the low 16 bits of seed1 ^ seed3 XORed with 0x1968. If seed1 ^ seed3 ends in
    // 0x1969, the index is 1. Call sites pass (int) methodSalt as seed3, so the same seed1 maps to
    // different indices under different salts.
    int hash = seed1 ^ seed3;
    int stringIdx = ((char)hash ^ 0x1968) & 0xffff;

    // Each index is decoded at most once per cache fill; later calls return the cached, interned
    // string.
    if (decodedStrings2[stringIdx] == null) {
      char[] chars = encodedStrings2[stringIdx].toCharArray();
      int seed;

      // The low byte of the still-encoded first char picks the seed from a fixed table. Every byte
      // value from 0 to 254 has its own case, and 255 falls to the default.
      switch (chars[0] & 0xFF) {
        case 0: {
          seed = 185;

          break;
        }

        case 1: {
          seed = 92;

          break;
        }

        case 2: {
          seed = 50;

          break;
        }

        case 3: {
          seed = 118;

          break;
        }

        case 4: {
          seed = 35;

          break;
        }

        case 5: {
          seed = 89;

          break;
        }

        case 6: {
          seed = 165;

          break;
        }

        case 7: {
          seed = 210;

          break;
        }

        case 8: {
          seed = 108;

          break;
        }

        case 9: {
          seed = 68;

          break;
        }

        case 10: {
          seed = 34;

          break;
        }

        case 11: {
          seed = 149;

          break;
        }

        case 12: {
          seed = 98;

          break;
        }

        case 13: {
          seed = 176;

          break;
        }

        case 14: {
          seed = 114;

          break;
        }

        case 15: {
          seed = 184;

          break;
        }

        case 16: {
          seed = 200;

          break;
        }

        case 17: {
          seed = 17;

          break;
        }

        case 18: {
          seed = 166;

          break;
        }

        case 19: {
          seed = 218;

          break;
        }

        case 20: {
          seed = 168;

          break;
        }

        case 21: {
          seed = 115;

          break;
        }

        case 22: {
          seed = 27;

          break;
        }

        case 23: {
          seed = 43;

          break;
        }

        case 24: {
          seed = 237;

          break;
        }

        case 25: {
          seed = 22;

          break;
        }

        case 26: {
          seed = 117;

          break;
        }

        case 27: {
          seed = 177;

          break;
        }

        case 28: {
          seed = 74;

          break;
        }

        case 29: {
          seed = 71;

          break;
        }

        case 30: {
          seed = 208;

          break;
        }

        case 31: {
          seed = 150;

          break;
        }

        case 32: {
          seed = 112;

          break;
        }

        case 33: {
          seed = 86;

          break;
        }

        case 34: {
          seed = 69;

          break;
        }

        case 35: {
          seed = 181;

          break;
        }

        case 36: {
          seed = 189;

          break;
        }

        case 37: {
          seed = 9;

          break;
        }

        case 38: {
          seed = 224;

          break;
        }

        case 39: {
          seed = 123;

          break;
        }

        case 40: {
          seed = 228;

          break;
        }

        case 41: {
          seed = 93;

          break;
        }

        case 42: {
          seed = 10;

          break;
        }

        case 43: {
          seed = 105;

          break;
        }

        case 44: {
          seed = 2;

          break;
        }

        case 45: {
          seed = 31;

          break;
        }

        case 46: {
          seed = 162;

          break;
        }

        case 47: {
          seed = 77;

          break;
        }

        case 48: {
          seed = 230;

          break;
        }

        case 49: {
          seed = 127;

          break;
        }

        case 50: {
          seed = 52;

          break;
        }

        case 51: {
          seed = 172;

          break;
        }

        case 52: {
          seed = 7;

          break;
        }

        case 53: {
          seed = 55;

          break;
        }

        case 54: {
          seed = 240;

          break;
        }

        case 55: {
          seed = 248;

          break;
        }

        case 56: {
          seed = 233;

          break;
        }

        case 57: {
          seed = 241;

          break;
        }

        case 58: {
          seed = 148;

          break;
        }

        case 59: {
          seed = 249;

          break;
        }

        case 60: {
          seed = 4;

          break;
        }

        case 61: {
          seed = 194;

          break;
        }

        case 62: {
          seed = 214;

          break;
        }

        case 63: {
          seed = 15;

          break;
        }

        case 64: {
          seed = 37;

          break;
        }

        case 65: {
          seed = 99;

          break;
        }

        case 66: {
          seed = 141;

          break;
        }

        case 67: {
          seed = 193;

          break;
        }

        case 68: {
          seed = 215;

          break;
        }

        case 69: {
          seed = 36;

          break;
        }

        case 70: {
          seed = 151;

          break;
        }

        case 71: {
          seed = 232;

          break;
        }

        case 72: {
          seed = 245;

          break;
        }

        case 73: {
          seed = 23;

          break;
        }

        case 74: {
          seed = 57;

          break;
        }

        case 75: {
          seed = 59;

          break;
        }

        case 76: {
          seed = 179;

          break;
        }

        case 77: {
          seed = 206;

          break;
        }

        case 78: {
          seed = 70;

          break;
        }

        case 79: {
          seed = 63;

          break;
        }

        case 80: {
          seed = 75;

          break;
        }

        case 81: {
          seed = 145;

          break;
        }

        case 82: {
          seed = 161;

          break;
        }

        case 83: {
          seed = 61;

          break;
        }

        case 84: {
          seed = 60;

          break;
        }

        case 85: {
          seed = 73;

          break;
        }

        case 86: {
          seed = 100;

          break;
        }

        case 87: {
          seed = 164;

          break;
        }

        case 88: {
          seed = 205;

          break;
        }

        case 89: {
          seed = 120;

          break;
        }

        case 90: {
          seed = 191;

          break;
        }

        case 91: {
          seed = 152;

          break;
        }

        case 92: {
          seed = 251;

          break;
        }

        case 93: {
          seed = 163;

          break;
        }

        case 94: {
          seed = 109;

          break;
        }

        case 95: {
          seed = 254;

          break;
        }

        case 96: {
          seed = 167;

          break;
        }

        case 97: {
          seed = 160;

          break;
        }

        case 98: {
          seed = 41;

          break;
        }

        case 99: {
          seed = 48;

          break;
        }

        case 100: {
          seed = 128;

          break;
        }

        case 101: {
          seed = 0;

          break;
        }

        case 102: {
          seed = 158;

          break;
        }

        case 103: {
          seed = 132;

          break;
        }

        case 104: {
          seed = 66;

          break;
        }

        case 105: {
          seed = 244;

          break;
        }

        case 106: {
          seed = 203;

          break;
        }

        case 107: {
          seed = 21;

          break;
        }

        case 108: {
          seed = 13;

          break;
        }

        case 109: {
          seed = 44;

          break;
        }

        case 110: {
          seed = 113;

          break;
        }

        case 111: {
          seed = 131;

          break;
        }

        case 112: {
          seed = 3;

          break;
        }

        case 113: {
          seed = 157;

          break;
        }

        case 114: {
          seed = 178;

          break;
        }

        case 115: {
          seed = 88;

          break;
        }

        case 116: {
          seed = 138;

          break;
        }

        case 117: {
          seed = 247;

          break;
        }

        case 118: {
          seed = 239;

          break;
        }

        case 119: {
          seed = 170;

          break;
        }

        case 120: {
          seed = 1;

          break;
        }

        case 121: {
          seed = 18;

          break;
        }

        case 122: {
          seed = 14;

          break;
        }

        case 123: {
          seed = 202;

          break;
        }

        case 124: {
          seed = 234;

          break;
        }

        case 125: {
          seed = 147;

          break;
        }

        case 126: {
          seed = 171;

          break;
        }

        case 127: {
          seed = 111;

          break;
        }

        case 128: {
          seed = 199;

          break;
        }

        case 129: {
          seed = 236;

          break;
        }

        case 130: {
          seed = 58;

          break;
        }

        case 131: {
          seed = 90;

          break;
        }

        case 132: {
          seed = 190;

          break;
        }

        case 133: {
          seed = 126;

          break;
        }

        case 134: {
          seed = 130;

          break;
        }

        case 135: {
          seed = 39;

          break;
        }

        case 136: {
          seed = 54;

          break;
        }

        case 137: {
          seed = 79;

          break;
        }

        case 138: {
          seed = 94;

          break;
        }

        case 139: {
          seed = 33;

          break;
        }

        case 140: {
          seed = 201;

          break;
        }

        case 141: {
          seed = 229;

          break;
        }

        case 142: {
          seed = 56;

          break;
        }

        case 143: {
          seed = 49;

          break;
        }

        case 144: {
          seed = 72;

          break;
        }

        case 145: {
          seed = 235;

          break;
        }

        case 146: {
          seed = 219;

          break;
        }

        case 147: {
          seed = 32;

          break;
        }

        case 148: {
          seed = 140;

          break;
        }

        case 149: {
          seed = 159;

          break;
        }

        case 150: {
          seed = 221;

          break;
        }

        case 151: {
          seed = 76;

          break;
        }

        case 152: {
          seed = 8;

          break;
        }

        case 153: {
          seed = 253;

          break;
        }

        case 154: {
          seed = 134;

          break;
        }

        case 155: {
          seed = 80;

          break;
        }

        case 156: {
          seed = 107;

          break;
        }

        case 157: {
          seed = 175;

          break;
        }

        case 158: {
          seed = 252;

          break;
        }

        case 159: {
          seed = 187;

          break;
        }

        case 160: {
          seed = 101;

          break;
        }

        case 161: {
          seed = 137;

          break;
        }

        case 162: {
          seed = 87;

          break;
        }

        case 163: {
          seed = 11;

          break;
        }

        case 164: {
          seed = 155;

          break;
        }

        case 165: {
          seed = 135;

          break;
        }

        case 166: {
          seed = 146;

          break;
        }

        case 167: {
          seed = 226;

          break;
        }

        case 168: {
          seed = 144;

          break;
        }

        case 169: {
          seed = 139;

          break;
        }

        case 170: {
          seed = 46;

          break;
        }

        case 171: {
          seed = 121;

          break;
        }

        case 172: {
          seed = 91;

          break;
        }

        case 173: {
          seed = 28;

          break;
        }

        case 174: {
          seed = 96;

          break;
        }

        case 175: {
          seed = 16;

          break;
        }

        case 176: {
          seed = 142;

          break;
        }

        case 177: {
          seed = 102;

          break;
        }

        case 178: {
          seed = 169;

          break;
        }

        case 179: {
          seed = 110;

          break;
        }

        case 180: {
          seed = 212;

          break;
        }

        case 181: {
          seed = 19;

          break;
        }

        case 182: {
          seed = 156;

          break;
        }

        case 183: {
          seed = 246;

          break;
        }

        case 184: {
          seed = 198;

          break;
        }

        case 185: {
          seed = 124;

          break;
        }

        case 186: {
          seed = 173;

          break;
        }

        case 187: {
          seed = 45;

          break;
        }

        case 188: {
          seed = 180;

          break;
        }

        case 189: {
          seed = 154;

          break;
        }

        case 190: {
          seed = 197;

          break;
        }

        case 191: {
          seed = 116;

          break;
        }

        case 192: {
          seed = 204;

          break;
        }

        case 193: {
          seed = 25;

          break;
        }

        case 194: {
          seed = 242;

          break;
        }

        case 195: {
          seed = 53;

          break;
        }

        case 196: {
          seed = 223;

          break;
        }

        case 197: {
          seed = 82;

          break;
        }

        case 198: {
          seed = 186;

          break;
        }

        case 199: {
          seed = 216;

          break;
        }

        case 200: {
          seed = 104;

          break;
        }

        case 201: {
          seed = 97;

          break;
        }

        case 202: {
          seed = 125;

          break;
        }

        case 203: {
          seed = 95;

          break;
        }

        case 204: {
          seed = 47;

          break;
        }

        case 205: {
          seed = 62;

          break;
        }

        case 206: {
          seed = 207;

          break;
        }

        case 207: {
          seed = 195;

          break;
        }

        case 208: {
          seed = 192;

          break;
        }

        case 209: {
          seed = 38;

          break;
        }

        case 210: {
          seed = 136;

          break;
        }

        case 211: {
          seed = 26;

          break;
        }

        case 212: {
          seed = 29;

          break;
        }

        case 213: {
          seed = 209;

          break;
        }

        case 214: {
          seed = 119;

          break;
        }

        case 215: {
          seed = 174;

          break;
        }

        case 216: {
          seed = 20;

          break;
        }

        case 217: {
          seed = 225;

          break;
        }

        case 218: {
          seed = 238;

          break;
        }

        case 219: {
          seed = 67;

          break;
        }

        case 220: {
          seed = 217;

          break;
        }

        case 221: {
          seed = 231;

          break;
        }

        case 222: {
          seed = 24;

          break;
        }

        case 223: {
          seed = 6;

          break;
        }

        case 224: {
          seed = 227;

          break;
        }

        case 225: {
          seed = 12;

          break;
        }

        case 226: {
          seed = 65;

          break;
        }

        case 227: {
          seed = 182;

          break;
        }

        case 228: {
          seed = 196;

          break;
        }

        case 229: {
          seed = 255;

          break;
        }

        case 230: {
          seed = 243;

          break;
        }

        case 231: {
          seed = 188;

          break;
        }

        case 232: {
          seed = 122;

          break;
        }

        case 233: {
          seed = 250;

          break;
        }

        case 234: {
          seed = 143;

          break;
        }

        case 235: {
          seed = 84;

          break;
        }

        case 236: {
          seed = 64;

          break;
        }

        case 237: {
          seed = 40;

          break;
        }

        case 238: {
          seed = 51;

          break;
        }

        case 239: {
          seed = 183;

          break;
        }

        case 240: {
          seed = 133;

          break;
        }

        case 241: {
          seed = 222;

          break;
        }

        case 242: {
          seed = 78;

          break;
        }

        case 243: {
          seed = 211;

          break;
        }

        case 244: {
          seed = 103;

          break;
        }

        case 245: {
          seed = 42;

          break;
        }

        case 246: {
          seed = 5;

          break;
        }

        case 247: {
          seed = 129;

          break;
        }

        case 248: {
          seed = 81;

          break;
        }

        case 249: {
          seed = 83;

          break;
        }

        case 250: {
          seed = 106;

          break;
        }

        case 251: {
          seed = 30;

          break;
        }

        case 252: {
          seed = 213;

          break;
        }

        case 253: {
          seed = 153;

          break;
        }

        case 254: {
          seed = 220;

          break;
        }

        default: {
          seed = 85;
        }
      }

      // The second hash uses seed2 and is independent of the index computation above.
      hash = seed2 ^ seed3;
      // cipher1 is the low byte of the hash minus the seed, wrapped into 0-255. A low byte of 10
      // with seed 185 gives 10 - 185 = -175, then 81.
      int cipher1 = (hash & 0xFF) - seed;
      if ((cipher1 < 0)) {
        cipher1 += 256;
      }

      // cipher2 is computed the same way from the second byte of the hash.
      int cipher2 = ((hash & 0xFFFF) >>> 8) - seed;
      if ((cipher2 < 0)) {
        cipher2 += 256;
      }

      // Even positions use cipher1 and odd positions use cipher2. After each XOR the key is
      // rotated right by 3 within 8 bits and mixed with the decoded char, so each key depends on
      // every earlier char in its lane. Rotating 81 (01010001) gives 42 (00101010) before the char
      // is mixed in.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= cipher1;
          cipher1 = (cipher1 >>> 3 | cipher1 << 5) ^ chars[i];
          // Masking after the mix keeps the key in 0-255, since a char can exceed one byte and the
          // left shift spills past bit 7.
          cipher1 &= 0xFF;
        }
        else {
          chars[i] ^= cipher2;
          cipher2 = (cipher2 >>> 3 | cipher2 << 5) ^ chars[i];
          cipher2 &= 0xFF;
        }
      }

      // Stored interned, so repeated lookups of the same index return the identical instance.
      decodedStrings2[stringIdx] = new String(chars).intern();
    }

    return decodedStrings2[stringIdx];
  }
}
