/*
 * Adapts a DialogListener whose work is done by methods and fields found at run time through
 * ArgumentPacker. Each public method takes a long key, resolves a member from a constant id plus
 * that key, invokes it on this, on the event, on an intermediate object or statically, and casts
 * the result. Further keys are made by XOR-ing the incoming long with constants; some are split
 * into a char, int and short that the callee packs back into the same long. Message templates come
 * from lookupString, which decodes entries of the static table built by the initializer and caches
 * them. Failures surface unwrapped through sneakyThrow.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.AssetStream;
import com.intellij.ide.collab.license.Attributes;
import com.intellij.ide.license.DialogDetails;
import com.intellij.ide.license.EmptyCallback;
import com.intellij.ide.license.Formatter;
import com.intellij.ide.license.Mapping;
import com.intellij.ide.license.Option;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Methods and fields are reached through ReflectionHelper by hashed ids; the long parameters are the lookup keys.
public class ReflectiveProxy implements DialogListener {
  /**
   * Assigned once by the constructor and never changed afterwards.
   */
  @NotNull
  private final SessionContext target;

  /**
   * Filled by the static initializer with 33 entries that still need lookupString's second
   * decoding pass; entries are only read.
   */
  private static final String @NotNull [] encodedStrings;
  /**
   * Cache parallel to encodedStrings and the same length; a null slot means that entry has not
   * been decoded yet.
   */
  private static final String @NotNull [] decodedStrings;

  /**
   * Only target is stored; the long parameter takes no part in building the instance.
   */
  public ReflectiveProxy(@NotNull long username, @NotNull SessionContext target) {
    this.target = target;
  }

  @NlsSafe
  @NotNull
  @Override
  public String renderLabel(@NotNull CacheKey notification, long username) {
    // Two-step lookup: the first resolution reads a field of this, and the method resolved second
    // is invoked on that field's value, not on this.
    try {
      Object context = ArgumentPacker.resolveField(6694770797757243841L, username).get(this);
      return (String) ArgumentPacker.resolveMethod(6725694448674561847L, username)
        .invoke(context, ArgumentPacker.packArgs(notification));
    } catch (InvocationTargetException e) {
      // Method.invoke wraps whatever the called method throws, so the cause is rethrown instead
      // and callers see the original exception type.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      // Reflection failures and cast errors, such as a result of the wrong type, are passed on
      // unchanged.
      throw sneakyThrow(t);
    }
  }

  @Nullable
  @Override
  public String findName(@NotNull CacheKey notification, long username) {
    // Same field-then-method pattern as renderLabel, but the method also receives a key derived
    // from username so that it can resolve its own members.
    try {
      Object context = ArgumentPacker.resolveField(-5565913342257311768L, username).get(this);
      return (String) ArgumentPacker.resolveMethod(-5566444481649279869L, username)
        .invoke(context, ArgumentPacker.packArgs(notification, username ^ 0x55702ccadaf3L));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  @Override
  public String lookupKey(@NotNull long username, @NotNull ActionEvent2 notification) {
    try {
      // discriminator is cut into 16, 32 and 16 bit pieces; matchesFilter puts the same three
      // pieces back together, so its seedInput equals this value exactly.
      long discriminator = username ^ 0x1389e1cf86d3L;
      final int part1 = (int)(discriminator >>> 48);
      final int part2 = (int)(discriminator << 16 >>> 32);
      final int part3 = (int)(discriminator << 48 >>> 48);
      long messageKey = username ^ 0x34aadca81181L;

      // The resolved method receives a (long, event) pair, the same shape as isActive and
      // isVisible; a null result would throw NullPointerException on unboxing, which the Throwable
      // branch rethrows.
      boolean found = (Boolean) ArgumentPacker.resolveMethod(1989187098714386735L, username)
        .invoke(this, ArgumentPacker.packArgs(username ^ 0x7cf59d9aa6ccL, notification));
      // The second check runs only when the first returns false, so both branches lead to the same
      // message.
      if (!found) {
        found = (Boolean) ArgumentPacker.resolveMethod(1989284540263927152L, username)
          .invoke(this, ArgumentPacker.packArgs(username ^ 0x56d6785e6d8aL, notification));
      }

      if (found) {
        // Static call: a null target makes Method.invoke run a static method, given a template
        // from the string table, messageKey and an empty varargs array.
        return (String) ArgumentPacker.resolveMethod(1833917508968375804L, username)
          .invoke(null, ArgumentPacker.packArgs(lookupString(-266727450 - 20406, -266727450 - 10149, (int)username),
                                                   messageKey, new Object[0]));
      }

      // Reached only when both earlier checks failed; the char, int and short arguments match
      // matchesFilter's parameters.
      boolean matches = (Boolean) ArgumentPacker.resolveMethod(1989329118140938985L, username)
        .invoke(this, ArgumentPacker.packArgs((char)part1, part2, (short)part3, notification));
      // No check matched, so there is no text to show and the caller gets null.
      if (!matches) {
        return null;
      }
      // This message uses a different table entry from the one above but the same messageKey, so
      // the two cases differ only in template.
      return (String) ArgumentPacker.resolveMethod(1833917508968375804L, username)
        .invoke(null, ArgumentPacker.packArgs(lookupString(-266727450 - 20405, 266727450 + 11449, (int)username),
                                                 messageKey, new Object[0]));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Delegates to a method resolved on the event itself and passes it a key derived from username;
   * the Boolean result is unboxed, so a null would end in NullPointerException.
   */
  protected boolean isActive(@NotNull long username, @NotNull ActionEvent2 notification) {
    try {
      return (Boolean) ArgumentPacker.resolveMethod(-4843496081910625142L, username)
        .invoke(notification, ArgumentPacker.packArgs(username ^ 0x323f523c4cc7L));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same shape as isActive, but with its own method id and key constant.
   */
  protected boolean isVisible(@NotNull long username, @NotNull ActionEvent2 notification) {
    try {
      return (Boolean) ArgumentPacker.resolveMethod(8614856317555612401L, username)
        .invoke(notification, ArgumentPacker.packArgs(username ^ 0x75311c70635aL));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  protected boolean matchesFilter(@NotNull char username, int seedType, short scope, @NotNull ActionEvent2 notification) {
    // Packs the three parts back into one long: the char fills bits 48-63, the int bits 16-47 and
    // the short's low 16 bits bits 0-15. For example 'u0001', 2 and 3 give 0x0001_0000_0002_0003.
    long seedInput = (long)username << 48 | (long)seedType << 32 >>> 16 | (long)scope << 48 >>> 48;

    try {
      // Only AssetStream events carry the attributes read below; any other event is a non-match
      // without any reflective call.
      if (!(notification instanceof AssetStream)) {
        return false;
      }
      AssetStream stream = (AssetStream)notification;
      // attributes is kept as Object because it is only passed on as the target of the next
      // reflective call.
      Object attributes = ArgumentPacker.resolveMethod(-6935994730039024096L, seedInput)
        .invoke(stream, ArgumentPacker.packArgs(seedInput ^ 0x6b3bca0b580fL));
      // The attribute query gets a fresh EmptyCallback plus a derived key.
      Object value = ArgumentPacker.resolveMethod(-6935962404014519103L, seedInput)
        .invoke(attributes, ArgumentPacker.packArgs(new EmptyCallback(), seedInput ^ 0x486e8b3bcf6L));
      // Boolean.TRUE.equals turns null or any non-Boolean result into false instead of failing on
      // unboxing.
      return Boolean.TRUE.equals(value);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  @NotNull
  @Override
  public String buildDescription(@NotNull long notification, @NotNull ActionEvent2 queue) {
    try {
      String name;
      // Computed up front because both branches below need it when the final template is
      // formatted.
      long baseHintKeyMask = notification ^ 0x6a633138eda7L;
      if (queue instanceof AssetStream) {
        AssetStream stream = (AssetStream)queue;
        // For AssetStream events the name is built from two queries of the stream's attributes;
        // other events supply it directly through the else branch.
        Attributes attributes = (Attributes) ArgumentPacker.resolveMethod(-1924399564830958379L, notification)
          .invoke(stream, ArgumentPacker.packArgs(notification ^ 0x267bc65422faL));
        // Both attribute queries share this key and differ only in the Formatter or Option object
        // passed as the first argument.
        long hintKey = notification ^ 0x49c6e4ecc603L;
        // String.valueOf turns a null query result into the text null, which StringUtil.isEmpty
        // does not count as empty.
        String label = String.valueOf(ArgumentPacker.resolveMethod(-1924216056367319500L, notification)
                                        .invoke(attributes, ArgumentPacker.packArgs(new Formatter(), hintKey)));
        String subject = String.valueOf(ArgumentPacker.resolveMethod(-1924216056367319500L, notification)
                                          .invoke(attributes, ArgumentPacker.packArgs(new Option(), hintKey)));
        // The subject always comes first; a table separator and the label are added only when the
        // label is non-empty, so an empty label leaves just the subject.
        name = subject + (StringUtil.isEmpty(label)
                          ? ""
                          : lookupString(495575670 - (char) -22942, 495575670 - (char) -9153, (int)notification) + label);
      }
      else {
        // Events that are not AssetStream give their name through one method resolved on the event
        // itself.
        name = (String) ArgumentPacker.resolveMethod(-1896347129593226052L, notification)
          .invoke(queue, ArgumentPacker.packArgs(notification ^ 0x4519086f17a5L));
      }
      // The template is chosen from the table independently of the branch taken, so both cases
      // share one output format.
      String template = lookupString(495575670 - (char) -22943, -495575670 - -(char) -13625, (int)notification);
      // Formats the template statically with baseHintKeyMask and the name as the only varargs
      // element.
      return (String) ArgumentPacker.resolveMethod(-1921563094396626470L, notification)
        .invoke(null, ArgumentPacker.packArgs(template, baseHintKeyMask, new Object[] {name}));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  @NlsSafe
  @Nullable
  @Override
  public String formatRange(@NotNull char lower, int upper, @NotNull ActionEvent2 notification, short instance) {
    // Recombines the three parameters into one long in the same layout that matchesFilter uses:
    // char high, int middle, short low.
    var seed = (long)lower << 48 | (long)upper << 32 >>> 16 | (long)instance << 48 >>> 48;
    try {
      // dateKey is split into char, int and short below; the receiving method's parameters match
      // parseDate, which packs them back into dateKey.
      long dateKey = seed ^ 0x18aa6cf536bdL;
      int keyHigh = (int)(dateKey >>> 48);
      int keyMiddle = (int)(dateKey << 16 >>> 32);
      int keyLow = (int)(dateKey << 48 >>> 48);
      long messageKey = seed ^ 0x4cf93942ce42L;

      // The (char, event, int, short) argument order matches parseDate's signature.
      var date = (Date) ArgumentPacker.resolveMethod(-4296443955755270581L, seed)
        .invoke(this, ArgumentPacker.packArgs((char)keyHigh, notification, keyMiddle, (short)keyLow));
      // The (event, long) argument shape matches readDate.
      var date2 = (Date) ArgumentPacker.resolveMethod(-4296571817593383171L, seed)
        .invoke(this, ArgumentPacker.packArgs(notification, seed ^ 0x5339c6e63b67L));

      // Missing either date ends the method with null before the current time is looked at; the
      // first date is used only for this check.
      if (date == null || date2 == null) {
        return null;
      }
      // The resolved method is invoked on a new Date holding the current time with date2 as its
      // argument; its Boolean result chooses between the two messages.
      boolean reached = (Boolean) ArgumentPacker.resolveMethod(-4186730709054719556L, seed)
        .invoke(new Date(), ArgumentPacker.packArgs(date2));
      // Both outcomes format a different table entry with the same messageKey and no arguments.
      if (reached) {
        return (String) ArgumentPacker.resolveMethod(-4129772194215019969L, seed)
          .invoke(null, ArgumentPacker.packArgs(lookupString(368306700 - (char) -13803, 368306700 - 30219, (int)seed),
                                                   messageKey, new Object[]{}));
      }
      return (String) ArgumentPacker.resolveMethod(-4129772194215019969L, seed)
        .invoke(null, ArgumentPacker.packArgs(lookupString(368306700 - (char) -13802, -368306700 - -(char) -25181, (int)seed),
                                                 messageKey, new Object[]{}));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  protected Date parseDate(@NotNull char base, @NotNull ActionEvent2 notification, int value, short angle) {
    // Packs base, value and angle into one long in the same char/int/short layout that formatRange
    // used when splitting dateKey.
    long minute = (long)base << 48 |
                  (long)value << 32 >>> 16 |
                  (long)angle << 48 >>> 48;
    try {
      // The resolved method runs on the event itself; a null result is passed back as is, which
      // formatRange treats as missing.
      return (Date) ArgumentPacker.resolveMethod(-908165163653481281L, minute)
        .invoke(notification, ArgumentPacker.packArgs(minute ^ 0x6a46495109baL));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  protected Date readDate(@NotNull ActionEvent2 notification, long subtractionMillis) {
    try {
      // Derived before the type check; on the AssetStream path its three pieces become the char,
      // int and short arguments of DialogDetails.
      long detailsKey = subtractionMillis ^ 0x732925b414beL;
      // Only AssetStream events yield a date; others return null, which makes formatRange return
      // null too.
      if (!(notification instanceof AssetStream)) {
        return null;
      }
      AssetStream stream = (AssetStream)notification;
      // Attributes and a name are both read from the same stream, each through its own derived
      // key.
      Attributes attributes = (Attributes) ArgumentPacker.resolveMethod(-159493604584618921L, subtractionMillis)
        .invoke(stream, ArgumentPacker.packArgs(subtractionMillis ^ 0x53d808c83a78L));
      String name = (String) ArgumentPacker.resolveMethod(-158641668254960974L, subtractionMillis)
        .invoke(stream, ArgumentPacker.packArgs(subtractionMillis ^ 0x3636479d3948L));
      // The DialogDetails built from the split detailsKey and the stream name is what the
      // attributes use to produce the date.
      return (Date) ArgumentPacker.resolveMethod(-159391721572831562L, subtractionMillis)
        .invoke(attributes, ArgumentPacker.packArgs(new DialogDetails((char)(detailsKey >>> 48), (int)(detailsKey << 16 >>> 32),
                                                                         name, (short)(detailsKey << 48 >>> 48)),
                                                       subtractionMillis ^ 0x3c652a70de81L));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  @Nullable
  @Override
  public String getHint(@NotNull long key, @NotNull ActionEvent2 notification) {
    try {
      // A single reflective call on the event; any null result reaches the caller unchanged.
      return (String) ArgumentPacker.resolveMethod(-8320543706316400927L, key)
        .invoke(notification, ArgumentPacker.packArgs(key ^ 0x329f7a65c1e8L));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  @Nullable
  @Override
  public String composeTooltip(@NotNull long undoCount, @NotNull ActionEvent2 notification) {
    try {
      // Stays null unless the event is an AssetStream whose attributes map to a non-null value.
      String lang = null;

      if (notification instanceof AssetStream) {
        AssetStream stream = (AssetStream)notification;
        Attributes attributes = (Attributes) ArgumentPacker.resolveMethod(-3927618281645756192L, undoCount)
          .invoke(stream, ArgumentPacker.packArgs(undoCount ^ 0x454a1f2d0ecfL));
        // The query receives a fresh Mapping; its result is turned into text with toString only
        // when non-null.
        Object mapped = ArgumentPacker.resolveMethod(-3927512155902551551L, undoCount)
          .invoke(attributes, ArgumentPacker.packArgs(new Mapping(), undoCount ^ 0x2af73d95ea36L));
        lang = mapped == null ? null : mapped.toString();
      }

      // Without a value there is nothing to put into the template, so null is returned instead of
      // a partly formatted string.
      if (lang == null) {
        return null;
      }
      // The value fills the template's single placeholder; the key passed with it is derived
      // independently of the ones used for the queries.
      return (String) ArgumentPacker.resolveMethod(-3936040821022509585L, undoCount)
        .invoke(null, ArgumentPacker.packArgs(lookupString(-990889200 - 10987, -990889200 - 942, (int)undoCount),
                                                 undoCount ^ 0x952e841c192L, new Object[] {lang}));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  @Override
  public String resolveFragments(@NotNull ActionEvent2 notification, @NotNull long sourceTabbedPane, @NotNull CacheKey flag) {
    try {
      // Five separate keys are derived from sourceTabbedPane; splitKey is further split into the
      // char, int and short passed to the source call.
      long tabIndex = sourceTabbedPane ^ 0x7a0097e8ef32L;
      long placeIndex = sourceTabbedPane ^ 0x53cefc6781eL;
      long removedFragment = sourceTabbedPane ^ 0x6dc0fa645994L;
      long sourceIndex = sourceTabbedPane ^ 0x67404b300415L;
      long splitKey = sourceTabbedPane ^ 0x61da32a47b47L;
      int tabIndexD = (int) (splitKey >>> 48);
      int newPlaceIndex = (int) (splitKey << 16 >>> 32);
      int placeIndexD = (int) ((splitKey << 48) >>> 48);

      // The (long, event) argument shape matches isActive and isVisible; a false result skips
      // every later call.
      boolean active = (Boolean) ArgumentPacker.resolveMethod(1013037604427503844L, sourceTabbedPane)
        .invoke(this, ArgumentPacker.packArgs(placeIndex, notification));
      if (!active) {
        return null;
      }

      // Three reflective calls in sequence: a static call yields provider, provider yields source,
      // and source is then acted on.
      Object provider = ArgumentPacker.resolveMethod(934021753251071509L, sourceTabbedPane)
        .invoke(null, ArgumentPacker.packArgs(removedFragment));
      Object source = ArgumentPacker.resolveMethod(866700135850161129L, sourceTabbedPane)
        .invoke(provider, ArgumentPacker.packArgs(tabIndex));
      // The result of this call is discarded; it runs for its effect on source, and because it
      // comes before the message is built, a failure here means no message is returned.
      ArgumentPacker.resolveMethod(865940522514154612L, sourceTabbedPane)
        .invoke(source, ArgumentPacker.packArgs(flag, (char)tabIndexD, newPlaceIndex, (short)placeIndexD, false));
      // Returns a fixed message from the table with no arguments once the call on source has
      // completed.
      return (String) ArgumentPacker.resolveMethod(929766448165154920L, sourceTabbedPane)
        .invoke(null, ArgumentPacker.packArgs(lookupString(1736546430 + 15653, 1736546430 - 2438, (int)sourceTabbedPane),
                                                 sourceIndex, new Object[]{}));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String lookupString(int x, int y, int z) {
    // Picks the table slot from x and z only; y has no effect on which entry is used. The result
    // must fall within the 33 entries, or the array access throws.
    int index = (x ^ z ^ 0xffffd827) & 0xFFFF;
    // Once an entry is decoded, later calls with the same index return the cached string whatever
    // y and z they pass.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int key;
      // The low 8 bits of the first encoded char choose one of 256 byte values that become the
      // starting offset; the default case covers the value 255.
      switch (chars[0] & 0xFF) {
        case 0 : {
          key = 136;
          break;
        }
        case 1 : {
          key = 195;
          break;
        }
        case 2 : {
          key = 234;
          break;
        }
        case 3 : {
          key = 239;
          break;
        }
        case 4 : {
          key = 181;
          break;
        }
        case 5 : {
          key = 189;
          break;
        }
        case 6 : {
          key = 177;
          break;
        }
        case 7 : {
          key = 59;
          break;
        }
        case 8 : {
          key = 219;
          break;
        }
        case 9 : {
          key = 154;
          break;
        }
        case 10 : {
          key = 38;
          break;
        }
        case 11 : {
          key = 49;
          break;
        }
        case 12 : {
          key = 67;
          break;
        }
        case 13 : {
          key = 105;
          break;
        }
        case 14 : {
          key = 12;
          break;
        }
        case 15 : {
          key = 88;
          break;
        }
        case 16 : {
          key = 216;
          break;
        }
        case 17 : {
          key = 63;
          break;
        }
        case 18 : {
          key = 183;
          break;
        }
        case 19 : {
          key = 16;
          break;
        }
        case 20 : {
          key = 102;
          break;
        }
        case 21 : {
          key = 87;
          break;
        }
        case 22 : {
          key = 222;
          break;
        }
        case 23 : {
          key = 123;
          break;
        }
        case 24 : {
          key = 4;
          break;
        }
        case 25 : {
          key = 243;
          break;
        }
        case 26 : {
          key = 34;
          break;
        }
        case 27 : {
          key = 83;
          break;
        }
        case 28 : {
          key = 25;
          break;
        }
        case 29 : {
          key = 42;
          break;
        }
        case 30 : {
          key = 253;
          break;
        }
        case 31 : {
          key = 122;
          break;
        }
        case 32 : {
          key = 252;
          break;
        }
        case 33 : {
          key = 53;
          break;
        }
        case 34 : {
          key = 207;
          break;
        }
        case 35 : {
          key = 91;
          break;
        }
        case 36 : {
          key = 54;
          break;
        }
        case 37 : {
          key = 7;
          break;
        }
        case 38 : {
          key = 32;
          break;
        }
        case 39 : {
          key = 10;
          break;
        }
        case 40 : {
          key = 194;
          break;
        }
        case 41 : {
          key = 228;
          break;
        }
        case 42 : {
          key = 51;
          break;
        }
        case 43 : {
          key = 114;
          break;
        }
        case 44 : {
          key = 66;
          break;
        }
        case 45 : {
          key = 236;
          break;
        }
        case 46 : {
          key = 101;
          break;
        }
        case 47 : {
          key = 115;
          break;
        }
        case 48 : {
          key = 60;
          break;
        }
        case 49 : {
          key = 112;
          break;
        }
        case 50 : {
          key = 230;
          break;
        }
        case 51 : {
          key = 150;
          break;
        }
        case 52 : {
          key = 70;
          break;
        }
        case 53 : {
          key = 233;
          break;
        }
        case 54 : {
          key = 186;
          break;
        }
        case 55 : {
          key = 39;
          break;
        }
        case 56 : {
          key = 224;
          break;
        }
        case 57 : {
          key = 126;
          break;
        }
        case 58 : {
          key = 140;
          break;
        }
        case 59 : {
          key = 9;
          break;
        }
        case 60 : {
          key = 229;
          break;
        }
        case 61 : {
          key = 127;
          break;
        }
        case 62 : {
          key = 43;
          break;
        }
        case 63 : {
          key = 200;
          break;
        }
        case 64 : {
          key = 62;
          break;
        }
        case 65 : {
          key = 161;
          break;
        }
        case 66 : {
          key = 246;
          break;
        }
        case 67 : {
          key = 141;
          break;
        }
        case 68 : {
          key = 248;
          break;
        }
        case 69 : {
          key = 50;
          break;
        }
        case 70 : {
          key = 164;
          break;
        }
        case 71 : {
          key = 212;
          break;
        }
        case 72 : {
          key = 130;
          break;
        }
        case 73 : {
          key = 8;
          break;
        }
        case 74 : {
          key = 188;
          break;
        }
        case 75 : {
          key = 213;
          break;
        }
        case 76 : {
          key = 209;
          break;
        }
        case 77 : {
          key = 157;
          break;
        }
        case 78 : {
          key = 190;
          break;
        }
        case 79 : {
          key = 74;
          break;
        }
        case 80 : {
          key = 27;
          break;
        }
        case 81 : {
          key = 143;
          break;
        }
        case 82 : {
          key = 235;
          break;
        }
        case 83 : {
          key = 217;
          break;
        }
        case 84 : {
          key = 145;
          break;
        }
        case 85 : {
          key = 106;
          break;
        }
        case 86 : {
          key = 94;
          break;
        }
        case 87 : {
          key = 24;
          break;
        }
        case 88 : {
          key = 72;
          break;
        }
        case 89 : {
          key = 166;
          break;
        }
        case 90 : {
          key = 171;
          break;
        }
        case 91 : {
          key = 163;
          break;
        }
        case 92 : {
          key = 232;
          break;
        }
        case 93 : {
          key = 242;
          break;
        }
        case 94 : {
          key = 2;
          break;
        }
        case 95 : {
          key = 96;
          break;
        }
        case 96 : {
          key = 14;
          break;
        }
        case 97 : {
          key = 55;
          break;
        }
        case 98 : {
          key = 170;
          break;
        }
        case 99 : {
          key = 132;
          break;
        }
        case 100 : {
          key = 125;
          break;
        }
        case 101 : {
          key = 121;
          break;
        }
        case 102 : {
          key = 201;
          break;
        }
        case 103 : {
          key = 108;
          break;
        }
        case 104 : {
          key = 5;
          break;
        }
        case 105 : {
          key = 107;
          break;
        }
        case 106 : {
          key = 1;
          break;
        }
        case 107 : {
          key = 173;
          break;
        }
        case 108 : {
          key = 18;
          break;
        }
        case 109 : {
          key = 227;
          break;
        }
        case 110 : {
          key = 245;
          break;
        }
        case 111 : {
          key = 110;
          break;
        }
        case 112 : {
          key = 192;
          break;
        }
        case 113 : {
          key = 151;
          break;
        }
        case 114 : {
          key = 142;
          break;
        }
        case 115 : {
          key = 64;
          break;
        }
        case 116 : {
          key = 254;
          break;
        }
        case 117 : {
          key = 226;
          break;
        }
        case 118 : {
          key = 196;
          break;
        }
        case 119 : {
          key = 191;
          break;
        }
        case 120 : {
          key = 172;
          break;
        }
        case 121 : {
          key = 103;
          break;
        }
        case 122 : {
          key = 104;
          break;
        }
        case 123 : {
          key = 187;
          break;
        }
        case 124 : {
          key = 147;
          break;
        }
        case 125 : {
          key = 31;
          break;
        }
        case 126 : {
          key = 241;
          break;
        }
        case 127 : {
          key = 48;
          break;
        }
        case 128 : {
          key = 111;
          break;
        }
        case 129 : {
          key = 11;
          break;
        }
        case 130 : {
          key = 120;
          break;
        }
        case 131 : {
          key = 210;
          break;
        }
        case 132 : {
          key = 128;
          break;
        }
        case 133 : {
          key = 21;
          break;
        }
        case 134 : {
          key = 139;
          break;
        }
        case 135 : {
          key = 135;
          break;
        }
        case 136 : {
          key = 47;
          break;
        }
        case 137 : {
          key = 197;
          break;
        }
        case 138 : {
          key = 244;
          break;
        }
        case 139 : {
          key = 185;
          break;
        }
        case 140 : {
          key = 202;
          break;
        }
        case 141 : {
          key = 71;
          break;
        }
        case 142 : {
          key = 82;
          break;
        }
        case 143 : {
          key = 144;
          break;
        }
        case 144 : {
          key = 99;
          break;
        }
        case 145 : {
          key = 37;
          break;
        }
        case 146 : {
          key = 98;
          break;
        }
        case 147 : {
          key = 156;
          break;
        }
        case 148 : {
          key = 58;
          break;
        }
        case 149 : {
          key = 134;
          break;
        }
        case 150 : {
          key = 29;
          break;
        }
        case 151 : {
          key = 155;
          break;
        }
        case 152 : {
          key = 250;
          break;
        }
        case 153 : {
          key = 182;
          break;
        }
        case 154 : {
          key = 133;
          break;
        }
        case 155 : {
          key = 97;
          break;
        }
        case 156 : {
          key = 198;
          break;
        }
        case 157 : {
          key = 69;
          break;
        }
        case 158 : {
          key = 199;
          break;
        }
        case 159 : {
          key = 162;
          break;
        }
        case 160 : {
          key = 22;
          break;
        }
        case 161 : {
          key = 45;
          break;
        }
        case 162 : {
          key = 86;
          break;
        }
        case 163 : {
          key = 19;
          break;
        }
        case 164 : {
          key = 146;
          break;
        }
        case 165 : {
          key = 129;
          break;
        }
        case 166 : {
          key = 175;
          break;
        }
        case 167 : {
          key = 57;
          break;
        }
        case 168 : {
          key = 174;
          break;
        }
        case 169 : {
          key = 0;
          break;
        }
        case 170 : {
          key = 84;
          break;
        }
        case 171 : {
          key = 75;
          break;
        }
        case 172 : {
          key = 26;
          break;
        }
        case 173 : {
          key = 79;
          break;
        }
        case 174 : {
          key = 179;
          break;
        }
        case 175 : {
          key = 20;
          break;
        }
        case 176 : {
          key = 137;
          break;
        }
        case 177 : {
          key = 165;
          break;
        }
        case 178 : {
          key = 223;
          break;
        }
        case 179 : {
          key = 193;
          break;
        }
        case 180 : {
          key = 93;
          break;
        }
        case 181 : {
          key = 215;
          break;
        }
        case 182 : {
          key = 124;
          break;
        }
        case 183 : {
          key = 218;
          break;
        }
        case 184 : {
          key = 109;
          break;
        }
        case 185 : {
          key = 149;
          break;
        }
        case 186 : {
          key = 247;
          break;
        }
        case 187 : {
          key = 231;
          break;
        }
        case 188 : {
          key = 80;
          break;
        }
        case 189 : {
          key = 81;
          break;
        }
        case 190 : {
          key = 23;
          break;
        }
        case 191 : {
          key = 44;
          break;
        }
        case 192 : {
          key = 148;
          break;
        }
        case 193 : {
          key = 116;
          break;
        }
        case 194 : {
          key = 249;
          break;
        }
        case 195 : {
          key = 205;
          break;
        }
        case 196 : {
          key = 214;
          break;
        }
        case 197 : {
          key = 36;
          break;
        }
        case 198 : {
          key = 159;
          break;
        }
        case 199 : {
          key = 118;
          break;
        }
        case 200 : {
          key = 240;
          break;
        }
        case 201 : {
          key = 225;
          break;
        }
        case 202 : {
          key = 180;
          break;
        }
        case 203 : {
          key = 33;
          break;
        }
        case 204 : {
          key = 184;
          break;
        }
        case 205 : {
          key = 52;
          break;
        }
        case 206 : {
          key = 237;
          break;
        }
        case 207 : {
          key = 46;
          break;
        }
        case 208 : {
          key = 251;
          break;
        }
        case 209 : {
          key = 95;
          break;
        }
        case 210 : {
          key = 238;
          break;
        }
        case 211 : {
          key = 119;
          break;
        }
        case 212 : {
          key = 113;
          break;
        }
        case 213 : {
          key = 131;
          break;
        }
        case 214 : {
          key = 138;
          break;
        }
        case 215 : {
          key = 168;
          break;
        }
        case 216 : {
          key = 6;
          break;
        }
        case 217 : {
          key = 3;
          break;
        }
        case 218 : {
          key = 203;
          break;
        }
        case 219 : {
          key = 15;
          break;
        }
        case 220 : {
          key = 158;
          break;
        }
        case 221 : {
          key = 68;
          break;
        }
        case 222 : {
          key = 35;
          break;
        }
        case 223 : {
          key = 41;
          break;
        }
        case 224 : {
          key = 85;
          break;
        }
        case 225 : {
          key = 77;
          break;
        }
        case 226 : {
          key = 178;
          break;
        }
        case 227 : {
          key = 167;
          break;
        }
        case 228 : {
          key = 204;
          break;
        }
        case 229 : {
          key = 90;
          break;
        }
        case 230 : {
          key = 169;
          break;
        }
        case 231 : {
          key = 208;
          break;
        }
        case 232 : {
          key = 61;
          break;
        }
        case 233 : {
          key = 255;
          break;
        }
        case 234 : {
          key = 76;
          break;
        }
        case 235 : {
          key = 40;
          break;
        }
        case 236 : {
          key = 117;
          break;
        }
        case 237 : {
          key = 160;
          break;
        }
        case 238 : {
          key = 17;
          break;
        }
        case 239 : {
          key = 13;
          break;
        }
        case 240 : {
          key = 92;
          break;
        }
        case 241 : {
          key = 30;
          break;
        }
        case 242 : {
          key = 56;
          break;
        }
        case 243 : {
          key = 78;
          break;
        }
        case 244 : {
          key = 153;
          break;
        }
        case 245 : {
          key = 89;
          break;
        }
        case 246 : {
          key = 28;
          break;
        }
        case 247 : {
          key = 100;
          break;
        }
        case 248 : {
          key = 211;
          break;
        }
        case 249 : {
          key = 220;
          break;
        }
        case 250 : {
          key = 65;
          break;
        }
        case 251 : {
          key = 221;
          break;
        }
        case 252 : {
          key = 176;
          break;
        }
        case 253 : {
          key = 206;
          break;
        }
        case 254 : {
          key = 152;
          break;
        }
        default : {
          key = 73;
        }
      }
      int angle = key;
      // The low byte of y ^ z gives the starting mask for even positions.
      int ls = (y ^ z) & 0xFF;
      int ls0 = (ls - angle);
      // Both operands lie in 0 to 255, so the difference is never below -255 and one addition of
      // 256 always brings it back into range.
      if (ls0 < 0) {
        ls0 += 256;
      }
      // The second byte of y ^ z gives the starting mask for odd positions, adjusted by the same
      // offset.
      int lsDouble = ((y ^ z) & 0xFFFF) >>> 8;
      int ls1 = (lsDouble - angle);
      if (ls1 < 0) {
        ls1 += 256;
      }
      // Even and odd positions use two separate masks, and each mask changes with every char it
      // decodes.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          // The compound XOR narrows back to char and, since the mask is at most 255, changes only
          // the low 8 bits.
          chars[i] ^= ls0;
          // Next mask: rotate the 8-bit value right by 3, then mix in the char just decoded; for
          // example 0x01 rotates to 0x20. Each step depends on the one before, so chars must be
          // processed in order.
          ls0 = ((ls0 >>> 3 | ls0 << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= ls1;
          ls1 = ((ls1 >>> 3 | ls1 << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Interning means that equal decoded entries share one String instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The unchecked cast to T is erased at run time, so t is thrown as it is, including checked
   * exceptions not declared by the caller.
   */
  private static  <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The method never returns normally; the RuntimeException return type only lets callers write
    // throw sneakyThrow(...) so the compiler sees that the path ends.
    throw (T) t;
  }

  // Decodes the string table, read in two chunked blocks.
  static {
    // Holds both blocks' decoded strings; the two blocks together have to provide exactly 33
    // chunks to fill it.
    String[] strings = new String[33];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk; later chunk lengths are read from the data, one char before each
    // chunk.
    char chunkLength = '\u0018';
    // Starting at -1 lets the increment at the top of the loop skip a length char, which puts the
    // first chunk at index 0.
    int position = -1;
    // salt is constant within a block and is combined with the rotating mask below.
    int salt = 100;
    boolean firstPart = true;

    // Trace: with length 3 and position -1, the chunk is read from 0 to 2, position moves to 3
    // where the next length is read, and the next pass starts at 4.
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      // The do-while runs at least once, so each chunk must contain at least one char.
      do {
        int mask;
        // Seven mask values repeat by position within the chunk; each is XOR-ed with salt before
        // being applied.
        switch (j % 7) {
          case 0 : {
            mask = 42;
            break;
          }
          case 1 : {
            mask = 93;
            break;
          }
          case 2 : {
            mask = 116;
            break;
          }
          case 3 : {
            mask = 117;
            break;
          }
          case 4 : {
            mask = 95;
            break;
          }
          case 5 : {
            mask = 94;
            break;
          }
          default : {
            mask = 11;
          }
        }
        chars[j] = (char)(chars[j] ^ (salt ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // Data remains in this block, so the char at position gives the next chunk's length.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second block is the last one; once it is used up the table is complete.
      if (!firstPart) {
        break;
      }
      // Resets position, chunk length and salt for the second block, which follows the same layout
      // with its own first length.
      data = "";
      dataLength = "".length();
      chunkLength = '\f';
      position = -1;
      salt = 34;
      firstPart = false;
    }
    encodedStrings = strings;
    // Left empty so that lookupString fills each slot the first time its entry is requested.
    decodedStrings = new String[33];
  }
}
