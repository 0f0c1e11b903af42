/*
 * Builds a session-cache subclass that runs two boolean checks on an action id when it is
 * constructed, and on a non-forced refresh may hand applyChange to the Application instead of
 * refreshing through the base class. Most calls out follow one pattern: a long seed is XOR-ed with
 * a constant, often split into char, int and short parts, packed by ArgumentPacker.packArgs, and
 * passed to a Method that ArgumentPacker.resolveMethod finds from a numeric id and the seed.
 * Strings come from a table that the static initializer fills and that decode unscrambles lazily
 * and caches. Exceptions thrown inside reflective calls are unwrapped and passed on unchecked
 * through rethrow.
 */
package com.intellij.ide.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import com.intellij.ide.license.CacheContext;
import com.intellij.ide.license.CacheEntry;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.CacheRequest;
import com.intellij.ide.collab.dialog.CacheState;
import com.intellij.jba.event.ActionEvent2;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Adds a gate before the inherited refresh and keeps the results of two per-action checks taken at
 * construction.
 */
final class RemoteActionToggle extends SessionCacheImpl {
  /**
   * Result of the first static check on actionId, made with the raw derived seed and the id;
   * final, so it is fixed once the constructor ends.
   */
  private final boolean hasRemoteAccess;
  /**
   * Result of the second check, which receives the same id but with its seed split into char, int
   * and short arguments.
   */
  private final boolean hasLocalAccess;
  /**
   * The session passed to the constructor, kept as the enclosing instance.
   */
  final CodeWithMeSession this$0;
  /**
   * Table with seven slots filled by the static initializer; decode reads from it by index and
   * never writes to it.
   */
  private static final String[] encodedStrings3;
  /**
   * Parallel cache for decode: a null slot means that entry has not been unscrambled yet, and a
   * filled slot is returned as it is.
   */
  private static final String[] decodedStrings3;

  // Decodes the string table in two passes, each with its own key.
  static {
      String[] decoded = new String[7];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = ')';
      // Starts at -1 because the loop increments position at its top, so the first chunk begins at
      // index 0.
      int position = -1;
      int key = 42;
      boolean secondPass = false;
      while (true) {
          position++;
          char[] chars = data.substring(position, position + chunkLength).toCharArray();
          int index = 0;
          do {
              // The mask repeats every seven chars and is XOR-ed with the pass key, so the same
              // input char gives different output by position and by pass.
              int mask = switch (index % 7) {
                  case 0 -> 26;
                  case 1 -> 118;
                  case 2 -> 124;
                  case 3 -> 48;
                  case 4 -> 116;
                  case 5 -> 17;
                  default -> 31;
              };
              chars[index] = (char) (chars[index] ^ (key ^ mask));
              index++;
          } while (index < chars.length);
          // Entries are stored in the order they are produced, which fixes the slot numbers that
          // decode later selects.
          decoded[count++] = new String(chars).intern();
          position += chunkLength;
          // The char right after a chunk holds the next chunk's length; the increment at the top
          // of the loop then steps past that length char.
          if (position < dataLength) {
              chunkLength = data.charAt(position);
              continue;
          }
          // The second source is used up, so the table is complete.
          if (secondPass) {
              break;
          }
          // Switches to the second source with its own first-chunk length and key; secondPass
          // makes the next exhaustion end the loop instead of switching again.
          data = "";
          dataLength = "".length();
          chunkLength = '\u0017';
          position = -1;
          key = 38;
          secondPass = true;
      }
      // These entries still need decode's second stage; the cache starts empty with the same size,
      // so one index addresses both arrays.
      encodedStrings3 = decoded;
      decodedStrings3 = new String[7];
  }

  RemoteActionToggle(CodeWithMeSession session, String id, @NotNull CacheKey name, @NotNull long seed, @NotNull CacheState state,
                     @NlsContexts.DetailedDescription @NotNull CacheRequest nameWithoutMnemonic,
                     @NlsContexts.DetailedDescription CacheContext nameWithoutMnemonicAndAccelerator, String actionId) {
      // The actionId given to super depends on isEnabledFor: when that check returns true, null is
      // passed in its place. Each call receives its own XOR of the caller's seed.
      super(session, id, name, state, nameWithoutMnemonic, nameWithoutMnemonicAndAccelerator, isEnabledFor(actionId, seed ^ 0x2768911c3717L) ? null : actionId, seed ^ 0x2061395c77d3L);
      long remoteSeed = seed ^ 0x4949ab88c938L;
      long localSeed = seed ^ 0x5a7a29568260L;
      // Top 16 bits become the char, bits 47..16 the int, and the low 16 bits the short; for
      // 0x0001_0000_0002_0003 that gives char 1, int 2, short 3. readFlag rebuilds a long in the
      // same layout.
      int localChar = (int) (localSeed >>> 48);
      int localInt = (int) (localSeed << 16 >>> 32);
      int localShort = (int) (localSeed << 48 >>> 48);
      this$0 = session;
      try {
          Object[] remoteArgs = ArgumentPacker.packArgs(remoteSeed, actionId);
          Method remoteCheck = ArgumentPacker.resolveMethod(-6015803900917977113L, seed);
          boolean remote;
          try {
              // The null receiver means the resolved method is static; its Boolean result is
              // unboxed, so a null return would throw NullPointerException.
              remote = (Boolean) remoteCheck.invoke(null, remoteArgs);
          } catch (InvocationTargetException e) {
              // Unwrapping the reflection wrapper lets callers see the exception the checked
              // method itself threw.
              throw e.getTargetException();
          }
          hasRemoteAccess = remote;
          Object[] localArgs = ArgumentPacker.packArgs((char) localChar, actionId, localInt, (short) localShort);
          Method localCheck = ArgumentPacker.resolveMethod(-6016149830193947610L, seed);
          boolean local;
          try {
              local = (Boolean) localCheck.invoke(null, localArgs);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          hasLocalAccess = local;
      } catch (Throwable thrown) {
          // Every failure, checked or not, leaves the constructor through rethrow, so callers need
          // not declare checked exceptions.
          throw rethrow(thrown);
      }
  }

  /**
   * Refreshes through the base class unless a non-forced check on a looked-up entry finds its
   * filter invalid, in which case applyChange is given to the Application and the base refresh is
   * skipped. When FeatureFlags.enabled() is false it returns before doing anything.
   */
  @Override
  public void scheduleRefresh(final boolean force, long seed) {
    try {
      long lookupSeed = seed ^ 0x6010ccbb6bfaL;
      int lookupChar = (int) (lookupSeed >>> 48);
      int lookupInt = (int) (lookupSeed << 16 >>> 32);
      int lookupShort = (int) (lookupSeed << 48 >>> 48);
      long contextSeed = seed ^ 0x34c8fcc8883eL;
      long filterSeed = seed ^ 0x7c88c83231feL;
      int filterChar = (int) (filterSeed >>> 48);
      int filterInt = (int) (filterSeed << 16 >>> 32);
      int filterShort = (int) (filterSeed << 48 >>> 48);
      long validSeed = seed ^ 0x1a2288169397L;
      // XOR with zero leaves the caller's seed unchanged for the base call.
      long superSeed = seed ^ 0L;
      if (!FeatureFlags.enabled()) {
        return;
      }

      // A forced refresh skips the lookup entirely and goes straight to the base implementation.
      if (!force) {
        Object target = this;
        int entryChar = 1;
        // A negative seed invokes the lookup on this with char 1. A zero or positive seed gets the
        // target by reading two fields in turn, and only a positive seed can take the early return
        // below.
        if (seed >= 0L) {
          // Without either flag set the base implementation handles the refresh.
          if (seed > 0L
              && !ArgumentPacker.resolveField(1949815865320413551L, seed).getBoolean(this)
              && !ArgumentPacker.resolveField(1949867774691572673L, seed).getBoolean(this)) {
            super.scheduleRefresh(force, superSeed);
            return;
          }
          Object owner = ArgumentPacker.resolveField(1949941446061812391L, seed).get(this);
          target = ArgumentPacker.resolveField(1765096862153872961L, seed).get(owner);
          entryChar = (char) lookupChar;
        }

        // The lookup takes only the split seed parts, with no string argument.
        Object[] entryArgs = ArgumentPacker.packArgs((char) entryChar, lookupInt, (short) lookupShort);
        Method lookup = ArgumentPacker.resolveMethod(1753457274530208677L, seed);
        CacheEntry entry;
        try {
          entry = (CacheEntry) lookup.invoke(target, entryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object event = entry;
        // Only a positive seed maps the entry through a getter; with zero or a negative seed the
        // entry itself is cast to ActionEvent2.
        if (seed > 0L && entry != null) {
          Method eventGetter = ArgumentPacker.resolveMethod(1764119461720580170L, seed);
          try {
            event = eventGetter.invoke(entry, ArgumentPacker.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        ActionEvent2 actionEvent = (ActionEvent2) event;
        CacheFilter filter;
        // A non-null event gets a filter built by a method on the owner from a context value, the
        // entry and the split filter seed; a null event uses a static field, read with a null
        // receiver.
        if (actionEvent != null) {
          Object owner = ArgumentPacker.resolveField(1949941446061812391L, seed).get(this);
          // The same field is read a second time here to reach the context object that supplies
          // the value.
          Object contextOwner = ArgumentPacker.resolveField(1949941446061812391L, seed).get(this);
          Object context = ArgumentPacker.resolveField(1765096862153872961L, seed).get(contextOwner);
          Object[] contextArgs = ArgumentPacker.packArgs(contextSeed);
          Method contextGetter = ArgumentPacker.resolveMethod(1752742335332184661L, seed);
          Object contextValue;
          try {
            contextValue = contextGetter.invoke(context, contextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] filterArgs = ArgumentPacker.packArgs(contextValue, (char) filterChar, entry, filterInt, (short) filterShort);
          Method filterFactory = ArgumentPacker.resolveMethod(1763275761101902628L, seed);
          try {
            filter = (CacheFilter) filterFactory.invoke(owner, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          filter = (CacheFilter) ArgumentPacker.resolveField(1763539923155633753L, seed).get(null);
        }

        // Defaults to true, so with a negative seed the filter is never checked and control falls
        // through to the base refresh.
        boolean valid = true;
        if (seed >= 0L) {
          Object[] validArgs = ArgumentPacker.packArgs(validSeed);
          Method validCheck = ArgumentPacker.resolveMethod(1764775070286416290L, seed);
          try {
            valid = (Boolean) validCheck.invoke(filter, validArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // An invalid filter passes this::applyChange as a Runnable to a method invoked on the
        // Application and returns without the base refresh.
        if (!valid) {
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ArgumentPacker.packArgs((Runnable) this::applyChange);
          Method invokeLater = ArgumentPacker.resolveMethod(1734954685251397757L, seed);
          try {
            invokeLater.invoke(application, laterArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Reached when force is true, or when the filter reported valid.
      super.scheduleRefresh(force, superSeed);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs the first static check on s every time. If FeatureFlags.shortCircuit() is true, that
   * result is returned as it is. Otherwise true returns at once and false falls through to the
   * second check, so the result is the OR of both checks.
   */
  private static boolean isEnabledFor(String s, long seed) {
    try {
      long remoteSeed = seed ^ 0x6e213a94fe2fL;
      long localSeed = seed ^ 0x7d12b84ab577L;
      int localChar = (int) (localSeed >>> 48);
      int localInt = (int) (localSeed << 16 >>> 32);
      int localShort = (int) (localSeed << 48 >>> 48);
      boolean direct = FeatureFlags.shortCircuit();
      Object[] remoteArgs = ArgumentPacker.packArgs(remoteSeed, s);
      Method remoteCheck = ArgumentPacker.resolveMethod(-7235959340870149904L, seed);
      boolean result;
      try {
        result = (Boolean) remoteCheck.invoke(null, remoteArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (direct) {
        return result;
      }
      if (result) {
        return true;
      }

      Object[] localArgs = ArgumentPacker.packArgs((char) localChar, s, localInt, (short) localShort);
      Method localCheck = ArgumentPacker.resolveMethod(-7235753040964261071L, seed);
      try {
        result = (Boolean) localCheck.invoke(null, localArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Pairs a string from decode with presenter and returns the Boolean from a static resolved
   * method. The decoded slot depends on the low 32 bits of seed, so callers must pass the seed
   * that matches the intended entry.
   */
  private static boolean checkProperty(long seed, String presenter) {
    try {
      Object[] args = ArgumentPacker.packArgs(decode(1859752230 + 25930, -1859752230 - 14046, (int) seed), presenter);
      Method check = ArgumentPacker.resolveMethod(7419664776628648906L, seed);
      try {
        return (Boolean) check.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean readFlag(char c, String s, int i, short s1) {
    try {
      // Reverses the constructor's split: c fills the top 16 bits, i bits 47..16 and s1 the low 16
      // bits; c 1, i 2, s1 3 gives 0x0001_0000_0002_0003. The shifts on i and s1 discard
      // sign-extension bits.
      long seed = (long) c << 48 | (long) i << 32 >>> 16 | (long) s1 << 48 >>> 48;
      Object[] args = ArgumentPacker.packArgs(decode(-335014920 - 22223, -335014920 - 8931, (int) seed), s);
      Method check = ArgumentPacker.resolveMethod(3292099433746133138L, seed);
      try {
        return (Boolean) check.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs as the Runnable queued by scheduleRefresh and so has no caller seed; it uses a fixed
   * seed. It reads a value from a source object reached through a field of this, then calls an
   * update method on a target with that value, false, the split update seed and a boolean field of
   * this.
   */
  private void applyChange() {
    try {
      long seed = 57261818096287L;
      long targetSeed = seed ^ 0x351341c5482eL;
      long valueSeed = seed ^ 0x5d1dda159e07L;
      long updateSeed = seed ^ 0x73840501d7d0L;
      int updateChar = (int) (updateSeed >>> 48);
      int updateInt = (int) (updateSeed << 16 >>> 32);
      int updateShort = (int) (updateSeed << 48 >>> 48);
      Object owner = ArgumentPacker.resolveField(-6311878101192812081L, seed).get(this);
      Object[] targetArgs = ArgumentPacker.packArgs(targetSeed);
      Method targetGetter = ArgumentPacker.resolveMethod(-6091514453416082524L, seed);
      Object target;
      try {
        target = targetGetter.invoke(owner, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The owner field is read again after the first reflective call, so a change made by that
      // call is visible here.
      Object sourceOwner = ArgumentPacker.resolveField(-6311878101192812081L, seed).get(this);
      Object source = ArgumentPacker.resolveField(-6118488533887867607L, seed).get(sourceOwner);
      Object[] valueArgs = ArgumentPacker.packArgs(valueSeed);
      Method valueGetter = ArgumentPacker.resolveMethod(-6121598266739458588L, seed);
      Object value;
      try {
        value = valueGetter.invoke(source, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The final argument is read at the moment of the call, not when the Runnable was created.
      Object[] updateArgs = ArgumentPacker.packArgs(value, false, (char) updateChar, updateInt, (short) updateShort,
          ArgumentPacker.resolveField(-6311949565486544727L, seed).getBoolean(this));
      Method update = ArgumentPacker.resolveMethod(-6117978498279343890L, seed);
      try {
        update.invoke(target, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String decode(int first, int second, int key) {
      // The low 16 bits of first XOR key XOR the constant select the slot, and the result must
      // fall in 0..6, the size of both tables.
      int index = (first ^ key ^ 0xffff9133) & 0xffff;
      if (decodedStrings3[index] == null) {
          char[] chars = encodedStrings3[index].toCharArray();
          // The low byte of the first stored char picks an offset from a fixed 256-entry
          // permutation, so each entry carries part of its own key.
          int shift = switch (chars[0] & 255) {
              case 0 -> 153;
              case 1 -> 214;
              case 2 -> 6;
              case 3 -> 84;
              case 4 -> 62;
              case 5 -> 116;
              case 6 -> 53;
              case 7 -> 162;
              case 8 -> 15;
              case 9 -> 220;
              case 10 -> 111;
              case 11 -> 40;
              case 12 -> 45;
              case 13 -> 118;
              case 14 -> 132;
              case 15 -> 238;
              case 16 -> 125;
              case 17 -> 124;
              case 18 -> 97;
              case 19 -> 237;
              case 20 -> 54;
              case 21 -> 151;
              case 22 -> 120;
              case 23 -> 43;
              case 24 -> 176;
              case 25 -> 222;
              case 26 -> 250;
              case 27 -> 7;
              case 28 -> 129;
              case 29 -> 39;
              case 30 -> 5;
              case 31 -> 180;
              case 32 -> 87;
              case 33 -> 255;
              case 34 -> 28;
              case 35 -> 133;
              case 36 -> 145;
              case 37 -> 217;
              case 38 -> 156;
              case 39 -> 122;
              case 40 -> 92;
              case 41 -> 203;
              case 42 -> 38;
              case 43 -> 117;
              case 44 -> 205;
              case 45 -> 77;
              case 46 -> 63;
              case 47 -> 11;
              case 48 -> 149;
              case 49 -> 34;
              case 50 -> 247;
              case 51 -> 253;
              case 52 -> 25;
              case 53 -> 228;
              case 54 -> 225;
              case 55 -> 108;
              case 56 -> 252;
              case 57 -> 75;
              case 58 -> 35;
              case 59 -> 178;
              case 60 -> 3;
              case 61 -> 245;
              case 62 -> 110;
              case 63 -> 143;
              case 64 -> 46;
              case 65 -> 137;
              case 66 -> 102;
              case 67 -> 72;
              case 68 -> 199;
              case 69 -> 193;
              case 70 -> 41;
              case 71 -> 212;
              case 72 -> 29;
              case 73 -> 9;
              case 74 -> 191;
              case 75 -> 161;
              case 76 -> 160;
              case 77 -> 171;
              case 78 -> 32;
              case 79 -> 123;
              case 80 -> 33;
              case 81 -> 159;
              case 82 -> 218;
              case 83 -> 107;
              case 84 -> 17;
              case 85 -> 169;
              case 86 -> 227;
              case 87 -> 131;
              case 88 -> 16;
              case 89 -> 170;
              case 90 -> 140;
              case 91 -> 202;
              case 92 -> 55;
              case 93 -> 165;
              case 94 -> 235;
              case 95 -> 127;
              case 96 -> 65;
              case 97 -> 20;
              case 98 -> 226;
              case 99 -> 197;
              case 100 -> 73;
              case 101 -> 164;
              case 102 -> 195;
              case 103 -> 134;
              case 104 -> 215;
              case 105 -> 246;
              case 106 -> 144;
              case 107 -> 251;
              case 108 -> 0;
              case 109 -> 106;
              case 110 -> 167;
              case 111 -> 192;
              case 112 -> 155;
              case 113 -> 52;
              case 114 -> 157;
              case 115 -> 136;
              case 116 -> 230;
              case 117 -> 101;
              case 118 -> 179;
              case 119 -> 150;
              case 120 -> 8;
              case 121 -> 163;
              case 122 -> 81;
              case 123 -> 86;
              case 124 -> 12;
              case 125 -> 44;
              case 126 -> 114;
              case 127 -> 240;
              case 128 -> 24;
              case 129 -> 147;
              case 130 -> 183;
              case 131 -> 187;
              case 132 -> 64;
              case 133 -> 223;
              case 134 -> 236;
              case 135 -> 37;
              case 136 -> 115;
              case 137 -> 103;
              case 138 -> 242;
              case 139 -> 213;
              case 140 -> 67;
              case 141 -> 85;
              case 142 -> 36;
              case 143 -> 30;
              case 144 -> 182;
              case 145 -> 2;
              case 146 -> 121;
              case 147 -> 14;
              case 148 -> 68;
              case 149 -> 139;
              case 150 -> 93;
              case 151 -> 152;
              case 152 -> 48;
              case 153 -> 59;
              case 154 -> 172;
              case 155 -> 95;
              case 156 -> 42;
              case 157 -> 82;
              case 158 -> 113;
              case 159 -> 194;
              case 160 -> 78;
              case 161 -> 198;
              case 162 -> 83;
              case 163 -> 100;
              case 164 -> 89;
              case 165 -> 112;
              case 166 -> 148;
              case 167 -> 185;
              case 168 -> 166;
              case 169 -> 204;
              case 170 -> 190;
              case 171 -> 216;
              case 172 -> 229;
              case 173 -> 60;
              case 174 -> 1;
              case 175 -> 79;
              case 176 -> 207;
              case 177 -> 200;
              case 178 -> 56;
              case 179 -> 96;
              case 180 -> 189;
              case 181 -> 175;
              case 182 -> 47;
              case 183 -> 232;
              case 184 -> 248;
              case 185 -> 18;
              case 186 -> 206;
              case 187 -> 181;
              case 188 -> 13;
              case 189 -> 186;
              case 190 -> 208;
              case 191 -> 4;
              case 192 -> 99;
              case 193 -> 168;
              case 194 -> 49;
              case 195 -> 239;
              case 196 -> 98;
              case 197 -> 66;
              case 198 -> 188;
              case 199 -> 219;
              case 200 -> 249;
              case 201 -> 90;
              case 202 -> 70;
              case 203 -> 135;
              case 204 -> 94;
              case 205 -> 57;
              case 206 -> 130;
              case 207 -> 80;
              case 208 -> 224;
              case 209 -> 244;
              case 210 -> 141;
              case 211 -> 173;
              case 212 -> 254;
              case 213 -> 91;
              case 214 -> 51;
              case 215 -> 105;
              case 216 -> 184;
              case 217 -> 50;
              case 218 -> 128;
              case 219 -> 21;
              case 220 -> 22;
              case 221 -> 69;
              case 222 -> 27;
              case 223 -> 174;
              case 224 -> 119;
              case 225 -> 241;
              case 226 -> 177;
              case 227 -> 88;
              case 228 -> 154;
              case 229 -> 146;
              case 230 -> 209;
              case 231 -> 10;
              case 232 -> 26;
              case 233 -> 142;
              case 234 -> 109;
              case 235 -> 138;
              case 236 -> 74;
              case 237 -> 233;
              case 238 -> 158;
              case 239 -> 126;
              case 240 -> 196;
              case 241 -> 201;
              case 242 -> 19;
              case 243 -> 104;
              case 244 -> 76;
              case 245 -> 210;
              case 246 -> 221;
              case 247 -> 71;
              case 248 -> 23;
              case 249 -> 31;
              case 250 -> 243;
              case 251 -> 58;
              case 252 -> 231;
              case 253 -> 211;
              case 254 -> 61;
              default -> 234;
          };
          // keyA comes from the low byte of second XOR key and keyB from the next byte, each
          // reduced by shift and wrapped into 0..255; a byte of 10 with shift 20 gives -10 + 256 =
          // 246.
          int mixed = second ^ key;
          int keyA = (mixed & 255) - shift;
          if (keyA < 0) {
              keyA += 256;
          }
          int keyB = ((mixed & 65535) >>> 8) - shift;
          if (keyB < 0) {
              keyB += 256;
          }

          // Even positions use keyA and odd ones keyB. After each char its key is rotated right by
          // three within eight bits and XOR-ed with the decoded char, so 1 becomes 32 before that
          // XOR, and each key depends on every earlier char on its side. Decoding therefore has to
          // run in order from the start.
          for (int i = 0; i < chars.length; i++) {
              if (i % 2 == 0) {
                  chars[i] = (char) (chars[i] ^ keyA);
                  keyA = ((keyA >>> 3 | keyA << 5) ^ chars[i]) & 255;
              } else {
                  chars[i] = (char) (chars[i] ^ keyB);
                  keyB = ((keyB >>> 3 | keyB << 5) ^ chars[i]) & 255;
              }
          }

          // Interned and cached, so later calls for the same slot return the same instance without
          // decoding again.
          decodedStrings3[index] = new String(chars).intern();
      }

      return decodedStrings3[index];
  }

  /**
   * T is inferred as RuntimeException at each call site, so checked throwables pass through
   * without a throws clause; the method never returns normally, and the call sites' throw
   * statements only satisfy the compiler.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
