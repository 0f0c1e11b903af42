/*
 * Implements the AccessModel callbacks on top of EventBus, sending almost every field read and
 * method call through ArgumentPacker lookups that take a numeric id plus the caller's long key.
 * Each public callback XORs its incoming key with constants to derive sub-keys. It also splits
 * those keys into char, int and short parts and feeds them into the resolved calls. The private
 * helpers are never called by name in this class, so any use of them goes through the resolved
 * Method objects. The result of ActionGroups.activeContexts(), whether null or not, picks branches
 * in reloadPage, rebuildTree and browseUrl. Every failure is passed to rethrow, so a checked
 * exception from a target reaches the caller unchanged and unwrapped.
 */
package com.intellij.ide.remote;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.UrlBuilder;
import com.intellij.ide.collab.dialog.PageHost;
import com.intellij.ide.collab.dialog.PageState;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.collab.events.ClientEvent;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Members are reached through {@link ReflectionHelper}, which resolves fields and methods by numeric ids
 * combined with the key passed to each call.
 */
public class RemoteActionsProxy extends EventBus implements AccessModel {
  /**
   * Assigned last in the static initializer, after the string tables, so it is only ready once
   * class initialization has finished.
   */
  private static final Logger LOG;

  /**
   * The four references below are set once in the constructor and never reassigned in this class;
   * the methods reach state only through resolved field ids, so which of these a given id reads
   * cannot be seen here.
   */
  private final @NotNull ActionContext owner;
  private final Map<CacheKey, ButtonRowBuilder> handlers;
  private final SessionContext delegate;
  private final ActionRegistry session;
  /**
   * Shared application pool obtained at construction; no method shown here reads it by name.
   */
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  /**
   * Encoded entries filled by the static initializer; decodeString3 reads them by slot and never
   * changes them.
   */
  private static final String[] encodedStrings;
  /**
   * Decoded strings kept per slot; a null slot means that entry has not been decoded yet, and both
   * arrays have 12 slots.
   */
  private static final String[] stringCache;

  static {
    // Unpacks the encoded string table read by decodeString3.
    String[] decoded = new String[12];
    // Count of chunks decoded so far, which doubles as the next write position in the decoded
    // array.
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk length is the char '+' (43); each later length is read from the packed text
    // itself.
    int chunkLength = '+';
    int offset = -1;
    // XOR seed for the first block; the second block switches to 68 at the reset below.
    int seed = 89;
    boolean lastBlock = false;
    while (true) {
      offset++;
      // The loop's first statement increments offset, so each chunk starts one char past the
      // length char that precedes it.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 by position in the chunk. For example, position 8 gives 8
        // % 7 = 1, so mask 6, and with seed 89 the char is XORed with 89 ^ 6 = 95.
        switch (index % 7) {
          case 0:
            mask = 121;
            break;
          case 1:
            mask = 6;
            break;
          case 2:
            mask = 114;
            break;
          case 3:
            mask = 1;
            break;
          case 4:
            mask = 67;
            break;
          case 5:
            mask = 63;
            break;
          default:
            mask = 53;
            break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes equal decoded strings share one instance with any equal literal.
      decoded[count++] = new String(chars).intern();
      // Moves offset onto the char after the chunk; if that char is still inside the packed text,
      // it becomes the next chunk length.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Ends only after the second block is exhausted; the first exhaustion falls through to the
      // reset.
      if (lastBlock) {
        break;
      }
      // Resets all loop state for the second block, with a fixed chunk length of 16 and seed 68,
      // and marks it as the last block.
      packed = "";
      packedLength = "".length();
      chunkLength = 16;
      offset = -1;
      seed = 68;
      lastBlock = true;
    }
    // Published only after both blocks are unpacked, so decodeString3 never sees a partly filled
    // table.
    encodedStrings = decoded;
    // Starts all slots at null, which decodeString3 treats as not yet decoded.
    stringCache = new String[12];
    LOG = Logger.getInstance(RemoteActionsProxy.class);
  }

  /**
   * Package-private; callers supply the long key that drives both the superclass arguments and the
   * two follow-up calls.
   */
  RemoteActionsProxy(long key,
                     @NotNull ActionContext owner,
                     @NotNull ActionRegistry session,
                     @NotNull SessionContext delegate,
                     @NotNull Map<CacheKey, ButtonRowBuilder> handlers) throws IllegalAccessException {
    // XORs the key with one constant and splits the 64 bits into a top 16-bit char, a middle
    // 32-bit int and a low 16-bit short. For example, 0x0001_0000_0002_0003 gives 1, 2 and 3. The
    // field read sits outside the try, which is why IllegalAccessException is declared.
    super((LicenseContext)ArgumentPacker.resolveField(1414036949232008254L, key).get(null),
          (char)((key ^ 0xdfefb7ae455L) >>> 48),
          (int)((key ^ 0xdfefb7ae455L) << 16 >>> 32),
          (short)((key ^ 0xdfefb7ae455L) << 48 >>> 48));
    // Fields are assigned before the resolved calls below run, so methods invoked on this during
    // construction already see them.
    this.owner = owner;
    this.handlers = handlers;
    this.delegate = delegate;
    this.session = session;
    try {
      // Two resolved methods run on this in order, each with its own sub-key; the first must
      // return before the second starts.
      invoke(this, ArgumentPacker.packArgs(key ^ 0x50ed6cef2bceL), ArgumentPacker.resolveMethod(1306829440582541401L, key));
      invoke(this, ArgumentPacker.packArgs(key ^ 0x1ddfeb9af9acL), ArgumentPacker.resolveMethod(1306928854079431604L, key));
    }
    catch (Throwable t) {
      // rethrow never returns, and writing throw here only satisfies the compiler that this path
      // ends.
      throw rethrow(t);
    }
  }

  @Override
  public void clearContent(char keyHigh, int keyMid, short keyLow) {
    try {
      // Rebuilds the 64-bit key from the three parts. The int is shifted into bits 16 to 47 with
      // sign bits cleared, and the short is masked to 16 bits, so char 1, int 2 and short 3 give
      // back 0x0001_0000_0002_0003.
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long callKey = key ^ 0x50b4edcac3a6L;
      // Reads a resolved field of this and calls a resolved method on it with a null first
      // argument and the derived call key.
      invoke(ArgumentPacker.resolveField(-6445674405101125121L, key).get(this),
             ArgumentPacker.packArgs(null, callKey),
             ArgumentPacker.resolveMethod(-6347765584246474141L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void updateView(long key) {
    try {
      // A static resolved call receiving the value of one of this object's fields, a derived key,
      // true and null packed together.
      invoke(null,
             ArgumentPacker.pack(ArgumentPacker.resolveField(-915296491601030081L, key).get(this), key ^ 0x277d993c8588L, true, null),
             ArgumentPacker.resolveMethod(-995424372831275800L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void reloadPage(long key) {
    try {
      long checkKey = key ^ 0x2e5d27cd8891L;
      long updateKey = key ^ 0x4c66fb3310a6L;
      long callKey = key ^ 0x42d57519f2cL;
      // A null result selects the guarded path below; a non-null result goes straight to the final
      // call.
      ActionContext[] flags = ActionGroups.activeContexts();
      SessionContext sessionContext = (SessionContext)ArgumentPacker.resolveField(5826724337933484037L, key).get(this);
      // On the guarded path, a Boolean from the session context decides whether to continue; false
      // returns without any further call.
      if (flags == null) {
        boolean allow = (Boolean)invoke(sessionContext, ArgumentPacker.packArgs(checkKey),
                                        ArgumentPacker.resolveMethod(5823238672931091767L, key));
        if (!allow) return;
        // Calls an update method on another field before the session context is used again.
        invoke(ArgumentPacker.resolveField(5826637168546494383L, key).get(this), ArgumentPacker.packArgs(updateKey),
               ArgumentPacker.resolveMethod(5888783962412327034L, key));
        // Reads the field again so the final call goes to whatever value it holds after the
        // update, not to the instance read before it.
        sessionContext = (SessionContext)ArgumentPacker.resolveField(5826724337933484037L, key).get(this);
      }
      // Reached on both paths; on the non-null path no check or update runs first.
      invoke(sessionContext, ArgumentPacker.packArgs(callKey), ArgumentPacker.resolveMethod(5823299680220880078L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void openBrowser(long key) {
    try {
      // Hands a Runnable to a method resolved on a field value; the URL lookup and browsing run
      // whenever that method runs it, not necessarily at this point.
      invoke(ArgumentPacker.resolveField(-7325412709245882441L, key).get(this), ArgumentPacker.packArgs((Runnable)() -> {
        try {
          // The lambda uses a fixed constant rather than the outer key, so its lookups do not
          // depend on the key passed to openBrowser.
          long lambdaKey = 13568990418560L;
          long urlKey = lambdaKey ^ 0x59f9f2fa3525L;
          try {
            // A static resolved call supplies the URL as a String, which BrowserUtil.browse then
            // opens.
            String url = (String)invoke(null, ArgumentPacker.packArgs(urlKey),
                                        ArgumentPacker.resolveMethod(-7721779414990406116L, lambdaKey));
            BrowserUtil.browse(url);
          }
          catch (Exception e) {
            ((Logger)ArgumentPacker.resolveField(-7657686750459797421L, lambdaKey).get(null)).error(e);
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), ArgumentPacker.resolveMethod(-7272336095635559709L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Checks an entry and returns normally when it passes, otherwise throws IllegalStateException
   * with a decoded message.
   */
  private void resolveEntry(long key) {
    try {
      long entryParts = key ^ 0x6f159a86b21aL;
      // The sub-key is split into char, int and short parts, the same layout clearContent and
      // matchesPlugin reassemble.
      CacheKey entry = (CacheKey)invoke(ArgumentPacker.resolveField(4170882367948613944L, key).get(this),
                                        ArgumentPacker.packArgs((char)(entryParts >>> 48), (int)(entryParts << 16 >>> 32),
                                                              (short)(entryParts << 48 >>> 48)),
                                        ArgumentPacker.resolveMethod(4093355225990976061L, key));
      Object returned = entry;
      // For a non-negative key a null entry returns at once, and a non-null entry is replaced by a
      // resolved Boolean check that takes the entry.
      if (key >= 0L) {
        if (returned == null) {
          return;
        }
        returned = invoke(ArgumentPacker.resolveField(4170781653311605257L, key).get(this), ArgumentPacker.packArgs(entry),
                          ArgumentPacker.resolveMethod(4275498354967794695L, key));
      }
      // true ends the method quietly; false falls through to the exception.
      if ((Boolean)returned) {
        return;
      }
      // The message comes from decodeString3 with the key truncated to int, so a different key
      // selects a different slot and decoding key.
      throw new IllegalStateException(decodeString3(-606723030 + -(char)-31607, 606723030 + (char)-26104, (int)key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Recomputes view properties and selection in a fixed order: two derived properties, the builder
   * function, the holder and its listeners, the available list, the chosen entry, then the page
   * state, view and final call.
   */
  private void rebuildTree(long key) {
    try {
      // Each sub-key is the key XORed with its own constant; propertyKey and holderStateKey use
      // the same constant, as do listenerKey and pageListenerKey, so each pair always holds equal
      // values.
      long firstKey = key ^ 0x654364c31a98L;
      long propertyKey = key ^ 0x5ca24e7ef043L;
      long secondKey = key ^ 0x176d091a8b32L;
      long builderKey = key ^ 0x4fbc30969677L;
      long entryParts = key ^ 0x22271df36078L;
      long holderKey = key ^ 0x5108024a0e44L;
      long listenerKey = key ^ 0x312049641afdL;
      long selectedKey = key ^ 0x38b77580a79fL;
      long pluginKey = key ^ 0x33683cbe05b3L;
      long stateKey = key ^ 0x420f33604b99L;
      long viewKey = key ^ 0xd3d9406fdfaL;
      long holderStateKey = key ^ 0x5ca24e7ef043L;
      long pageListenerKey = key ^ 0x312049641afdL;
      long finishKey = key ^ 0x78eccf772a96L;

      // Each property update reads a static field as the property, derives a value from one of
      // this object's fields through a shared static converter, then stores it with the setter
      // resolved for propertyKey.
      Object firstProperty = ArgumentPacker.resolveField(-1528497267918473574L, key).get(null);
      Object firstSource = invoke(ArgumentPacker.resolveField(-1476249308111401744L, key).get(this), ArgumentPacker.packArgs(firstKey),
                                  ArgumentPacker.resolveMethod(-1514477892879013612L, key));
      Object firstValue = invoke(null, ArgumentPacker.packArgs(firstSource), ArgumentPacker.resolveMethod(-1529932804070809078L, key));
      invoke(this, ArgumentPacker.packArgs(firstProperty, propertyKey, firstValue), ArgumentPacker.resolveMethod(-1548013110769991941L, key));

      // Same steps as the first property, except the source call takes the split sub-key parts
      // instead of a single long.
      Object secondProperty = ArgumentPacker.resolveField(-1523383541837093033L, key).get(null);
      Object secondSource = invoke(ArgumentPacker.resolveField(-1476249308111401744L, key).get(this),
                                   ArgumentPacker.packArgs((char)(secondKey >>> 48), (int)(secondKey << 16 >>> 32),
                                                         (short)(secondKey << 48 >>> 48)),
                                   ArgumentPacker.resolveMethod(-1541453595398355747L, key));
      Object secondValue = invoke(null, ArgumentPacker.packArgs(secondSource), ArgumentPacker.resolveMethod(-1529932804070809078L, key));
      invoke(this, ArgumentPacker.packArgs(secondProperty, propertyKey, secondValue), ArgumentPacker.resolveMethod(-1548013110769991941L, key));

      // Read once and reused by every later branch, so a change during the method does not switch
      // paths halfway.
      ActionContext[] flags = ActionGroups.activeContexts();
      // Registers a function that maps each CacheKey to a ButtonRowBuilder looked up on one of
      // this object's fields.
      invoke(this, ArgumentPacker.packArgs(builderKey,
                                         ArgumentPacker.resolveField(-1473741512809207287L, key).get(null),
                                         ArgumentPacker.resolveField(-1473715841770682748L, key).get(null),
                                         (Function<CacheKey, ButtonRowBuilder>)entry -> {
                                           try {
                                             long lambdaKey = 34068155516672L;
                                             long prepareKey = lambdaKey ^ 0x51c30a39d236L;
                                             ActionContext[] lambdaFlags = ActionGroups.activeContexts();
                                             ButtonRowBuilder builder = (ButtonRowBuilder)invoke(
                                               ArgumentPacker.resolveField(-4307725144815683617L, lambdaKey).get(this),
                                               ArgumentPacker.packArgs(entry),
                                               ArgumentPacker.resolveMethod(-4151361489663723753L, lambdaKey));
                                             // When activeContexts() is null inside the lambda, a
                                             // builder that is also a Holder gets a prepare call
                                             // before it is returned; otherwise it is returned
                                             // untouched.
                                             if (lambdaFlags == null && builder instanceof Holder) {
                                               invoke((Holder)builder, ArgumentPacker.packArgs(prepareKey),
                                                      ArgumentPacker.resolveMethod(-4307255764310612794L, lambdaKey));
                                             }
                                             return builder;
                                           }
                                           catch (Throwable t) {
                                             throw rethrow(t);
                                           }
                                         }),
             ArgumentPacker.resolveMethod(-1574211772282573678L, key));

      // entryKey is fetched once and decides below whether a holder is set up and which source
      // feeds the available list.
      CacheKey entryKey = (CacheKey)invoke(ArgumentPacker.resolveField(-1476126964141933734L, key).get(this),
                                           ArgumentPacker.packArgs((char)(entryParts >>> 48), (int)(entryParts << 16 >>> 32),
                                                                 (short)(entryParts << 48 >>> 48)),
                                           ArgumentPacker.resolveMethod(-1536631471209742241L, key));
      Object source;
      // With no active contexts and no entry, a flag property is set to true and the source comes
      // from a no-argument call, skipping holder setup entirely.
      if (flags == null && entryKey == null) {
        invoke(this, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1526502579119734603L, key).get(null), propertyKey, true),
               ArgumentPacker.resolveMethod(-1548013110769991941L, key));
        source = invoke(ArgumentPacker.resolveField(-1476095586935564181L, key).get(this), ArgumentPacker.noArgs(),
                        ArgumentPacker.resolveMethod(-1650486162277966745L, key));
      }
      else {
        Object holderValue = entryKey;
        // With no active contexts the holder is looked up by entryKey; otherwise entryKey itself
        // is cast to Holder.
        if (flags == null) {
          holderValue = invoke(ArgumentPacker.resolveField(-1476095586935564181L, key).get(this), ArgumentPacker.packArgs(entryKey),
                               ArgumentPacker.resolveMethod(-1596703536265406301L, key));
        }
        Holder holder = (Holder)holderValue;
        // Registers a consumer of (OptionEntry, ActionEvent2) pairs; the holder sub-key is split
        // so that the two static fields and the consumer sit between its int and short parts.
        invoke(holder, ArgumentPacker.pack((char)(holderKey >>> 48), (int)(holderKey << 16 >>> 32),
                                             ArgumentPacker.resolveField(-1523553103239975597L, key).get(null),
                                             ArgumentPacker.resolveField(-1527338465759097172L, key).get(null),
                                             (Consumer<Pair>)pair -> {
                                               try {
                                                 long lambdaKey = 110279743526987L;
                                                 long checkKey = lambdaKey ^ 0xde4060b9fd2L;
                                                 long valueKey = lambdaKey ^ 0x15a2aab2ae19L;
                                                 long storeKey = lambdaKey ^ 0x1e3d6dd140bcL;
                                                 ActionContext[] lambdaFlags = ActionGroups.activeContexts();
                                                 OptionEntry option = (OptionEntry)pair.first;
                                                 ActionEvent2 event = (ActionEvent2)pair.second;
                                                 ActionGroups property =
                                                   (ActionGroups)ArgumentPacker.resolveField(6498561645876768842L, lambdaKey).get(null);
                                                 boolean needsEvent;
                                                 // needsEvent is true when contexts are active and
                                                 // the option is null, when the option's first
                                                 // resolved check returns true, or when its second
                                                 // resolved call returns null.
                                                 if (lambdaFlags != null) {
                                                   needsEvent = option == null;
                                                 }
                                                 else if ((Boolean)invoke(option, ArgumentPacker.packArgs(checkKey),
                                                                          ArgumentPacker.resolveMethod(6501516428114927946L, lambdaKey))) {
                                                   needsEvent = true;
                                                 }
                                                 else {
                                                   needsEvent = invoke(option, ArgumentPacker.packArgs(valueKey),
                                                                       ArgumentPacker.resolveMethod(6495536062759217396L, lambdaKey)) == null;
                                                 }
                                                 // The stored flag is false only when an event is
                                                 // needed and none came with the pair; for example, a
                                                 // null option with active contexts and a null event
                                                 // stores false.
                                                 boolean enabled = !needsEvent || event != null;
                                                 invoke(this, ArgumentPacker.packArgs(property, storeKey, Boolean.valueOf(enabled)),
                                                        ArgumentPacker.resolveMethod(6519832202267037188L, lambdaKey));
                                               }
                                               catch (Throwable t) {
                                                 throw rethrow(t);
                                               }
                                             }, (short)(holderKey << 48 >>> 48)),
               ArgumentPacker.resolveMethod(-1572456008966171346L, key));
        // Forwards every ClientEvent to a resolved method on this, together with a static field
        // and a key derived from the lambda's own constant.
        invoke(holder, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1526415941297317221L, key).get(null), listenerKey,
                                             (Consumer<ClientEvent>)event -> {
                                               try {
                                                 long lambdaKey = 91021235188537L;
                                                 invoke(this, ArgumentPacker.packArgs(
                                                          ArgumentPacker.resolveField(-1054861754224951018L, lambdaKey).get(null),
                                                          lambdaKey ^ 0x28b96542ebceL, event),
                                                        ArgumentPacker.resolveMethod(-1078279662505548426L, lambdaKey));
                                               }
                                               catch (Throwable t) {
                                                 throw rethrow(t);
                                               }
                                             }),
               ArgumentPacker.resolveMethod(-1525882032147444426L, key));
        // A negative key uses the active-context array itself as the source; otherwise the
        // no-argument call supplies it, setting the flag property first when contexts are active.
        if (key < 0L) {
          source = flags;
        }
        else {
          if (flags != null) {
            invoke(this, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1526502579119734603L, key).get(null), propertyKey, true),
                   ArgumentPacker.resolveMethod(-1548013110769991941L, key));
          }
          source = invoke(ArgumentPacker.resolveField(-1476095586935564181L, key).get(this), ArgumentPacker.noArgs(),
                          ArgumentPacker.resolveMethod(-1650486162277966745L, key));
        }
      }

      // A static resolved call turns the source into the list of available entries, which is
      // stored as a property before the selection is chosen.
      List available = (List)invoke(null, ArgumentPacker.packArgs(source), ArgumentPacker.resolveMethod(-1473615880591537460L, key));
      invoke(this, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1473531511202829648L, key).get(null), propertyKey, available),
             ArgumentPacker.resolveMethod(-1548013110769991941L, key));

      // The current selection is read before the choice below, which may keep it, replace it or
      // leave it unstored.
      CacheKey selected = (CacheKey)invoke(ArgumentPacker.resolveField(-1476126964141933734L, key).get(this),
                                           ArgumentPacker.packArgs(selectedKey),
                                           ArgumentPacker.resolveMethod(-1537272704881312075L, key));
      // Picks the entry to store: the current one if it is still offered, otherwise a fallback.
      skipSelection:
      {
        storeSelection:
        {
          verifySelection:
          {
            // With key > 0 and no active contexts, a non-null current selection jumps to the
            // contained check. A null one is replaced by entryKey and stored directly. If entryKey
            // is also null, the list decides. For a negative key every path exits through
            // skipSelection, so nothing is stored.
            CacheKey candidate = selected;
            if (key >= 0L && flags == null) {
              if (candidate != null) break verifySelection;
              candidate = entryKey;
            }
            if (flags != null || candidate != null) {
              if (flags == null) {
                candidate = entryKey;
              }
              selected = candidate;
              if (key <= 0L) break skipSelection;
              if (flags == null) break storeSelection;
            }
            // With no active contexts, a true no-argument check on the list stores the selection
            // unchanged; otherwise the result of a resolved call on the list with argument 0
            // becomes the selection.
            if (key > 0L) {
              if (flags != null) {
                selected = (CacheKey)(Object)available;
              }
              else {
                if ((Boolean)invoke(available, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-1645851864853023500L, key))) {
                  break storeSelection;
                }
                selected = (CacheKey)invoke(available, ArgumentPacker.packArgs(0), ArgumentPacker.resolveMethod(-1544186103891145703L, key));
              }
              if (flags == null) break storeSelection;
            }
            else {
              break skipSelection;
            }
          }
          // A resolved Boolean call on the list with the selection decides whether it is kept.
          boolean contained = (Boolean)invoke(available, ArgumentPacker.packArgs(selected),
                                              ArgumentPacker.resolveMethod(-1531586283650932246L, key));
          boolean replace;
          // With active contexts, a contained selection is replaced; without them, a contained one
          // is stored as is, and an uncontained one is replaced only when the static check returns
          // true.
          if (flags != null) {
            replace = contained;
          }
          else {
            if (contained) break storeSelection;
            // The static check takes the split pluginKey with the selection between the int and
            // short parts, the same parameter order as matchesPlugin.
            replace = (Boolean)invoke(null, ArgumentPacker.packArgs((char)(pluginKey >>> 48), (int)(pluginKey << 16 >>> 32), selected,
                                                                  (short)(pluginKey << 48 >>> 48)),
                                      ArgumentPacker.resolveMethod(-1473511956285492992L, key));
          }
          if (replace) {
            // The replacement is the value of a static field, not an element of the list.
            selected = (CacheKey)ArgumentPacker.resolveField(-1537676106685947320L, key).get(null);
          }
        }
        // Every break to storeSelection and every fall-through from the replace step ends here,
        // storing the chosen selection under propertyKey.
        invoke(this, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1473715841770682748L, key).get(null), propertyKey, selected),
               ArgumentPacker.resolveMethod(-1548013110769991941L, key));
      }

      // Page state and view are fetched even when the method then returns early because contexts
      // are active.
      PageState state = (PageState)invoke(ArgumentPacker.resolveField(-1476126964141933734L, key).get(this),
                                          ArgumentPacker.packArgs(stateKey),
                                          ArgumentPacker.resolveMethod(-1473414938952565924L, key));
      ButtonRowBuilder view = (ButtonRowBuilder)invoke(this, ArgumentPacker.packArgs(viewKey,
                                                                                   ArgumentPacker.resolveField(-1473741512809207287L, key).get(null)),
                                                       ArgumentPacker.resolveMethod(-1514635872337591423L, key));
      if (flags != null) {
        return;
      }
      // Only a non-negative key pushes the state into a Holder view and registers the page-host
      // consumer; a negative key goes straight to the final call.
      if (key >= 0L) {
        if (view instanceof Holder) {
          Holder holder = (Holder)view;
          invoke(holder, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1575753523531247540L, key).get(null), holderStateKey, state),
                 ArgumentPacker.resolveMethod(-1523256962513582849L, key));
        }
        // The registered consumer first passes the host a static field, the split page key and a
        // supplier of a LicenseContext read from a static field. It then hands the same host to
        // each builder in a collection read from a field.
        invoke(this, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1526234883841036235L, key).get(null), pageListenerKey,
                                           (Consumer<PageHost>)host -> {
                                             try {
                                               long lambdaKey = 136059411550523L;
                                               long pageKey = lambdaKey ^ 0x2f7f2faa4b68L;
                                               invoke(host, ArgumentPacker.packArgs(
                                                        ArgumentPacker.resolveField(-3189304914976149173L, lambdaKey).get(null),
                                                        (char)(pageKey >>> 48), (int)(pageKey << 16 >>> 32),
                                                        (Supplier<LicenseContext>)() -> {
                                                          try {
                                                            return (LicenseContext)ArgumentPacker.resolveField(2652032630549252972L,
                                                                                                    133801622054474L).get(null);
                                                          }
                                                          catch (Throwable t) {
                                                            throw rethrow(t);
                                                          }
                                                        }, (short)(pageKey << 48 >>> 48)),
                                                      ArgumentPacker.resolveMethod(-3216340660843116479L, lambdaKey));
                                               Collection builders = (Collection)invoke(
                                                 ArgumentPacker.resolveField(-3311122577613381148L, lambdaKey).get(this),
                                                 ArgumentPacker.noArgs(),
                                                 ArgumentPacker.resolveMethod(-3433070172294489435L, lambdaKey));
                                               // Builders are visited in the collection's iteration
                                               // order, and a failure from any builder stops the
                                               // rest through rethrow.
                                               builders.forEach((Consumer<ButtonRowBuilder>)builder -> {
                                                 try {
                                                   long itemKey = 53803820377517L;
                                                   invoke(builder, ArgumentPacker.packArgs(
                                                            ArgumentPacker.resolveField(-1744952126764843732L, itemKey).get(null),
                                                            itemKey ^ 0x4a9ec0b8fd5aL, host),
                                                          ArgumentPacker.resolveMethod(-1745888260867307034L, itemKey));
                                                 }
                                                 catch (Throwable t) {
                                                   throw rethrow(t);
                                                 }
                                               });
                                             }
                                             catch (Throwable t) {
                                               throw rethrow(t);
                                             }
                                           }),
               ArgumentPacker.resolveMethod(-1514161178064367958L, key));
      }
      // The final static call receives this and a field value, with the split finish key wrapped
      // around them; it runs on every path that did not return early.
      invoke(null, ArgumentPacker.packArgs((char)(finishKey >>> 48), this, (int)(finishKey << 16 >>> 32),
                                         ArgumentPacker.resolveField(-1476249308111401744L, key).get(this),
                                         (short)(finishKey << 48 >>> 48)),
             ArgumentPacker.resolveMethod(-1476282598875029360L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reassembles the split key, fetches a list of installed plugin descriptors and reports whether
   * any descriptor matches the id.
   */
  private static boolean matchesPlugin(char keyHigh, int keyMid, @NotNull CacheKey id, short keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long listKey = key ^ 0x46b1f739a2c4L;
      List installed = (List)invoke(null, ArgumentPacker.packArgs(listKey), ArgumentPacker.resolveMethod(-1217135715335914385L, key));
      // ContainerUtil.exists stops at the first match and returns false for an empty list.
      return ContainerUtil.exists(installed, descriptor -> matchesElement(id, (IdeaPluginDescriptor)descriptor));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void browseUrl(long key) {
    try {
      long builderKey = key ^ 0x3f9f76dae606L;
      long selectionKey = key ^ 0x15764e1511f9L;
      long compareKey = key ^ 0x730421f5aabaL;
      long urlKey = key ^ 0x2445d3967273L;
      // The URL builder is fetched first; the node and flag below are then passed to it.
      UrlBuilder urlBuilder = (UrlBuilder)invoke(ArgumentPacker.resolveField(544613715897188901L, key).get(this),
                                                 ArgumentPacker.packArgs(builderKey),
                                                 ArgumentPacker.resolveMethod(374756107032443613L, key));
      ActionContext[] flags = ActionGroups.activeContexts();
      CacheKey node = (CacheKey)invoke(this, ArgumentPacker.packArgs(selectionKey, ArgumentPacker.resolveField(544750236291525255L, key).get(null)),
                                       ArgumentPacker.resolveMethod(502704383462666114L, key));
      // The flag comes from a resolved call on this that takes a long and the node, the same
      // parameter shape as isSameNode.
      boolean selectionFlag = (Boolean)invoke(this, ArgumentPacker.packArgs(compareKey, node),
                                              ArgumentPacker.resolveMethod(544142036142380998L, key));
      // With no active contexts the flag is negated, so a true comparison result goes into the URL
      // as false.
      if (flags == null) {
        selectionFlag = !selectionFlag;
      }
      // The URL sub-key is split so the node comes first and the flag last, with the char, int and
      // short parts in between.
      String url = (String)invoke(urlBuilder, ArgumentPacker.packArgs(node, (char)(urlKey >>> 48), (int)(urlKey << 16 >>> 32),
                                                                    (short)(urlKey << 48 >>> 48), selectionFlag),
                                  ArgumentPacker.resolveMethod(373857931577298240L, key));
      BrowserUtil.browse(url);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private boolean isSameNode(long key, @NotNull CacheKey node) {
    try {
      long nodeParts = key ^ 0x4968e61526c1L;
      // The current node is fetched by a resolved method on a field, using the split sub-key
      // parts.
      CacheKey current = (CacheKey)invoke(ArgumentPacker.resolveField(-5964220461048398365L, key).get(this),
                                          ArgumentPacker.packArgs((char)(nodeParts >>> 48), (int)(nodeParts << 16 >>> 32),
                                                                (short)(nodeParts << 48 >>> 48)),
                                          ArgumentPacker.resolveMethod(-6046748122967849242L, key));
      // equals is called on the argument, so a null current value gives whatever CacheKey.equals
      // returns for null.
      return node.equals(current);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static boolean matchesElement(CacheKey id, IdeaPluginDescriptor descriptor) {
    try {
      // A fixed key, so each descriptor is checked with the same resolved methods whatever key the
      // caller held.
      long key = 41915641054660L;
      long codeKey = key ^ 0x19c945a05818L;
      String productCode = descriptor.getProductCode();
      // The value compared against the descriptor's product code is read from the id through a
      // resolved method.
      Object code = invoke(id, ArgumentPacker.packArgs(codeKey), ArgumentPacker.resolveMethod(4949633344537835584L, key));
      // A static resolved method compares the two values and its Boolean becomes the match result
      // for this descriptor.
      return (Boolean)invoke(null, ArgumentPacker.packArgs(productCode, code), ArgumentPacker.resolveMethod(4931700647430887757L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString3(int index, int keyMix, int key) {
    // The slot is the low 16 bits of index ^ key ^ 0xa577, which must land in 0 to 11 for the
    // 12-entry tables. For example, low bits 0xa573 give 0x0004, slot 4.
    int slot = (index ^ key ^ 0xffffa577) & 0xffff;
    // Only the first request for a slot decodes it; later calls return the cached string even if
    // they pass a different keyMix.
    if (stringCache[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first encoded char selects a per-entry offset from this table, which
      // is subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0: offset = 236; break;
        case 1: offset = 193; break;
        case 2: offset = 254; break;
        case 3: offset = 168; break;
        case 4: offset = 216; break;
        case 5: offset = 20; break;
        case 6: offset = 35; break;
        case 7: offset = 166; break;
        case 8: offset = 50; break;
        case 9: offset = 165; break;
        case 10: offset = 117; break;
        case 11: offset = 87; break;
        case 12: offset = 150; break;
        case 13: offset = 63; break;
        case 14: offset = 249; break;
        case 15: offset = 30; break;
        case 16: offset = 223; break;
        case 17: offset = 153; break;
        case 18: offset = 182; break;
        case 19: offset = 11; break;
        case 20: offset = 123; break;
        case 21: offset = 144; break;
        case 22: offset = 213; break;
        case 23: offset = 126; break;
        case 24: offset = 129; break;
        case 25: offset = 83; break;
        case 26: offset = 2; break;
        case 27: offset = 24; break;
        case 28: offset = 244; break;
        case 29: offset = 138; break;
        case 30: offset = 101; break;
        case 31: offset = 245; break;
        case 32: offset = 121; break;
        case 33: offset = 151; break;
        case 34: offset = 39; break;
        case 35: offset = 77; break;
        case 36: offset = 250; break;
        case 37: offset = 196; break;
        case 38: offset = 23; break;
        case 39: offset = 178; break;
        case 40: offset = 131; break;
        case 41: offset = 255; break;
        case 42: offset = 76; break;
        case 43: offset = 1; break;
        case 44: offset = 118; break;
        case 45: offset = 58; break;
        case 46: offset = 195; break;
        case 47: offset = 199; break;
        case 48: offset = 37; break;
        case 49: offset = 220; break;
        case 50: offset = 104; break;
        case 51: offset = 22; break;
        case 52: offset = 145; break;
        case 53: offset = 184; break;
        case 54: offset = 47; break;
        case 55: offset = 40; break;
        case 56: offset = 208; break;
        case 57: offset = 92; break;
        case 58: offset = 209; break;
        case 59: offset = 175; break;
        case 60: offset = 152; break;
        case 61: offset = 225; break;
        case 62: offset = 234; break;
        case 63: offset = 14; break;
        case 64: offset = 54; break;
        case 65: offset = 111; break;
        case 66: offset = 227; break;
        case 67: offset = 164; break;
        case 68: offset = 105; break;
        case 69: offset = 95; break;
        case 70: offset = 70; break;
        case 71: offset = 140; break;
        case 72: offset = 16; break;
        case 73: offset = 36; break;
        case 74: offset = 146; break;
        case 75: offset = 128; break;
        case 76: offset = 203; break;
        case 77: offset = 32; break;
        case 78: offset = 170; break;
        case 79: offset = 28; break;
        case 80: offset = 8; break;
        case 81: offset = 43; break;
        case 82: offset = 171; break;
        case 83: offset = 207; break;
        case 84: offset = 110; break;
        case 85: offset = 237; break;
        case 86: offset = 243; break;
        case 87: offset = 67; break;
        case 88: offset = 57; break;
        case 89: offset = 222; break;
        case 90: offset = 51; break;
        case 91: offset = 120; break;
        case 92: offset = 201; break;
        case 93: offset = 99; break;
        case 94: offset = 4; break;
        case 95: offset = 173; break;
        case 96: offset = 133; break;
        case 97: offset = 56; break;
        case 98: offset = 80; break;
        case 99: offset = 205; break;
        case 100: offset = 228; break;
        case 101: offset = 81; break;
        case 102: offset = 3; break;
        case 103: offset = 90; break;
        case 104: offset = 65; break;
        case 105: offset = 169; break;
        case 106: offset = 163; break;
        case 107: offset = 45; break;
        case 108: offset = 74; break;
        case 109: offset = 229; break;
        case 110: offset = 141; break;
        case 111: offset = 98; break;
        case 112: offset = 190; break;
        case 113: offset = 240; break;
        case 114: offset = 112; break;
        case 115: offset = 115; break;
        case 116: offset = 218; break;
        case 117: offset = 189; break;
        case 118: offset = 12; break;
        case 119: offset = 226; break;
        case 120: offset = 248; break;
        case 121: offset = 15; break;
        case 122: offset = 108; break;
        case 123: offset = 114; break;
        case 124: offset = 161; break;
        case 125: offset = 97; break;
        case 126: offset = 221; break;
        case 127: offset = 62; break;
        case 128: offset = 143; break;
        case 129: offset = 55; break;
        case 130: offset = 172; break;
        case 131: offset = 155; break;
        case 132: offset = 107; break;
        case 133: offset = 157; break;
        case 134: offset = 44; break;
        case 135: offset = 79; break;
        case 136: offset = 84; break;
        case 137: offset = 26; break;
        case 138: offset = 21; break;
        case 139: offset = 204; break;
        case 140: offset = 230; break;
        case 141: offset = 85; break;
        case 142: offset = 96; break;
        case 143: offset = 25; break;
        case 144: offset = 180; break;
        case 145: offset = 72; break;
        case 146: offset = 68; break;
        case 147: offset = 246; break;
        case 148: offset = 5; break;
        case 149: offset = 27; break;
        case 150: offset = 198; break;
        case 151: offset = 200; break;
        case 152: offset = 52; break;
        case 153: offset = 232; break;
        case 154: offset = 149; break;
        case 155: offset = 7; break;
        case 156: offset = 60; break;
        case 157: offset = 160; break;
        case 158: offset = 251; break;
        case 159: offset = 103; break;
        case 160: offset = 132; break;
        case 161: offset = 113; break;
        case 162: offset = 109; break;
        case 163: offset = 78; break;
        case 164: offset = 217; break;
        case 165: offset = 242; break;
        case 166: offset = 137; break;
        case 167: offset = 86; break;
        case 168: offset = 48; break;
        case 169: offset = 224; break;
        case 170: offset = 94; break;
        case 171: offset = 194; break;
        case 172: offset = 10; break;
        case 173: offset = 162; break;
        case 174: offset = 82; break;
        case 175: offset = 46; break;
        case 176: offset = 125; break;
        case 177: offset = 9; break;
        case 178: offset = 212; break;
        case 179: offset = 134; break;
        case 180: offset = 100; break;
        case 181: offset = 49; break;
        case 182: offset = 187; break;
        case 183: offset = 89; break;
        case 184: offset = 139; break;
        case 185: offset = 238; break;
        case 186: offset = 73; break;
        case 187: offset = 241; break;
        case 188: offset = 6; break;
        case 189: offset = 13; break;
        case 190: offset = 0; break;
        case 191: offset = 188; break;
        case 192: offset = 167; break;
        case 193: offset = 19; break;
        case 194: offset = 75; break;
        case 195: offset = 192; break;
        case 196: offset = 159; break;
        case 197: offset = 102; break;
        case 198: offset = 135; break;
        case 199: offset = 29; break;
        case 200: offset = 127; break;
        case 201: offset = 176; break;
        case 202: offset = 156; break;
        case 203: offset = 136; break;
        case 204: offset = 211; break;
        case 205: offset = 253; break;
        case 206: offset = 179; break;
        case 207: offset = 93; break;
        case 208: offset = 174; break;
        case 209: offset = 183; break;
        case 210: offset = 147; break;
        case 211: offset = 34; break;
        case 212: offset = 17; break;
        case 213: offset = 18; break;
        case 214: offset = 130; break;
        case 215: offset = 215; break;
        case 216: offset = 177; break;
        case 217: offset = 252; break;
        case 218: offset = 88; break;
        case 219: offset = 181; break;
        case 220: offset = 197; break;
        case 221: offset = 214; break;
        case 222: offset = 53; break;
        case 223: offset = 64; break;
        case 224: offset = 239; break;
        case 225: offset = 91; break;
        case 226: offset = 31; break;
        case 227: offset = 210; break;
        case 228: offset = 122; break;
        case 229: offset = 233; break;
        case 230: offset = 202; break;
        case 231: offset = 158; break;
        case 232: offset = 124; break;
        case 233: offset = 61; break;
        case 234: offset = 33; break;
        case 235: offset = 42; break;
        case 236: offset = 186; break;
        case 237: offset = 191; break;
        case 238: offset = 41; break;
        case 239: offset = 66; break;
        case 240: offset = 142; break;
        case 241: offset = 119; break;
        case 242: offset = 219; break;
        case 243: offset = 38; break;
        case 244: offset = 235; break;
        case 245: offset = 247; break;
        case 246: offset = 69; break;
        case 247: offset = 71; break;
        case 248: offset = 154; break;
        case 249: offset = 231; break;
        case 250: offset = 106; break;
        case 251: offset = 185; break;
        case 252: offset = 59; break;
        case 253: offset = 116; break;
        case 254: offset = 148; break;
        default: offset = 206; break;
      }
      // The starting keys come from the low and second bytes of keyMix ^ key, each reduced by the
      // offset modulo 256.
      int mixed = keyMix ^ key;
      // For example, mixed 0x1234 with offset 166 gives 0x34 - 166 = -114, corrected to 142, and
      // 0x12 - 166 = -148, corrected to 108.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate key streams, so each stream advances only on every
      // second char.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded; for example, key
          // 1 rotates to 32 before that XOR. Each key therefore depends on all earlier decoded
          // chars of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls for this slot skip decoding and return the same
      // instance.
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Calls a reflectively resolved method and rethrows whatever the target threw.
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      // IllegalAccessException and IllegalArgumentException from Method.invoke are not caught here
      // and propagate as thrown.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      // Unwraps the target's own exception so callers catch what the invoked method threw, not the
      // reflection wrapper.
      throw e.getTargetException();
    }
  }

  /**
   * The unchecked cast is erased, and T is inferred as RuntimeException at each call site. Any
   * Throwable, checked ones included, is therefore rethrown as is without being declared.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The method never returns normally; its RuntimeException return type only lets callers write
    // throw rethrow(t).
    throw (T)thrown;
  }
}
