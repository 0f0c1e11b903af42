/*
 * Builds a device identifier from an anonymized machine id, and gathers a pair of platform
 * hardware identifiers that are compared against sets of candidate values. Constant strings come
 * from a table that the static initializer fills in a first pass; decodeString finishes each entry
 * on first use and caches it in decodedStrings. Most work goes through ArgumentPacker, which packs
 * arguments and resolves Method or Field objects from a numeric id combined with the caller's key.
 * Each reflective call unwraps InvocationTargetException so the underlying cause propagates, and
 * sneakyThrow rethrows checked exceptions without declaring them. The three platform query methods
 * read hardware values through Windows WMI, macOS IOKit and Linux files respectively.
 */
package com.intellij.ide.license;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * 提供设备硬件标识符生成功能
 */
final class HardwareIdProvider {
  /**
   * Resolved once in the static initializer, after both string arrays are assigned.
   */
  private static final Logger LOG;
  /**
   * Holds the first-pass output of the static initializer, indexed by decodeString; each entry
   * still needs decodeString's second step before use.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings; a null slot means that entry has not been
   * finished yet.
   */
  private static final String[] decodedStrings;

  // 字符串表解密：数据按块存放，每块前一个字符给出块长度
  static {
    // Sized to hold every entry produced by both passes of the loop below; more chunks than slots
    // would overflow this array.
    String[] decoded = new String[27];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Length of the first chunk; later lengths are read from the data itself, one char before each
    // chunk.
    char chunkLength = '\u0019';
    // Starts at -1 so the increment at the top of the loop lands on index 0 for the first chunk.
    int position = -1;
    int chunkKey = 93;
    boolean secondPart = false;
    while (true) {
      position++;
      // Takes chunkLength chars right after the current length char; position was advanced past
      // that char by the increment above.
      String chunk = data.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int n = 0;
      do {
        // The mask repeats every seven chars and is XORed with the per-pass chunkKey, so equal
        // chars at different offsets decode differently.
        int mask = switch (n % 7) {
          case 0 -> 86;
          case 1 -> 51;
          case 2 -> 49;
          case 3 -> 55;
          case 4 -> 14;
          case 5 -> 90;
          default -> 111;
        };
        chars[n] = (char) (chars[n] ^ (chunkKey ^ mask));
        n++;
      } while (n < chars.length);
      // Entries are interned and stored in the order the chunks appear, so table order fixes which
      // index each later decodeString call selects.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // If data remains, the char at position is the next chunk's length and the loop continues;
      // otherwise the current pass is done.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Only two passes run: after the second one the loop exits instead of reloading.
      if (secondPart) {
        break;
      }
      // Switches to the second data block with its own starting chunk length and key, resetting
      // position so the same increment-first logic applies.
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\n';
      position = -1;
      chunkKey = 8;
      secondPart = true;
    }
    encodedStrings = decoded;
    // Same size as the first-pass table so any index valid there is valid here.
    decodedStrings = new String[27];
    LOG = Logger.getInstance(HardwareIdProvider.class);
  }

  /**
   * 生成设备ID
   * @param secondaryId 传给匿名化机器ID的参数
   * @param key 密钥
   * @return 设备ID
   */
  static String getDeviceId(String secondaryId, long key) {
    try {
      // Derived key handed to the flag check below; the caller's raw key is used for member
      // resolution and string decoding.
      long flagKey = key ^ 0x3379e93e8e48L;
      // When the bypass flag is set, validation and anonymization are skipped and secondaryId is
      // used unchanged as the id text.
      boolean bypass = RuntimeFlags.isBypassed();
      String usageId = secondaryId;
      if (!bypass) {
        // An empty secondary id is rejected before any machine-id work; the message comes from the
        // string table.
        if (usageId.isEmpty()) {
          throw new IllegalArgumentException(decodeString(-1878233100 - 10372, -1878233100 - -3950, (int) key));
        }
        // Replaces the caller's value with the anonymized machine id; a null result is handled
        // below by a fixed fallback string.
        usageId = MachineIdManager.INSTANCE.getAnonymizedMachineId(secondaryId);
      }

      String encodedId = usageId;
      if (!bypass) {
        // A null anonymized id yields a constant id text from the table instead of failing.
        if (usageId == null) {
          encodedId = decodeString(-1878233100 - 10371, -1878233100 - 26311, (int) key);
        } else {
          // Encodes the id's UTF-8 bytes with a resolved static method, then calls a no-argument
          // method on that result and casts its return to String.
          Object[] encodeArgs = ArgumentPacker.packArgs(usageId.getBytes(StandardCharsets.UTF_8));
          Method encodeMethod = ArgumentPacker.resolveMethod(6581436929989684832L, key);
          Object encoded;
          try {
            encoded = encodeMethod.invoke(null, encodeArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception the target method threw.
            throw e.getTargetException();
          }
          Object[] toStringArgs = ArgumentPacker.noArgs();
          Method toStringMethod = ArgumentPacker.resolveMethod(6417491039269016563L, key);
          try {
            encodedId = (String) toStringMethod.invoke(encoded, toStringArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // The boolean returned by the resolved flag method only chooses which of two constant
      // prefixes goes in front of the id.
      Object[] flagArgs = ArgumentPacker.packArgs(flagKey);
      Method flagMethod = ArgumentPacker.resolveMethod(6580948333540435737L, key);
      boolean flag;
      try {
        flag = (Boolean) flagMethod.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String prefix = flag
        ? decodeString(-1878233100 - 10370, -1878233100 - 12570, (int) key)
        : decodeString(-1878233100 - 10369, 1878233100 - 107, (int) key);

      // Result is always a prefix followed by the id text, for example prefix "P" and id text
      // "abc" give "Pabc".
      return prefix + encodedId;
    } catch (Throwable t) {
      // Rethrows anything caught, checked or not, as the original throwable.
      throw sneakyThrow(t);
    }
  }

  /**
   * 根据平台硬件标识判断是否运行在虚拟机中
   * @param key 密钥
   */
  private static boolean isVirtualMachine(long key) {
    try {
      // Derived key passed to the resolved method that supplies the pair of hardware ids.
      long idsKey = key ^ 0x7dcd8a0a6657L;
      // When checks are disabled, the null guard is skipped and the first membership result is
      // returned at once.
      boolean checksEnabled = RuntimeFlags.isEnabled();
      Object[] idsArgs = ArgumentPacker.packArgs(idsKey);
      Method idsMethod = ArgumentPacker.resolveMethod(-3090252836422694424L, key);
      Pair<String, String> ids;
      try {
        ids = (Pair<String, String>) idsMethod.invoke(null, idsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String firstId;
      if (checksEnabled) {
        // No hardware ids means the test reports false rather than failing.
        if (ids == null) return false;
        firstId = ids.first;
      } else {
        firstId = (String) (Object) ids;
      }
      // The second id is compared only in the second candidate set and in the prefix and substring
      // tests further down.
      String secondId = ids.second;

      // 与第一组候选值比较
      Object[] firstCandidatesArgs = ArgumentPacker.pack(
        decodeString(2033419980 - (char) -17008, 2033419980 - (char) -6114, (int) key),
        decodeString(2033419980 - (char) -17009, -2033419980 - -(char) -1246, (int) key),
        decodeString(2033419980 - (char) -17010, -2033419980 - -(char) -27226, (int) key),
        decodeString(2033419980 - (char) -17011, -2033288910 + -(char) -1454, (int) key),
        decodeString(2033419980 - (char) -16996, 2033419980 - (char) -18302, (int) key),
        decodeString(2033419980 - (char) -16997, 2033419980 - (char) -17566, (int) key)
      );
      // A static factory builds a collection from the six decoded strings; the same resolved
      // membership method is then applied to it.
      Method firstCandidatesMethod = ArgumentPacker.resolveMethod(-3090183558100053947L, key);
      Object firstCandidates;
      try {
        firstCandidates = firstCandidatesMethod.invoke(null, firstCandidatesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstContainsArgs = ArgumentPacker.packArgs(firstId);
      // The membership test and the one for the second set both resolve from the same id, so both
      // sets are queried the same way.
      Method firstContainsMethod = ArgumentPacker.resolveMethod(-3117192687748571159L, key);
      boolean matches;
      try {
        matches = (Boolean) firstContainsMethod.invoke(firstCandidates, firstContainsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each stage returns true as soon as it matches; a false result falls through to the next,
      // more specific, test.
      if (!checksEnabled) return matches;
      if (matches) return true;

      // 与第二组候选值比较
      Object[] secondCandidatesArgs = ArgumentPacker.packArgs(
        decodeString(2033419980 - (char) -16998, 2033419980 - (char) -26652, (int) key),
        decodeString(2033419980 - (char) -16999, -2033419980 - -(char) -12244, (int) key),
        decodeString(2033419980 - (char) -17000, 2033419980 - (char) -6684, (int) key),
        decodeString(2033419980 - (char) -17001, -2033419980 - -(char) -12331, (int) key)
      );
      // Second candidate set, built from four decoded strings, is tested against the second id
      // instead of the first.
      Method secondCandidatesMethod = ArgumentPacker.resolveMethod(-3090168844338518532L, key);
      Object secondCandidates;
      try {
        secondCandidates = secondCandidatesMethod.invoke(null, secondCandidatesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondContainsArgs = ArgumentPacker.packArgs(secondId);
      Method secondContainsMethod = ArgumentPacker.resolveMethod(-3117192687748571159L, key);
      try {
        matches = (Boolean) secondContainsMethod.invoke(secondCandidates, secondContainsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!checksEnabled) return matches;
      if (matches) return true;

      // 按前缀和子串比较
      matches = firstId.startsWith(decodeString(2033419980 - (char) -17002, 2033288910 + (char) -526, (int) key));
      // With a positive key, the remaining tests pair a first-id prefix with a second-id prefix or
      // substring; the last line replaces matches with a second-id prefix test alone.
      if (key > 0L) {
        if (matches) {
          matches = secondId.startsWith(decodeString(2033419980 - (char) -17003, 2033419980 - (char) -2058, (int) key));
          if (!checksEnabled) return matches;
          if (matches) return true;
        }
        // Second first-id prefix family; within it the second id may match by prefix or, failing
        // that, by substring.
        matches = firstId.startsWith(decodeString(2033419980 - (char) -16988, 2033419980 - (char) -15972, (int) key));
        if (matches) {
          matches = secondId.startsWith(decodeString(2033419980 - (char) -16989, -2033419980 - -(char) -30304, (int) key));
          if (!checksEnabled) return matches;
          if (matches) return true;
          matches = secondId.contains(decodeString(2033419980 - (char) -16990, -2033419980 - -(char) -13182, (int) key));
          if (!checksEnabled) return matches;
          if (matches) return true;
        }
        // Overwrites any earlier false result, so when nothing above matched, only this prefix
        // test decides the return value.
        matches = secondId.startsWith(decodeString(2033419980 - (char) -16991, -2033419980 - -(char) -22608, (int) key));
      }
      return matches;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 跨平台获取硬件标识ID
   * @return Pair<硬件标识1, 硬件标识2>
   */
  private static Pair<String, String> getPlatformIds(long key) {
    try {
      // Each platform branch gets its own derived key, passed through to its resolved query
      // method.
      long windowsKey = key ^ 0x4734620a80bcL;
      long macKey = key ^ 0x20650c570fa7L;
      long linuxKey = key ^ 0x655c8c267015L;
      try {
        // A resolved int array maps the current OS ordinal to a case number; only 1, 2 and 3 query
        // hardware, any other value returns null.
        switch (((int[]) ArgumentPacker.resolveField(-5527277576060827749L, key).get(null))[OS.CURRENT.ordinal()]) {
          case 1: {
            Object[] args = ArgumentPacker.packArgs(windowsKey);
            Method method = ArgumentPacker.resolveMethod(-5527081799128381655L, key);
            try {
              return (Pair<String, String>) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 2: {
            Object[] args = ArgumentPacker.packArgs(macKey);
            Method method = ArgumentPacker.resolveMethod(-5527113131872328672L, key);
            try {
              return (Pair<String, String>) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 3: {
            Object[] args = ArgumentPacker.packArgs(linuxKey);
            Method method = ArgumentPacker.resolveMethod(-5526938310946764592L, key);
            try {
              return (Pair<String, String>) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          default:
            // Operating systems outside the mapped cases yield null, which callers must handle.
            return null; // 其他系统不支持
        }
      } catch (Throwable t) {
        ((Logger) ArgumentPacker.resolveField(-5526984319736848146L, key).get(null)).debug(t); // 记录错误
        return null;
      }
    } catch (Throwable t) {
      // Reached only if something outside the inner try fails, such as deriving the keys.
      throw sneakyThrow(t);
    }
  }

  /**
   * Windows平台：通过WMI查询硬件ID
   */
  private static Pair<String, String> queryWindowsIds(long key) throws Exception {
    boolean checksEnabled = RuntimeFlags.isEnabled();
    // 初始化COM
    Ole32.INSTANCE.CoInitializeEx(null, 2);

    // Query class name comes from the string table; results are read back through WmiProperty
    // constants.
    var query = new WbemcliUtil.WmiQuery<>(decodeString(-1858965810 - 16135, -1858965810 - 7373, (int) key), WmiProperty.class);
    // Waits up to 2000 milliseconds for the WMI query to finish.
    var result = query.execute(2000);
    Object firstValue = result;
    if (checksEnabled) {
      // An empty result set gives null instead of reading row 0.
      if (result.getResultCount() <= 0) return null;
      // Both values are read from row 0, using property constants resolved by numeric id.
      firstValue = result.getValue((WmiProperty) ArgumentPacker.resolveField(3742672544606162161L, key).get(null), 0);
    }
    Object secondValue = result.getValue((WmiProperty) ArgumentPacker.resolveField(3742711783845740949L, key).get(null), 0);

    // Non-String values, such as a missing property, give null when checks are enabled.
    if (checksEnabled && !(firstValue instanceof String)) return null;
    String firstId = (String) firstValue;
    if (checksEnabled && !(secondValue instanceof String)) return null;
    String secondId = (String) secondValue;
    return new Pair<>(firstId, secondId);
  }

  /**
   * macOS平台：通过IOKit查询硬件ID
   */
  private static Pair<String, String> queryMacIds(long key) {
    boolean checksEnabled = RuntimeFlags.isEnabled();
    // Looks up the first IOKit service matching a class name taken from the string table.
    IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(-9437040 - 24499, 9437040 + 17879, (int) key));
    // The property index chosen here is used only when key is not positive; a positive key
    // replaces it with a fixed table index.
    int firstPropertyId = checksEnabled ? 1 : 0;
    if (key > 0L) {
      // A missing service returns null before any property is read, but only on the positive-key
      // path with checks enabled.
      if (checksEnabled && service == null) return null;
      firstPropertyId = -9437040 - 24498;
    }

    byte[] firstBytes = service.getByteArrayProperty(decodeString(firstPropertyId, 9437040 + 8223, (int) key));
    // Native.toString stops at the first NUL byte, so trailing padding in the property data is
    // dropped.
    String firstId = checksEnabled && firstBytes == null ? null : Native.toString(firstBytes, StandardCharsets.UTF_8);

    byte[] secondBytes = service.getByteArrayProperty(decodeString(-9437040 - 24497, 9437040 + 4982, (int) key));
    String secondId = checksEnabled && secondBytes == null ? null : Native.toString(secondBytes, StandardCharsets.UTF_8);

    // Releases the service reference once both properties are read, before the null checks.
    service.release();
    String required = firstId;
    // With a non-negative key and checks enabled, both ids must be present: a null first id
    // returns at once, and otherwise the second id decides.
    if (key >= 0L && checksEnabled) {
      if (firstId == null) return null;
      required = secondId;
    }
    // On the other path only the first id has to be non-null for a pair to be returned.
    if (required != null) {
      return new Pair<>(firstId, secondId);
    }
    return null;
  }

  /**
   * Linux平台：从文件读取硬件ID
   */
  private static Pair<String, String> queryLinuxIds(long key) throws Exception {
    // Base directory and both file names come from the string table; the two values are read from
    // files under that directory.
    var baseDir = Path.of(decodeString(2132771040 - (char) -24194, -2132771040 - -(char) -31223, (int) key));

    // Files.readString throws IOException for a missing or unreadable file; that exception
    // propagates to the caller.
    String firstId = Files.readString(baseDir.resolve(decodeString(2132771040 - (char) -24195, 2132771040 - (char) -11652, (int) key))).trim();
    // trim removes the trailing newline and spaces so the value compares equal to the candidate
    // strings.
    String secondId = Files.readString(baseDir.resolve(decodeString(2132771040 - (char) -24192, 2132771040 - (char) -69, (int) key))).trim();

    return new Pair<>(firstId, secondId);
  }

  // ------------------------------ 字符串解密 ------------------------------
  private static String decodeString(int partA, int partB, int key) {
    // Index comes from the first argument mixed with key and a constant, masked to 16 bits; it
    // must land inside the 27-entry table or array access fails.
    int index = (partA ^ key ^ 0x1F8F) & 0xFFFF;
    // Each entry is finished once; later calls return the cached interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the entry's first char selects a base value from a fixed 256-entry lookup,
      // which offsets both stream keys.
      int base = switch (chars[0] & 0xFF) {
        case 0 -> 178;
        case 1 -> 28;
        case 2 -> 87;
        case 3 -> 93;
        case 4 -> 214;
        case 5 -> 212;
        case 6 -> 21;
        case 7 -> 8;
        case 8 -> 158;
        case 9 -> 41;
        case 10 -> 120;
        case 11 -> 43;
        case 12 -> 164;
        case 13 -> 235;
        case 14 -> 157;
        case 15 -> 166;
        case 16 -> 140;
        case 17 -> 55;
        case 18 -> 77;
        case 19 -> 154;
        case 20 -> 70;
        case 21 -> 250;
        case 22 -> 163;
        case 23 -> 22;
        case 24 -> 196;
        case 25 -> 46;
        case 26 -> 98;
        case 27 -> 51;
        case 28 -> 129;
        case 29 -> 56;
        case 30 -> 100;
        case 31 -> 238;
        case 32 -> 32;
        case 33 -> 13;
        case 34 -> 155;
        case 35 -> 176;
        case 36 -> 203;
        case 37 -> 118;
        case 38 -> 255;
        case 39 -> 202;
        case 40 -> 14;
        case 41 -> 226;
        case 42 -> 145;
        case 43 -> 110;
        case 44 -> 76;
        case 45 -> 188;
        case 46 -> 31;
        case 47 -> 1;
        case 48 -> 248;
        case 49 -> 221;
        case 50 -> 241;
        case 51 -> 23;
        case 52 -> 80;
        case 53 -> 40;
        case 54 -> 29;
        case 55 -> 12;
        case 56 -> 219;
        case 57 -> 134;
        case 58 -> 237;
        case 59 -> 86;
        case 60 -> 143;
        case 61 -> 233;
        case 62 -> 223;
        case 63 -> 66;
        case 64 -> 114;
        case 65 -> 83;
        case 66 -> 38;
        case 67 -> 60;
        case 68 -> 48;
        case 69 -> 62;
        case 70 -> 71;
        case 71 -> 53;
        case 72 -> 186;
        case 73 -> 195;
        case 74 -> 90;
        case 75 -> 180;
        case 76 -> 15;
        case 77 -> 207;
        case 78 -> 170;
        case 79 -> 149;
        case 80 -> 167;
        case 81 -> 106;
        case 82 -> 169;
        case 83 -> 113;
        case 84 -> 27;
        case 85 -> 42;
        case 86 -> 205;
        case 87 -> 201;
        case 88 -> 240;
        case 89 -> 54;
        case 90 -> 104;
        case 91 -> 11;
        case 92 -> 153;
        case 93 -> 111;
        case 94 -> 116;
        case 95 -> 69;
        case 96 -> 58;
        case 97 -> 172;
        case 98 -> 161;
        case 99 -> 156;
        case 100 -> 20;
        case 101 -> 122;
        case 102 -> 209;
        case 103 -> 123;
        case 104 -> 227;
        case 105 -> 50;
        case 106 -> 99;
        case 107 -> 142;
        case 108 -> 61;
        case 109 -> 24;
        case 110 -> 150;
        case 111 -> 177;
        case 112 -> 215;
        case 113 -> 105;
        case 114 -> 208;
        case 115 -> 127;
        case 116 -> 45;
        case 117 -> 92;
        case 118 -> 64;
        case 119 -> 229;
        case 120 -> 253;
        case 121 -> 165;
        case 122 -> 121;
        case 123 -> 82;
        case 124 -> 67;
        case 125 -> 148;
        case 126 -> 34;
        case 127 -> 73;
        case 128 -> 85;
        case 129 -> 35;
        case 130 -> 47;
        case 131 -> 218;
        case 132 -> 112;
        case 133 -> 254;
        case 134 -> 182;
        case 135 -> 107;
        case 136 -> 194;
        case 137 -> 252;
        case 138 -> 225;
        case 139 -> 130;
        case 140 -> 197;
        case 141 -> 184;
        case 142 -> 185;
        case 143 -> 211;
        case 144 -> 179;
        case 145 -> 19;
        case 146 -> 39;
        case 147 -> 117;
        case 148 -> 200;
        case 149 -> 108;
        case 150 -> 81;
        case 151 -> 246;
        case 152 -> 68;
        case 153 -> 125;
        case 154 -> 171;
        case 155 -> 101;
        case 156 -> 126;
        case 157 -> 183;
        case 158 -> 10;
        case 159 -> 175;
        case 160 -> 191;
        case 161 -> 234;
        case 162 -> 198;
        case 163 -> 97;
        case 164 -> 59;
        case 165 -> 49;
        case 166 -> 146;
        case 167 -> 109;
        case 168 -> 65;
        case 169 -> 216;
        case 170 -> 78;
        case 171 -> 210;
        case 172 -> 189;
        case 173 -> 17;
        case 174 -> 193;
        case 175 -> 206;
        case 176 -> 249;
        case 177 -> 231;
        case 178 -> 115;
        case 179 -> 222;
        case 180 -> 52;
        case 181 -> 3;
        case 182 -> 230;
        case 183 -> 244;
        case 184 -> 95;
        case 185 -> 16;
        case 186 -> 79;
        case 187 -> 168;
        case 188 -> 0;
        case 189 -> 124;
        case 190 -> 119;
        case 191 -> 44;
        case 192 -> 141;
        case 193 -> 9;
        case 194 -> 136;
        case 195 -> 2;
        case 196 -> 135;
        case 197 -> 6;
        case 198 -> 7;
        case 199 -> 138;
        case 200 -> 174;
        case 201 -> 75;
        case 202 -> 251;
        case 203 -> 245;
        case 204 -> 187;
        case 205 -> 159;
        case 206 -> 84;
        case 207 -> 5;
        case 208 -> 103;
        case 209 -> 236;
        case 210 -> 173;
        case 211 -> 131;
        case 212 -> 132;
        case 213 -> 224;
        case 214 -> 228;
        case 215 -> 199;
        case 216 -> 232;
        case 217 -> 147;
        case 218 -> 247;
        case 219 -> 162;
        case 220 -> 144;
        case 221 -> 217;
        case 222 -> 94;
        case 223 -> 72;
        case 224 -> 204;
        case 225 -> 160;
        case 226 -> 57;
        case 227 -> 74;
        case 228 -> 192;
        case 229 -> 213;
        case 230 -> 137;
        case 231 -> 152;
        case 232 -> 96;
        case 233 -> 133;
        case 234 -> 36;
        case 235 -> 89;
        case 236 -> 30;
        case 237 -> 139;
        case 238 -> 151;
        case 239 -> 128;
        case 240 -> 88;
        case 241 -> 242;
        case 242 -> 243;
        case 243 -> 37;
        case 244 -> 63;
        case 245 -> 190;
        case 246 -> 25;
        case 247 -> 102;
        case 248 -> 91;
        case 249 -> 26;
        case 250 -> 33;
        case 251 -> 220;
        case 252 -> 18;
        case 253 -> 239;
        case 254 -> 181;
        default -> 4;
      };
      // Two 8-bit stream keys come from the low byte and the next byte of partB XOR key, each
      // reduced by base modulo 256.
      int keyA = partB ^ key;
      int[] keys1 = {keyA & 0xFF, (keyA & 0xFFFF) >>> 8};
      keys1[0] = keys1[0] - base;
      // Wraps a negative difference back into 0..255, for example 10 - 30 gives -20 and then 236.
      if (keys1[0] < 0) {
        keys1[0] += 256;
      }
      keys1[1] = keys1[1] - base;
      if (keys1[1] < 0) {
        keys1[1] += 256;
      }
      // Even positions use the first key and odd positions the second, so the two interleaved
      // streams evolve independently.
      for (int i = 0; i < chars.length; i++) {
        int m = i % 2;
        chars[i] ^= keys1[m];
        // After each char its key is rotated right by 3 bits within 8 bits and XORed with the
        // decoded char, for example key 0x01 becomes 0x20 before that XOR.
        keys1[m] = (((keys1[m] >>> 3) | (keys1[m] << 5)) ^ chars[i]) & 0xFF;
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // 不声明即抛出受检异常
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
