/*
 * Wraps a Component2 target and carries out most Component2 operations by reflection. Each method
 * looks up a Field or Method in ArgumentPacker from a fixed long id plus the caller's long key,
 * reads a delegate from this instance where needed, packs the arguments and invokes the member.
 * Failures inside an invoked member are unwrapped from InvocationTargetException and then rethrown
 * unchecked through rethrowUnchecked. resolve and resolveResult invoke a follow-up static method
 * when the key is non-negative and their result is null. fail builds its message from a string
 * table that the static initializer fills and decode decrypts lazily into a cache. A static
 * enabled flag is set true during class initialization, and it gates the type checks in
 * resolveValue and the event filter in currentActionEvent.
 */
package com.intellij.ide.reflect;

import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.remote.AccessModel;
import com.intellij.ide.remote.ActionGroups;
import com.intellij.ide.remote.Component2;
import com.intellij.ide.remote.Container2;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.Dispatcher;
import com.intellij.ide.remote.Disposable2;
import com.intellij.ide.remote.Frame2;
import com.intellij.ide.remote.Group;
import com.intellij.ide.remote.HelpLinkProvider;
import com.intellij.ide.remote.Holder;
import com.intellij.ide.remote.Listener;
import com.intellij.ide.remote.Option2;
import com.intellij.ide.remote.RemoteActionListener;
import com.intellij.ide.remote.Task;
import com.intellij.ide.statistics.events.AccessSettings;
import com.intellij.ide.statistics.events.Action2;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses choose the concrete Component2 type to wrap. Every overridden operation below goes
 * through ArgumentPacker lookups rather than calling target directly.
 */
public abstract class AbstractMethodProxy<Target extends Component2> implements Component2 {
  /**
   * Set once by the constructor; final, so a proxy never switches to another component.
   */
  protected final Target target;

  /**
   * Shared by all instances and read through isEnabled and isDisabled; the static initializer sets
   * it to true before anything else can read it.
   */
  private static boolean enabled;
  /**
   * One encoded entry per chunk of the packed data, filled in order by the static initializer;
   * decode reads an entry by its computed index.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as the encoded table (four slots); a null slot means that entry has not been
   * decoded yet, and a filled slot is returned as is on later calls.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decode()
  static {
    // The array has room for four chunks; count is the next free slot and grows by one per chunk.
    String[] strings = new String[4];
    int count = 0;
    setEnabled(true);
    String packed = "";
    int packedLength = packed.length();
    // A char literal used as a number; it gives the length of the first chunk, and each later
    // chunk length is read from the packed data itself.
    char chunkLength = '*';
    // Starts at -1 because each pass pre-increments position; this lands on 0 for the first chunk
    // and steps over the stored length char for later chunks.
    int position = -1;
    int mask = 65;
    boolean secondPart = false;
    // Each pass cuts one chunk of chunkLength chars that starts just after the current position,
    // XORs it in place and stores it as the next table entry.
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt repeats every 7 chars, and each char is XORed with mask ^ salt; because XOR
        // undoes itself, applying the same key stream again would restore the input.
        switch (index % 7) {
          case 0:
            salt = 124;
            break;
          case 1:
            salt = 94;
            break;
          case 2:
            salt = 127;
            break;
          case 3:
            salt = 38;
            break;
          case 4:
            salt = 124;
            break;
          case 5:
            salt = 95;
            break;
          default:
            salt = 43;
            break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning makes equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      // After the chunk, position points at the char that holds the next chunk's length; if that
      // char is still inside packed, it becomes chunkLength and the loop continues.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The loop handles exactly two packed strings: after the first one runs out, it switches to
      // the second with a new mask and first length, and it stops when the second runs out.
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\t';
      position = -1;
      mask = 94;
      secondPart = true;
    }
    // The tables are assigned only after the loop completes, so decode never sees a partly filled
    // table.
    encodedStrings = strings;
    decodedStrings = new String[4];
  }

  /**
   * Stores the wrapped component; subclasses pass it through their own constructors.
   */
  protected AbstractMethodProxy(Target target) {
    this.target = target;
  }

  /**
   * Reads a field on this instance that is resolved from a fixed id and the given key, and casts
   * it to Component2; a failed lookup or a failed cast comes back unchecked through
   * rethrowUnchecked.
   */
  public Component2 readField(long field) {
    try {
      return (Component2) ArgumentPacker.resolveField(-776937615035083728L, field).get(this);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the event that EventQueue is currently dispatching, but only if it is an ActionEvent;
   * otherwise it returns null. When the flag is off the type check is skipped, so the cast is
   * applied to any current event; a null current event still yields null.
   */
  @Nullable
  protected ActionEvent currentActionEvent(long field) {
    boolean enabled = isEnabled();
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    if (enabled && !(currentEvent instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent) currentEvent;
  }

  /**
   * Reads a delegate field from this instance and invokes a resolved method on it with the key.
   * Since field ^ 0L equals field, the key passes through unchanged.
   */
  @Override
  @NotNull
  public LicenseContext resolve(long field) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(-3518195657011433941L, field).get(this);
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(-4015540566530876418L, field);
      LicenseContext result;
      try {
        result = (LicenseContext) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        // Unwrapping here means callers see the exception the delegate actually threw rather than
        // InvocationTargetException.
        throw e.getTargetException();
      }
      // The null check runs only for non-negative keys. A negative key returns whatever the
      // delegate produced, even null.
      if (field >= 0L && result == null) {
        Object[] failArgs = ArgumentPacker.packArgs(0);
        Method failMethod = ArgumentPacker.resolveMethod(-3510181787093349370L, field);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Invokes a method resolved on this instance to get a LicenseContext. It then maps the context's
   * ordinal through an int array read from a static field, and that mapping picks one of two
   * static AccessSettings values.
   */
  @NotNull
  protected AccessSettings resolveResult(long field) {
    try {
      // The key handed to the method is field XORed with a constant; for field 0 the key is just
      // that constant.
      long key = field ^ 0x36340b4236ffL;
      AccessSettings result;
      int[] switchMap = (int[]) ArgumentPacker.resolveField(-453019734004970924L, field).get(null);
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(-452900000704402438L, field);
      LicenseContext context;
      try {
        context = (LicenseContext) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null context fails at ordinal() with a NullPointerException, and the outer catch
      // rethrows it unchecked. Map entries other than 1 and 2 end in MatchException.
      switch (switchMap[context.ordinal()]) {
        case 1 -> result = (AccessSettings) ArgumentPacker.resolveField(-76673631714845063L, field).get(null);
        case 2 -> result = (AccessSettings) ArgumentPacker.resolveField(-63771159920657399L, field).get(null);
        default -> throw new MatchException(null, null);
      }
      // This follows the same rule as resolve: only non-negative keys with a null result trigger
      // the follow-up static call, here with argument 1.
      if (field >= 0L && result == null) {
        Object[] failArgs = ArgumentPacker.packArgs(1);
        Method failMethod = ArgumentPacker.resolveMethod(-453066448726426887L, field);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Rebuilds one 64-bit key from three parts, reads a field on this instance, and passes it with
   * key ^ constant to a resolved static method whose result is returned as the Action2.
   */
  @Nullable
  public Action2 lookupFactory(char keyHigh, int keyMiddle, short keyLow) {
    try {
      // keyHigh fills bits 48-63. keyMiddle is shifted left by 32 and then logically right by 16,
      // which puts its 32 bits at 16-47 with no sign bits above. keyLow is shifted left by 48 and
      // then logically right by 48, which keeps only its low 16 bits. For example, 0x0001, 2 and
      // (short) -1 give 0x000100000002FFFF.
      long field = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(1096597007997677104L, field).get(this), field ^ 0x503622ce9e46L);
      Method method = ArgumentPacker.resolveMethod(1083761115491489547L, field);
      try {
        return (Action2) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Maps a component to an Action2 by testing its type against a fixed sequence of interfaces.
   * Each step first returns for the type tested by the step before it, then tests the next type.
   * The result is read from a static field chosen by the matching type, or it is derived from a
   * nested value for the last kinds.
   */
  @Nullable
  protected static Action2 resolveValue(@Nullable Component2 field, long field1) {
    try {
      // lookupKey is passed to the nested getter; nestedKey equals field1 and is handed to the
      // nested resolver.
      long lookupKey = field1 ^ 0x641f2a6580a3L;
      long nestedKey = field1 ^ 0L;
      boolean disabled = isDisabled();
      // The Container2 test runs before any guard, so it holds even when the flag is off.
      boolean matched = field instanceof Container2;
      // When the flag is off, no guarded step runs. matched then keeps the Container2 result, and
      // the code goes straight to the final Holder-style resolution or returns null.
      if (!disabled) {
        if (matched) {
          // get(null) reads a static field; no instance state takes part in these lookups.
          return (Action2) ArgumentPacker.resolveField(-7991230418177939260L, field1).get(null);
        }
        matched = field instanceof Dispatcher;
      }
      if (field1 >= 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7505334229039246465L, field1).get(null);
        }
        matched = field instanceof HelpLinkProvider;
      }
      if (field1 >= 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7505800635828499227L, field1).get(null);
        }
        matched = field instanceof Group;
      }
      // This guard and several below use > 0 rather than >= 0. With field1 equal to zero those
      // steps are skipped, their type tests do not run, and matched carries the earlier test
      // forward to the next >= 0 step.
      if (field1 > 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7505800635828499227L, field1).get(null);
        }
        matched = field instanceof RemoteActionListener;
      }
      if (field1 > 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7989762460547851892L, field1).get(null);
        }
        matched = field instanceof Context;
      }
      if (field1 > 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7505703637482211219L, field1).get(null);
        }
        matched = field instanceof Frame2;
      }
      if (field1 > 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7991336410381220218L, field1).get(null);
        }
        matched = field instanceof Listener;
      }
      if (field1 >= 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7616388067260532929L, field1).get(null);
        }
        matched = field instanceof Task;
      }
      if (field1 > 0L && !disabled) {
        if (matched) {
          return (Action2) ArgumentPacker.resolveField(-7616388067260532929L, field1).get(null);
        }
        matched = field instanceof Option2;
      }

      // The last three kinds are resolved again through the value they provide
      boolean skipToHolder = false;
      // For an Option2 match, the code invokes a method on the component itself with lookupKey and
      // a static field value. The result is cast to Component2 and passed with nestedKey to a
      // static resolver, whose Action2 is returned.
      if (field1 >= 0L) {
        if (!disabled) {
          if (matched) {
            Object[] args = ArgumentPacker.packArgs(lookupKey, ArgumentPacker.resolveField(-7535485587030303753L, field1).get(null));
            Method method = ArgumentPacker.resolveMethod(-7527477634949940351L, field1);
            Object nested;
            try {
              nested = method.invoke(field, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] nestedArgs = ArgumentPacker.packArgs((Component2) nested, nestedKey);
            Method resolver = ArgumentPacker.resolveMethod(-7976971392802436787L, field1);
            try {
              return (Action2) resolver.invoke(null, nestedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          matched = field instanceof AccessModel;
        }
        // Set true only when field1 is zero. That skips the AccessModel step below, so for a zero
        // key the AccessModel test result goes straight to the final check.
        skipToHolder = field1 == 0L;
      }
      // When reached, this handles the AccessModel match with the same nested pattern, reading a
      // different static field as the second argument.
      if (!skipToHolder && !disabled) {
        if (matched) {
          Object[] args = ArgumentPacker.packArgs(lookupKey, ArgumentPacker.resolveField(-7578046600998430896L, field1).get(null));
          Method method = ArgumentPacker.resolveMethod(-7527477634949940351L, field1);
          Object nested;
          try {
            nested = method.invoke(field, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nestedArgs = ArgumentPacker.packArgs((Component2) nested, nestedKey);
          Method resolver = ArgumentPacker.resolveMethod(-7976971392802436787L, field1);
          try {
            return (Action2) resolver.invoke(null, nestedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Negative keys that get here return the component itself cast to Action2; if it is not an
        // Action2, the ClassCastException comes back unchecked.
        if (field1 < 0L) {
          Object result = field;
          return (Action2) result;
        }
        matched = field instanceof Holder;
      }
      // null is returned only when the last type test failed, or, when the flag is off, when the
      // component is not a Container2.
      if (!matched) {
        return null;
      }
      // This is the same nested resolution as above, used for the Holder match, or for the
      // Container2 match when the flag is off.
      Object[] args = ArgumentPacker.packArgs(lookupKey, ArgumentPacker.resolveField(-7532134922004005426L, field1).get(null));
      Method method = ArgumentPacker.resolveMethod(-7527477634949940351L, field1);
      Object nested;
      try {
        nested = method.invoke(field, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nestedArgs = ArgumentPacker.packArgs((Component2) nested, nestedKey);
      Method resolver = ArgumentPacker.resolveMethod(-7976971392802436787L, field1);
      try {
        return (Action2) resolver.invoke(null, nestedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Forwards the group, the unchanged key and the value to a method on a delegate read from this
   * instance; nothing is returned.
   */
  @Override
  public void dispatch(ActionGroups group, long field, Object value) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(2047871871154011500L, field).get(this);
      Object[] args = ArgumentPacker.packArgs(group, key, value);
      Method method = ArgumentPacker.resolveMethod(1918271202263184572L, field);
      try {
        method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the delegate's result as is, with no cast or null check.
   */
  @Override
  public Object fetch(long field, ActionGroups group) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(1284318651278569685L, field).get(this);
      Object[] args = ArgumentPacker.packArgs(key, group);
      Method method = ArgumentPacker.resolveMethod(1669255351884184354L, field);
      try {
        return method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Passes the key first, then both groups and the mapping function; the Disposable2 the delegate
   * returns is handed back to the caller.
   */
  @Override
  public Disposable2 subscribeMapped(long field, ActionGroups first, ActionGroups second, Function function) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(8817928788937431896L, field).get(this);
      Object[] args = ArgumentPacker.packArgs(key, first, second, function);
      Method method = ArgumentPacker.resolveMethod(8807181144491905094L, field);
      try {
        return (Disposable2) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Same forwarding as subscribeMapped, but the argument order puts the three groups first and the
   * key fourth, before the function.
   */
  @Override
  public Disposable2 subscribeCombined(ActionGroups first, ActionGroups second, ActionGroups third, long field, BiFunction function) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(-3846100960405886056L, field).get(this);
      Object[] args = ArgumentPacker.pack(first, second, third, key, function);
      Method method = ArgumentPacker.resolveMethod(-3820893339830027787L, field);
      try {
        return (Disposable2) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Forwards group, key and consumer, in that order, and returns the delegate's Disposable2.
   */
  @Override
  public Disposable2 subscribe(ActionGroups group, long field, Consumer consumer) {
    try {
      long key = field ^ 0L;
      Object delegate = ArgumentPacker.resolveField(-660361049069004846L, field).get(this);
      Object[] args = ArgumentPacker.packArgs(group, key, consumer);
      Method method = ArgumentPacker.resolveMethod(-1139468704529557557L, field);
      try {
        return (Disposable2) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Rebuilds the 64-bit key the same way as lookupFactory, then splits it back into its three
   * parts to call the delegate, which takes the key in split form.
   */
  @Override
  public Disposable2 subscribePair(char keyHigh, int keyMiddle, ActionGroups first, ActionGroups second, Consumer consumer, short keyLow) {
    try {
      long field = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long key = field ^ 0L;
      // Since key equals field, the split reverses the packing: high is keyHigh, middle is
      // keyMiddle and low is the low 16 bits of keyLow. For example, keyMiddle -1 sets bits 16-47,
      // and (int) (key << 16 >>> 32) gives -1 again.
      int high = (int) (key >>> 48);
      int middle = (int) (key << 16 >>> 32);
      int low = (int) (key << 48 >>> 48);
      Object delegate = ArgumentPacker.resolveField(-2131173253378292885L, field).get(this);
      Object[] args = ArgumentPacker.pack((char) high, middle, first, second, consumer, (short) low);
      Method method = ArgumentPacker.resolveMethod(-1987826178774361238L, field);
      try {
        return (Disposable2) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // Builds the message from the string table and throws it
  private static void fail(int field) {
    // Only the low 32 bits survive the (int) cast passed to decode; each decode call turns its id
    // and this key into a table index.
    long key = 40400636481715L;
    boolean disabled = isDisabled();
    String format = decode(-2120843670 - 20771, 2120843670 + 4797, (int) key);
    // The first decoded entry is the format; the two slots filled here are its arguments.
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decode(-2120843670 - 20772, 2120843670 + 1218, (int) key);
    // When the flag is off, the switch is skipped and the second argument stays null.
    if (!disabled) {
      // Argument 1 picks one table entry, and every other value falls to the default entry.
      switch (field) {
        case 1:
          formatArgs[1] = decode(-2120843670 - 20774, -2120843670 - 2901, (int) key);
          break;
        default:
          formatArgs[1] = decode(-2120843670 - 20773, -2120843670 - 6075, (int) key);
          break;
      }
    }
    // Every path ends in this throw or in an exception from decode, so fail never returns
    // normally.
    throw new IllegalStateException(String.format(format, formatArgs));
  }

  /**
   * Changes the flag for all instances at once, since the field is static.
   */
  public static void setEnabled(boolean value) {
    enabled = value;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * Always the inverse of isEnabled; the guarded code in this class reads the flag through it.
   */
  public static boolean isDisabled() {
    return !isEnabled();
  }

  // Decodes one entry of the string table and caches it
  private static String decode(int id, int salt, int key) {
    // The index is the low 16 bits of id ^ key ^ 0x3df4. It must come out below the table length
    // of four, or the array access throws.
    int index = (id ^ key ^ 0x3df4) & 0xffff;
    if (decodedStrings[index] == null) {
      // This works on a copy of the encoded chars, so the encoded table stays unchanged and the
      // cache holds the only decoded form.
      char[] chars = encodedStrings[index].toCharArray();
      int step;
      // The low byte of the encoded first char selects a step value from this 256-entry table; any
      // byte from 255 upward falls to the default case.
      switch (chars[0] & 0xff) {
        case 0: step = 101; break;
        case 1: step = 92; break;
        case 2: step = 103; break;
        case 3: step = 173; break;
        case 4: step = 251; break;
        case 5: step = 74; break;
        case 6: step = 2; break;
        case 7: step = 243; break;
        case 8: step = 240; break;
        case 9: step = 197; break;
        case 10: step = 46; break;
        case 11: step = 236; break;
        case 12: step = 36; break;
        case 13: step = 162; break;
        case 14: step = 86; break;
        case 15: step = 14; break;
        case 16: step = 249; break;
        case 17: step = 37; break;
        case 18: step = 76; break;
        case 19: step = 188; break;
        case 20: step = 30; break;
        case 21: step = 84; break;
        case 22: step = 150; break;
        case 23: step = 141; break;
        case 24: step = 168; break;
        case 25: step = 193; break;
        case 26: step = 158; break;
        case 27: step = 239; break;
        case 28: step = 225; break;
        case 29: step = 216; break;
        case 30: step = 112; break;
        case 31: step = 203; break;
        case 32: step = 33; break;
        case 33: step = 171; break;
        case 34: step = 24; break;
        case 35: step = 140; break;
        case 36: step = 97; break;
        case 37: step = 123; break;
        case 38: step = 183; break;
        case 39: step = 200; break;
        case 40: step = 111; break;
        case 41: step = 201; break;
        case 42: step = 89; break;
        case 43: step = 64; break;
        case 44: step = 134; break;
        case 45: step = 174; break;
        case 46: step = 199; break;
        case 47: step = 164; break;
        case 48: step = 155; break;
        case 49: step = 192; break;
        case 50: step = 211; break;
        case 51: step = 4; break;
        case 52: step = 47; break;
        case 53: step = 237; break;
        case 54: step = 45; break;
        case 55: step = 114; break;
        case 56: step = 6; break;
        case 57: step = 41; break;
        case 58: step = 129; break;
        case 59: step = 39; break;
        case 60: step = 179; break;
        case 61: step = 49; break;
        case 62: step = 212; break;
        case 63: step = 154; break;
        case 64: step = 94; break;
        case 65: step = 63; break;
        case 66: step = 255; break;
        case 67: step = 12; break;
        case 68: step = 221; break;
        case 69: step = 23; break;
        case 70: step = 10; break;
        case 71: step = 107; break;
        case 72: step = 118; break;
        case 73: step = 93; break;
        case 74: step = 35; break;
        case 75: step = 15; break;
        case 76: step = 77; break;
        case 77: step = 32; break;
        case 78: step = 28; break;
        case 79: step = 31; break;
        case 80: step = 146; break;
        case 81: step = 7; break;
        case 82: step = 75; break;
        case 83: step = 115; break;
        case 84: step = 117; break;
        case 85: step = 215; break;
        case 86: step = 133; break;
        case 87: step = 109; break;
        case 88: step = 50; break;
        case 89: step = 8; break;
        case 90: step = 106; break;
        case 91: step = 81; break;
        case 92: step = 205; break;
        case 93: step = 142; break;
        case 94: step = 184; break;
        case 95: step = 182; break;
        case 96: step = 26; break;
        case 97: step = 108; break;
        case 98: step = 51; break;
        case 99: step = 163; break;
        case 100: step = 196; break;
        case 101: step = 244; break;
        case 102: step = 206; break;
        case 103: step = 224; break;
        case 104: step = 220; break;
        case 105: step = 69; break;
        case 106: step = 153; break;
        case 107: step = 135; break;
        case 108: step = 73; break;
        case 109: step = 165; break;
        case 110: step = 44; break;
        case 111: step = 79; break;
        case 112: step = 122; break;
        case 113: step = 148; break;
        case 114: step = 40; break;
        case 115: step = 245; break;
        case 116: step = 167; break;
        case 117: step = 248; break;
        case 118: step = 22; break;
        case 119: step = 207; break;
        case 120: step = 161; break;
        case 121: step = 157; break;
        case 122: step = 124; break;
        case 123: step = 195; break;
        case 124: step = 58; break;
        case 125: step = 180; break;
        case 126: step = 217; break;
        case 127: step = 42; break;
        case 128: step = 82; break;
        case 129: step = 219; break;
        case 130: step = 213; break;
        case 131: step = 226; break;
        case 132: step = 19; break;
        case 133: step = 160; break;
        case 134: step = 68; break;
        case 135: step = 187; break;
        case 136: step = 52; break;
        case 137: step = 231; break;
        case 138: step = 60; break;
        case 139: step = 252; break;
        case 140: step = 189; break;
        case 141: step = 147; break;
        case 142: step = 181; break;
        case 143: step = 78; break;
        case 144: step = 38; break;
        case 145: step = 191; break;
        case 146: step = 59; break;
        case 147: step = 253; break;
        case 148: step = 222; break;
        case 149: step = 110; break;
        case 150: step = 66; break;
        case 151: step = 56; break;
        case 152: step = 17; break;
        case 153: step = 177; break;
        case 154: step = 132; break;
        case 155: step = 218; break;
        case 156: step = 61; break;
        case 157: step = 149; break;
        case 158: step = 104; break;
        case 159: step = 11; break;
        case 160: step = 247; break;
        case 161: step = 185; break;
        case 162: step = 238; break;
        case 163: step = 128; break;
        case 164: step = 232; break;
        case 165: step = 151; break;
        case 166: step = 152; break;
        case 167: step = 57; break;
        case 168: step = 159; break;
        case 169: step = 166; break;
        case 170: step = 228; break;
        case 171: step = 83; break;
        case 172: step = 48; break;
        case 173: step = 235; break;
        case 174: step = 88; break;
        case 175: step = 9; break;
        case 176: step = 136; break;
        case 177: step = 144; break;
        case 178: step = 241; break;
        case 179: step = 246; break;
        case 180: step = 127; break;
        case 181: step = 43; break;
        case 182: step = 125; break;
        case 183: step = 143; break;
        case 184: step = 139; break;
        case 185: step = 126; break;
        case 186: step = 190; break;
        case 187: step = 34; break;
        case 188: step = 70; break;
        case 189: step = 13; break;
        case 190: step = 116; break;
        case 191: step = 105; break;
        case 192: step = 210; break;
        case 193: step = 98; break;
        case 194: step = 29; break;
        case 195: step = 0; break;
        case 196: step = 250; break;
        case 197: step = 145; break;
        case 198: step = 71; break;
        case 199: step = 230; break;
        case 200: step = 85; break;
        case 201: step = 175; break;
        case 202: step = 186; break;
        case 203: step = 100; break;
        case 204: step = 54; break;
        case 205: step = 102; break;
        case 206: step = 87; break;
        case 207: step = 204; break;
        case 208: step = 99; break;
        case 209: step = 121; break;
        case 210: step = 223; break;
        case 211: step = 209; break;
        case 212: step = 176; break;
        case 213: step = 254; break;
        case 214: step = 170; break;
        case 215: step = 130; break;
        case 216: step = 72; break;
        case 217: step = 227; break;
        case 218: step = 95; break;
        case 219: step = 169; break;
        case 220: step = 3; break;
        case 221: step = 208; break;
        case 222: step = 67; break;
        case 223: step = 20; break;
        case 224: step = 138; break;
        case 225: step = 214; break;
        case 226: step = 120; break;
        case 227: step = 131; break;
        case 228: step = 137; break;
        case 229: step = 55; break;
        case 230: step = 156; break;
        case 231: step = 25; break;
        case 232: step = 65; break;
        case 233: step = 18; break;
        case 234: step = 53; break;
        case 235: step = 80; break;
        case 236: step = 21; break;
        case 237: step = 242; break;
        case 238: step = 27; break;
        case 239: step = 178; break;
        case 240: step = 5; break;
        case 241: step = 229; break;
        case 242: step = 234; break;
        case 243: step = 90; break;
        case 244: step = 194; break;
        case 245: step = 172; break;
        case 246: step = 113; break;
        case 247: step = 91; break;
        case 248: step = 233; break;
        case 249: step = 198; break;
        case 250: step = 202; break;
        case 251: step = 16; break;
        case 252: step = 96; break;
        case 253: step = 62; break;
        case 254: step = 1; break;
        default: step = 119; break;
      }
      // Both starting keys come from salt ^ key. The low byte feeds even positions, and the second
      // byte feeds odd positions.
      int seed = salt ^ key;
      // The step is subtracted and negative results are wrapped into 0..255. For example, a low
      // byte of 16 with step 101 gives -85, which becomes 171.
      int evenKey = (seed & 0xff) - step;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - step;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char is XORed, its key is rotated
      // right by 3 within 8 bits and mixed with the char just decoded, so each char depends on the
      // decoded chars before it at the same parity. For example, key 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached and interned, so later calls with the same index return the same instance without
      // decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The type parameter is inferred as RuntimeException at each call site, so checked exceptions
   * pass through without being declared or wrapped. The method never returns; its return type only
   * lets callers write throw rethrowUnchecked(thrown).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
