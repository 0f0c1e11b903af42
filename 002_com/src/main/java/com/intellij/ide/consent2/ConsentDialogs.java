/*
 * Opens consent and feedback dialogs and sends consent requests, handing almost every step to a
 * Method or Field that ArgumentPacker resolves from a long identifier plus the caller's key. Each
 * call is invoked by reflection, an InvocationTargetException is unwrapped so the callee's own
 * exception surfaces, and any Throwable leaves through sneakyThrow unchecked. Keys are passed
 * along the call chain: a method XORs its key with a constant and forwards the result, sometimes
 * split into char, int and short parts that the receiving method joins back into a long. Titles
 * and error texts come from the strings table, which the static initializer fills and decodeString
 * decodes on demand into decodedStrings. Dialog paths build a DialogWrapper, hide the splash and
 * show it, while the async paths return a CompletableFuture.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.license.data.ResultDetails;
import com.intellij.ide.license.ConsentContext;
import com.intellij.ide.license.ConsentResult;
import com.intellij.ide.license.ConsentService;
import com.intellij.ide.license.ConsentSettings;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no instance state; the two static tables are its only fields. strings is filled once by the
 * static initializer, and decodedStrings is filled one slot at a time by decodeString. The JVM
 * runs the initializer before any static method here, so decodeString always finds both arrays in
 * place.
 */
public final class ConsentDialogs {

  /**
   * Fifteen encoded entries, assigned only when the static initializer has read the last chunk;
   * decodeString reads entries by slot and never writes to this array.
   */
  private static final String[] strings;

  // Unpacks the encoded string table; every chunk is XOR-decoded with a per-table seed.
  static {
    // Both passes of the initializer write into this one array through the shared cursor outIndex,
    // so the chunk count of the two passes together must not exceed the 15 slots.
    String[] out = new String[15];
    int outIndex = 0;
    String data = "";
    int dataLength = "".length();
    // Holds the length of the first chunk. Each later length is read from the data character just
    // after the previous chunk, and pos starts at -1 so the pos++ before each substring skips that
    // length character.
    char chunkLen = '\u0012';
    int pos = -1;
    // Runs once per chunk of the first pass: continue outer restarts with seed 125 for the next
    // chunk, and break outer ends the whole initializer after the second pass.
    outer:
    while (true) {
      int seed = 125;
      pos++;
      String chunk = data.substring(pos, pos + chunkLen);
      // -1 selects the default branch (first pass, seed 125), and 0 selects case 0 (second pass,
      // seed 58); mode keeps the value for the switch.
      int state = -1;
      while (true) {
        int mode = state;
        char[] chars = chunk.toCharArray();
        int idx = 0;
        int end = chars.length;
        int chunkSeed = seed;
        // For a chunk longer than one char the end test runs first, fails at idx 0 and clears
        // checkEnd, so decoding starts. After each decoded char checkEnd is set again, so the test
        // and the decode alternate until idx reaches end.
        boolean checkEnd = chars.length > 1;
        while (true) {
          if (checkEnd) {
            // Every char of the chunk is now XOR-ed. The chunk is interned before it is stored, so
            // equal entries share one String instance.
            if (end <= idx) {
              String value = new String(chars).intern();
              switch (mode) {
                // Second pass: store the chunk, and if data remains, read the next length and fall
                // through to the seed-58 setup below. At the end of the data both tables are
                // published and the outer loop ends.
                case 0:
                  out[outIndex++] = value;
                  if ((pos += chunkLen) < dataLength) {
                    chunkLen = data.charAt(pos);
                    break;
                  }
                  strings = out;
                  decodedStrings = new String[15];
                  break outer;
                // First pass: store the chunk and continue with the next one while data remains.
                // At the end of the data, switch to the second data string, with a first chunk
                // length of 20 and pos reset to -1, then fall to the seed-58 setup.
                default:
                  out[outIndex++] = value;
                  if ((pos += chunkLen) < dataLength) {
                    chunkLen = data.charAt(pos);
                    continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLen = '\u0014';
                  pos = -1;
                  break;
              }
              // Both switch branches come here to load the next second-pass chunk; setting state
              // to 0 routes that chunk's result to case 0.
              seed = 58;
              pos++;
              chunk = data.substring(pos, pos + chunkLen);
              state = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          int decodeIndex = idx;
          int decodeSeed = chunkSeed;
          while (true) {
            char ch = chars[decodeIndex];
            int mask;
            // The mask repeats every seven chars, and each char is XOR-ed with seed ^ mask. For
            // example, idx 8 gives 8 % 7 = 1, mask 98, and with seed 125 the char is XOR-ed with
            // 125 ^ 98 = 31.
            switch (idx % 7) {
              case 0:
                mask = 26;
                break;
              case 1:
                mask = 98;
                break;
              case 2:
                mask = 79;
                break;
              case 3:
                mask = 69;
                break;
              case 4:
                mask = 38;
                break;
              case 5:
                mask = 4;
                break;
              default:
                mask = 105;
                break;
            }
            chars[decodeIndex] = (char)(ch ^ (decodeSeed ^ mask));
            idx++;
            // chunkSeed is the pass seed, 125 or 58, so this exits after each char and returns to
            // the end test in the loop above.
            if (chunkSeed != 0) {
              checkEnd = true;
              break;
            }
            decodeSeed = chunkSeed;
            decodeIndex = chunkSeed;
          }
        }
      }
    }
  }

  /**
   * Cache that runs parallel to strings: a slot stays null until decodeString first decodes it. It
   * is allocated together with the assignment of strings at the end of the static initializer.
   */
  private static final String[] decodedStrings;

  /**
   * Derives a key and splits it into a 16-bit high, a 32-bit middle and a 16-bit low part. These
   * parts go, with the context, the value of a resolved static field and version, to a resolved
   * static method, in the parameter order of showConsentWindow (context, char, request, version,
   * int, short). A null version first triggers a resolved call with code 0; the rest runs only if
   * that call returns normally.
   */
  public static void showFeedbackNotice(ConsentContext context,
                                        @NotNull @NlsSafe long key,
                                        @NotNull @NlsSafe String version
  ) {
    try {
      long derivedKey = key ^ 0x317545A902CFL;
      // Worked split: a derivedKey of 0x0001000000020003 gives keyHigh 0x0001 (>>> 48), keyMiddle
      // 0x00000002 (<< 16 drops the top 16 bits, >>> 32 keeps the next 32) and keyLow 0x0003 (<<
      // 48 >>> 48 keeps the bottom 16).
      int keyHigh = (int)(derivedKey >>> 48);
      int keyMiddle = (int)(derivedKey << 16 >>> 32);
      int keyLow = (int)(derivedKey << 48 >>> 48);
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(0));
        Method method =
          ArgumentPacker.resolveMethod(-62320071571525687L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Rethrowing the wrapped target means the outer catch sees the callee's real exception,
          // not the reflection wrapper.
          throw e.getTargetException();
        }
      }
      Object[] args = ArgumentPacker.pack(context, Character.valueOf((char)keyHigh),
                                            ArgumentPacker.resolveField(-62001766014714455L, key)
                                              .get(null), version,
                                            Integer.valueOf(keyMiddle), Short.valueOf((short)keyLow));
      Method method =
        ArgumentPacker.resolveMethod(-62950130956725330L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      // sneakyThrow never returns. The throw in front of it only satisfies the compiler's return
      // analysis, and any checked Throwable escapes without a throws clause.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Finds a Consent through a resolved method, has a resolved factory turn it into a dialog
   * together with version, then hides the splash and shows the dialog. consentKey and dialogKey
   * are both derived from key, each with a different constant.
   */
  public static void showConsentDialog(@NotNull @NlsSafe String version,
                                       long key
  ) {
    try {
      long consentKey = key ^ 0x73AE6F9A0B30L;
      long dialogKey = key ^ 0x75B06DD935FL;
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(1));
        Method method =
          ArgumentPacker.resolveMethod(-8232894327325369003L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The resolved call gets only the derived consentKey and returns the Consent; its argument
      // shape matches findConsent(long).
      Object[] args = ArgumentPacker.packArgs(Long.valueOf(consentKey));
      Method method =
        ArgumentPacker.resolveMethod(-8233483895892637258L, key);
      Consent result;
      try {
        result = (Consent)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Consent consent = result;
      Object dialog = consent;
      // For non-negative keys, a null consent ends the method quietly with no dialog and no splash
      // change. Otherwise version, the consent and dialogKey go to a factory whose parameter order
      // matches createConsentWindow.
      if (key >= 0L) {
        if (dialog == null) {
          return;
        }
        Object[] args2 = ArgumentPacker.packArgs(version, consent, Long.valueOf(dialogKey));
        Method method2 =
          ArgumentPacker.resolveMethod(-8233385336713083130L, key);
        try {
          dialog = method2.invoke(null, args2);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper)dialog;
      // The splash is hidden only after the dialog has been built, so a failure during
      // construction leaves the splash showing.
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Gets a version from a resolved no-argument static method, then forwards context, request and
   * that version with the split derived key. The argument order is exactly showConsentWindow's
   * parameter list.
   */
  public static void submitConsentRequest(ConsentContext context,
                                          ConsentRequest request,
                                          long key
  ) {
    try {
      long derivedKey = key ^ 0x5285D2CD855EL;
      int keyHigh = (int)(derivedKey >>> 48);
      int keyMiddle = (int)(derivedKey << 16 >>> 32);
      int keyLow = (int)(derivedKey << 48 >>> 48);
      // Only the high part is cast to char here; the middle and low parts are boxed as Integer and
      // Short in the pack call below.
      char first = (char)keyHigh;
      Object[] args = ArgumentPacker.noArgs();
      Method method =
        ArgumentPacker.resolveMethod(8700761168617173067L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.pack(context, Character.valueOf(first), request, version,
                                             Integer.valueOf(keyMiddle), Short.valueOf((short)keyLow));
      Method method2 =
        ArgumentPacker.resolveMethod(8696794756650767423L, key);
      try {
        method2.invoke(null, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Joins the three key parts back into a long, builds a dialog through a resolved factory and
   * shows it after hiding the splash. A null version first triggers a resolved call with code 2.
   */
  public static void showConsentWindow(ConsentContext context,
                                       char keyHigh,
                                       @NotNull @NlsSafe ConsentRequest request,
                                       @NotNull @NlsSafe String version,
                                       int keyMiddle,
                                       short keyLow
  ) {
    try {
      // Inverse of the split used by the callers. keyHigh fills bits 48 to 63. keyMiddle << 32 >>>
      // 16 drops the int's sign extension and lands in bits 16 to 47. keyLow << 48 >>> 48 keeps
      // only the short's 16 bits. For example, parts 0x0001, 0x00000002 and 0x0003 give
      // 0x0001000000020003.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long dialogKey = key ^ 0x74B81BA7A25BL;
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(2));
        Method method =
          ArgumentPacker.resolveMethod(-149277065089962746L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The argument order (context, request, version, long) matches submitConsentDialog's
      // parameters; dialogKey is this method's key XOR-ed with its own constant.
      Object[] args = ArgumentPacker.packArgs(context, request, version, Long.valueOf(dialogKey));
      Method method =
        ArgumentPacker.resolveMethod(-149002483125296837L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reads a version from a resolved no-argument method, then forwards registry, a derived key,
   * flag, message and that version. This is the parameter order of showConsentPanel.
   */
  public static void notifyConsentChange(ActionRegistry registry,
                                         long key,
                                         @Nullable boolean flag,
                                         @Nullable String message
  ) {
    try {
      long panelKey = key ^ 0x1BD115DEEA63L;
      Object[] args = ArgumentPacker.noArgs();
      Method method =
        ArgumentPacker.resolveMethod(8641060757983231775L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.packArgs(registry, Long.valueOf(panelKey), Boolean.valueOf(flag), message, version);
      Method method2 =
        ArgumentPacker.resolveMethod(8639284243943992514L, key);
      try {
        method2.invoke(null, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a dialog from the registry, a derived key, the value of a resolved static field and
   * version, in the parameter order of createFeedbackDialog. It then calls a resolved instance
   * method on registry with flag and message before showing the dialog. A null version first
   * triggers a resolved call with code 3.
   */
  public static void showConsentPanel(ActionRegistry registry,
                                      long key,
                                      @Nullable boolean flag,
                                      @Nullable @NotNull @NlsSafe String message,
                                      @NotNull @NlsSafe String version
  ) {
    try {
      long dialogKey = key ^ 0x72DDCD5B47D6L;
      // The two derived keys go to different calls: dialogKey to the dialog factory and
      // registryKey to the instance call on registry.
      long registryKey = key ^ 0x18E393CC6EFL;
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(3));
        Method method =
          ArgumentPacker.resolveMethod(-7096398897434047121L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgumentPacker.packArgs(registry, Long.valueOf(dialogKey),
                                            ArgumentPacker.resolveField(-7095952198685414434L, key)
                                              .get(null), version);
      Method method =
        ArgumentPacker.resolveMethod(-7096186302771021039L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Invoked with registry as the receiver, not null, so the resolved method is an instance
      // method of the registry's class; it runs after the dialog exists but before it is shown.
      Object[] args2 = ArgumentPacker.packArgs(Boolean.valueOf(flag), message, Long.valueOf(registryKey));
      Method method2 =
        ArgumentPacker.resolveMethod(-7095741108858356011L, key);
      try {
        method2.invoke(registry, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.show();
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Asks context, through a resolved instance method, for a ConsentService built from the split
   * derived key, version, settings and localData. It then hands a supplier and the application
   * executor to a resolved static method and returns that method's CompletableFuture unchanged.
   */
  public static CompletableFuture sendConsentAsync(@Nullable long key, @Nullable String version,
                                                   ConsentContext context, ConsentSettings settings, Map localData
  ) {
    try {
      long serviceKey = key ^ 0x7D3213927AL;
      int keyHigh = (int)(serviceKey >>> 48);
      int keyMiddle = (int)(serviceKey << 16 >>> 32);
      int keyLow = (int)(serviceKey << 48 >>> 48);
      Object[] args = ArgumentPacker.pack(Character.valueOf((char)keyHigh), Integer.valueOf(keyMiddle),
                                            Short.valueOf((short)keyLow), version, settings,
                                            localData);
      Method method =
        ArgumentPacker.resolveMethod(2072116822366725766L, key);
      ConsentService created;
      try {
        // The receiver is context, so the service comes from an instance method of ConsentContext;
        // the key parts lead the argument list here, unlike the other split-key calls.
        created = (ConsentService)method.invoke(context, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConsentService service = created;
      // The supplier captures only service and does nothing until invoked. Its failures pass
      // through sneakyThrow unchecked, so they reach whoever runs the supplier, not this method.
      Supplier<ConsentResult> supplier = () -> {
        try {
          // A fixed key, since the lambda does not capture the caller's key; it is used only to
          // resolve the no-argument method that is called on the service.
          long resultKey = 16969350712413L;
          Object[] args2 = ArgumentPacker.noArgs();
          Method method2 =
            ArgumentPacker.resolveMethod(950413352714380274L, resultKey);
          Object result;
          try {
            result = method2.invoke(service, args2);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (ConsentResult)result;
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
      // The application's shared pooled executor, passed as the second argument to the resolved
      // method that produces the returned future.
      Executor executor = AppExecutorUtil.getAppExecutorService();
      args = ArgumentPacker.packArgs(supplier, executor);
      method =
        ArgumentPacker.resolveMethod(2286087332151090268L, key);
      try {
        return (CompletableFuture)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Forwards to a resolved method with the argument order of openConsentWindowAsync, passing flag
   * true and a null message. The future it returns is returned as is. A null version first
   * triggers a resolved call with code 5.
   */
  public static CompletableFuture sendConsentRequest(ConsentContext context, long key,
                                                     @NotNull @NlsSafe ConsentSettings variantSettings,
                                                     @NotNull @NlsSafe String version, Map localData
  ) {
    try {
      long openKey = key ^ 0x2D9B0A3F8D09L;
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(5));
        Method method =
          ArgumentPacker.resolveMethod(5241226220844652631L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgumentPacker.packArgs(Long.valueOf(openKey), context, variantSettings, Boolean.valueOf(true),
                                            null, version, localData);
      Method method =
        ArgumentPacker.resolveMethod(5241140688378259773L, key);
      try {
        return (CompletableFuture)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns a new future at once and does the real work later on the Swing event thread: it wires
   * a RemoteSessionBridge to a ResultCallback that holds the future, then passes the bridge, flag,
   * message and version to a resolved static method. Only a positive key with a null version
   * triggers the code 6 call.
   */
  private static CompletableFuture openConsentWindowAsync(long key, ConsentContext context,
                                                          ConsentSettings settings, @Nullable boolean flag,
                                                          @Nullable @NotNull @NlsSafe String message, @NotNull @NlsSafe String version,
                                                          Map localData
  ) {
    try {
      if (key > 0L && version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(6));
        Method method =
          ArgumentPacker.resolveMethod(-4200241201681066658L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Nothing in this method completes the future; it reaches the ResultCallback, and if the
      // event-thread task throws, the exception is rethrown on that thread and the future is left
      // as it is.
      CompletableFuture future = new CompletableFuture<>();
      SwingUtilities.invokeLater(() -> {
        try {
          // The event-thread task uses this fixed base instead of the caller's key and derives
          // three keys from it by XOR with different constants.
          long baseKey = 89496292329972L;
          long bridgeKey = baseKey ^ 0x566720067903L;
          long callbackKey = baseKey ^ 0x4BD63539B691L;
          long flagsKey = baseKey ^ 0x32B98AE41664L;
          // A new bridge is made for every call from the captured context and settings, so no
          // bridge is shared between windows.
          RemoteSessionBridge bridge = new RemoteSessionBridge(context, settings);
          // The callback receives the future and bridgeKey, and is then passed with callbackKey to
          // a resolved instance method on the bridge; this must happen before the bridge is passed
          // on below.
          Object[] ctorArgs = ArgumentPacker.packArgs(new ResultCallback(future, bridgeKey), Long.valueOf(callbackKey));
          Method method =
            ArgumentPacker.resolveMethod(-8366782400802369189L, baseKey);
          try {
            method.invoke(bridge, ctorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args = ArgumentPacker.packArgs(bridge, Long.valueOf(flagsKey),
                                                Boolean.valueOf(flag),
                                                message, version);
          method =
            ArgumentPacker.resolveMethod(-8366616806867873595L, baseKey);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      });
      return future;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns the version name from ApplicationInfoImpl's shadow instance without any key or
   * reflective lookup.
   */
  @NlsSafe
  private static String getApplicationVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Says whether a result still needs consent. A null result (when the check is on) or a null
   * detail text counts as required. Otherwise the answer is the Boolean from a resolved method on
   * result, given the split derived key.
   */
  private static boolean isConsentRequired(long key, ConsentResult result) {
    try {
      long derivedKey = key ^ 0x5472E6C3EEC8L;
      int keyHigh = (int)(derivedKey >>> 48);
      int keyMiddle = (int)(derivedKey << 16 >>> 32);
      int keyLow = (int)(derivedKey << 48 >>> 48);
      boolean checked = ClientState.shouldCheck();
      Object value = result;
      // When the check is on, a null result returns true before any method is called on it; value
      // then becomes the object that the resolved accessor returns.
      if (checked) {
        if (value == null) {
          return true;
        }
        Object[] args = ArgumentPacker.noArgs();
        Method method = ArgumentPacker.resolveMethod(-631902954840085374L, key);
        try {
          value = method.invoke(result, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For positive keys, value is treated as ResultDetails and replaced by what a resolved
      // accessor returns; that object is then used as the detail text checked below.
      if (key > 0L) {
        if (checked) {
          if (value == null) {
            return true;
          }
          Object[] args = ArgumentPacker.noArgs();
          Method method = ArgumentPacker.resolveMethod(-631902954840085374L, key);
          try {
            value = method.invoke(result, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ResultDetails details = (ResultDetails)value;
        Object[] args = ArgumentPacker.noArgs();
        Method method = ArgumentPacker.resolveMethod(-811189113038721184L, key);
        try {
          value = method.invoke(details, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String)value;
      // A missing detail text returns true without calling the final resolved method.
      if (text == null) {
        return true;
      }
      // The derived key reaches the final call as a char, an int and a short, the same split that
      // showConsentWindow joins back together.
      Object[] args2 = ArgumentPacker.packArgs(Character.valueOf((char)keyHigh), Integer.valueOf(keyMiddle),
                                             Short.valueOf((short)keyLow));
      Method method2 = ArgumentPacker.resolveMethod(-631639215347400370L, key);
      boolean flag;
      try {
        flag = (Boolean)method2.invoke(result, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!checked)
        return flag;
      return (flag) ? true : false;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns the first consent that ConsentOptions holds for the EAP feedback condition, or null
   * when there is none. The iterator, hasNext and next steps each go through a resolved method,
   * and on this path entries after the first are never read.
   */
  @Nullable
  static Consent findConsent(long key) {
    try {
      boolean skip = ClientState.shouldSkip();
      // getFirst() takes the consent list out of the value returned by getConsents; the list is
      // read here and never changed.
      List consents = (List)ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] args = ArgumentPacker.noArgs();
      Method method =
        ArgumentPacker.resolveMethod(-8805410306495693233L, key);
      Iterator it;
      try {
        it = (Iterator)method.invoke(consents, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = it;
      if (key > 0L) {
        if (skip) {
          return (Consent)value;
        }
        Object[] args2 = ArgumentPacker.noArgs();
        Method method2 =
          ArgumentPacker.resolveMethod(-8804666873880777225L, key);
        try {
          value = method2.invoke(it, args2);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // False here means the list is empty, and null is returned instead of calling next.
      boolean hasNext = (Boolean)value;
      if (!hasNext)
        return null;
      Object[] args3 = ArgumentPacker.noArgs();
      Method method3 =
        ArgumentPacker.resolveMethod(-8805531966818065166L, key);
      try {
        return (Consent)method3.invoke(it, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Wraps context and a ConsentSettings taken from a resolved static field in a new
   * RemoteSessionBridge. It returns the dialog that a resolved factory builds from the bridge, a
   * derived key, request and version. A null version first triggers a resolved call with code 7.
   */
  private static DialogWrapper submitConsentDialog(ConsentContext context,
                                                   ConsentRequest request,
                                                   @NotNull @NlsSafe String version,
                                                   long key
  ) {
    try {
      long dialogKey = key ^ 0x29E4193785E4L;
      if (version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(7));
        Method method =
          ArgumentPacker.resolveMethod(6896943922653990749L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The bridge is built fresh for each dialog, and its settings come from the static field,
      // not from the caller.
      Object[] args = ArgumentPacker.packArgs(new RemoteSessionBridge(context, (ConsentSettings)
                                              ArgumentPacker.resolveField(6685224928328822896L,
                                                                         key).get(null)), Long.valueOf(dialogKey),
                                            request, version);
      Method method =
        ArgumentPacker.resolveMethod(6897002375911569699L, key);
      try {
        return (DialogWrapper)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Hands a derived key, version and a ConsentDialog supplier to a resolved method whose parameter
   * order matches configureDialog, and returns the resulting DialogWrapper. The null-version call
   * with code 8 runs only when ClientState.shouldCheck() is true.
   */
  private static DialogWrapper createFeedbackDialog(ActionRegistry action,
                                                    long key,
                                                    @NotNull @NlsSafe ConsentRequest request,
                                                    @NotNull @NlsSafe String version
  ) {
    try {
      long dialogKey = key ^ 0x14342C818129L;
      boolean checked = ClientState.shouldCheck();
      if (checked && version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(8));
        Method method =
          ArgumentPacker.resolveMethod(-2714839272159769927L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The supplier delays building the ConsentDialog until the resolved method calls it; the
      // dialog's key is a fixed constant expression, independent of this method's key.
      Object[] args = ArgumentPacker.packArgs(Long.valueOf(dialogKey), version,
                                            (Supplier<DialogWrapper>)() -> new ConsentDialog(0x68F67AA466F9L ^ 0xE86E469BA97L, action, request, version));
      Method method =
        ArgumentPacker.resolveMethod(-2711670414371508228L, key);
      try {
        return (DialogWrapper)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Same shape as createFeedbackDialog, with code 9 for a null version: the supplier builds a
   * ConsentWindow for the given consent, and the resolved method turns it into the returned
   * dialog.
   */
  private static DialogWrapper createConsentWindow(@NotNull @NlsSafe String version, Consent consent,
                                                   long key
  ) {
    try {
      long windowKey = key ^ 0x545508E459AL;
      boolean checked = ClientState.shouldCheck();
      if (checked && version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(9));
        Method method =
          ArgumentPacker.resolveMethod(2225311898435112458L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgumentPacker.packArgs(Long.valueOf(windowKey), version, (Supplier<DialogWrapper>)() -> {
        // A fixed key, split into char, int and short parts in the same way as elsewhere, is
        // passed to the ConsentWindow constructor together with version and consent.
        long packedKey = 0xA29BE44F81AL ^ 0x43831160417CL;
        return new ConsentWindow((char)(int)(packedKey >>> 48), version, (int)(packedKey << 16 >>> 32),
                                 (short)(int)(packedKey << 48 >>> 48), consent);
      });
      Method method =
        ArgumentPacker.resolveMethod(2228480621468773199L, key);
      try {
        return (DialogWrapper)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Gets the dialog from component when the check is on, fixes its size, colors, title and close
   * handling, and returns it. A null version with a non-negative key triggers code 10, and a null
   * component triggers code 11; both go to the same resolved method.
   */
  private static DialogWrapper configureDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String version, @NotNull Supplier<?> component
  ) {
    try {
      boolean checked = ClientState.shouldCheck();
      if (key >= 0L && version == null) {
        Object[] args = ArgumentPacker.packArgs(Integer.valueOf(10));
        Method method =
          ArgumentPacker.resolveMethod(6592108928906202000L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object dialog = component;
      if (checked) {
        if (dialog == null) {
          Object[] args = ArgumentPacker.packArgs(Integer.valueOf(11));
          Method method =
            ArgumentPacker.resolveMethod(6592108928906202000L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A resolved no-argument call on the Supplier produces the dialog, so the dialog is built
        // only at this point.
        Object[] args = ArgumentPacker.noArgs();
        Method method =
          ArgumentPacker.resolveMethod(6408395033367085517L, key);
        try {
          dialog = method.invoke(component, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper w = (DialogWrapper)dialog;
      // A fixed 600 by 500 size together with setResizable(false) keeps the dialog at exactly
      // these dimensions.
      w.setSize(600, 500);
      // The content panel and the root pane both take JBColor.background(), so the whole window
      // follows the current theme's background color.
      w.getContentPanel().setBackground(JBColor.background());
      w.getRootPane().setBackground(JBColor.background());
      w.setResizable(false);
      // The bundle key comes from decodeString, with this method's key truncated to int as the key
      // material; version is the single message argument.
      w.setTitle(IdeBundle.message(decodeString(294121080 + 31268, -294121080 - 32451, (int)key), new Object[] {version}));
      // Attaches a WindowCloseListener that holds this wrapper to the dialog's window, before the
      // dialog is returned and shown.
      w.getWindow().addWindowListener(new WindowCloseListener(w));
      return w;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Calls a resolved method on service with a bound of 30000 in TimeUnit.MILLISECONDS, which is 30
   * seconds, and casts the result to ConsentResult; it uses a fixed key of its own.
   */
  private static ConsentResult fetchConsentResult(ConsentService service) {
    try {
      long key = 99276565788400L;
      Object[] args3 = ArgumentPacker.packArgs(Long.valueOf(30000L), TimeUnit.MILLISECONDS);
      Method method2 =
        ArgumentPacker.resolveMethod(4007547808335917000L, key);
      Object result;
      try {
        result = method2.invoke(service, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ConsentResult)result;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Decides what follows a ConsentResult. When the check is on and a resolved test (whose shape
   * matches isConsentRequired) says consent is required, it opens the consent window with flag
   * false and the result's message. Otherwise it wraps the result in a future through a resolved
   * one-argument method.
   */
  private static CompletionStage sendConsentIfNeeded(ConsentContext context, ConsentSettings variantSettings,
                                                     String version, Map initialOptions, ConsentResult result
  ) {
    try {
      long key = 109460851210913L;
      long checkKey = key ^ 0x15840C0CF8FL;
      long openKey = key ^ 0x387DB05AFD00L;
      // When ClientState.shouldCheck() is false the requirement test is skipped entirely, and the
      // result is wrapped directly.
      boolean checked = ClientState.shouldCheck();
      if (checked) {
        Object[] args = ArgumentPacker.packArgs(Long.valueOf(checkKey), result);
        Method method =
          ArgumentPacker.resolveMethod(4086218220098153203L, key);
        boolean required;
        try {
          required = (Boolean)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (required) {
          Object[] args2 = ArgumentPacker.noArgs();
          Method method2 =
            ArgumentPacker.resolveMethod(4085521088470845720L, key);
          Object message;
          try {
            message = method2.invoke(result, args2);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The argument order matches openConsentWindowAsync; unlike sendConsentRequest it passes
          // false and a message read from the result, and the initialOptions map goes where
          // localData goes there.
          Object[] args3 = ArgumentPacker.packArgs(Long.valueOf(openKey), context, variantSettings,
                                                 Boolean.valueOf(false), message, version, initialOptions);
          Method method3 =
            ArgumentPacker.resolveMethod(4086260512692934964L, key);
          try {
            return (CompletableFuture)method3.invoke(null, args3);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] args = ArgumentPacker.packArgs(result);
      Method method =
        ArgumentPacker.resolveMethod(4085552905362197795L, key);
      try {
        return (CompletableFuture)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds an IllegalArgumentException message from a decoded format pattern and three decoded
   * parts chosen by number, and never returns normally. The null checks in this file pass codes 0,
   * 1, 2, 3 and 5 to 11.
   */
  private static void showConsentDialogs(int number) {
    long key = 90487594404670L;
    // When ClientState.shouldSkip() is true, args[0] and args[2] are never assigned and stay null;
    // only args[1] is filled.
    boolean skip = ClientState.shouldSkip();
    String pattern = decodeString(1223407380 + 17336, -1223407380 - 16249, (int)key);
    Object[] args = new Object[3];
    if (!skip) {
      // Code 11 (a null component in configureDialog) gets its own first part; every other number
      // shares the second one.
      if (number == 11) {
        args[0] = decodeString(1223407380 + 17338, 1223407380 + 17349, (int)key);
      }
      else {
        args[0] = decodeString(1223407380 + 17339, 1223407380 + 4808, (int)key);
      }
    }
    args[1] = decodeString(1223407380 + 17333, 1223407380 + 2695, (int)key);
    if (!skip) {
      // Codes 7 and 8 share a text, as do 10 and 11. Any number with no case, including 0 from
      // showFeedbackNotice, falls to the default text.
      switch (number) {
        case 1:
          args[2] = decodeString(1223407380 + 17335, -1223407380 - 18581, (int)key);
          break;
        case 2:
          args[2] = decodeString(1223407380 + 17334, 1223407380 - 4971, (int)key);
          break;
        case 3:
          args[2] = decodeString(1223407380 + 17329, 1223407380 + 18347, (int)key);
          break;
        case 4:
          args[2] = decodeString(1223407380 + 17328, 1223407380 - 7055, (int)key);
          break;
        case 5:
          args[2] = decodeString(1223407380 + 17331, -1223407380 - 8157, (int)key);
          break;
        case 6:
          args[2] = decodeString(1223407380 + 17330, 1223407380 - 5539, (int)key);
          break;
        case 7:
        case 8:
          args[2] = decodeString(1223407380 + 17325, 1223407380 + 9978, (int)key);
          break;
        case 9:
          args[2] = decodeString(1223407380 + 17324, -1223407380 - 7836, (int)key);
          break;
        case 10:
        case 11:
          args[2] = decodeString(1223407380 + 17327, -1223407380 - -11667, (int)key);
          break;
        default:
          args[2] = decodeString(1223407380 + 17332, 1223407380 - 9391, (int)key);
          break;
      }
    }

    // The Object[] is passed as the varargs array, so its three elements fill the pattern's
    // placeholders in order.
    String str = String.format(pattern, args);
    throw new IllegalArgumentException(str);
  }

  /**
   * T is inferred as an unchecked type at each call site, so the cast lets any Throwable,
   * including checked ones, leave without a throws clause. The erased cast throws the same object
   * unchanged, and the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString(int rawOffset, int metadataBlob, int keyMaterial) {
    // The slot comes from rawOffset, keyMaterial and a constant, masked to 16 bits, and it must
    // fall in 0 to 14. For example, if rawOffset ^ keyMaterial were 0x31F5, the slot would be
    // 0x31F5 ^ 0x31F3 = 6.
    int slot = (rawOffset ^ keyMaterial ^ 0x31F3) & 0xFFFF;
    // The cache is keyed only by slot, so whichever call decodes a slot first fixes its text, and
    // later calls get it back even if their metadataBlob differs.
    if (decodedStrings[slot] == null) {
      char[] data = strings[slot].toCharArray();
      // The low byte of the first char picks one of 256 seeds from the table; the masked value is
      // always 0 to 255, so only 255 reaches the default arm.
      int seed = switch (data[0] & 0xFF) {
        case 0 -> 205;
        case 1 -> 224;
        case 2 -> 129;
        case 3 -> 127;
        case 4 -> 72;
        case 5 -> 251;
        case 6 -> 56;
        case 7 -> 81;
        case 8 -> 213;
        case 9 -> 70;
        case 10 -> 75;
        case 11 -> 177;
        case 12 -> 124;
        case 13 -> 245;
        case 14 -> 187;
        case 15 -> 235;
        case 16 -> 46;
        case 17 -> 236;
        case 18 -> 191;
        case 19 -> 99;
        case 20 -> 148;
        case 21 -> 49;
        case 22 -> 242;
        case 23 -> 150;
        case 24 -> 203;
        case 25 -> 144;
        case 26 -> 73;
        case 27 -> 48;
        case 28 -> 93;
        case 29 -> 67;
        case 30 -> 55;
        case 31 -> 52;
        case 32 -> 157;
        case 33 -> 146;
        case 34 -> 63;
        case 35 -> 135;
        case 36 -> 130;
        case 37 -> 8;
        case 38 -> 28;
        case 39 -> 42;
        case 40 -> 123;
        case 41 -> 80;
        case 42 -> 27;
        case 43 -> 201;
        case 44 -> 39;
        case 45 -> 6;
        case 46 -> 204;
        case 47 -> 98;
        case 48 -> 45;
        case 49 -> 114;
        case 50 -> 202;
        case 51 -> 61;
        case 52 -> 199;
        case 53 -> 31;
        case 54 -> 163;
        case 55 -> 79;
        case 56 -> 0;
        case 57 -> 153;
        case 58 -> 69;
        case 59 -> 161;
        case 60 -> 192;
        case 61 -> 47;
        case 62 -> 186;
        case 63 -> 38;
        case 64 -> 249;
        case 65 -> 58;
        case 66 -> 96;
        case 67 -> 125;
        case 68 -> 34;
        case 69 -> 36;
        case 70 -> 227;
        case 71 -> 132;
        case 72 -> 53;
        case 73 -> 5;
        case 74 -> 9;
        case 75 -> 1;
        case 76 -> 137;
        case 77 -> 90;
        case 78 -> 32;
        case 79 -> 250;
        case 80 -> 152;
        case 81 -> 104;
        case 82 -> 15;
        case 83 -> 24;
        case 84 -> 207;
        case 85 -> 109;
        case 86 -> 210;
        case 87 -> 247;
        case 88 -> 10;
        case 89 -> 122;
        case 90 -> 115;
        case 91 -> 23;
        case 92 -> 65;
        case 93 -> 231;
        case 94 -> 238;
        case 95 -> 172;
        case 96 -> 221;
        case 97 -> 110;
        case 98 -> 111;
        case 99 -> 13;
        case 100 -> 193;
        case 101 -> 17;
        case 102 -> 217;
        case 103 -> 248;
        case 104 -> 159;
        case 105 -> 62;
        case 106 -> 40;
        case 107 -> 254;
        case 108 -> 178;
        case 109 -> 241;
        case 110 -> 173;
        case 111 -> 170;
        case 112 -> 180;
        case 113 -> 108;
        case 114 -> 209;
        case 115 -> 84;
        case 116 -> 138;
        case 117 -> 253;
        case 118 -> 12;
        case 119 -> 158;
        case 120 -> 237;
        case 121 -> 211;
        case 122 -> 226;
        case 123 -> 86;
        case 124 -> 97;
        case 125 -> 255;
        case 126 -> 233;
        case 127 -> 166;
        case 128 -> 120;
        case 129 -> 131;
        case 130 -> 139;
        case 131 -> 206;
        case 132 -> 7;
        case 133 -> 160;
        case 134 -> 82;
        case 135 -> 76;
        case 136 -> 95;
        case 137 -> 252;
        case 138 -> 118;
        case 139 -> 182;
        case 140 -> 179;
        case 141 -> 107;
        case 142 -> 239;
        case 143 -> 232;
        case 144 -> 101;
        case 145 -> 113;
        case 146 -> 116;
        case 147 -> 14;
        case 148 -> 19;
        case 149 -> 219;
        case 150 -> 41;
        case 151 -> 77;
        case 152 -> 215;
        case 153 -> 37;
        case 154 -> 50;
        case 155 -> 18;
        case 156 -> 244;
        case 157 -> 230;
        case 158 -> 200;
        case 159 -> 87;
        case 160 -> 175;
        case 161 -> 216;
        case 162 -> 176;
        case 163 -> 246;
        case 164 -> 60;
        case 165 -> 33;
        case 166 -> 218;
        case 167 -> 243;
        case 168 -> 128;
        case 169 -> 121;
        case 170 -> 165;
        case 171 -> 140;
        case 172 -> 143;
        case 173 -> 43;
        case 174 -> 168;
        case 175 -> 20;
        case 176 -> 54;
        case 177 -> 169;
        case 178 -> 229;
        case 179 -> 142;
        case 180 -> 149;
        case 181 -> 91;
        case 182 -> 30;
        case 183 -> 22;
        case 184 -> 21;
        case 185 -> 134;
        case 186 -> 223;
        case 187 -> 184;
        case 188 -> 71;
        case 189 -> 240;
        case 190 -> 85;
        case 191 -> 225;
        case 192 -> 35;
        case 193 -> 112;
        case 194 -> 11;
        case 195 -> 2;
        case 196 -> 16;
        case 197 -> 4;
        case 198 -> 126;
        case 199 -> 194;
        case 200 -> 136;
        case 201 -> 68;
        case 202 -> 228;
        case 203 -> 29;
        case 204 -> 105;
        case 205 -> 66;
        case 206 -> 147;
        case 207 -> 167;
        case 208 -> 183;
        case 209 -> 189;
        case 210 -> 214;
        case 211 -> 208;
        case 212 -> 181;
        case 213 -> 141;
        case 214 -> 196;
        case 215 -> 119;
        case 216 -> 234;
        case 217 -> 94;
        case 218 -> 26;
        case 219 -> 3;
        case 220 -> 197;
        case 221 -> 171;
        case 222 -> 185;
        case 223 -> 88;
        case 224 -> 57;
        case 225 -> 154;
        case 226 -> 83;
        case 227 -> 92;
        case 228 -> 188;
        case 229 -> 100;
        case 230 -> 106;
        case 231 -> 51;
        case 232 -> 222;
        case 233 -> 155;
        case 234 -> 162;
        case 235 -> 145;
        case 236 -> 133;
        case 237 -> 190;
        case 238 -> 220;
        case 239 -> 59;
        case 240 -> 195;
        case 241 -> 64;
        case 242 -> 78;
        case 243 -> 102;
        case 244 -> 74;
        case 245 -> 151;
        case 246 -> 174;
        case 247 -> 156;
        case 248 -> 89;
        case 249 -> 198;
        case 250 -> 25;
        case 251 -> 212;
        case 252 -> 103;
        case 253 -> 44;
        case 254 -> 164;
        default -> 117;
      };
      int base = seed;
      // Both starting key bytes come from the low 16 bits of metadataBlob ^ keyMaterial, each
      // reduced by the seed modulo 256. For example, a low byte of 0x10 with a base of 0x20 gives
      // (16 - 32 + 256) & 0xFF = 240.
      int mixed = metadataBlob ^ keyMaterial;
      int low = ((mixed & 0xFF) - base + 256) & 0xFF;
      int high = (((mixed & 0xFFFF) >>> 8) - base + 256) & 0xFF;
      // Even indices are XOR-ed with low and odd indices with high, so the two halves of the
      // string use independent key streams.
      for (int index = 0; index < data.length; ++index) {
        if (index % 2 == 0) {
          int idx = index;
          data[idx] = (char)(data[idx] ^ low);
          // After each char its key byte is rotated right by 3 within 8 bits and mixed with the
          // char just decoded. For example, a low of 0x01 rotates to 0x20 before that XOR. Each
          // step depends on the previous one, so the loop has to run from left to right.
          low = ((low >>> 3 | low << 5) ^ data[index]) & 0xFF;
        } else {
          int idx = index;
          data[idx] = (char)(data[idx] ^ high);
          high = ((high >>> 3 | high << 5) ^ data[index]) & 0xFF;
        }
      }
      // Interned, like the initializer's entries, so repeated lookups and equal texts share one
      // instance.
      decodedStrings[slot] = new String(data).intern();
    }

    // Every call, first or cached, returns the slot's stored string.
    return decodedStrings[slot];
  }
}
