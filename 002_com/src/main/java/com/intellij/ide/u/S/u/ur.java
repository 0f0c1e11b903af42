/*
 * Builds a help action whose collaborators are reached through ArgumentPacker, which resolves
 * methods and fields from a numeric id plus a long key, so most steps here are reflective calls
 * whose target is chosen at run time. The constructor compares the user with the owner reported by
 * the registry, stores the executor, proxy and application info, builds a list of o entries,
 * stores an id-to-false pair for each entry, and ends with a call whose single long argument
 * matches u_5. V() checks a state object, gathers Strings from map entries whose Boolean accessor
 * is true, starts one of two requests under a lock, and attaches a handler that writes the outcome
 * into properties. Checked failures are unwrapped and rethrown unchecked through sneakyThrow, and
 * texts come from a per-slot cache filled by decodeString.
 */
package com.intellij.ide.u.S.u;

import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.collab.dialog.RemoteSessionProxy;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Every overriding method below wraps its body in a try whose catch hands any Throwable to
 * sneakyThrow, so the interface methods declare no checked exceptions but can still throw them.
 */
public final class ur extends com.intellij.ide.remote.AbstractHelpAction implements X
{
  /**
   * Class logger, bound as the last step of the static initializer, after both string tables
   * exist.
   */
  private static final Logger C;
  // whether the given user equals the one reported by the registry
  private final boolean x;
  /**
   * Result of the registry call made in the constructor with the user and the second split key,
   * unboxed from a Boolean; a null result would fail with NullPointerException there.
   */
  private final boolean r;

  /**
   * Executor passed to the constructor and kept for the object's lifetime; it is stored before the
   * proxy is created.
   */
  @NotNull
  private final Executor n;
  // assigned reflectively in the constructor
  @NotNull
  private RemoteSessionProxy e;
  @NotNull
  private final ApplicationInfoEx B;

  /**
   * LinkedHashMap keeps insertion order, so iterating its entries follows the order keys were
   * first put, and putting a key that is already present changes its value but not its position.
   */
  private final Map<String, Boolean> T = new LinkedHashMap<>();
  /**
   * Holds the List returned by the reflective call made during construction with the third split
   * key, the user and the registry.
   */
  private final List<o> L;
  /**
   * Outcome of the static availability call made in the constructor after the entry ids are
   * recorded and before the final initialization call.
   */
  private final boolean t;
  /**
   * Twenty-two encoded texts built once in the static initializer; decodeString indexes this array
   * by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first fills it,
   * and later calls return the stored String without decoding again.
   */
  private static final String[] decodedStrings;

  // Decrypts the string table; every segment is followed by the length of the next one.
  static {
    // Size 22 has to match decodedStrings, because decodeString uses the same slot index in both
    // arrays.
    String[] encoded = new String[22];
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    // The char literal is used as a number, so the first segment length is 53, the code of '5'.
    char segmentLength = '5';
    // Starts at -1 because the loop increments before reading: the first segment covers indices 0
    // to 52, position then lands on index 53, whose char gives the next length, and the next pass
    // begins at 54.
    int position = -1;
    int mask = 1;
    boolean lastBlob = false;
    // Each pass decodes one segment; the loop leaves only after the second blob has been consumed.
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt cycles through seven values by index modulo 7, so characters 0, 7, 14 and so on
        // share one salt.
        switch (index % 7) {
          case 0:
            salt = 78;
            break;
          case 1:
            salt = 2;
            break;
          case 2:
            salt = 97;
            break;
          case 3:
            salt = 44;
            break;
          case 4:
            salt = 42;
            break;
          case 5:
            salt = 52;
            break;
          default:
            salt = 1;
            break;
        }
        // Each char is XORed with mask ^ salt; with mask 1 and index 0 that is 78 ^ 1 = 79, and
        // with mask 30 it is 78 ^ 30 = 80.
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded texts share a single String instance.
      encoded[count++] = new String(chars).intern();
      // Moves past the segment just read; if more of the blob remains, the char found there
      // becomes the next segment length.
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      // Stops only after the second blob; after the first blob the state below is reset and the
      // loop continues.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = ""
          .length();
      // The second blob starts with a segment length of 21 and uses mask 30 instead of 1, so its
      // chars are XORed with different values.
      segmentLength = '\u0015';
      position = -1;
      mask = 30;
      lastBlob = true;
    }
    // Published only after the loop finishes, so the static arrays are never seen partly filled.
    encodedStrings = encoded;
    decodedStrings = new String[22];
    C = Logger.getInstance(ur.class);
  }

  /**
   * The order matters: owner and check results come first, then the executor, the proxy and
   * appInfo, then the entry list, the id map, the availability flag, and last the call matching
   * u_5, which runs after every field assignment shown here.
   */
  public ur(@NotNull com.intellij.ide.collab.ActionContext context, @NotNull long key, @NotNull com.intellij.ide.collab.CacheKey user, @NotNull SessionContext registry,
      @NotNull com.intellij.ide.consent2.ActionRegistry settings, @NotNull Executor executor, @NotNull ApplicationInfoEx appInfo,
      @NotNull com.intellij.ide.collab.dialog.LicenseContext license) {
    // The superclass receives a key derived from the same argument, so both sides depend on one
    // caller-supplied long.
    super(context, user, registry, key ^ 0x44be444dbbdfL, settings, license);
    // the arguments of the reflective calls are derived from the key
    long ownerKey = key ^ 0x4ada37bf99ffL;
    // A 48-bit key is split into three parts: bits 32 to 47 in the first, bits 0 to 31 in the
    // second, and nothing in the third for keys below 2^48 with zero low bits; for
    // 0x0001_00000002_0003 the parts are 1, 2 and 3.
    int ownerKey1 = (int) (ownerKey >>> 48);
    int ownerKey2 = (int) (ownerKey << 16 >>> 32);
    int ownerKey3 = (int) (ownerKey << 48 >>> 48);
    long checkKey = key ^ 0x7bc3bb9c6899L;
    int checkKey1 = (int) (checkKey >>> 48);
    int checkKey2 = (int) (checkKey << 16 >>> 32);
    int checkKey3 = (int) (checkKey << 48 >>> 48);
    long collectorKey = key ^ 0x9b400434277L;
    long entriesKey = key ^ 0x3147801f6bf8L;
    int entriesKey1 = (int) (entriesKey >>> 48);
    int entriesKey2 = (int) (entriesKey << 16 >>> 32);
    int entriesKey3 = (int) (entriesKey << 48 >>> 48);
    long availabilityKey = key ^ 0x10b901919850L;
    long stateKey = key ^ 0x2c3333c3f514L;
    try {
      // The parts are packed as char, int and short; a low part such as 0xFFFF becomes the short
      // -1, and the receiver masks it back to 16 bits.
      Object[] args = ArgumentPacker.packArgs((char) ownerKey1, ownerKey2, (short) ownerKey3);
      // Resolution depends on both the id and the key, so changing the constructor key changes
      // which member is found.
      Method method = ArgumentPacker.resolveMethod(1381374922505812440L, key);
      com.intellij.ide.collab.CacheKey owner;
      try {
        owner = (com.intellij.ide.collab.CacheKey) method.invoke(registry, args);
      } catch (InvocationTargetException ex) {
        // Unwrapping InvocationTargetException rethrows the exception the target threw, so callers
        // see the real failure rather than the reflective wrapper; every reflective call in this
        // class follows this pattern.
        throw ex.getTargetException();
      }
      // equals is called on user, which is @NotNull, so a null owner from the registry yields
      // false instead of an exception.
      x = user.equals(owner);
      args = ArgumentPacker.packArgs(user, (char) checkKey1, checkKey2, (short) checkKey3);
      method = ArgumentPacker.resolveMethod(1435345154057266453L, key);
      boolean enabled;
      try {
        enabled = (Boolean) method.invoke(registry, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The Boolean cast and unboxing mean a null result from the registry call throws
      // NullPointerException here.
      r = enabled;
      this.n = executor;
      RemoteSessionProxy collector = new RemoteSessionProxy(collectorKey, settings, registry, user);
      // The proxy is stored through a resolved field before the later reflective calls on this, so
      // any of them that reads that field sees the proxy instead of null.
      ArgumentPacker.resolveField(1307686916896197436L, key).set(this, collector);
      B = appInfo;
      args = ArgumentPacker.packArgs((char) entriesKey1, entriesKey2, (short) entriesKey3, user, registry);
      method = ArgumentPacker.resolveMethod(1309248188959822004L, key);
      List entries;
      try {
        // These arguments match the parameter list of the private list builder further down, a
        // char, int and short followed by the user and the registry.
        entries = (List) method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      L = entries;
      ((List) ArgumentPacker.resolveField(1307234488390502485L, key).get(this)).forEach((Consumer<o>) entry -> {
        try {
          // Resolution inside the lambda uses its own fixed key, independent of the constructor
          // argument.
          long entryKey = 105321682967144L;
          Object states = ArgumentPacker.resolveField(1836510920184807960L, entryKey).get(this);
          Object[] noArgs = ArgumentPacker.noArgs();
          Method getter = ArgumentPacker.resolveMethod(1836730631454494469L, entryKey);
          Object id;
          try {
            id = getter.invoke(entry, noArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Every id starts at false, and an id that occurs twice is put twice but still maps to
          // false.
          Object[] putArgs = ArgumentPacker.packArgs(id, Boolean.valueOf(false));
          Method put = ArgumentPacker.resolveMethod(1963161729855149836L, entryKey);
          try {
            put.invoke(states, putArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          // Consumer.accept cannot declare checked exceptions, so failures escape the lambda
          // through sneakyThrow and end forEach early.
          throw sneakyThrow(thrown);
        }
      });
      args = ArgumentPacker.packArgs(availabilityKey, user, registry);
      method = ArgumentPacker.resolveMethod(1373370728435344291L, key);
      boolean available;
      try {
        // The null target makes this a static method call.
        available = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Assigned once the id map is filled, so the availability call runs after all ids are
      // recorded.
      t = available;
      args = ArgumentPacker.packArgs(stateKey);
      method = ArgumentPacker.resolveMethod(1309155295632612882L, key);
      try {
        // The single long argument matches u_5(long); it runs last, after every field set in this
        // constructor.
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any Throwable, including unwrapped checked ones, leaves the constructor unchecked.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes three properties through the same resolved setter, each with the derived stateKey: a
   * value computed from a field of this, a limit, and a flag.
   */
  private void u_5(long key) {
    try {
      long stateKey = key ^ 0x186c57f1fcd0L;
      // The guard result from J.u() selects which branch decides the limit and whether the flag
      // may fall back.
      com.intellij.ide.collab.ActionContext[] guard = J.u();
      // Reading with a null target means the resolved field is static.
      Object property = ArgumentPacker.resolveField(-1787714494781057150L, key).get(null);
      Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1787903881856664255L, key).get(this));
      Method method = ArgumentPacker.resolveMethod(-1829189174961381489L, key);
      Object value;
      try {
        // The static call receives a field value of this, and its result is what the first
        // property is set to.
        value = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ArgumentPacker.packArgs(property, stateKey, value);
      // The same setter id appears for all three properties; only the property object and the
      // value change.
      method = ArgumentPacker.resolveMethod(-1866989946470452632L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      J limitProperty = (J) ArgumentPacker.resolveField(-1835325967909902545L, key).get(null);
      int enabled = ArgumentPacker.resolveField(-1787112851921698353L, key).getBoolean(this) ? 1 : 0;
      Integer limit;
      // With a non-null guard the limit is the flag as 0 or 1; otherwise a false flag gives null
      // and a true flag gives 30.
      if (guard != null) {
        limit = enabled;
      } else if (enabled == 0) {
        limit = null;
      } else {
        limit = 30;
      }
      args = ArgumentPacker.packArgs(limitProperty, stateKey, limit);
      method = ArgumentPacker.resolveMethod(-1866989946470452632L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      J flagProperty = (J) ArgumentPacker.resolveField(-1787779322692601916L, key).get(null);
      boolean flag = ArgumentPacker.resolveField(-1787112851921698353L, key).getBoolean(this);
      // When the guard is null and the first boolean is false, a second boolean field decides the
      // flag.
      if (guard == null && !flag) {
        flag = ArgumentPacker.resolveField(-1787161005918454152L, key).getBoolean(this);
      }
      args = ArgumentPacker.packArgs(flagProperty, stateKey, Boolean.valueOf(flag));
      method = ArgumentPacker.resolveMethod(-1866989946470452632L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the future produced by attaching the completion handler to one of two requests, chosen
   * by whether the state's mode is identical to a static value.
   */
  @Override
  public CompletionStage<Void> V() {
    try {
      // The resolution key is fixed here, so this method does not depend on the constructor key.
      long key = 113651393422925L;
      long stateKey = key ^ 0x4cb3b1b7f303L;
      long checkKey = key ^ 0xef5001521d4L;
      long propertyKey = key ^ 0x1d2c6bcffebaL;
      long modeKey = key ^ 0x16b3acac101fL;
      long requestKey = key ^ 0xab518e22de9L;
      int requestKey1 = (int) (requestKey >>> 48);
      int requestKey2 = (int) (requestKey << 16 >>> 32);
      int requestKey3 = (int) (requestKey << 48 >>> 48);
      long entriesKey = key ^ 0x7a99913a86bdL;
      Object[] args = ArgumentPacker.packArgs(stateKey, ArgumentPacker.resolveField(-2003839757756303261L, key).get(null));
      Method method = ArgumentPacker.resolveMethod(-2016575532326449800L, key);
      Object result;
      try {
        // The state is obtained by a reflective call on this with stateKey and a static field
        // value, then cast to M.
        result = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      M state = (M) result;
      args = ArgumentPacker.packArgs(checkKey);
      method = ArgumentPacker.resolveMethod(-2000717882442997940L, key);
      boolean invalid;
      try {
        invalid = (Boolean) method.invoke(state, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // An invalid state stops the request before any stream work or property write.
      if (invalid) {
        // The message is logged as an error and also used for the exception, so both carry the
        // same text.
        String message = decodeString(-2031191790 - -6890, -2031191790 - -9606, (int) key);
        ((Logger) ArgumentPacker.resolveField(-1919735408531767275L, key).get(null)).error(message);
        // This IllegalStateException passes through the outer catch and sneakyThrow unchanged.
        throw new IllegalStateException(message);
      }
      // Entries come from an object held in a field of this, turned into a stream by two no-arg
      // calls.
      Object states = ArgumentPacker.resolveField(-1920327414658679235L, key).get(this);
      args = ArgumentPacker.noArgs();
      method = ArgumentPacker.resolveMethod(-1796437326199075195L, key);
      Object stateEntries;
      try {
        stateEntries = method.invoke(states, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ArgumentPacker.noArgs();
      method = ArgumentPacker.resolveMethod(-2001322106565314990L, key);
      Object stream;
      try {
        stream = method.invoke(stateEntries, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Keeps entries whose resolved accessor returns true; a null from it fails unboxing with
      // NullPointerException.
      args = ArgumentPacker.packArgs((Predicate<Map.Entry>) entry -> {
        try {
          long filterKey = 120243922005500L;
          Object[] filterArgs = ArgumentPacker.noArgs();
          Method accessor = ArgumentPacker.resolveMethod(-1395982116435724305L, filterKey);
          Object checked;
          try {
            checked = accessor.invoke(entry, filterArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          return (Boolean) checked;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ArgumentPacker.resolveMethod(-1757710646750937022L, key);
      Object filtered;
      try {
        filtered = method.invoke(stream, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Each kept entry is mapped to the String returned by another no-arg accessor.
      args = ArgumentPacker.packArgs((Function<Map.Entry, String>) entry -> {
        try {
          long mapKey = 13902620971988L;
          Object[] mapArgs = ArgumentPacker.noArgs();
          Method accessor = ArgumentPacker.resolveMethod(-3276235835697943370L, mapKey);
          Object name;
          try {
            name = accessor.invoke(entry, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          return (String) name;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ArgumentPacker.resolveMethod(-1762423463590549143L, key);
      Object mapped;
      try {
        mapped = method.invoke(filtered, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ArgumentPacker.noArgs();
      // The last no-arg call turns the mapped stream into the List cast below, which is passed to
      // the second request.
      method = ArgumentPacker.resolveMethod(-1757668687358485312L, key);
      List selected;
      try {
        selected = (List) method.invoke(mapped, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object property = ArgumentPacker.resolveField(-2008041348080409686L, key).get(null);
      args = ArgumentPacker.noArgs();
      method = ArgumentPacker.resolveMethod(-2002571399103207530L, key);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The property is set to the value from a static no-arg call before the request starts.
      args = ArgumentPacker.packArgs(property, propertyKey, value);
      method = ArgumentPacker.resolveMethod(-1982397710109954046L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ArgumentPacker.packArgs(modeKey);
      method = ArgumentPacker.resolveMethod(-2007826209288874254L, key);
      Object mode;
      try {
        mode = method.invoke(state, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The mode is compared by identity with a static field, not with equals.
      boolean matches = mode == (com.intellij.ide.u.M.N) ArgumentPacker.resolveField(-2014856851159910617L, key).get(null);
      CompletableFuture future;
      // The request is created and its handler attached while holding the SessionContext read from
      // a field, so two calls on that context cannot interleave these steps; the handler itself
      // may run later, outside this block.
      synchronized ((SessionContext) ArgumentPacker.resolveField(-2000405527367189630L, key).get(this)) {
        CompletableFuture request;
        // A matching mode issues a request with only the split key; otherwise the request receives
        // the selected String list and entriesKey.
        if (matches) {
          Object source = ArgumentPacker.resolveField(-1919660296780383166L, key).get(this);
          args = ArgumentPacker.packArgs((char) requestKey1, requestKey2, (short) requestKey3);
          method = ArgumentPacker.resolveMethod(-1959165800252807170L, key);
          try {
            request = (CompletableFuture) method.invoke(source, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } else {
          Object source = ArgumentPacker.resolveField(-1919660296780383166L, key).get(this);
          args = ArgumentPacker.packArgs(selected, entriesKey);
          method = ArgumentPacker.resolveMethod(-1959126272468272352L, key);
          try {
            request = (CompletableFuture) method.invoke(source, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // The handler runs when the request completes, receiving either a response or a Throwable,
        // and returns null as the Void result.
        args = ArgumentPacker.packArgs((BiFunction<com.intellij.jba.M.M, Throwable, Void>) (response, error) -> {
          try {
            long handlerKey = 133748323992581L;
            long statusKey = handlerKey ^ 0x52683a27ab6cL;
            int statusKey1 = (int) (statusKey >>> 48);
            int statusKey2 = (int) (statusKey << 16 >>> 32);
            int statusKey3 = (int) (statusKey << 48 >>> 48);
            long resultKey = handlerKey ^ 0x3d558765cf2L;
            long errorKey = handlerKey ^ 0xdb1c2c248fcL;
            long causeKey = handlerKey ^ 0x10f3541c6b87L;
            com.intellij.ide.collab.ActionContext[] handlerGuard = J.u();
            // A non-null handler guard skips both branches below and goes straight to the error
            // write, even when error is null.
            if (handlerGuard == null) {
              // Success path: sets the status, converts the response into the result property,
              // then writes null to the error property.
              if (error == null) {
                com.intellij.ide.u.c.x status;
                // The status is one of two static values, chosen by the same matches flag that
                // picked the request.
                if (matches) {
                  status = (com.intellij.ide.u.c.x) ArgumentPacker.resolveField(5080604935814964592L, handlerKey).get(null);
                } else {
                  status = (com.intellij.ide.u.c.x) ArgumentPacker.resolveField(5079680769648303131L, handlerKey).get(null);
                }
                Object[] statusArgs = ArgumentPacker.packArgs((char) statusKey1, statusKey2, (short) statusKey3, status);
                Method statusSetter = ArgumentPacker.resolveMethod(5079851262949356841L, handlerKey);
                try {
                  statusSetter.invoke(this, statusArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object resultProperty = ArgumentPacker.resolveField(5073903051256316386L, handlerKey).get(null);
                Object[] convertArgs = ArgumentPacker.packArgs(response);
                Method convert = ArgumentPacker.resolveMethod(5077185497901354683L, handlerKey);
                Object converted;
                try {
                  converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] setArgs = ArgumentPacker.packArgs(resultProperty, resultKey, converted);
                Method setter = ArgumentPacker.resolveMethod(5058955460655223370L, handlerKey);
                try {
                  setter.invoke(this, setArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // Writing null to the error property here leaves no error from an earlier run next
                // to a fresh result.
                Object[] clearArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5076630416874624235L, handlerKey).get(null), errorKey, null);
                Method clear = ArgumentPacker.resolveMethod(5080027412267073135L, handlerKey);
                try {
                  clear.invoke(this, clearArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                return null;
              }
              // Failure path: the result property is set to whatever the converter returns for
              // null, then control falls through to the error write.
              Object resultProperty = ArgumentPacker.resolveField(5073903051256316386L, handlerKey).get(null);
              Object[] convertArgs = ArgumentPacker.packArgs(null);
              Method convert = ArgumentPacker.resolveMethod(5077185497901354683L, handlerKey);
              Object converted;
              try {
                converted = convert.invoke(null, convertArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] setArgs = ArgumentPacker.packArgs(resultProperty, resultKey, converted);
              Method setter = ArgumentPacker.resolveMethod(5058955460655223370L, handlerKey);
              try {
                setter.invoke(this, setArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            // The describe call receives the error as passed in, which is null when this is
            // reached through a non-null guard on success.
            Object errorProperty = ArgumentPacker.resolveField(5076630416874624235L, handlerKey).get(null);
            Object[] describeArgs = ArgumentPacker.packArgs(error, causeKey);
            Method describe = ArgumentPacker.resolveMethod(5079785341013170117L, handlerKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] errorArgs = ArgumentPacker.packArgs(errorProperty, resultKey, description);
            Method errorSetter = ArgumentPacker.resolveMethod(5058955460655223370L, handlerKey);
            try {
              errorSetter.invoke(this, errorArgs);
              // The null return completes the handler once the error property has been written.
              return null;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, ArgumentPacker.resolveField(-1920128449857371204L, key).get(this));
        method = ArgumentPacker.resolveMethod(-2001100600339278069L, key);
        try {
          future = (CompletableFuture) method.invoke(request, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // The future is returned after the lock is released; callers observe completion through it.
      return future;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Resolves a field from the long argument and calls a resolved method on that field's value with
   * the String and the boolean.
   */
  @Override
  public void u(long flag, String value, boolean invert) {
    try {
      Object target = ArgumentPacker.resolveField(5663209415303009779L, flag).get(this);
      Object[] args = ArgumentPacker.packArgs(value, Boolean.valueOf(invert));
      Method method = ArgumentPacker.resolveMethod(5536567952320299239L, flag);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up the String on an object held in a field and reports whether the result is exactly
   * Boolean.TRUE.
   */
  @Override
  public boolean u(String flag, long key) {
    try {
      Boolean expected = Boolean.TRUE;
      Object target = ArgumentPacker.resolveField(-1304107245563660670L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(flag);
      Method method = ArgumentPacker.resolveMethod(-1184061721212199195L, key);
      Object state;
      try {
        state = method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Calling equals on the expected value means null, false or a non-Boolean result gives false
      // instead of throwing.
      return expected.equals(state);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a boolean field selected by the key; the value comes straight from the field with no
   * further call.
   */
  @Override
  public boolean u_3(long key) {
    try {
      return ArgumentPacker.resolveField(-7854045801814516984L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // The key is packed into the first three arguments.
  @NotNull
  private List u(@NotNull char keyHigh, @NotNull int keyMiddle, short keyLow, @NotNull com.intellij.ide.collab.CacheKey user, @NotNull SessionContext registry) {
    try {
      // Rebuilds the 48-bit key from its parts: the char supplies bits 32 to 47, the int bits 0 to
      // 31, and the short, sign-extended and masked with the shifts, adds nothing when zero; parts
      // 1, 2 and 3 give back 0x0001_00000002_0003.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long formatKey = key ^ 0x632eda42735dL;
      // The guard decides whether the two flag checks and the tip additions below run at all.
      com.intellij.ide.collab.ActionContext[] guard = J.u();
      String idName = decodeString(151779060 + 6279, -151779060 - 15933, (int) key);
      String idPattern = decodeString(151779060 + 6276, 151779060 + 24153, (int) key);
      Object[] formatArgs = new Object[1];
      Object[] args = ArgumentPacker.packArgs(user);
      Method method = ArgumentPacker.resolveMethod(8717104183424809624L, key);
      String userValue;
      try {
        // The registry returns a String for the user, which becomes the only format argument of
        // the first entry's value.
        userValue = (String) method.invoke(registry, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      formatArgs[0] = userValue;
      args = ArgumentPacker.packArgs(idPattern, formatKey, formatArgs);
      method = ArgumentPacker.resolveMethod(8912401312168511264L, key);
      String idValue;
      try {
        // A static call with a pattern, formatKey and an argument array produces the first entry's
        // value.
        idValue = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      o first = new o(idName, idValue);
      String secondName = decodeString(151779060 + 6277, 151779060 + 29464, (int) key);
      // The second entry's value is produced from its own pattern with an empty argument array.
      args = ArgumentPacker.packArgs(decodeString(151779060 + 6282, -151779060 - 19508, (int) key), formatKey, new Object[0]);
      method = ArgumentPacker.resolveMethod(8912401312168511264L, key);
      String secondValue;
      try {
        secondValue = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      o second = new o(secondName, secondValue);
      // The first boolean field decides the result unless the guard is null, in which case the
      // branch below may change it.
      boolean enabled = ArgumentPacker.resolveField(8781732441840721699L, key).getBoolean(this);
      if (guard == null) {
        boolean reread = enabled;
        if (!enabled) {
          enabled = ArgumentPacker.resolveField(8781641024697032852L, key).getBoolean(this);
          // The sign of the short matters here: parts from 0x8000 to 0xFFFF are negative and skip
          // this branch. With the first flag false, the second flag true and a positive low part,
          // reread is set, so the first field is read again and it decides.
          if (keyLow > 0) {
            if (!enabled) {
              args = ArgumentPacker.noArgs();
              method = ArgumentPacker.resolveMethod(8892594680621753215L, key);
              List defaults;
              try {
                defaults = (List) method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // Both flags false with a positive low part: the list from the static default call
              // is returned before any entry is used.
              return defaults;
            }
            reread = true;
          }
        }
        if (reread) {
          enabled = ArgumentPacker.resolveField(8781732441840721699L, key).getBoolean(this);
        }
      }
      // A false flag returns a list built from the two entries by a static call.
      if (!enabled) {
        args = ArgumentPacker.packArgs(first, second);
        method = ArgumentPacker.resolveMethod(8781471250195444528L, key);
        List pair;
        try {
          pair = (List) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        return pair;
      }
      // The form id is read from an ApplicationInfoEx held in a field; a null id returns the
      // default list instead of tips.
      String formId = ((ApplicationInfoEx) ArgumentPacker.resolveField(8781222897272080188L, key).get(this)).getSubscriptionFormId();
      if (formId == null) {
        args = ArgumentPacker.noArgs();
        method = ArgumentPacker.resolveMethod(8892594680621753215L, key);
        List defaults;
        try {
          defaults = (List) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        return defaults;
      }
      // A non-null guard leaves this list empty. Otherwise the first entry is added only when
      // subscription tips are available, and the second entry is added in either case.
      ArrayList tips = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) ArgumentPacker.resolveField(8781222897272080188L, key).get(this)).areSubscriptionTipsAvailable();
      if (guard == null) {
        if (tipsAvailable) {
          args = ArgumentPacker.packArgs(first);
          method = ArgumentPacker.resolveMethod(8891452082422559558L, key);
          try {
            method.invoke(tips, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        args = ArgumentPacker.packArgs(second);
        method = ArgumentPacker.resolveMethod(8891452082422559558L, key);
        try {
          ((Boolean) method.invoke(tips, args)).booleanValue();
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // The returned list holds zero, one or two entries depending on the guard and tip
      // availability.
      return tips;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes and caches the string in the slot selected by the arguments.
  private static String decodeString(int slotKey, int seed, int key) {
    // The slot is the low 16 bits of slotKey ^ key ^ 0x75b1 and has to fall in 0 to 21, since both
    // tables have 22 entries; any other value throws ArrayIndexOutOfBoundsException.
    int slot = (slotKey ^ key ^ 0x75b1) & 0xffff;
    // Only the first request for a slot decodes; two threads that arrive together may both decode
    // and store equal interned Strings.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char selects a value from this table, and that value is
      // subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 245;
          break;
        case 1:
          shift = 203;
          break;
        case 2:
          shift = 158;
          break;
        case 3:
          shift = 122;
          break;
        case 4:
          shift = 63;
          break;
        case 5:
          shift = 51;
          break;
        case 6:
          shift = 167;
          break;
        case 7:
          shift = 76;
          break;
        case 8:
          shift = 215;
          break;
        case 9:
          shift = 152;
          break;
        case 10:
          shift = 28;
          break;
        case 11:
          shift = 66;
          break;
        case 12:
          shift = 211;
          break;
        case 13:
          shift = 155;
          break;
        case 14:
          shift = 24;
          break;
        case 15:
          shift = 195;
          break;
        case 16:
          shift = 176;
          break;
        case 17:
          shift = 171;
          break;
        case 18:
          shift = 209;
          break;
        case 19:
          shift = 117;
          break;
        case 20:
          shift = 136;
          break;
        case 21:
          shift = 110;
          break;
        case 22:
          shift = 208;
          break;
        case 23:
          shift = 108;
          break;
        case 24:
          shift = 201;
          break;
        case 25:
          shift = 223;
          break;
        case 26:
          shift = 196;
          break;
        case 27:
          shift = 9;
          break;
        case 28:
          shift = 170;
          break;
        case 29:
          shift = 168;
          break;
        case 30:
          shift = 94;
          break;
        case 31:
          shift = 19;
          break;
        case 32:
          shift = 142;
          break;
        case 33:
          shift = 20;
          break;
        case 34:
          shift = 4;
          break;
        case 35:
          shift = 77;
          break;
        case 36:
          shift = 86;
          break;
        case 37:
          shift = 200;
          break;
        case 38:
          shift = 148;
          break;
        case 39:
          shift = 16;
          break;
        case 40:
          shift = 1;
          break;
        case 41:
          shift = 153;
          break;
        case 42:
          shift = 157;
          break;
        case 43:
          shift = 57;
          break;
        case 44:
          shift = 18;
          break;
        case 45:
          shift = 238;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 205;
          break;
        case 48:
          shift = 41;
          break;
        case 49:
          shift = 0;
          break;
        case 50:
          shift = 121;
          break;
        case 51:
          shift = 49;
          break;
        case 52:
          shift = 213;
          break;
        case 53:
          shift = 124;
          break;
        case 54:
          shift = 134;
          break;
        case 55:
          shift = 225;
          break;
        case 56:
          shift = 120;
          break;
        case 57:
          shift = 55;
          break;
        case 58:
          shift = 45;
          break;
        case 59:
          shift = 111;
          break;
        case 60:
          shift = 151;
          break;
        case 61:
          shift = 26;
          break;
        case 62:
          shift = 69;
          break;
        case 63:
          shift = 109;
          break;
        case 64:
          shift = 144;
          break;
        case 65:
          shift = 60;
          break;
        case 66:
          shift = 78;
          break;
        case 67:
          shift = 228;
          break;
        case 68:
          shift = 88;
          break;
        case 69:
          shift = 231;
          break;
        case 70:
          shift = 40;
          break;
        case 71:
          shift = 97;
          break;
        case 72:
          shift = 23;
          break;
        case 73:
          shift = 214;
          break;
        case 74:
          shift = 102;
          break;
        case 75:
          shift = 210;
          break;
        case 76:
          shift = 156;
          break;
        case 77:
          shift = 127;
          break;
        case 78:
          shift = 65;
          break;
        case 79:
          shift = 61;
          break;
        case 80:
          shift = 235;
          break;
        case 81:
          shift = 230;
          break;
        case 82:
          shift = 89;
          break;
        case 83:
          shift = 227;
          break;
        case 84:
          shift = 93;
          break;
        case 85:
          shift = 212;
          break;
        case 86:
          shift = 164;
          break;
        case 87:
          shift = 79;
          break;
        case 88:
          shift = 6;
          break;
        case 89:
          shift = 92;
          break;
        case 90:
          shift = 247;
          break;
        case 91:
          shift = 3;
          break;
        case 92:
          shift = 139;
          break;
        case 93:
          shift = 244;
          break;
        case 94:
          shift = 62;
          break;
        case 95:
          shift = 44;
          break;
        case 96:
          shift = 140;
          break;
        case 97:
          shift = 221;
          break;
        case 98:
          shift = 242;
          break;
        case 99:
          shift = 114;
          break;
        case 100:
          shift = 74;
          break;
        case 101:
          shift = 192;
          break;
        case 102:
          shift = 14;
          break;
        case 103:
          shift = 255;
          break;
        case 104:
          shift = 229;
          break;
        case 105:
          shift = 32;
          break;
        case 106:
          shift = 206;
          break;
        case 107:
          shift = 99;
          break;
        case 108:
          shift = 58;
          break;
        case 109:
          shift = 80;
          break;
        case 110:
          shift = 188;
          break;
        case 111:
          shift = 48;
          break;
        case 112:
          shift = 159;
          break;
        case 113:
          shift = 191;
          break;
        case 114:
          shift = 178;
          break;
        case 115:
          shift = 118;
          break;
        case 116:
          shift = 187;
          break;
        case 117:
          shift = 232;
          break;
        case 118:
          shift = 179;
          break;
        case 119:
          shift = 101;
          break;
        case 120:
          shift = 249;
          break;
        case 121:
          shift = 166;
          break;
        case 122:
          shift = 248;
          break;
        case 123:
          shift = 73;
          break;
        case 124:
          shift = 53;
          break;
        case 125:
          shift = 116;
          break;
        case 126:
          shift = 220;
          break;
        case 127:
          shift = 251;
          break;
        case 128:
          shift = 189;
          break;
        case 129:
          shift = 105;
          break;
        case 130:
          shift = 198;
          break;
        case 131:
          shift = 54;
          break;
        case 132:
          shift = 72;
          break;
        case 133:
          shift = 129;
          break;
        case 134:
          shift = 236;
          break;
        case 135:
          shift = 87;
          break;
        case 136:
          shift = 95;
          break;
        case 137:
          shift = 125;
          break;
        case 138:
          shift = 182;
          break;
        case 139:
          shift = 150;
          break;
        case 140:
          shift = 12;
          break;
        case 141:
          shift = 252;
          break;
        case 142:
          shift = 83;
          break;
        case 143:
          shift = 180;
          break;
        case 144:
          shift = 52;
          break;
        case 145:
          shift = 181;
          break;
        case 146:
          shift = 233;
          break;
        case 147:
          shift = 100;
          break;
        case 148:
          shift = 46;
          break;
        case 149:
          shift = 133;
          break;
        case 150:
          shift = 126;
          break;
        case 151:
          shift = 175;
          break;
        case 152:
          shift = 25;
          break;
        case 153:
          shift = 21;
          break;
        case 154:
          shift = 56;
          break;
        case 155:
          shift = 39;
          break;
        case 156:
          shift = 115;
          break;
        case 157:
          shift = 169;
          break;
        case 158:
          shift = 5;
          break;
        case 159:
          shift = 154;
          break;
        case 160:
          shift = 130;
          break;
        case 161:
          shift = 197;
          break;
        case 162:
          shift = 184;
          break;
        case 163:
          shift = 64;
          break;
        case 164:
          shift = 172;
          break;
        case 165:
          shift = 37;
          break;
        case 166:
          shift = 183;
          break;
        case 167:
          shift = 135;
          break;
        case 168:
          shift = 119;
          break;
        case 169:
          shift = 7;
          break;
        case 170:
          shift = 59;
          break;
        case 171:
          shift = 50;
          break;
        case 172:
          shift = 68;
          break;
        case 173:
          shift = 163;
          break;
        case 174:
          shift = 123;
          break;
        case 175:
          shift = 2;
          break;
        case 176:
          shift = 246;
          break;
        case 177:
          shift = 103;
          break;
        case 178:
          shift = 38;
          break;
        case 179:
          shift = 186;
          break;
        case 180:
          shift = 141;
          break;
        case 181:
          shift = 8;
          break;
        case 182:
          shift = 67;
          break;
        case 183:
          shift = 128;
          break;
        case 184:
          shift = 193;
          break;
        case 185:
          shift = 149;
          break;
        case 186:
          shift = 35;
          break;
        case 187:
          shift = 160;
          break;
        case 188:
          shift = 17;
          break;
        case 189:
          shift = 13;
          break;
        case 190:
          shift = 147;
          break;
        case 191:
          shift = 31;
          break;
        case 192:
          shift = 11;
          break;
        case 193:
          shift = 250;
          break;
        case 194:
          shift = 174;
          break;
        case 195:
          shift = 162;
          break;
        case 196:
          shift = 132;
          break;
        case 197:
          shift = 22;
          break;
        case 198:
          shift = 98;
          break;
        case 199:
          shift = 71;
          break;
        case 200:
          shift = 239;
          break;
        case 201:
          shift = 137;
          break;
        case 202:
          shift = 81;
          break;
        case 203:
          shift = 36;
          break;
        case 204:
          shift = 104;
          break;
        case 205:
          shift = 42;
          break;
        case 206:
          shift = 177;
          break;
        case 207:
          shift = 90;
          break;
        case 208:
          shift = 240;
          break;
        case 209:
          shift = 47;
          break;
        case 210:
          shift = 219;
          break;
        case 211:
          shift = 146;
          break;
        case 212:
          shift = 224;
          break;
        case 213:
          shift = 165;
          break;
        case 214:
          shift = 82;
          break;
        case 215:
          shift = 204;
          break;
        case 216:
          shift = 207;
          break;
        case 217:
          shift = 217;
          break;
        case 218:
          shift = 10;
          break;
        case 219:
          shift = 70;
          break;
        case 220:
          shift = 226;
          break;
        case 221:
          shift = 85;
          break;
        case 222:
          shift = 254;
          break;
        case 223:
          shift = 29;
          break;
        case 224:
          shift = 112;
          break;
        case 225:
          shift = 106;
          break;
        case 226:
          shift = 202;
          break;
        case 227:
          shift = 218;
          break;
        case 228:
          shift = 185;
          break;
        case 229:
          shift = 173;
          break;
        case 230:
          shift = 253;
          break;
        case 231:
          shift = 107;
          break;
        case 232:
          shift = 216;
          break;
        case 233:
          shift = 243;
          break;
        case 234:
          shift = 96;
          break;
        case 235:
          shift = 143;
          break;
        case 236:
          shift = 234;
          break;
        case 237:
          shift = 27;
          break;
        case 238:
          shift = 84;
          break;
        case 239:
          shift = 113;
          break;
        case 240:
          shift = 145;
          break;
        case 241:
          shift = 199;
          break;
        case 242:
          shift = 75;
          break;
        case 243:
          shift = 34;
          break;
        case 244:
          shift = 161;
          break;
        case 245:
          shift = 91;
          break;
        case 246:
          shift = 33;
          break;
        case 247:
          shift = 43;
          break;
        case 248:
          shift = 190;
          break;
        case 249:
          shift = 241;
          break;
        case 250:
          shift = 194;
          break;
        case 251:
          shift = 30;
          break;
        case 252:
          shift = 138;
          break;
        case 253:
          shift = 222;
          break;
        case 254:
          shift = 131;
          break;
        default:
          shift = 237;
          break;
      }
      // Both starting keys come from seed ^ key: the even key from its low byte and the odd key
      // from its second byte.
      int mixed = seed ^ key;
      // A negative difference is wrapped once by adding 256; a low byte of 16 with a table value
      // of 28 gives 16 - 28 = -12, then 244.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys, so neighbouring characters decode independently.
      for (int index = 0; index < chars.length; index++) {
        char c = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (c ^ evenKey);
          // After each char the key is rotated right by 3 within eight bits and XORed with the
          // decoded char; key 1 rotates to 32 before the XOR, so each key depends on all earlier
          // chars at its parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Stored interned, so later calls for the slot return the same instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown
   * unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(t); the
   * method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
