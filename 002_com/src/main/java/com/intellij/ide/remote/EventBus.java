/*
 * Keeps two maps keyed by ActionGroups, one of Consumer lists and one of Holder2 wrappers around a
 * value, and routes values from dispatch to the consumers registered for the same key. subscribe
 * adds a consumer and, for a positive seed, hands it the value already stored for that key.
 * dispatch stores the new value first, can stop early when a static comparison with the previous
 * value returns true, and otherwise passes the value to each consumer. fetch reads a stored value
 * back, and subscribePair, subscribeMapped and subscribeCombined are built from subscribe, fetch
 * and dispatch, all reached through Fields and Methods that ArgumentPacker resolves from a numeric
 * id and a seed.
 */
package com.intellij.ide.remote;

import com.intellij.ide.remote.ActionContext;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Every public method wraps its body in a try/catch of Throwable that ends in rethrow, so whatever
 * a reflectively called method throws, checked or not, reaches the caller as the original
 * exception and not wrapped.
 */
@SuppressWarnings("unchecked")
public class EventBus implements Component2 {
  /**
   * Never null once construction finishes, because the constructor throws before assigning when
   * the argument is null.
   */
  private final @NotNull LicenseContext context;
  /**
   * Per key, the consumers to notify; the lists that subscribe creates through its factory are
   * CopyOnWriteArrayList instances, so a forEach over one works on a snapshot and isn't disturbed
   * by adds or removals during the pass.
   */
  private final Map<ActionGroups<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Per key, a Holder2 around the most recent dispatched value; a plain HashMap, so nothing here
   * guards it against concurrent callers.
   */
  private final Map<ActionGroups<?>, Holder2<?>> handlers = new HashMap<>();
  /**
   * Process-wide value shared by all instances, set only through setKey; the static block sets it
   * once before building the string table.
   */
  private static String key;
  /**
   * Filled once by the static block with up to seven interned entries; decodeString reads one slot
   * per call and never changes this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings; a slot stays null until decodeString first decodes it,
   * and from then on that call returns the cached string.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table that decodeString reads from.
  static {
    // Seven slots, the same length as decodedStrings, so the two blocks together may hold at most
    // seven chunks or the store at count overflows the array.
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Used as a number: '>' is 62, the length of the first chunk; each later chunk length is read
    // from the data char that directly follows the previous chunk.
    char chunkLength = '>';
    setKey("");
    // Starts at -1 because the loop increments before reading; that increment also steps over each
    // length char, so substring always begins at the first char of a chunk.
    int position = -1;
    // XORed with the per-position mask below; 2 applies to the first block and 78 to the second.
    int xorKey = 2;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by index modulo 7; in the first block a char at
        // index 3 is XORed with 2 ^ 8 = 10, and so is the char at index 10, since 10 % 7 is also
        // 3.
        switch (index % 7) {
          case 0:
            mask = 126;
            break;
          case 1:
            mask = 127;
            break;
          case 2:
            mask = 69;
            break;
          case 3:
            mask = 8;
            break;
          case 4:
            mask = 13;
            break;
          case 5:
            mask = 20;
            break;
          default:
            mask = 124;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Each finished chunk is interned and stored in the next free slot, so slot order matches
      // chunk order across both blocks.
      decoded[count++] = new String(chars).intern();
      // Moves position onto the length char of the next chunk, if any; the check below decides
      // whether one exists.
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Stops only after the second block is done; the end of the first block falls through to the
      // reset below.
      if (lastBlock) {
        break;
      }
      // Resets all cursor state for the second block: its first chunk length is '\t', which is 9,
      // its XOR base is 78, and position again starts at -1 for the pre-increment.
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      position = -1;
      xorKey = 78;
      lastBlock = true;
    }
    // The decoded table is published only after both blocks finish, and decodedStrings gets the
    // same seven-slot size so indexes line up.
    encodedStrings = decoded;
    decodedStrings = new String[7];
  }

  public EventBus(@NotNull LicenseContext context, char seedHigh, int seedMid, short seedLow) {
    // Packs three parts into one long: seedHigh fills bits 48 to 63, the shifts place seedMid in
    // bits 16 to 47, and the double shift keeps only the low 16 bits of seedLow without sign
    // extension. For 1, 2 and 3 the result is 0x0001000000020003; a seedLow of -1 contributes
    // 0xFFFF, not all ones.
    long seed = (long) seedHigh << 48 | (long) seedMid << 32 >>> 16 | (long) seedLow << 48 >>> 48;
    // fail(0) always throws an IllegalArgumentException, so the assignment below is reached only
    // with a non-null context.
    if (context == null) {
      fail(0);
    }

    this.context = context;
  }

  /**
   * Reads a field resolved from the id and seed off this object and returns it cast to
   * LicenseContext. When the seed is positive and the value is null, it first invokes a static
   * method resolved by ArgumentPacker with the single argument 1, and whatever that method throws
   * propagates; with a seed of zero or less a null is returned as is.
   */
  @Override
  public @NotNull LicenseContext resolve(long seed) {
    try {
      try {
        LicenseContext result = (LicenseContext) ArgumentPacker.resolveField(-3989038412799714646L, seed).get(this);
        if (seed > 0L && result == null) {
          Object[] failArgs = ArgumentPacker.packArgs(1);
          Method report = ArgumentPacker.resolveMethod(-3988980398589488663L, seed);
          try {
            report.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            // getTargetException yields the exception thrown inside the invoked method, so callers
            // see that exception rather than the reflective wrapper; every invoke in this class
            // follows the same pattern.
            throw e.getTargetException();
          }
        }

        return result;
      } catch (IllegalArgumentException e) {
        // wrap returns its argument unchanged, so the IllegalArgumentException is rethrown as the
        // same object.
        throw wrap(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Adds consumer to the list held for bus and returns a handle that removes it again. The list is
   * obtained by invoking a resolved method on the object read from a resolved field, with the bus
   * and a list factory as arguments. Then the stored Holder2 for the bus is looked up, and for a
   * positive seed its value is passed to consumer before subscribe returns, so a late subscriber
   * starts from the last dispatched value.
   */
  @Override
  public Disposable2 subscribe(ActionGroups bus, long seed, Consumer consumer) {
    try {
      Object listenerMap = ArgumentPacker.resolveField(-1055161177566153205L, seed).get(this);
      // The factory ignores its key and makes a new empty CopyOnWriteArrayList each time it is
      // applied.
      Object[] lookupArgs = ArgumentPacker.packArgs(bus, (Function<ActionGroups, List>) k -> new CopyOnWriteArrayList<>());
      Method lookup = ArgumentPacker.resolveMethod(-1055403405676519282L, seed);
      Object found;
      try {
        found = lookup.invoke(listenerMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List list = (List) found;
      // The consumer is added before the stored value is replayed, so a dispatch triggered from
      // inside that replay also reaches the new consumer.
      Object[] addArgs = ArgumentPacker.packArgs(consumer);
      Method add = ArgumentPacker.resolveMethod(-871833462623716412L, seed);
      try {
        add.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Second lookup with the same bus key, this time in the object whose entries are Holder2
      // instances, to find any value dispatched before this subscription.
      Object handlerMap = ArgumentPacker.resolveField(-1055086197942260391L, seed).get(this);
      Object[] getArgs = ArgumentPacker.packArgs(bus);
      Method get = ArgumentPacker.resolveMethod(-924803938947022242L, seed);
      Object current;
      try {
        current = get.invoke(handlerMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Holder2 holder = (Holder2) current;
      try {
        // Replay happens only when the seed is positive and a holder exists; the value passed is
        // read from a field resolved on the holder, and an IllegalArgumentException raised here
        // goes through wrap.
        if (seed > 0L && holder != null) {
          Object[] valueArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1055013651412209448L, seed).get(holder));
          Method accept = ArgumentPacker.resolveMethod(-919485231201298320L, seed);
          try {
            accept.invoke(consumer, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }

      // The handle captures the list instance found above and removes consumer from it directly,
      // with its own fixed seed, so disposal doesn't look the bus up again.
      return () -> {
        try {
          long lambdaSeed = 26075708513871L;
          Object[] removeArgs = ArgumentPacker.packArgs(consumer);
          Method remove = ArgumentPacker.resolveMethod(-2574429120766848202L, lambdaSeed);
          try {
            remove.invoke(list, removeArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Subscribes one consumer to two buses and calls it with a Pair whose first element always
   * belongs to first and whose second belongs to second. Each bus gets its own listener that
   * fetches the other bus's value when it fires. The returned handle disposes both subscriptions.
   */
  @Override
  public Disposable2 subscribePair(char seedHigh, int seedMid, ActionGroups first, ActionGroups second, Consumer consumer, short seedLow) {
    try {
      // Same three-part packing as the constructor; the result selects the subscribe method, and a
      // derived value is passed on to it.
      long seed = (long) seedHigh << 48 | (long) seedMid << 32 >>> 16 | (long) seedLow << 48 >>> 48;
      // Both inner subscribe calls receive this same derived seed.
      long subscribeSeed = seed ^ 0x60284b2e14b9L;
      Consumer listener1 = value -> {
        try {
          long lambdaSeed = 55444293356504L;
          // The arguments follow fetch's parameter order, a long then the bus, and the fetch is
          // aimed at the opposite bus, second.
          Object[] fetchArgs = ArgumentPacker.packArgs(lambdaSeed ^ 0x198316301e96L, second);
          Method fetchMethod = ArgumentPacker.resolveMethod(691014524231737581L, lambdaSeed);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Whatever the fetch returns, null included, goes into the Pair next to the new value.
          // Example: first dispatches a while fetch yields b for second, so the consumer gets
          // Pair(a, b).
          Object[] pairArgs = ArgumentPacker.packArgs(new Pair(value, other));
          Method accept = ArgumentPacker.resolveMethod(769113413058404833L, lambdaSeed);
          try {
            accept.invoke(consumer, pairArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
      Consumer listener2 = value -> {
        try {
          long lambdaSeed = 36284735069438L;
          Object[] fetchArgs = ArgumentPacker.packArgs(lambdaSeed ^ 0xaee05e789b0L, first);
          Method fetchMethod = ArgumentPacker.resolveMethod(-7011848015373633589L, lambdaSeed);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Reversed compared with listener1 so the order stays (first, second); second
          // dispatching c while first yields a gives Pair(a, c).
          Object[] pairArgs = ArgumentPacker.packArgs(new Pair(other, value));
          Method accept = ArgumentPacker.resolveMethod(-7094748320085428537L, lambdaSeed);
          try {
            accept.invoke(consumer, pairArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
      // Both subscriptions use the same resolved method id and seed; first is registered before
      // second.
      Object[] firstArgs = ArgumentPacker.packArgs(first, subscribeSeed, listener1);
      Method firstSubscribe = ArgumentPacker.resolveMethod(-1965593198969274130L, seed);
      Disposable2 sub1;
      try {
        sub1 = (Disposable2) firstSubscribe.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgumentPacker.packArgs(second, subscribeSeed, listener2);
      Method secondSubscribe = ArgumentPacker.resolveMethod(-1965593198969274130L, seed);
      Disposable2 sub2;
      try {
        sub2 = (Disposable2) secondSubscribe.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes sub1 and then sub2 with one fixed seed; if disposing sub1 throws, sub2 is not
      // disposed.
      return () -> {
        try {
          long lambdaSeed = 38086787735694L;
          Object[] disposeArgs1 = ArgumentPacker.noArgs();
          Method dispose1 = ArgumentPacker.resolveMethod(2565572362164451328L, lambdaSeed);
          try {
            dispose1.invoke(sub1, disposeArgs1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] disposeArgs2 = ArgumentPacker.noArgs();
          Method dispose2 = ArgumentPacker.resolveMethod(2565572362164451328L, lambdaSeed);
          try {
            dispose2.invoke(sub2, disposeArgs2);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Stores value for bus and then notifies that bus's consumers. The new Holder2 is put into the
   * holder map before any other step, so fetch and the replay in subscribe see the new value even
   * when the comparison below ends the call early. The consumers are taken from the listener map
   * and each receives the same value object.
   */
  @Override
  public void dispatch(ActionGroups bus, long seed, Object value) {
    try {
      // The result of ActionGroups.getActions decides which path runs below; when it is null, the
      // change check and the listener lookup run.
      ActionContext[] actions = ActionGroups.getActions();
      Object handlerMap = ArgumentPacker.resolveField(2010286807926769639L, seed).get(this);
      // A fresh Holder2 is created on every call, and the object returned by the put call is kept
      // as the previous holder.
      Object[] putArgs = ArgumentPacker.packArgs(bus, new Holder2(value));
      Method put = ArgumentPacker.resolveMethod(1846942636482057619L, seed);
      Object replaced;
      try {
        replaced = put.invoke(handlerMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Holder2 holder = (Holder2) replaced;
      Object subscribers;
      try {
        if (actions != null) {
          subscribers = holder;
        } else {
          // Without a previous holder the comparison is skipped, so on this path the first
          // dispatch for a bus always notifies; otherwise the previous and new values go to a
          // static method, and a true result returns before any consumer runs.
          if (holder != null) {
            Object previousValue = ArgumentPacker.resolveField(2010218617038821990L, seed).get(holder);
            Object[] compareArgs = ArgumentPacker.packArgs(previousValue, value);
            Method compare = ArgumentPacker.resolveMethod(1820500928146097278L, seed);
            boolean unchanged;
            try {
              unchanged = (Boolean) compare.invoke(null, compareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (unchanged) {
              return;
            }
          }

          Object listenerMap = ArgumentPacker.resolveField(2010080969175342261L, seed).get(this);
          // The result of a static no-argument method is passed as the second argument of the
          // listener lookup, next to the bus.
          Object[] emptyArgs = ArgumentPacker.noArgs();
          Method empty = ArgumentPacker.resolveMethod(1825315367347650883L, seed);
          Object emptyList;
          try {
            emptyList = empty.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] lookupArgs = ArgumentPacker.packArgs(bus, emptyList);
          Method lookup = ArgumentPacker.resolveMethod(2009846125119807649L, seed);
          try {
            subscribers = lookup.invoke(listenerMap, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }

      ((List) subscribers).forEach((Consumer<Consumer>) listener -> {
        try {
          // Each consumer receives value through a resolved method with a fixed seed; an exception
          // from one consumer leaves this lambda through rethrow, ends the forEach and skips the
          // consumers after it.
          long lambdaSeed = 108156814893830L;
          Object[] acceptArgs = ArgumentPacker.packArgs(value);
          Method accept = ArgumentPacker.resolveMethod(2482082216615905599L, lambdaSeed);
          try {
            accept.invoke(listener, acceptArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns the value stored for bus by the last dispatch. It gets the Holder2 for the bus, passes
   * it through a static method, applies Holder2::value to that result through a resolved mapping
   * method, and finishes with a call whose only argument is null.
   */
  @Override
  public Object fetch(long seed, ActionGroups bus) {
    try {
      Object handlerMap = ArgumentPacker.resolveField(1611348226355038814L, seed).get(this);
      Object[] getArgs = ArgumentPacker.packArgs(bus);
      Method get = ArgumentPacker.resolveMethod(1453910246355150169L, seed);
      Object found;
      try {
        found = get.invoke(handlerMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ArgumentPacker.packArgs((Holder2) found);
      Method wrapMethod = ArgumentPacker.resolveMethod(1664325099860706085L, seed);
      Object optional;
      try {
        optional = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Holder2::value is the step that takes the stored value out of the holder.
      Object[] mapArgs = ArgumentPacker.packArgs((Function<Holder2<Object>, Object>) Holder2::value);
      Method map = ArgumentPacker.resolveMethod(1664372562783234583L, seed);
      Object mapped;
      try {
        mapped = map.invoke(optional, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // null is the one argument of the final call, used as its fallback.
      Object[] fallbackArgs = ArgumentPacker.packArgs(null);
      Method orElse = ArgumentPacker.resolveMethod(1611607938922296389L, seed);
      try {
        return orElse.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Keeps target driven by source: every value source delivers is passed through mapper and the
   * result is dispatched on target. Only source is subscribed; the handle returned by that
   * subscription is returned as is, and disposing it stops the forwarding.
   */
  @Override
  public Disposable2 subscribeMapped(long seed, ActionGroups target, ActionGroups source, Function mapper) {
    try {
      // The inner subscribe gets seed XOR a constant, and the listener applies mapper before
      // dispatching.
      Object[] subscribeArgs = ArgumentPacker.packArgs(source, seed ^ 0x7e9c79f28c8aL, (Consumer<Object>) value -> {
        try {
          long lambdaSeed = 69791914350717L;
          // Derived from the lambda's fixed seed; it is the seed the nested dispatch on target
          // receives.
          long dispatchSeed = lambdaSeed ^ 0x45085f62408aL;
          Object[] applyArgs = ArgumentPacker.packArgs(value);
          Method apply = ArgumentPacker.resolveMethod(6471272185708562908L, lambdaSeed);
          Object mapped;
          try {
            mapped = apply.invoke(mapper, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The mapped value goes through dispatch, so target gets the same store-then-compare
          // handling as any direct dispatch, and its consumers can be skipped when the comparison
          // returns true.
          Object[] dispatchArgs = ArgumentPacker.packArgs(target, dispatchSeed, mapped);
          Method dispatchMethod = ArgumentPacker.resolveMethod(6506931722242002482L, lambdaSeed);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method subscribeMethod = ArgumentPacker.resolveMethod(8974497383956076765L, seed);
      try {
        return (Disposable2) subscribeMethod.invoke(this, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Makes target follow combiner applied to the values of first and second. A value on either bus
   * fetches the other bus's value, combines the two in the order (first, second), and dispatches
   * the result on target. The returned handle disposes both subscriptions.
   */
  @Override
  public Disposable2 subscribeCombined(ActionGroups target, ActionGroups first, ActionGroups second, long seed, BiFunction combiner) {
    try {
      // Both inner subscriptions receive this derived seed.
      long subscribeSeed = seed ^ 0xa92320b3c4aL;
      Consumer listener1 = value -> {
        try {
          long lambdaSeed = 69638683329034L;
          long fetchSeed = lambdaSeed ^ 0x14b833a29744L;
          long dispatchSeed = lambdaSeed ^ 0x4527e9da9afdL;
          // The fetch is aimed at second, the bus that didn't fire, using a seed derived from the
          // lambda's fixed seed.
          Object[] fetchArgs = ArgumentPacker.packArgs(fetchSeed, second);
          Method fetchMethod = ArgumentPacker.resolveMethod(-9203959921385313985L, lambdaSeed);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The firing value is the first argument because this listener belongs to first.
          Object[] applyArgs = ArgumentPacker.packArgs(value, other);
          Method apply = ArgumentPacker.resolveMethod(-9144002972066737013L, lambdaSeed);
          Object combined;
          try {
            combined = apply.invoke(combiner, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dispatchArgs = ArgumentPacker.packArgs(target, dispatchSeed, combined);
          Method dispatchMethod = ArgumentPacker.resolveMethod(-9206971984761826235L, lambdaSeed);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
      Consumer listener2 = value -> {
        try {
          long lambdaSeed = 36760788093679L;
          long fetchSeed = lambdaSeed ^ 0xa813eee5fa1L;
          long dispatchSeed = lambdaSeed ^ 0x5b1ee4965218L;
          Object[] fetchArgs = ArgumentPacker.packArgs(fetchSeed, first);
          Method fetchMethod = ArgumentPacker.resolveMethod(5233720489857884634L, lambdaSeed);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Reversed so the combiner still sees (first, second): with first yielding 2, second
          // firing 3 and combiner adding, target receives 5, the same order listener1 would use.
          Object[] applyArgs = ArgumentPacker.packArgs(other, value);
          Method apply = ArgumentPacker.resolveMethod(5331390628013300846L, lambdaSeed);
          Object combined;
          try {
            combined = apply.invoke(combiner, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dispatchArgs = ArgumentPacker.packArgs(target, dispatchSeed, combined);
          Method dispatchMethod = ArgumentPacker.resolveMethod(5251019025873411232L, lambdaSeed);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
      // first is subscribed before second, both through the same resolved method id.
      Object[] firstArgs = ArgumentPacker.packArgs(first, subscribeSeed, listener1);
      Method firstSubscribe = ArgumentPacker.resolveMethod(-3725701901675239395L, seed);
      Disposable2 sub1;
      try {
        sub1 = (Disposable2) firstSubscribe.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgumentPacker.packArgs(second, subscribeSeed, listener2);
      Method secondSubscribe = ArgumentPacker.resolveMethod(-3725701901675239395L, seed);
      Disposable2 sub2;
      try {
        sub2 = (Disposable2) secondSubscribe.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes sub1 and then sub2; they are the only registrations made for this combination.
      return () -> {
        try {
          long lambdaSeed = 92447914010932L;
          Object[] disposeArgs1 = ArgumentPacker.noArgs();
          Method dispose1 = ArgumentPacker.resolveMethod(3035646940704944570L, lambdaSeed);
          try {
            dispose1.invoke(sub1, disposeArgs1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] disposeArgs2 = ArgumentPacker.noArgs();
          Method dispose2 = ArgumentPacker.resolveMethod(3035646940704944570L, lambdaSeed);
          try {
            dispose2.invoke(sub2, disposeArgs2);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws IllegalStateException for kind 1 and IllegalArgumentException otherwise, with a decoded message.
  private static void fail(int kind) {
    // Fixed seed whose int cast is passed to every decodeString call below as charTransformer.
    long seed = 127649453968074L;
    // Whether getActions returns null decides both the argument count and which slots are filled
    // below.
    ActionContext[] actions = ActionGroups.getActions();
    String format;
    if (kind == 1) {
      // Each call selects a slot through decrypter XOR charTransformer XOR a constant, so the
      // constant differences in these expressions pick which stored string becomes the format.
      format = decodeString(-1269019740 - -11022, 1269019740 - 6017, (int) seed);
    } else {
      format = decodeString(-1269019740 - -11023, 1269019740 + 6041, (int) seed);
    }

    // On the path where actions is null, kind 1 gets two format arguments and every other kind
    // gets three.
    int size;
    if (actions != null) {
      size = kind;
    } else if (kind == 1) {
      size = 2;
    } else {
      size = 3;
    }

    Object[] formatArgs = new Object[size];
    // Slot 0 is filled only when actions is null.
    if (actions == null) {
      if (kind == 1) {
        formatArgs[0] = decodeString(-1269019740 - -11020, 1269019740 + 14997, (int) seed);
      } else {
        formatArgs[0] = decodeString(-1269019740 - -11021, -1269019740 - 979, (int) seed);
      }
    }

    if (kind == 1) {
      formatArgs[1] = decodeString(-1269019740 - -11026, -1269019740 - 12644, (int) seed);
    } else {
      formatArgs[1] = decodeString(-1269019740 - -11027, -1269019740 - 7132, (int) seed);
      // When actions is non-null, the value just stored is replaced with the kind 1 choice.
      if (actions != null) {
        formatArgs[1] = decodeString(-1269019740 - -11026, -1269019740 - 12644, (int) seed);
      }
    }

    if (kind != 1) {
      formatArgs[2] = decodeString(-1269019740 - -11025, 1269019740 + 13665, (int) seed);
    }

    // The decoded format consumes the arguments built above, and the message goes into the
    // exception thrown next.
    String message = String.format(format, formatArgs);
    RuntimeException error;
    if (kind == 1) {
      error = new IllegalStateException(message);
    } else {
      error = new IllegalArgumentException(message);
    }

    throw error;
  }

  /**
   * Sets the shared value for every instance; the static block calls it before it builds the
   * string table.
   */
  public static void setKey(String key) {
    EventBus.key = key;
  }

  public static String getKey() {
    return key;
  }

  /**
   * Returns the same exception unchanged, so each catch site rethrows the original
   * IllegalArgumentException.
   */
  private static IllegalArgumentException wrap(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Returns the string stored in one slot of encodedStrings, decoding it on first use and caching
   * the result. Two single-byte keys derived from offset, charTransformer and the slot's first
   * char XOR the even and odd positions, and each key rolls forward after every char.
   */
  private static String decodeString(int decrypter, int offset, int charTransformer) {
    // The slot index is kept to 16 bits, and it must be between 0 and 6 because both arrays have
    // seven slots.
    int stringIndex = (decrypter ^ charTransformer ^ 31865) & 65535;
    if (decodedStrings[stringIndex] == null) {
      // Decoding works on a copy from toCharArray, so the entry in encodedStrings stays as it is.
      char[] encodedString = encodedStrings[stringIndex].toCharArray();

      int keyBase;
      // The key base comes from the low byte of the first char before that char is decoded; chars
      // above 255 use only their low byte.
      switch (encodedString[0] & 255) {
        case 0:
          keyBase = 13;
          break;
        case 1:
          keyBase = 39;
          break;
        case 2:
          keyBase = 201;
          break;
        case 3:
          keyBase = 3;
          break;
        case 4:
          keyBase = 99;
          break;
        case 5:
          keyBase = 169;
          break;
        case 6:
          keyBase = 206;
          break;
        case 7:
          keyBase = 209;
          break;
        case 8:
          keyBase = 193;
          break;
        case 9:
          keyBase = 243;
          break;
        case 10:
          keyBase = 253;
          break;
        case 11:
          keyBase = 104;
          break;
        case 12:
          keyBase = 143;
          break;
        case 13:
          keyBase = 79;
          break;
        case 14:
          keyBase = 95;
          break;
        case 15:
          keyBase = 116;
          break;
        case 16:
          keyBase = 241;
          break;
        case 17:
          keyBase = 54;
          break;
        case 18:
          keyBase = 164;
          break;
        case 19:
          keyBase = 190;
          break;
        case 20:
          keyBase = 205;
          break;
        case 21:
          keyBase = 242;
          break;
        case 22:
          keyBase = 94;
          break;
        case 23:
          keyBase = 88;
          break;
        case 24:
          keyBase = 101;
          break;
        case 25:
          keyBase = 108;
          break;
        case 26:
          keyBase = 168;
          break;
        case 27:
          keyBase = 97;
          break;
        case 28:
          keyBase = 32;
          break;
        case 29:
          keyBase = 121;
          break;
        case 30:
          keyBase = 19;
          break;
        case 31:
          keyBase = 226;
          break;
        case 32:
          keyBase = 52;
          break;
        case 33:
          keyBase = 248;
          break;
        case 34:
          keyBase = 15;
          break;
        case 35:
          keyBase = 160;
          break;
        case 36:
          keyBase = 48;
          break;
        case 37:
          keyBase = 11;
          break;
        case 38:
          keyBase = 82;
          break;
        case 39:
          keyBase = 123;
          break;
        case 40:
          keyBase = 42;
          break;
        case 41:
          keyBase = 150;
          break;
        case 42:
          keyBase = 86;
          break;
        case 43:
          keyBase = 14;
          break;
        case 44:
          keyBase = 167;
          break;
        case 45:
          keyBase = 83;
          break;
        case 46:
          keyBase = 51;
          break;
        case 47:
          keyBase = 218;
          break;
        case 48:
          keyBase = 220;
          break;
        case 49:
          keyBase = 173;
          break;
        case 50:
          keyBase = 207;
          break;
        case 51:
          keyBase = 129;
          break;
        case 52:
          keyBase = 68;
          break;
        case 53:
          keyBase = 16;
          break;
        case 54:
          keyBase = 165;
          break;
        case 55:
          keyBase = 156;
          break;
        case 56:
          keyBase = 197;
          break;
        case 57:
          keyBase = 118;
          break;
        case 58:
          keyBase = 237;
          break;
        case 59:
          keyBase = 47;
          break;
        case 60:
          keyBase = 186;
          break;
        case 61:
          keyBase = 195;
          break;
        case 62:
          keyBase = 84;
          break;
        case 63:
          keyBase = 26;
          break;
        case 64:
          keyBase = 92;
          break;
        case 65:
          keyBase = 17;
          break;
        case 66:
          keyBase = 177;
          break;
        case 67:
          keyBase = 147;
          break;
        case 68:
          keyBase = 240;
          break;
        case 69:
          keyBase = 77;
          break;
        case 70:
          keyBase = 199;
          break;
        case 71:
          keyBase = 62;
          break;
        case 72:
          keyBase = 2;
          break;
        case 73:
          keyBase = 179;
          break;
        case 74:
          keyBase = 132;
          break;
        case 75:
          keyBase = 98;
          break;
        case 76:
          keyBase = 211;
          break;
        case 77:
          keyBase = 219;
          break;
        case 78:
          keyBase = 172;
          break;
        case 79:
          keyBase = 222;
          break;
        case 80:
          keyBase = 151;
          break;
        case 81:
          keyBase = 163;
          break;
        case 82:
          keyBase = 44;
          break;
        case 83:
          keyBase = 250;
          break;
        case 84:
          keyBase = 128;
          break;
        case 85:
          keyBase = 192;
          break;
        case 86:
          keyBase = 125;
          break;
        case 87:
          keyBase = 157;
          break;
        case 88:
          keyBase = 36;
          break;
        case 89:
          keyBase = 153;
          break;
        case 90:
          keyBase = 109;
          break;
        case 91:
          keyBase = 9;
          break;
        case 92:
          keyBase = 61;
          break;
        case 93:
          keyBase = 174;
          break;
        case 94:
          keyBase = 214;
          break;
        case 95:
          keyBase = 251;
          break;
        case 96:
          keyBase = 5;
          break;
        case 97:
          keyBase = 181;
          break;
        case 98:
          keyBase = 57;
          break;
        case 99:
          keyBase = 40;
          break;
        case 100:
          keyBase = 30;
          break;
        case 101:
          keyBase = 141;
          break;
        case 102:
          keyBase = 146;
          break;
        case 103:
          keyBase = 191;
          break;
        case 104:
          keyBase = 133;
          break;
        case 105:
          keyBase = 8;
          break;
        case 106:
          keyBase = 100;
          break;
        case 107:
          keyBase = 138;
          break;
        case 108:
          keyBase = 87;
          break;
        case 109:
          keyBase = 20;
          break;
        case 110:
          keyBase = 142;
          break;
        case 111:
          keyBase = 171;
          break;
        case 112:
          keyBase = 126;
          break;
        case 113:
          keyBase = 139;
          break;
        case 114:
          keyBase = 114;
          break;
        case 115:
          keyBase = 22;
          break;
        case 116:
          keyBase = 35;
          break;
        case 117:
          keyBase = 247;
          break;
        case 118:
          keyBase = 12;
          break;
        case 119:
          keyBase = 159;
          break;
        case 120:
          keyBase = 170;
          break;
        case 121:
          keyBase = 41;
          break;
        case 122:
          keyBase = 49;
          break;
        case 123:
          keyBase = 182;
          break;
        case 124:
          keyBase = 254;
          break;
        case 125:
          keyBase = 111;
          break;
        case 126:
          keyBase = 66;
          break;
        case 127:
          keyBase = 50;
          break;
        case 128:
          keyBase = 187;
          break;
        case 129:
          keyBase = 106;
          break;
        case 130:
          keyBase = 235;
          break;
        case 131:
          keyBase = 107;
          break;
        case 132:
          keyBase = 184;
          break;
        case 133:
          keyBase = 152;
          break;
        case 134:
          keyBase = 93;
          break;
        case 135:
          keyBase = 64;
          break;
        case 136:
          keyBase = 56;
          break;
        case 137:
          keyBase = 134;
          break;
        case 138:
          keyBase = 1;
          break;
        case 139:
          keyBase = 194;
          break;
        case 140:
          keyBase = 130;
          break;
        case 141:
          keyBase = 127;
          break;
        case 142:
          keyBase = 244;
          break;
        case 143:
          keyBase = 21;
          break;
        case 144:
          keyBase = 137;
          break;
        case 145:
          keyBase = 78;
          break;
        case 146:
          keyBase = 124;
          break;
        case 147:
          keyBase = 175;
          break;
        case 148:
          keyBase = 91;
          break;
        case 149:
          keyBase = 148;
          break;
        case 150:
          keyBase = 204;
          break;
        case 151:
          keyBase = 71;
          break;
        case 152:
          keyBase = 236;
          break;
        case 153:
          keyBase = 162;
          break;
        case 154:
          keyBase = 31;
          break;
        case 155:
          keyBase = 232;
          break;
        case 156:
          keyBase = 198;
          break;
        case 157:
          keyBase = 144;
          break;
        case 158:
          keyBase = 228;
          break;
        case 159:
          keyBase = 180;
          break;
        case 160:
          keyBase = 119;
          break;
        case 161:
          keyBase = 115;
          break;
        case 162:
          keyBase = 59;
          break;
        case 163:
          keyBase = 81;
          break;
        case 164:
          keyBase = 89;
          break;
        case 165:
          keyBase = 18;
          break;
        case 166:
          keyBase = 231;
          break;
        case 167:
          keyBase = 69;
          break;
        case 168:
          keyBase = 136;
          break;
        case 169:
          keyBase = 202;
          break;
        case 170:
          keyBase = 90;
          break;
        case 171:
          keyBase = 38;
          break;
        case 172:
          keyBase = 255;
          break;
        case 173:
          keyBase = 176;
          break;
        case 174:
          keyBase = 183;
          break;
        case 175:
          keyBase = 252;
          break;
        case 176:
          keyBase = 213;
          break;
        case 177:
          keyBase = 110;
          break;
        case 178:
          keyBase = 46;
          break;
        case 179:
          keyBase = 25;
          break;
        case 180:
          keyBase = 229;
          break;
        case 181:
          keyBase = 210;
          break;
        case 182:
          keyBase = 10;
          break;
        case 183:
          keyBase = 43;
          break;
        case 184:
          keyBase = 96;
          break;
        case 185:
          keyBase = 217;
          break;
        case 186:
          keyBase = 105;
          break;
        case 187:
          keyBase = 72;
          break;
        case 188:
          keyBase = 216;
          break;
        case 189:
          keyBase = 37;
          break;
        case 190:
          keyBase = 70;
          break;
        case 191:
          keyBase = 224;
          break;
        case 192:
          keyBase = 246;
          break;
        case 193:
          keyBase = 238;
          break;
        case 194:
          keyBase = 178;
          break;
        case 195:
          keyBase = 212;
          break;
        case 196:
          keyBase = 239;
          break;
        case 197:
          keyBase = 29;
          break;
        case 198:
          keyBase = 233;
          break;
        case 199:
          keyBase = 200;
          break;
        case 200:
          keyBase = 34;
          break;
        case 201:
          keyBase = 145;
          break;
        case 202:
          keyBase = 189;
          break;
        case 203:
          keyBase = 203;
          break;
        case 204:
          keyBase = 166;
          break;
        case 205:
          keyBase = 23;
          break;
        case 206:
          keyBase = 215;
          break;
        case 207:
          keyBase = 4;
          break;
        case 208:
          keyBase = 80;
          break;
        case 209:
          keyBase = 227;
          break;
        case 210:
          keyBase = 158;
          break;
        case 211:
          keyBase = 131;
          break;
        case 212:
          keyBase = 221;
          break;
        case 213:
          keyBase = 53;
          break;
        case 214:
          keyBase = 230;
          break;
        case 215:
          keyBase = 76;
          break;
        case 216:
          keyBase = 33;
          break;
        case 217:
          keyBase = 249;
          break;
        case 218:
          keyBase = 223;
          break;
        case 219:
          keyBase = 0;
          break;
        case 220:
          keyBase = 234;
          break;
        case 221:
          keyBase = 149;
          break;
        case 222:
          keyBase = 67;
          break;
        case 223:
          keyBase = 113;
          break;
        case 224:
          keyBase = 154;
          break;
        case 225:
          keyBase = 6;
          break;
        case 226:
          keyBase = 208;
          break;
        case 227:
          keyBase = 120;
          break;
        case 228:
          keyBase = 135;
          break;
        case 229:
          keyBase = 140;
          break;
        case 230:
          keyBase = 122;
          break;
        case 231:
          keyBase = 245;
          break;
        case 232:
          keyBase = 27;
          break;
        case 233:
          keyBase = 188;
          break;
        case 234:
          keyBase = 185;
          break;
        case 235:
          keyBase = 225;
          break;
        case 236:
          keyBase = 102;
          break;
        case 237:
          keyBase = 58;
          break;
        case 238:
          keyBase = 63;
          break;
        case 239:
          keyBase = 28;
          break;
        case 240:
          keyBase = 65;
          break;
        case 241:
          keyBase = 117;
          break;
        case 242:
          keyBase = 85;
          break;
        case 243:
          keyBase = 74;
          break;
        case 244:
          keyBase = 73;
          break;
        case 245:
          keyBase = 75;
          break;
        case 246:
          keyBase = 45;
          break;
        case 247:
          keyBase = 24;
          break;
        case 248:
          keyBase = 103;
          break;
        case 249:
          keyBase = 7;
          break;
        case 250:
          keyBase = 161;
          break;
        case 251:
          keyBase = 60;
          break;
        case 252:
          keyBase = 155;
          break;
        case 253:
          keyBase = 196;
          break;
        case 254:
          keyBase = 55;
          break;

        // Reached only when that low byte is 255, since every other value from 0 to 254 has its
        // own case.
        default:
          keyBase = 112;
      }

      // Bits 0 to 7 of mixed seed the even key and bits 8 to 15 the odd key; higher bits are
      // ignored.
      int mixed = offset ^ charTransformer;
      int key1 = (mixed & 0xFF) - keyBase;
      // Brings the difference back into 0 to 255: a low byte of 16 with a key base of 112 gives
      // -96, which becomes 160.
      if (key1 < 0) key1 += 256;
      int key2 = ((mixed & 0xFFFF) >>> 8) - keyBase;
      if (key2 < 0) key2 += 256;

      for (int i = 0; i < encodedString.length; i++) {
        if (i % 2 == 0) {
          encodedString[i] = (char) (encodedString[i] ^ key1);
          // Rotates the key right by 3 within 8 bits and XORs in the just-decoded char, so each
          // char depends on the earlier decoded chars of the same parity; a key of 0x01 rotates to
          // 0x20.
          key1 = ((key1 >>> 3) | (key1 << 5)) ^ encodedString[i];
          // Needed because the left shift by 5 pushes bits above bit 7: a key of 0xFF yields
          // 0x1FFF before masking and 0xFF after.
          key1 &= 0xFF;

        } else {
          encodedString[i] = (char) (encodedString[i] ^ key2);
          key2 = ((key2 >>> 3) | (key2 << 5)) ^ encodedString[i];
          key2 &= 0xFF;
        }
      }
      // Interned and cached, so every later call for this slot skips the decoding and returns this
      // same instance.
      decodedStrings[stringIndex] = new String(encodedString).intern();
    }

    return decodedStrings[stringIndex];
  }

  /**
   * Throws the given throwable itself; since T is inferred as an unchecked type at each call site
   * and the cast is erased, checked exceptions pass through without a throws clause. It never
   * returns, and the throw at each call site only satisfies the compiler's flow analysis.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
