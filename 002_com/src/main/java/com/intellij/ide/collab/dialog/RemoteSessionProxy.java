/*
 * Fronts a set of collaboration and licensing services behind CompletableFuture-returning calls.
 * The constructor asks a SessionContext for a collection of CacheRequest objects for a CacheKey,
 * and keeps the first object of each of four interface types. Most public methods first read a
 * currentFlag or currentState value and test one of those services for null. On failure they log
 * an IllegalStateException and return a future built from a DefaultResolver; otherwise they hand a
 * ThrowableComputable and a derived key to a reflected method on this. Every reflective call
 * unwraps InvocationTargetException, and rethrow$ lets any Throwable escape unchecked.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.collab.CacheEntry;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.CacheRequest;
import com.intellij.ide.collab.ClosedException;
import com.intellij.ide.collab.FailureException;
import com.intellij.ide.license.LicenseException;
import com.intellij.ide.collab.SessionException;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.consent2.ClientState;
import com.intellij.ide.license.AssetStream;
import com.intellij.ide.license.ClientSession;
import com.intellij.ide.collab.license.ConnectionHolder;
import com.intellij.ide.license.DialogTarget;
import com.intellij.ide.license.FallbackHandler;
import com.intellij.ide.collab.license.JoinEvent;
import com.intellij.ide.license.LicensedAssetRecord;
import com.intellij.ide.license.LinkProvider;
import com.intellij.ide.license.Mode;
import com.intellij.ide.collab.license.StatusQuery;
import com.intellij.ide.license.Subscription;
import com.intellij.ide.license.TicketClient;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ReflectionHelper by numeric keys.
public class RemoteSessionProxy {
  /**
   * Assigned only as the last step of the static initializer, after both string tables exist, so
   * the logger is set once class initialization finishes.
   */
  private static final Logger LOG;

  /**
   * The application-wide executor from AppExecutorUtil, taken in the constructor rather than
   * passed in by the caller.
   */
  private final @NotNull ExecutorService executor;

  /**
   * Set from the constructor's data argument; a null argument makes failWith(0) throw before any
   * field is assigned.
   */
  private final @NotNull ActionRegistry context;

  /**
   * Set from the constructor's c argument, which also supplies the request collection the four
   * nullable service fields are picked from.
   */
  private final @NotNull SessionContext handler;

  /**
   * Set from rw, the value passed with the derived key to the call on c that yields the request
   * collection.
   */
  private final @NotNull CacheKey config;

  /**
   * First element of the request collection that is a ClientSession, or null when there is none;
   * several public methods test a field of this type before scheduling work.
   */
  private final @Nullable ClientSession clientProvider;

  /**
   * First LinkProvider in the request collection or null; attachHandler and connectByUrl refuse to
   * schedule work when a LinkProvider-typed field is null and currentState is non-zero.
   */
  private final @Nullable LinkProvider linkProvider;

  /**
   * First TicketClient in the request collection or null; joinSession fails early on a null
   * TicketClient-typed field when currentFlag is 0.
   */
  private final @Nullable TicketClient connectionService;

  /**
   * First FallbackHandler in the request collection or null; reconnect fails early on a null
   * FallbackHandler-typed field when currentState is non-zero.
   */
  private final @Nullable FallbackHandler hostService;

  /**
   * Raw per-slot text filled by the static initializer; decodeString reads the slot computed from
   * its arguments and never changes this array.
   */
  private static final String[] encodedStrings;

  /**
   * Lazily filled cache with the same 18 slots as encodedStrings; a null slot means that entry has
   * not been decoded yet.
   */
  private static final String[] decodedStrings;

  static {
    // Collects the transformed chunks of both packed sources in order; its 18 slots match
    // decodedStrings, so each slot decodeString computes has one raw counterpart.
    String[] strings = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk; every later chunk length is read from the char that sits just
    // before that chunk in the packed text.
    char chunkLength = '0';
    int offset = -1;
    outer:
    while (true) {
      // Seed for chunks of the first source; once the second source is loaded the seed becomes 124
      // instead.
      int seed = 119;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // A pass of -1 sends stored chunks through the default branch of the switch below, which
      // handles the first source; the value 0 set after reloading sends them through case 0.
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mix = seed;
        int check;
        // A chunk of at most one char goes straight to the XOR step; a longer one first passes the
        // end test, which finds work left, clears check and then enters the XOR step.
        if (charCount <= 1) {
          check = 0;
        } else {
          check = 1;
        }
        while (true) {
          if (check != 0) {
            int end = limit;
            char[] bufferCopy = buffer;
            int mixCopy = mix;
            limit = end;
            // Once index has reached the chunk length every char has been transformed, so the
            // buffer becomes an interned String for the next free slot.
            if (end <= index) {
              String value = new String(buffer).intern();
              int endCopy = limit;
              switch (currentPass) {
                case 0:
                  strings[count++] = value;
                  // Moves the offset past the chunk; if text remains, the char found there is the
                  // next chunk length, and the following offset++ skips that length char before
                  // the next substring is taken.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Both sources are used up: the tables and the logger are published together and
                  // the outer loop ends, which ends the initializer.
                  encodedStrings = strings;
                  decodedStrings = new String[18];
                  LOG = Logger.getInstance(RemoteSessionProxy.class);
                  break outer;
                default:
                  strings[count++] = value;
                  // The first source still has chunks, so continue outer restarts the cycle with
                  // seed 119 and the next chunk.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  // The first source is finished: the second source is loaded with a first chunk
                  // length of 16 and offset -1, so the shared offset++ below lands on index 0.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Chunks of the second source use seed 124 and are handled with pass 0, so they go
              // through case 0 of the switch.
              seed = 124;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            check = 0;
            continue;
          }
          int mixValue = mix;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetCopy = target;
            int positionCopy = position;
            int mixCurrent = mixValue;
            char original = target[position];
            int step;
            // The step cycles through seven constants by position, so the char at index k is XORed
            // with seed ^ step[k % 7]; for example, the first char of a first-source chunk uses
            // 119 ^ 18 = 101.
            switch (index % 7) {
              case 0:
                step = 18;
                break;
              case 1:
                step = 78;
                break;
              case 2:
                step = 119;
                break;
              case 3:
                step = 64;
                break;
              case 4:
                step = 94;
                break;
              case 5:
                step = 42;
                break;
              default:
                step = 34;
                break;
            }
            targetCopy[positionCopy] = (char) (original ^ (mixCurrent ^ step));
            index++;
            // Both seeds, 119 and 124, are non-zero, so each char is transformed exactly once
            // before control returns to the end test.
            if (mix != 0) {
              check = 1;
              break;
            }
            mixValue = mix;
            target = buffer;
            position = mix;
          }
        }
      }
    }
  }

  /**
   * Rejects null arguments in the order data, c, rw with failWith codes 0, 1 and 2, each of which
   * throws IllegalArgumentException. It then calls a reflected method on c with rw and l ^ a fixed
   * mask, and gets back a collection of CacheRequest objects. The first element of each service
   * interface goes into its field, and a type with no match leaves its field null. The public
   * methods then gate on those fields.
   */
  public RemoteSessionProxy(
      @NotNull long l, @NotNull ActionRegistry data, @NotNull SessionContext c, @NotNull CacheKey rw) {
    try {
      // l1 goes with rw as the reflected call's arguments, while l itself picks the method to
      // call.
      long l1 = l ^ 0x77bafdfdf97aL;
      if (data == null) {
        failWith(0);
      }
      if (c == null) {
        failWith(1);
      }
      if (rw == null) {
        failWith(2);
      }
      executor = AppExecutorUtil.getAppExecutorService();
      context = data;
      handler = c;
      config = rw;
      // The collection is used without an element check; each find below casts every item to
      // CacheRequest, so an element of another type would make construction throw
      // ClassCastException.
      Object[] callArgs = ArgumentPacker.packArgs(rw, l1);
      Method method = ArgumentPacker.resolveMethod(5867394902292890646L, l);
      Collection collection;
      try {
        collection = (Collection) method.invoke(c, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection requests = collection;
      // ContainerUtil.find returns the first element matching the predicate, or null when none
      // does; one object that implements several of these interfaces can fill more than one field.
      linkProvider =
          (LinkProvider) ContainerUtil.find(requests, item -> lambda$made$17((CacheRequest) item));
      clientProvider =
          (ClientSession) ContainerUtil.find(requests, item -> lambda$made$16((CacheRequest) item));
      connectionService =
          (TicketClient) ContainerUtil.find(requests, item -> lambda$made$15((CacheRequest) item));
      hostService =
          (FallbackHandler) ContainerUtil.find(requests, item -> lambda$made$14((CacheRequest) item));
    } catch (Throwable t) {
      // Any failure is rethrown unchecked, including the unwrapped cause of the reflective call
      // and the IllegalArgumentException from failWith, so callers see the original exception
      // type.
      throw rethrow$(t);
    }
  }

  /**
   * Schedules a session start for the given list. When currentFlag is 0 and a ClientSession-typed
   * field is set, it checks three things in order: a positive key, the list's acceptance test and
   * an identical ClientState. Only then does it build a ConnectionHolder and hand a task to a
   * reflected method on this. Any other outcome returns a future built by a static call from an
   * exception, either the rejection IllegalStateException or a DefaultResolver.
   */
  public CompletableFuture invokeSession(long l, List list) {
    try {
      long l1 = l ^ 0x592771e1dd00L;
      long l2 = l ^ 0x6f0653326baL;
      long l3 = l ^ 0x74de08eab710L;
      // Splits l3 into its top 16 bits, its middle 32 bits and its bottom 16 bits: the (char, int,
      // short) triple that several reflected calls take. For example, l3 = 0x0001_0000_0002_0003
      // gives i = 1, i1 = 2 and i2 = 3.
      int i = (int) (l3 >>> 48);
      int i1 = (int) (l3 << 16 >>> 32);
      int i2 = (int) (l3 << 48 >>> 48);
      long l4 = l ^ 0x37ff3cd3738L;
      long l5 = l ^ 0x5698b831a5bdL;
      // currentFlag gates the whole body; any non-zero value skips directly to the DefaultResolver
      // exit at the end.
      int statusCode = NotificationUtil.currentFlag();
      if (statusCode == 0) {
        Object checked = (ClientSession) ArgumentPacker.resolveField(-3015958330448864271L, l).get(this);
        // A missing ClientSession with a positive key only logs here; control then leaves this
        // block and reaches the DefaultResolver exit instead of continuing with the checks.
        if (l > 0L && checked == null) {
          ((Logger) ArgumentPacker.resolveField(-3015763986904564844L, l).get(null))
              .error(
                  new IllegalStateException(
                      decodeString(-1565500080 + -(char) -31163, -1565500080 - 26532, (int) l)));
        } else {
          if (l > 0L) {
            // With a positive key the acceptance test is a reflected call on the caller's list
            // with one decoded string argument, and its Boolean result decides whether work is
            // scheduled.
            Object[] checkArgs = ArgumentPacker.packArgs(
                decodeString(-1565500080 + -(char) -31162, 1565500080 + (char) -32208, (int) l));
            Method checkMethod = ArgumentPacker.resolveMethod(-2982273760577446456L, l);
            try {
              checked = checkMethod.invoke(list, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          boolean accepted = (Boolean) checked;
          if (!accepted) {
            // Rejection path: a static call builds a message from a decoded key, l1 and an empty
            // argument array, and the future that a second static call builds from the wrapping
            // IllegalStateException is returned without scheduling anything.
            Object[] messageArgs = ArgumentPacker.packArgs(
                decodeString(-1565500080 + -(char) -31161, 1565500080 + (char) -13166, (int) l), l1, new Object[0]);
            Method messageMethod = ArgumentPacker.resolveMethod(-3030342214713333379L, l);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failArgs = ArgumentPacker.packArgs(new IllegalStateException(message));
            Method failMethod = ArgumentPacker.resolveMethod(-3025052793661450823L, l);
            try {
              return (CompletableFuture) failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Second gate: the ClientState obtained with key l2 must be the same instance as a
          // static field holds; != compares references, so an equal but distinct object is still
          // rejected.
          Object registry = ArgumentPacker.resolveField(-3015238503373977677L, l).get(this);
          Object[] stateArgs = ArgumentPacker.packArgs(l2);
          Method stateMethod = ArgumentPacker.resolveMethod(-2965306090134989514L, l);
          ClientState clientState;
          try {
            clientState = (ClientState) stateMethod.invoke(registry, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (clientState != (ClientState) ArgumentPacker.resolveField(-2967130790470535223L, l).get(null)) {
            Object[] messageArgs = ArgumentPacker.packArgs(
                decodeString(-1565500080 + -(char) -31160, -1565500080 + -(char) -16089, (int) l), l1, new Object[0]);
            Method messageMethod = ArgumentPacker.resolveMethod(-3030342214713333379L, l);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failArgs = ArgumentPacker.packArgs(new IllegalStateException(message));
            Method failMethod = ArgumentPacker.resolveMethod(-3025052793661450823L, l);
            try {
              return (CompletableFuture) failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The endpoint is taken from the same field the ClientState came from, using the triple
          // split from l3.
          Object source = ArgumentPacker.resolveField(-3015238503373977677L, l).get(this);
          Object[] endpointArgs = ArgumentPacker.packArgs((char) i, i1, (short) i2);
          Method endpointMethod = ArgumentPacker.resolveMethod(-2974122138342491905L, l);
          SessionEndpoint endpoint;
          try {
            endpoint = (SessionEndpoint) endpointMethod.invoke(source, endpointArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The holder bundles the endpoint, a static Mode, l4 and the caller's list; it is built
          // before scheduling, so a failure here reaches the caller directly and not through the
          // task.
          ConnectionHolder holder = new ConnectionHolder(
              endpoint, (Mode) ArgumentPacker.resolveField(-2965377660004746310L, l).get(null), l4, list);
          // The task stores the holder into a field of this with key l7 and then asks a method on
          // this for the ActionEvent2 from that field's state. It is passed together with l5 to a
          // reflected method whose (computable, long) arguments match runAsync.
          Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
            // Inside the task the key is a fixed constant rather than one derived from l, so its
            // reflective lookups do not depend on the caller's key.
            long l6 = 123372278376980L;
            long l7 = l6 ^ 0x6dac1d4be91aL;
            long l8 = l6 ^ 0x63b930cb4d15L;
            Object store = ArgumentPacker.resolveField(-1682344372985977485L, l6).get(this);
            Object[] storeArgs = ArgumentPacker.packArgs(l7, holder);
            Method storeMethod = ArgumentPacker.resolveMethod(-1475737632649326976L, l6);
            try {
              storeMethod.invoke(store, storeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resultArgs = ArgumentPacker.packArgs(
                ArgumentPacker.resolveField(-1682344372985977485L, l6).get(this), l8);
            Method resultMethod = ArgumentPacker.resolveMethod(-1682446856852729871L, l6);
            try {
              return (ActionEvent2) resultMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }, l5);
          Method asyncMethod = ArgumentPacker.resolveMethod(-3016273471941429698L, l);
          try {
            return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Reached when currentFlag is non-zero or after the missing-ClientSession error; a new
      // DefaultResolver goes to a static call, whose future is returned.
      Object[] failArgs = ArgumentPacker.packArgs(new DefaultResolver());
      Method failMethod = ArgumentPacker.resolveMethod(-3025052793661450823L, l);
      try {
        return (CompletableFuture) failMethod.invoke(null, failArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Takes one 64-bit key split into three parts, rebuilds it, and schedules a task that reads a
   * value from a field's object and writes it back with extra arguments. The task then computes
   * the ActionEvent2 result and makes a closing call before returning it.
   */
  public CompletableFuture attachHandler(char c, int i, short s) {
    try {
      // Rebuilds the key: c fills bits 48 to 63, i fills bits 16 to 47 (the <<32 >>>16 drops its
      // sign extension) and s fills bits 0 to 15 (the <<48 >>>48 drops its sign). For example, c =
      // 1, i = 2 and s = -1 give 0x0001_0000_0002_FFFF.
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long l1 = l ^ 0x7e108492ba8fL;
      int state = NotificationUtil.currentState();
      // The LinkProvider check applies only when currentState is non-zero; with state 0 the task
      // is scheduled even if no LinkProvider was found.
      if (state != 0 && (LinkProvider) ArgumentPacker.resolveField(-3956723201143496501L, l).get(this) == null) {
        ((Logger) ArgumentPacker.resolveField(-3956427485712735066L, l).get(null))
            .error(
                new IllegalStateException(
                    decodeString(-1643355660 - -26185, 1643355660 - (char) -26304, (int) l)));
        Object[] failArgs = ArgumentPacker.packArgs(new DefaultResolver());
        Method failMethod = ArgumentPacker.resolveMethod(-3947701895163639157L, l);
        try {
          return (CompletableFuture) failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Task order: read with l3, write the value back with the l4 triple, compute the result with
      // l5, then make a closing call with l6. If that closing call throws, the already computed
      // result is discarded and the exception leaves the task.
      Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
        long l2 = 87790998682335L;
        long l3 = l2 ^ 0x3d7bb4619e5aL;
        long l4 = l2 ^ 0x384896a7f1f5L;
        int i1 = (int) (l4 >>> 48);
        int i2 = (int) (l4 << 16 >>> 32);
        int i3 = (int) (l4 << 48 >>> 48);
        long l5 = l2 ^ 0x5c558752dddeL;
        long l6 = l2 ^ 0x3f1d3931a567L;
        // request and source come from the same field key, so the read and the later write target
        // the same object.
        Object request = ArgumentPacker.resolveField(8677810888281756080L, l2).get(this);
        Object source = ArgumentPacker.resolveField(8677810888281756080L, l2).get(this);
        Object[] readArgs = ArgumentPacker.packArgs(l3);
        Method readMethod = ArgumentPacker.resolveMethod(8886600725811534423L, l2);
        Object value;
        try {
          value = readMethod.invoke(source, readArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] writeArgs = ArgumentPacker.packArgs(value, (char) i1, i2, (short) i3);
        Method writeMethod = ArgumentPacker.resolveMethod(8886257890498184839L, l2);
        try {
          writeMethod.invoke(request, writeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs = ArgumentPacker.packArgs(
            ArgumentPacker.resolveField(8677810888281756080L, l2).get(this), l5);
        Method resultMethod = ArgumentPacker.resolveMethod(8677733429355978554L, l2);
        ActionEvent2 result;
        try {
          result = (ActionEvent2) resultMethod.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishArgs = ArgumentPacker.packArgs(
            ArgumentPacker.resolveField(8677810888281756080L, l2).get(this), l6);
        Method finishMethod = ArgumentPacker.resolveMethod(8677077124153748834L, l2);
        try {
          finishMethod.invoke(this, finishArgs);
          return result;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }, l1);
      Method asyncMethod = ArgumentPacker.resolveMethod(-3956935871372187380L, l);
      try {
        return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Gets an object from a static call given the provider, then makes three reflected calls in
   * order: one with a Function, one with a Predicate on the mapped result, and one with a Consumer
   * on the filtered result. Elements become ActionEvent2 values, are kept only when an
   * asset-stream status answers TRUE, and each kept element opens a browser URL built from the
   * provider's data.
   */
  private void showLink(LinkProvider provider, long l) {
    try {
      Object[] streamArgs = ArgumentPacker.packArgs(provider);
      Method streamMethod = ArgumentPacker.resolveMethod(-2454877449375970861L, l);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each element is turned into an ActionEvent2 by a no-argument reflected call on it, and a
      // failure leaves the lambda unchecked through rethrow$.
      Object[] mapArgs = ArgumentPacker.packArgs((Function<LinkProvider, ActionEvent2>) item -> {
        try {
          long l1 = 67828522986644L;
          Object[] itemArgs = ArgumentPacker.noArgs();
          Method itemMethod = ArgumentPacker.resolveMethod(-5973836823595982217L, l1);
          try {
            return (ActionEvent2) itemMethod.invoke(item, itemArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
      Method mapMethod = ArgumentPacker.resolveMethod(-2454654020531576607L, l);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgumentPacker.packArgs((Predicate<ActionEvent2>) item -> {
        try {
          long l1 = 124598260951423L;
          long l2 = l1 ^ 0x210d6f37afb4L;
          long l3 = l1 ^ 0x4eb04d8f4b4dL;
          int statusCode = NotificationUtil.currentFlag();
          // With currentFlag 0, any element that is not an AssetStream is rejected before the
          // cast.
          if (statusCode == 0 && !(item instanceof AssetStream)) {
            return false;
          }
          AssetStream assetStream = (AssetStream) item;
          Boolean expected = Boolean.TRUE;
          Object[] statusArgs = ArgumentPacker.packArgs(l2);
          Method statusMethod = ArgumentPacker.resolveMethod(7495449639415845275L, l1);
          Object status;
          try {
            status = statusMethod.invoke(assetStream, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The element's status object, obtained with l2, is asked a question through a fresh
          // StatusQuery and key l3.
          Object[] queryArgs = ArgumentPacker.packArgs(new StatusQuery(), l3);
          Method queryMethod = ArgumentPacker.resolveMethod(7495617914947304314L, l1);
          Object answer;
          try {
            answer = queryMethod.invoke(status, queryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Boolean.TRUE.equals returns false for null and for FALSE, so only an explicit TRUE
          // answer keeps the element.
          return expected.equals(answer);
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
      Method filterMethod = ArgumentPacker.resolveMethod(-2454469879958737938L, l);
      Object filtered;
      try {
        filtered = filterMethod.invoke(mapped, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eachArgs = ArgumentPacker.packArgs((Consumer<ActionEvent2>) item -> {
        try {
          long l1 = 108634303300331L;
          long l2 = l1 ^ 0x754a7ae50ebfL;
          long l3 = l1 ^ 0xa883850c861L;
          int i = (int) (l3 >>> 48);
          int i1 = (int) (l3 << 16 >>> 32);
          int i2 = (int) (l3 << 48 >>> 48);
          long l4 = l1 ^ 0x5d1b1e4a1f37L;
          long l5 = l1 ^ 0x740a071556fcL;
          long l6 = l1 ^ 0x63ca6a99e05aL;
          long l7 = l1 ^ 0x2972d626a661L;
          long l8 = l1 ^ 0x1fa01850b7d3L;
          int state = NotificationUtil.currentState();
          // Per element: take a source from provider with l2, read an int from it with the l3
          // triple, and turn that int into decimal text, so 42 becomes "42".
          Object[] sourceArgs = ArgumentPacker.packArgs(l2);
          Method sourceMethod = ArgumentPacker.resolveMethod(52764337152881115L, l1);
          Object source;
          try {
            source = sourceMethod.invoke(provider, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] numberArgs = ArgumentPacker.packArgs((char) i, i1, (short) i2);
          Method numberMethod = ArgumentPacker.resolveMethod(238591088817232070L, l1);
          int number;
          try {
            number = (Integer) numberMethod.invoke(source, numberArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String numberText = Integer.toString(number);
          int checkState = state;
          // The base string comes from a field of this through a call keyed by l4. The builder
          // comes from a static call keyed by l5 and goes through two configuring calls keyed by
          // l6 and l7, in that order.
          Object baseSource = ArgumentPacker.resolveField(26879018263059963L, l1).get(this);
          Object[] baseArgs = ArgumentPacker.packArgs(l4);
          Method baseMethod = ArgumentPacker.resolveMethod(261179775252529007L, l1);
          String base;
          try {
            base = (String) baseMethod.invoke(baseSource, baseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] builderArgs = ArgumentPacker.packArgs(l5);
          Method builderMethod = ArgumentPacker.resolveMethod(260740519619299709L, l1);
          Object builder;
          try {
            builder = builderMethod.invoke(null, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stepArgs = ArgumentPacker.packArgs(l6);
          Method stepMethod = ArgumentPacker.resolveMethod(247481257625173121L, l1);
          Object step;
          try {
            step = stepMethod.invoke(builder, stepArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] configureArgs = ArgumentPacker.packArgs(l7);
          Method configureMethod = ArgumentPacker.resolveMethod(58868627655302028L, l1);
          Object configured;
          try {
            configured = configureMethod.invoke(step, configureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The final builder call gets the base, the number text, a null third argument and l8,
          // and returns the URL to open.
          Object[] urlArgs = ArgumentPacker.packArgs(base, numberText, null, l8);
          Method urlMethod = ArgumentPacker.resolveMethod(52654458121334231L, l1);
          String url;
          try {
            url = (String) urlMethod.invoke(configured, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A null URL is skipped only when currentState was non-zero when this element was
          // handled; with state 0 browse receives the URL as it is.
          if (checkState != 0 && url == null) {
            return;
          }
          // BrowserUtil.browse opens the URL in the system browser, once for each element that
          // passed the filter.
          BrowserUtil.browse(url);
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
      Method eachMethod = ArgumentPacker.resolveMethod(-2454693291716095848L, l);
      try {
        eachMethod.invoke(filtered, eachArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Schedules the same store-then-result task as invokeSession, but with fewer checks. It needs a
   * non-zero currentState and a set ClientSession-typed field, and it skips the list acceptance
   * and ClientState checks. Otherwise it returns the DefaultResolver future.
   */
  public CompletableFuture startAll(List list, long l) {
    try {
      long l1 = l ^ 0x2c7abd910376L;
      // Same three-way split as elsewhere: the top 16 bits, the middle 32 bits and the bottom 16
      // bits of l1 form the endpoint call's (char, int, short) arguments.
      int i = (int) (l1 >>> 48);
      int i1 = (int) (l1 << 16 >>> 32);
      int i2 = (int) (l1 << 48 >>> 48);
      long l2 = l ^ 0x5bdb46b6835eL;
      long l3 = l ^ 0xe3c0d4a11dbL;
      int state = NotificationUtil.currentState();
      // With currentState 0 nothing is logged or scheduled, and control drops to the
      // DefaultResolver exit; with a non-zero state and no ClientSession, the error is logged
      // first.
      if (state != 0) {
        if ((ClientSession) ArgumentPacker.resolveField(7080627576117178263L, l).get(this) != null) {
          Object source = ArgumentPacker.resolveField(7080186563554702293L, l).get(this);
          Object[] endpointArgs = ArgumentPacker.packArgs((char) i, i1, (short) i2);
          Method endpointMethod = ArgumentPacker.resolveMethod(7124574800441494681L, l);
          SessionEndpoint endpoint;
          try {
            endpoint = (SessionEndpoint) endpointMethod.invoke(source, endpointArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Same holder shape as in invokeSession: the endpoint, a static Mode, the key l2 and the
          // caller's list.
          ConnectionHolder holder = new ConnectionHolder(
              endpoint, (Mode) ArgumentPacker.resolveField(7016845898797365768L, l).get(null), l2, list);
          // The task stores the holder with l5 and then returns the ActionEvent2 from that field's
          // state with l6; it is passed to the reflected call with l3.
          Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
            long l4 = 114074576770295L;
            long l5 = l4 ^ 0x7a58cb3857f9L;
            long l6 = l4 ^ 0x744de6b8f3f6L;
            Object store = ArgumentPacker.resolveField(6216105755657411472L, l4).get(this);
            Object[] storeArgs = ArgumentPacker.packArgs(l5, holder);
            Method storeMethod = ArgumentPacker.resolveMethod(6153666989348974691L, l4);
            try {
              storeMethod.invoke(store, storeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resultArgs = ArgumentPacker.packArgs(
                ArgumentPacker.resolveField(6216105755657411472L, l4).get(this), l6);
            Method resultMethod = ArgumentPacker.resolveMethod(6216560178588922130L, l4);
            try {
              return (ActionEvent2) resultMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }, l3);
          Method asyncMethod = ArgumentPacker.resolveMethod(7080313814205629016L, l);
          try {
            return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ((Logger) ArgumentPacker.resolveField(7080645998876856306L, l).get(null))
            .error(
                new IllegalStateException(decodeString(399763500 + 31549, -399763500 - 26684, (int) l)));
      }
      // Shared exit for a zero state and for a missing ClientSession: a DefaultResolver is handed
      // to a static call and that call's future is returned.
      Object[] failArgs = ArgumentPacker.packArgs(new DefaultResolver());
      Method failMethod = ArgumentPacker.resolveMethod(7089371864270250463L, l);
      try {
        return (CompletableFuture) failMethod.invoke(null, failArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Schedules a task that stores the given record and reads a record back. A null record is
   * reported with code 3, and a missing ClientSession gives the DefaultResolver future. Nothing is
   * scheduled when the key is not positive.
   */
  public CompletableFuture sendRequest(@NotNull long l, @NotNull LicensedAssetRecord record) {
    try {
      long l1 = l ^ 0x72581a8d236bL;
      int statusCode = NotificationUtil.currentFlag();
      if (record == null) {
        // Code 3 goes to a reflected static call with one int argument; failWith has a case for
        // code 3, and failWith always throws.
        Object[] failArgs = ArgumentPacker.packArgs(3);
        Method failMethod = ArgumentPacker.resolveMethod(5833457987864404968L, l);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // result starts as this and is replaced by the reflected async call's return value; with a
      // key that is not positive, neither the check nor the scheduling runs and result keeps its
      // first value.
      Object result = this;
      if (l > 0L) {
        // Only with currentFlag 0 does a missing ClientSession log the error and return the
        // DefaultResolver future; otherwise the task is scheduled without this check.
        if (statusCode == 0 && (ClientSession) ArgumentPacker.resolveField(5833020373776178471L, l).get(result) == null) {
          ((Logger) ArgumentPacker.resolveField(5833285636829723970L, l).get(null))
              .error(
                  new IllegalStateException(
                      decodeString(1310700 - (char) -20973, -1310700 - -(char) -25324, (int) l)));
          Object[] errorArgs = ArgumentPacker.packArgs(new DefaultResolver());
          Method errorMethod = ArgumentPacker.resolveMethod(5823996829003223919L, l);
          try {
            return (CompletableFuture) errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The task stores the record into a field of this with l3 and then reads back through a
        // method on this with l4. The write precedes the read on the thread that runs the task,
        // and the value read is returned as a LicensedAssetRecord.
        Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
          long l2 = 125701003684972L;
          long l3 = l2 ^ 0x78efb87521f8L;
          long l4 = l2 ^ 0x61dee3b48b6dL;
          Object store = ArgumentPacker.resolveField(3377452137560990475L, l2).get(this);
          Object[] storeArgs = ArgumentPacker.packArgs(record, l3);
          Method storeMethod = ArgumentPacker.resolveMethod(3288508444584949573L, l2);
          try {
            storeMethod.invoke(store, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] readArgs = ArgumentPacker.packArgs(
              ArgumentPacker.resolveField(3377452137560990475L, l2).get(this), l4);
          Method readMethod = ArgumentPacker.resolveMethod(3377344684382603657L, l2);
          Object stored;
          try {
            stored = readMethod.invoke(this, readArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (LicensedAssetRecord) stored;
        }, l1);
        Method asyncMethod = ArgumentPacker.resolveMethod(5832776705839968488L, l);
        Object target = result;
        try {
          result = asyncMethod.invoke(target, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Hands a trimmed URL to a session field and then decides within the task whether the connection
   * succeeded. An AssetStream whose status answers TRUE counts as success at once. Otherwise the
   * task waits up to 5000 ms for a nested task and fails with any LicenseException that nested
   * task returns.
   */
  public CompletableFuture connectByUrl(@NotNull long l, @NotNull String s) {
    try {
      long l1 = l ^ 0x50a29b891aa9L;
      int state = NotificationUtil.currentState();
      if (s == null) {
        // Code 4 is reported for a null URL through the same kind of static call as code 3 in
        // sendRequest; failWith has a case for it.
        Object[] failArgs = ArgumentPacker.packArgs(4);
        Method failMethod = ArgumentPacker.resolveMethod(7581451362434980394L, l);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object result = this;
      if (l > 0L) {
        // The LinkProvider check applies only when currentState is non-zero, and then a missing
        // provider yields the DefaultResolver future.
        if (state != 0 && (LinkProvider) ArgumentPacker.resolveField(7579781941974532333L, l).get(result) == null) {
          ((Logger) ArgumentPacker.resolveField(7580082210172798080L, l).get(null))
              .error(
                  new IllegalStateException(
                      decodeString(-2129232150 - -(char) -5839, 2129232150 - (char) -9172, (int) l)));
          Object[] errorArgs = ArgumentPacker.packArgs(new DefaultResolver());
          Method errorMethod = ArgumentPacker.resolveMethod(7570793660010801837L, l);
          try {
            return (CompletableFuture) errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
          long l2 = 12385298862203L;
          long l3 = l2 ^ 0x7cd354bb5b51L;
          int i = (int) (l3 >>> 48);
          int i1 = (int) (l3 << 16 >>> 32);
          int i2 = (int) (l3 << 48 >>> 48);
          long l4 = l2 ^ 0x5b1c897416b0L;
          long l5 = l2 ^ 0x34a1abccf249L;
          long l6 = l2 ^ 0x18bbb7c8a150L;
          long l7 = l2 ^ 0x18ce454e777aL;
          Object session = ArgumentPacker.resolveField(-3257928143447409900L, l2).get(this);
          // The URL is stripped of leading and trailing whitespace by String.trim, so " host " is
          // passed as "host", together with the triple split from l3.
          Object[] urlArgs = ArgumentPacker.packArgs(s.trim(), (char) i, i1, (short) i2);
          Method urlMethod = ArgumentPacker.resolveMethod(-3317445505890079709L, l2);
          try {
            urlMethod.invoke(session, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A second state read inside the task governs the whole settle-and-wait decision,
          // separate from the state read before scheduling.
          int innerState = NotificationUtil.currentState();
          LicenseException error = null;
          // any failure while waiting leaves error unset
          try {
            Object source = ArgumentPacker.resolveField(-3257928143447409900L, l2).get(this);
            Object[] currentArgs = ArgumentPacker.noArgs();
            Method currentMethod = ArgumentPacker.resolveMethod(-3317008893179355496L, l2);
            ActionEvent2 current;
            try {
              // The current event is read from the same session field right after the URL was
              // handed to it.
              current = (ActionEvent2) currentMethod.invoke(source, currentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object outcome = current;
            boolean settled = false;
            // With innerState non-zero, an AssetStream current event whose status answers TRUE
            // counts as settled, and no nested task or wait takes place.
            if (innerState != 0) {
              if (outcome instanceof AssetStream) {
                AssetStream assetStream = (AssetStream) current;
                outcome = Boolean.TRUE;
                Object[] statusArgs = ArgumentPacker.packArgs(l4);
                Method statusMethod = ArgumentPacker.resolveMethod(-3386331239472060257L, l2);
                Object status;
                try {
                  status = statusMethod.invoke(assetStream, statusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] queryArgs = ArgumentPacker.packArgs(new StatusQuery(), l5);
                Method queryMethod = ArgumentPacker.resolveMethod(-3386228811031952770L, l2);
                Object answer;
                try {
                  answer = queryMethod.invoke(status, queryArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                settled = ((Boolean) outcome).equals(answer);
              }
              if (!settled) {
                // The nested task calls a method on a field of this with l9 and returns null on
                // success. A LicenseException is returned as a value rather than thrown, so it
                // travels back through the wait below.
                Object[] waitArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
                  long l8 = 76634995061526L;
                  long l9 = l8 ^ 0x3935afb0ca80L;
                  try {
                    Object owner = ArgumentPacker.resolveField(8188895887128205433L, l8).get(this);
                    Object[] ownerArgs = ArgumentPacker.packArgs(l9);
                    Method ownerMethod = ArgumentPacker.resolveMethod(8188455847156316157L, l8);
                    try {
                      ownerMethod.invoke(owner, ownerArgs);
                      return null;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (LicenseException failure) {
                    return failure;
                  }
                }, l6);
                // The nested task goes to the reflected method on this with l6, matching
                // runAsync's arguments, and the object returned is what the wait is applied to.
                Method waitMethod = ArgumentPacker.resolveMethod(-3257996572100250925L, l2);
                Object pending;
                try {
                  pending = waitMethod.invoke(this, waitArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The wait is bounded by 5000 milliseconds; the value obtained replaces outcome,
                // so after a wait that does not throw, outcome is null or the LicenseException
                // from the nested task.
                Object[] timeoutArgs = ArgumentPacker.packArgs(5000L, TimeUnit.MILLISECONDS);
                Method timeoutMethod = ArgumentPacker.resolveMethod(-3258041048835440505L, l2);
                try {
                  outcome = timeoutMethod.invoke(pending, timeoutArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            // An unsettled outcome is taken as the error; a null outcome leaves error null, and
            // the test below treats that as success.
            if (!settled) {
              error = (LicenseException) outcome;
            }
          } catch (Throwable ignored) {
          }
          // Success needs a non-zero innerState and no error; the ActionEvent2 is then computed
          // from the session field with l7. Otherwise the stored error is thrown out of the task.
          if (innerState != 0 && error == null) {
            Object[] resultArgs = ArgumentPacker.packArgs(
                ArgumentPacker.resolveField(-3257928143447409900L, l2).get(this), l7);
            Method resultMethod = ArgumentPacker.resolveMethod(-3257857316479355490L, l2);
            try {
              return (ActionEvent2) resultMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          throw error;
        }, l1);
        Method asyncMethod = ArgumentPacker.resolveMethod(7579572982797273386L, l);
        Object target = result;
        try {
          result = asyncMethod.invoke(target, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Schedules a task that acquires a record from a store, adds a ConnectionHolder for a new
   * endpoint and returns the store's list. A SessionException gives a list from a static call
   * instead. With a non-zero currentState, a missing ClientSession gives the DefaultResolver
   * future.
   */
  public CompletableFuture listSessions(long l) {
    try {
      long l1 = l ^ 0x14c02abd6dcdL;
      int state = NotificationUtil.currentState();
      if (state != 0 && (ClientSession) ArgumentPacker.resolveField(2185771632759133057L, l).get(this) == null) {
        ((Logger) ArgumentPacker.resolveField(2185821390457795556L, l).get(null))
            .error(
                new IllegalStateException(
                    decodeString(807653340 - (char) -20387, -807653340 - -(char) -23702, (int) l)));
        Object[] failArgs = ArgumentPacker.packArgs(new DefaultResolver());
        Method failMethod = ArgumentPacker.resolveMethod(2194546982210330057L, l);
        try {
          return (CompletableFuture) failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
        long l2 = 99405555934323L;
        long l3 = l2 ^ 0x7d0b9f33871aL;
        // Two triples are split from different keys: the l3 triple drives the acquire call, and
        // the l4 triple drives the endpoint call.
        int i = (int) (l3 >>> 48);
        int i1 = (int) (l3 << 16 >>> 32);
        int i2 = (int) (l3 << 48 >>> 48);
        long l4 = l2 ^ 0x6bd6029cc7f5L;
        int i3 = (int) (l4 >>> 48);
        int i4 = (int) (l4 << 16 >>> 32);
        int i5 = (int) (l4 << 48 >>> 48);
        long l5 = l2 ^ 0x31296903e05eL;
        long l6 = l2 ^ 0x47f06d41a77dL;
        long l7 = l2 ^ 0x3d5e3f741892L;
        long l8 = l2 ^ 0x50d41b00a9e7L;
        // The record is acquired before the try, so when acquisition itself throws, the finally
        // below is not entered and nothing is released.
        Object store = ArgumentPacker.resolveField(-6431079894699906284L, l2).get(this);
        Object[] acquireArgs = ArgumentPacker.packArgs((char) i, i1, (short) i2);
        Method acquireMethod = ArgumentPacker.resolveMethod(-6493410759387083962L, l2);
        LicensedAssetRecord record;
        try {
          record = (LicensedAssetRecord) acquireMethod.invoke(store, acquireArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        try {
          try {
            Object target = ArgumentPacker.resolveField(-6431079894699906284L, l2).get(this);
            Object source = ArgumentPacker.resolveField(-6430393121965197482L, l2).get(this);
            Object[] endpointArgs = ArgumentPacker.packArgs((char) i3, i4, (short) i5);
            Method endpointMethod = ArgumentPacker.resolveMethod(-6459053963859851238L, l2);
            SessionEndpoint endpoint;
            try {
              endpoint = (SessionEndpoint) endpointMethod.invoke(source, endpointArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A ConnectionHolder built from l5 and the new endpoint is added to the store with l6
            // before the list is read with l7.
            Object[] addArgs = ArgumentPacker.packArgs(l6, new ConnectionHolder(l5, endpoint));
            Method addMethod = ArgumentPacker.resolveMethod(-6493616522978098969L, l2);
            try {
              addMethod.invoke(target, addArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object listSource = ArgumentPacker.resolveField(-6431079894699906284L, l2).get(this);
            Object[] listArgs = ArgumentPacker.packArgs(l7);
            Method listMethod = ArgumentPacker.resolveMethod(-6460129234733854685L, l2);
            try {
              return (List) listMethod.invoke(listSource, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (SessionException unavailable) {
            Object[] emptyArgs = ArgumentPacker.noArgs();
            Method emptyMethod = ArgumentPacker.resolveMethod(-6498427361817969209L, l2);
            try {
              return (List) emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } finally {
          // Releases the acquired record with l8 on every exit from the try, whether by return or
          // by throw. If the release throws, that exception replaces the value or exception the
          // try produced.
          Object owner = ArgumentPacker.resolveField(-6431079894699906284L, l2).get(this);
          Object[] releaseArgs = ArgumentPacker.packArgs(record, l8);
          Method releaseMethod = ArgumentPacker.resolveMethod(-6504313615184674982L, l2);
          try {
            releaseMethod.invoke(owner, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }, l1);
      Method asyncMethod = ArgumentPacker.resolveMethod(2185452097446870606L, l);
      try {
        return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Schedules a join for the name s on a TicketClient-typed field and returns the future of the
   * resulting DialogTarget. The optional runnable runs once for each non-null join event. A null s
   * is reported with code 5.
   */
  public CompletableFuture joinSession(@NotNull String s, @Nullable long l, @Nullable Runnable runnable) {
    try {
      long l1 = l ^ 0x639831092960L;
      int statusCode = NotificationUtil.currentFlag();
      if (s == null) {
        // Code 5 is reported for a null s; failWith has its own cases for code 5 in both argument
        // positions.
        Object[] failArgs = ArgumentPacker.packArgs(5);
        Method failMethod = ArgumentPacker.resolveMethod(6557112286301301219L, l);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object result = this;
      if (l > 0L) {
        // Only with currentFlag 0 does a missing TicketClient lead to the logged error and the
        // DefaultResolver future.
        if (statusCode == 0 && (TicketClient) ArgumentPacker.resolveField(6557172634005463883L, l).get(result) == null) {
          ((Logger) ArgumentPacker.resolveField(6555252733935073097L, l).get(null))
              .error(
                  new IllegalStateException(
                      decodeString(731370600 - 30870, -731370600 - -27531, (int) l)));
          Object[] errorArgs = ArgumentPacker.packArgs(new DefaultResolver());
          Method errorMethod = ArgumentPacker.resolveMethod(6546526877102184804L, l);
          try {
            return (CompletableFuture) errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
          long l2 = 108154716213672L;
          long l3 = l2 ^ 0x6283b254a0a5L;
          long l4 = l2 ^ 0x2762c4f1aa3dL;
          long l5 = l2 ^ 0x495128748c09L;
          int i1 = (int) (l5 >>> 48);
          int i2 = (int) (l5 << 16 >>> 32);
          int i3 = (int) (l5 << 48 >>> 48);
          long l6 = l2 ^ 0x71d0536876a9L;
          long l7 = l2 ^ 0x1cc215e34f6aL;
          long l8 = l2 ^ 0x25b3b617df9aL;
          long l9 = l2 ^ 0x4a547c054bffL;
          int i4 = (int) (l9 >>> 48);
          int i5 = (int) (l9 << 16 >>> 32);
          int i6 = (int) (l9 << 48 >>> 48);
          // Read once inside the task; this value decides whether a ClosedException triggers its
          // conditional release.
          int innerStatus = NotificationUtil.currentFlag();
          try {
            // A prepare call with l3 on the client field must come before the join call on the
            // same field.
            Object client = ArgumentPacker.resolveField(-3234477363875452248L, l2).get(this);
            Object[] prepareArgs = ArgumentPacker.packArgs(l3);
            Method prepareMethod = ArgumentPacker.resolveMethod(-3426867145501920084L, l2);
            try {
              prepareMethod.invoke(client, prepareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object joinTarget = ArgumentPacker.resolveField(-3234477363875452248L, l2).get(this);
            // The join takes the l5 triple and a Subscription carrying s, l4 and the event
            // callback below.
            Object[] joinArgs = ArgumentPacker.packArgs((char) i1, i2, (short) i3,
                new Subscription(s, l4, (Consumer<JoinEvent>) event -> {
                  try {
                    long l10 = 37810711730916L;
                    int eventStatus = NotificationUtil.currentFlag();
                    // Null events are ignored. With a per-event currentFlag of 0, a missing
                    // runnable also ignores the event; otherwise runnable.run() is called for each
                    // non-null event.
                    if (event == null) {
                      return;
                    }
                    if (eventStatus == 0 && runnable == null) {
                      return;
                    }
                    runnable.run();
                  } catch (Throwable t) {
                    throw rethrow$(t);
                  }
                }));
            Method joinMethod = ArgumentPacker.resolveMethod(-3435506504430306510L, l2);
            try {
              joinMethod.invoke(joinTarget, joinArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // After a successful join, the result is computed from the client field with l6 and
            // returned as a DialogTarget.
            Object[] resultArgs = ArgumentPacker.packArgs(
                ArgumentPacker.resolveField(-3234477363875452248L, l2).get(this), l6);
            Method resultMethod = ArgumentPacker.resolveMethod(-3235083072236866483L, l2);
            Object dialog;
            try {
              dialog = resultMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return (DialogTarget) dialog;
          } catch (ClosedException closed) {
            if (innerStatus == 0) {
              Object[] checkArgs = ArgumentPacker.packArgs(l7);
              Method checkMethod = ArgumentPacker.resolveMethod(-3178347873422202867L, l2);
              boolean flagged;
              try {
                flagged = (Boolean) checkMethod.invoke(closed, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              boolean cleanup = flagged;
              if (!flagged) {
                Object[] detailArgs = ArgumentPacker.packArgs(l8);
                Method detailMethod = ArgumentPacker.resolveMethod(-3178161378768480553L, l2);
                String detail;
                try {
                  detail = (String) detailMethod.invoke(closed, detailArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                cleanup = detail == null;
              }
              if (cleanup) {
                Object releaseTarget = ArgumentPacker.resolveField(-3234477363875452248L, l2).get(this);
                Object[] releaseArgs = ArgumentPacker.packArgs((char) i4, i5, (short) i6);
                Method releaseMethod = ArgumentPacker.resolveMethod(-3178252403868977813L, l2);
                try {
                  releaseMethod.invoke(releaseTarget, releaseArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            // A throw from one catch clause is not caught by the sibling catch (Throwable) below,
            // so a ClosedException never reaches the unconditional release there.
            throw closed;
          } catch (Throwable failure) {
            Object releaseTarget = ArgumentPacker.resolveField(-3234477363875452248L, l2).get(this);
            Object[] releaseArgs = ArgumentPacker.packArgs((char) i4, i5, (short) i6);
            Method releaseMethod = ArgumentPacker.resolveMethod(-3178252403868977813L, l2);
            try {
              releaseMethod.invoke(releaseTarget, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw failure;
          }
        }, l1);
        Method asyncMethod = ArgumentPacker.resolveMethod(6555339188458732259L, l);
        Object target = result;
        try {
          result = asyncMethod.invoke(target, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * With a non-zero currentState and no FallbackHandler, returns the DefaultResolver future after
   * logging. Otherwise it schedules a task that only computes an ActionEvent2 from a field of
   * this.
   */
  public CompletableFuture reconnect(long l) {
    try {
      long l1 = l ^ 0x7fdb9cb8839eL;
      int state = NotificationUtil.currentState();
      if (state != 0 && (FallbackHandler) ArgumentPacker.resolveField(-1152829265019108641L, l).get(this) == null) {
        ((Logger) ArgumentPacker.resolveField(-1150964498620080713L, l).get(null))
            .error(
                new IllegalStateException(decodeString(-2044298790 - -30547, 2044298790 - 28555, (int) l)));
        Object[] failArgs = ArgumentPacker.packArgs(new DefaultResolver());
        Method failMethod = ArgumentPacker.resolveMethod(-1141675966711942246L, l);
        try {
          return (CompletableFuture) failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] asyncArgs = ArgumentPacker.packArgs((ThrowableComputable) () -> {
        long l2 = 104859590498308L;
        // The task's key is a fixed constant; its only work is one reflected result call with a
        // field value and a derived key.
        Object[] resultArgs = ArgumentPacker.packArgs(
            ArgumentPacker.resolveField(-7299947309882742674L, l2).get(this), l2 ^ 0x4cd36ebc3f05L);
        Method resultMethod = ArgumentPacker.resolveMethod(-7298487725271450143L, l2);
        try {
          return (ActionEvent2) resultMethod.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }, l1);
      Method asyncMethod = ArgumentPacker.resolveMethod(-1150913791207796707L, l);
      try {
        return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Puts b into a cache field under a key read from another field of this, then looks up an entry
   * with the same key value. When a lookup key is non-negative, currentState is non-zero and no
   * entry is found, it returns null. Otherwise it asks the entry for its ActionEvent2 using the
   * triple split from l3.
   */
  private @Nullable ActionEvent2 resolveSession(CacheRequest b, long l) throws Exception {
    try {
      long l1 = l ^ 0x41bc0d789662L;
      long l2 = l ^ 0xfec72e7b12fL;
      long l3 = l ^ 0x5fd2d9ab1201L;
      int i = (int) (l3 >>> 48);
      int i1 = (int) (l3 << 16 >>> 32);
      int i2 = (int) (l3 << 48 >>> 48);
      int state = NotificationUtil.currentState();
      // The store comes before the lookup, so the lookup can see the request just stored under the
      // same key.
      Object cache = ArgumentPacker.resolveField(-6506887579854229824L, l).get(this);
      Object[] storeArgs = ArgumentPacker.packArgs(
          ArgumentPacker.resolveField(-6506277509931419631L, l).get(this), l1, b);
      Method storeMethod = ArgumentPacker.resolveMethod(-6426812482828903364L, l);
      try {
        storeMethod.invoke(cache, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object lookup = ArgumentPacker.resolveField(-6506887579854229824L, l).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(
          l2, ArgumentPacker.resolveField(-6506277509931419631L, l).get(this));
      Method lookupMethod = ArgumentPacker.resolveMethod(-6549626925928641647L, l);
      CacheEntry entry;
      try {
        entry = (CacheEntry) lookupMethod.invoke(lookup, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (l >= 0L && state != 0 && entry == null) {
        return null;
      }
      Object[] resultArgs = ArgumentPacker.packArgs((char) i, i1, (short) i2);
      Method resultMethod = ArgumentPacker.resolveMethod(-6450505946675737185L, l);
      try {
        return (ActionEvent2) resultMethod.invoke(entry, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Creates the future first and returns it right after the task is submitted, so the future may
   * still be incomplete when the caller receives it. The Runnable runs computable.compute on the
   * executor thread. It completes the future with the result, or fails the future with the thrown
   * exception.
   */
  private CompletableFuture runAsync(ThrowableComputable computable, long l) {
    try {
      CompletableFuture future = new CompletableFuture<>();
      Object executorService = ArgumentPacker.resolveField(8329466262889893608L, l).get(this);
      Object[] submitArgs = ArgumentPacker.packArgs((Runnable) () -> {
        try {
          long l1 = 134717674395450L;
          long l2 = l1 ^ 0x82131bd477L;
          try {
            // The computed value, null included, completes the future through a reflected call on
            // it.
            Object[] completeArgs = ArgumentPacker.packArgs(computable.compute());
            Method completeMethod = ArgumentPacker.resolveMethod(-7607697835531016297L, l1);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (FailureException failure) {
            Object reporter = ArgumentPacker.resolveField(-7670888656447536097L, l1).get(this);
            Object[] reportArgs = ArgumentPacker.packArgs(l2);
            Method reportMethod = ArgumentPacker.resolveMethod(-7680777887670967125L, l1);
            try {
              reportMethod.invoke(reporter, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failArgs = ArgumentPacker.packArgs(failure);
            Method failMethod = ArgumentPacker.resolveMethod(-7671113404319680503L, l1);
            try {
              failMethod.invoke(future, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable error) {
            Object[] failArgs = ArgumentPacker.packArgs(error);
            Method failMethod = ArgumentPacker.resolveMethod(-7671113404319680503L, l1);
            try {
              failMethod.invoke(future, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
      Method submitMethod = ArgumentPacker.resolveMethod(8137527836759953570L, l);
      try {
        submitMethod.invoke(executorService, submitArgs);
        return future;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * These four predicates serve the constructor's ContainerUtil.find calls. Each is a plain
   * instanceof test, so a null element gives false.
   */
  private static boolean lambda$made$14(CacheRequest b) {
    return b instanceof FallbackHandler;
  }

  private static boolean lambda$made$15(CacheRequest b) {
    return b instanceof TicketClient;
  }

  private static boolean lambda$made$16(CacheRequest b) {
    return b instanceof ClientSession;
  }

  private static boolean lambda$made$17(CacheRequest b) {
    return b instanceof LinkProvider;
  }

  /**
   * Always throws IllegalArgumentException with a message formatted from a decoded format string
   * and three arguments. With currentState 0, the first and third arguments stay null. Otherwise v
   * picks the entries: v = 3, 4 or 5 gets its own entry in both switches, v = 1 or 2 gets its own
   * first entry and the default third, and v = 0 takes both defaults.
   */
  private static void failWith(int v) {
    long l = 137107641078144L;
    int state = NotificationUtil.currentState();
    String format = decodeString(-599907390 - 4519, -599907390 - -8093, (int) l);
    Object[] formatArgs = new Object[3];
    if (state != 0) {
      switch (v) {
        case 1:
          formatArgs[0] = decodeString(-599907390 - 4525, -599907390 - -1010, (int) l);
          break;
        case 2:
          formatArgs[0] = decodeString(-599907390 - 4526, -599907390 - 4440, (int) l);
          break;
        case 3:
          formatArgs[0] = decodeString(-599907390 - 4523, 599907390 - 12723, (int) l);
          break;
        case 4:
          formatArgs[0] = decodeString(-599907390 - 4524, -599907390 - 7353, (int) l);
          break;
        case 5:
          formatArgs[0] = decodeString(-599907390 - 4529, 599907390 + 7520, (int) l);
          break;
        default:
          formatArgs[0] = decodeString(-599907390 - 4520, -599907390 - -3804, (int) l);
          break;
      }
    }

    // The middle argument is the same for every v and every state.
    formatArgs[1] = decodeString(-599907390 - 4530, 599907390 + 2239, (int) l);
    if (state != 0) {
      switch (v) {
        case 3:
          formatArgs[2] = decodeString(-599907390 - 4528, 599907390 - 9465, (int) l);
          break;
        case 4:
          formatArgs[2] = decodeString(-599907390 - 4533, -599907390 - -21743, (int) l);
          break;
        case 5:
          formatArgs[2] = decodeString(-599907390 - 4534, 599907390 - 11124, (int) l);
          break;
        default:
          formatArgs[2] = decodeString(-599907390 - 4527, -599907390 - -3860, (int) l);
          break;
      }
    }

    // String.format receives all three entries, so any left null by a zero state are passed to it
    // as null.
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns the decoded string for the slot selected by index and mask, decoding it on first use.
   * The cache is keyed only by slot, so a later call that lands on the same slot gets the cached
   * string even with a different seed or mask.
   */
  private static String decodeString(int index, int seed, int mask) {
    // The slot is the low 16 bits of index ^ mask ^ 0x39d; for example, if index ^ mask is 0x39f,
    // the slot is 2. Any slot of 18 or more is outside the tables and makes the array access
    // throw.
    int slot = (index ^ mask ^ 0x39d) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first char selects the base value from a fixed table of 256 entries;
      // byte 255 falls to the default branch.
      switch (chars[0] & 0xff) {
        case 0: shift = 79; break;
        case 1: shift = 129; break;
        case 2: shift = 38; break;
        case 3: shift = 140; break;
        case 4: shift = 41; break;
        case 5: shift = 238; break;
        case 6: shift = 104; break;
        case 7: shift = 184; break;
        case 8: shift = 205; break;
        case 9: shift = 148; break;
        case 10: shift = 153; break;
        case 11: shift = 189; break;
        case 12: shift = 176; break;
        case 13: shift = 87; break;
        case 14: shift = 66; break;
        case 15: shift = 132; break;
        case 16: shift = 94; break;
        case 17: shift = 209; break;
        case 18: shift = 210; break;
        case 19: shift = 84; break;
        case 20: shift = 12; break;
        case 21: shift = 173; break;
        case 22: shift = 145; break;
        case 23: shift = 1; break;
        case 24: shift = 225; break;
        case 25: shift = 197; break;
        case 26: shift = 185; break;
        case 27: shift = 146; break;
        case 28: shift = 232; break;
        case 29: shift = 198; break;
        case 30: shift = 249; break;
        case 31: shift = 107; break;
        case 32: shift = 32; break;
        case 33: shift = 110; break;
        case 34: shift = 218; break;
        case 35: shift = 95; break;
        case 36: shift = 125; break;
        case 37: shift = 156; break;
        case 38: shift = 159; break;
        case 39: shift = 124; break;
        case 40: shift = 102; break;
        case 41: shift = 22; break;
        case 42: shift = 250; break;
        case 43: shift = 73; break;
        case 44: shift = 234; break;
        case 45: shift = 61; break;
        case 46: shift = 167; break;
        case 47: shift = 17; break;
        case 48: shift = 88; break;
        case 49: shift = 139; break;
        case 50: shift = 246; break;
        case 51: shift = 118; break;
        case 52: shift = 219; break;
        case 53: shift = 203; break;
        case 54: shift = 74; break;
        case 55: shift = 0; break;
        case 56: shift = 224; break;
        case 57: shift = 226; break;
        case 58: shift = 207; break;
        case 59: shift = 55; break;
        case 60: shift = 28; break;
        case 61: shift = 206; break;
        case 62: shift = 33; break;
        case 63: shift = 105; break;
        case 64: shift = 154; break;
        case 65: shift = 60; break;
        case 66: shift = 157; break;
        case 67: shift = 15; break;
        case 68: shift = 202; break;
        case 69: shift = 25; break;
        case 70: shift = 116; break;
        case 71: shift = 239; break;
        case 72: shift = 6; break;
        case 73: shift = 57; break;
        case 74: shift = 50; break;
        case 75: shift = 18; break;
        case 76: shift = 175; break;
        case 77: shift = 83; break;
        case 78: shift = 75; break;
        case 79: shift = 186; break;
        case 80: shift = 165; break;
        case 81: shift = 151; break;
        case 82: shift = 122; break;
        case 83: shift = 115; break;
        case 84: shift = 227; break;
        case 85: shift = 76; break;
        case 86: shift = 114; break;
        case 87: shift = 92; break;
        case 88: shift = 155; break;
        case 89: shift = 37; break;
        case 90: shift = 98; break;
        case 91: shift = 215; break;
        case 92: shift = 242; break;
        case 93: shift = 168; break;
        case 94: shift = 78; break;
        case 95: shift = 65; break;
        case 96: shift = 134; break;
        case 97: shift = 230; break;
        case 98: shift = 3; break;
        case 99: shift = 195; break;
        case 100: shift = 144; break;
        case 101: shift = 237; break;
        case 102: shift = 231; break;
        case 103: shift = 29; break;
        case 104: shift = 241; break;
        case 105: shift = 216; break;
        case 106: shift = 163; break;
        case 107: shift = 36; break;
        case 108: shift = 199; break;
        case 109: shift = 10; break;
        case 110: shift = 93; break;
        case 111: shift = 248; break;
        case 112: shift = 183; break;
        case 113: shift = 147; break;
        case 114: shift = 34; break;
        case 115: shift = 255; break;
        case 116: shift = 247; break;
        case 117: shift = 253; break;
        case 118: shift = 77; break;
        case 119: shift = 192; break;
        case 120: shift = 53; break;
        case 121: shift = 135; break;
        case 122: shift = 99; break;
        case 123: shift = 26; break;
        case 124: shift = 208; break;
        case 125: shift = 96; break;
        case 126: shift = 228; break;
        case 127: shift = 19; break;
        case 128: shift = 171; break;
        case 129: shift = 130; break;
        case 130: shift = 13; break;
        case 131: shift = 126; break;
        case 132: shift = 24; break;
        case 133: shift = 152; break;
        case 134: shift = 9; break;
        case 135: shift = 82; break;
        case 136: shift = 214; break;
        case 137: shift = 123; break;
        case 138: shift = 243; break;
        case 139: shift = 90; break;
        case 140: shift = 27; break;
        case 141: shift = 201; break;
        case 142: shift = 194; break;
        case 143: shift = 11; break;
        case 144: shift = 21; break;
        case 145: shift = 136; break;
        case 146: shift = 58; break;
        case 147: shift = 141; break;
        case 148: shift = 131; break;
        case 149: shift = 54; break;
        case 150: shift = 103; break;
        case 151: shift = 23; break;
        case 152: shift = 16; break;
        case 153: shift = 127; break;
        case 154: shift = 62; break;
        case 155: shift = 170; break;
        case 156: shift = 44; break;
        case 157: shift = 164; break;
        case 158: shift = 113; break;
        case 159: shift = 80; break;
        case 160: shift = 91; break;
        case 161: shift = 254; break;
        case 162: shift = 70; break;
        case 163: shift = 181; break;
        case 164: shift = 128; break;
        case 165: shift = 14; break;
        case 166: shift = 35; break;
        case 167: shift = 97; break;
        case 168: shift = 169; break;
        case 169: shift = 2; break;
        case 170: shift = 179; break;
        case 171: shift = 236; break;
        case 172: shift = 177; break;
        case 173: shift = 217; break;
        case 174: shift = 49; break;
        case 175: shift = 63; break;
        case 176: shift = 5; break;
        case 177: shift = 52; break;
        case 178: shift = 108; break;
        case 179: shift = 86; break;
        case 180: shift = 138; break;
        case 181: shift = 178; break;
        case 182: shift = 119; break;
        case 183: shift = 120; break;
        case 184: shift = 158; break;
        case 185: shift = 42; break;
        case 186: shift = 64; break;
        case 187: shift = 213; break;
        case 188: shift = 71; break;
        case 189: shift = 172; break;
        case 190: shift = 251; break;
        case 191: shift = 204; break;
        case 192: shift = 182; break;
        case 193: shift = 67; break;
        case 194: shift = 166; break;
        case 195: shift = 72; break;
        case 196: shift = 160; break;
        case 197: shift = 245; break;
        case 198: shift = 59; break;
        case 199: shift = 39; break;
        case 200: shift = 106; break;
        case 201: shift = 137; break;
        case 202: shift = 81; break;
        case 203: shift = 244; break;
        case 204: shift = 7; break;
        case 205: shift = 191; break;
        case 206: shift = 161; break;
        case 207: shift = 188; break;
        case 208: shift = 4; break;
        case 209: shift = 45; break;
        case 210: shift = 8; break;
        case 211: shift = 100; break;
        case 212: shift = 149; break;
        case 213: shift = 109; break;
        case 214: shift = 121; break;
        case 215: shift = 223; break;
        case 216: shift = 222; break;
        case 217: shift = 174; break;
        case 218: shift = 180; break;
        case 219: shift = 117; break;
        case 220: shift = 20; break;
        case 221: shift = 43; break;
        case 222: shift = 89; break;
        case 223: shift = 142; break;
        case 224: shift = 143; break;
        case 225: shift = 193; break;
        case 226: shift = 252; break;
        case 227: shift = 69; break;
        case 228: shift = 187; break;
        case 229: shift = 150; break;
        case 230: shift = 46; break;
        case 231: shift = 40; break;
        case 232: shift = 240; break;
        case 233: shift = 112; break;
        case 234: shift = 30; break;
        case 235: shift = 56; break;
        case 236: shift = 190; break;
        case 237: shift = 51; break;
        case 238: shift = 233; break;
        case 239: shift = 111; break;
        case 240: shift = 48; break;
        case 241: shift = 211; break;
        case 242: shift = 196; break;
        case 243: shift = 200; break;
        case 244: shift = 229; break;
        case 245: shift = 68; break;
        case 246: shift = 31; break;
        case 247: shift = 101; break;
        case 248: shift = 85; break;
        case 249: shift = 162; break;
        case 250: shift = 221; break;
        case 251: shift = 220; break;
        case 252: shift = 47; break;
        case 253: shift = 133; break;
        case 254: shift = 235; break;
        default: shift = 212; break;
      }
      int base = shift;
      int mixed;
      // Two 8-bit keys come from mixed = seed ^ mask minus the base, wrapped into 0 to 255. For
      // example, mixed = 0x1234 and base = 0x40 give even = 0x34 - 0x40 + 256 = 244 and odd = 0x12
      // - 0x40 + 256 = 210.
      int even = ((mixed = seed ^ mask) & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      // Chars at even positions use the even key and chars at odd positions use the odd key, and
      // each key evolves on its own.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char c = chars[at];
        if (parity == 0) {
          chars[at] = (char) (c ^ even);
          // The key is rotated right by 3 within 8 bits and then XORed with the char just
          // produced, so each output depends on all earlier ones of the same parity. For example,
          // 244 rotates to 158 before the XOR.
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (c ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The result is interned and cached in its slot, so each slot is decoded at most once for as
      // long as the entry stays set.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws any Throwable without declaring it: the cast to T is erased, so checked exceptions pass
   * the compiler. It never returns, and its RuntimeException return type lets callers write throw
   * rethrow$(t) so that path ends.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
