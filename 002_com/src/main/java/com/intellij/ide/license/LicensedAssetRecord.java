package com.intellij.ide.license;

import com.intellij.license.common.RecordBase;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicensedAssetRecord extends RecordBase {
  protected final String name;
  protected final String description;
  @NotNull
  private final EncodedAsset asset;
  @NotNull
  private final License license;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    String[] strings = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '>';
    int pos = -1;
    int key = 110;
    boolean secondPart = false;
    while (true) {
      pos++;
      String segment = packed.substring(pos, pos + segmentLength);
      char[] chars = segment.toCharArray();
      int j = 0;
      // every segment decodes at least its first character
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 93;
            break;
          case 1:
            mask = 107;
            break;
          case 2:
            mask = 74;
            break;
          case 3:
            mask = 101;
            break;
          case 4:
            mask = 124;
            break;
          case 5:
            mask = 6;
            break;
          default:
            mask = 19;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      if ((pos += segmentLength) < packedLength) {
        segmentLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\t';
      pos = -1;
      key = 75;
      secondPart = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[12];
  }

  public LicensedAssetRecord(@NotNull char c,
                                     int id,
                                     @NotNull String name,
                                     @NotNull String description,
                                     @NotNull EncodedAsset asset,
                                     short s,
                                     @NotNull License license) {
    super();
    long key = (long) c << 48 | (long) id << 32 >>> 16 | (long) s << 48 >>> 48;
    if (name == null) {
      reportNull(0);
    }

    if (asset == null) {
      reportNull(1);
    }

    if (license == null) {
      reportNull(2);
    }

    this.asset = asset;
    this.license = license;
    this.name = name;
    this.description = description;
  }

  @NotNull
  public String readString(char c, int id, short s) {
    try {
      long key = (long) c << 48 | (long) id << 32 >>> 16 | (long) s << 48 >>> 48;
      long argsKey = key ^ 0x1954dd0452ccL;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(7810132734507562924L, key);
        Object target;
        try {
          target = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] emptyArgs = ArgumentPacker.noArgs();
        Method stringMethod = ArgumentPacker.resolveMethod(8029522608368828430L, key);
        String str;
        try {
          str = (String) stringMethod.invoke(target, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (c >= '\u0000' && str == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(3);
          Method reportMethod = ArgumentPacker.resolveMethod(7571434547578798034L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return str;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public EncodedAsset getAsset(long key) {
    try {
      try {
        EncodedAsset asset = (EncodedAsset) ArgumentPacker.resolveField(8655413707347203495L, key)
          .get(this);
        if (key > 0L && asset == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(4);
          Method reportMethod = ArgumentPacker.resolveMethod(8655469534696042207L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return asset;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  protected License getLicense(long key) {
    try {
      try {
        License license = (License) ArgumentPacker.resolveField(4314345131392544933L, key).get(this);
        if (key > 0L && license == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(5);
          Method reportMethod = ArgumentPacker.resolveMethod(4314231632091000094L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return license;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public String getName(char c, int i, short s) {
    try {
      return (String) ArgumentPacker.resolveField(-2841200813084705268L,
        (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public String getDescription(long key) {
    try {
      try {
        String str = (String) ArgumentPacker.resolveField(8877359710520106610L, key).get(this);
        if (key > 0L && str == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(6);
          Method reportMethod = ArgumentPacker.resolveMethod(8877230706600832499L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return str;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Date getCreatedDate(long key) {
    return new Date();
  }

  public char getDefaultChar(long key) {
    return 0;
  }

  public boolean isVisible(long key) {
    try {
      long argsKey = key ^ 0x5b3fabf53edeL;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(8676246707270452411L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 67;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isEnabled(char c, int i, short s) {
    try {
      long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long argsKey = key ^ 0x20e1cdc93f2fL;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(8762109004303172938L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (s > 0) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 80;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isEditable(long key) {
    try {
      long argsKey = key ^ 0x47a5b89db06aL;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(-658610818167174641L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key > 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 69;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isSelected(char c, int i, short s) {
    try {
      long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long argsKey = key ^ 0x1d8544915919L;
      int flag = FeatureFlags.isSecondaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(2283182983855104892L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (s >= 0) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 79;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isLocked(char c, int i, short s) {
    try {
      long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long argsKey = key ^ 0x1b3ecfbfdeL;
      int flag = FeatureFlags.isSecondaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(-475020574838979141L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (i > 0) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 76;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isExpired(long key) {
    try {
      long argsKey = key ^ 0x2a88131554b1L;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(1299088239149346516L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key > 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 70;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public char getDefaultMarker(long key) {
    return 0;
  }

  public boolean isValid(long key) {
    try {
      long argsKey = key ^ 0x60a2ca722910L;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(3636546127268159828L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 65;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public boolean isTrial(long key) {
    try {
      long argsKey = key ^ 0x4fdc05dddd92L;
      int flag = FeatureFlags.isPrimaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(-4110181096802757162L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 68;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public boolean isRevoked(long key) {
    try {
      long argsKey = key ^ 0x521290eed6f8L;
      int flag = FeatureFlags.isSecondaryMode() ? 1 : 0;
      try {
        Object[] args = ArgumentPacker.packArgs(argsKey);
        Method method = ArgumentPacker.resolveMethod(-3629995998728102212L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 83;
        }
        value = value == expected ? '\u0001' : '\0';
        return (value & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrap(e);
        } catch (IllegalArgumentException e1) {
          throw unwrap(e1);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final String getTag(long key) {
    return "";
  }

  private static void reportNull(int n) {
    Object[] args;
    int size;
    long keyPart2 = 91926091933848L;
    boolean flag = FeatureFlags.isSecondaryMode();
    String format;
    try {
      switch (n) {
        case 3:
        case 4:
        case 5:
        case 6:
          format = decryptString(-906873330 + -(char) -30235, -906873330 - 24457, (int) keyPart2);
          break;
        default:
          format = decryptString(-906873330 + -(char) -30234, -906873330 - 32258, (int) keyPart2);
          break;
      }
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
    try {
      size = n;
      if (flag) {
        switch (n) {
          case 3:
          case 4:
          case 5:
          case 6:
            size = 2;
            break;
          default:
            size = 3;
            break;
        }
      }
    } catch (IllegalArgumentException e) {
      try {
        throw unwrap(e);
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    }
    try {
      args = new Object[size];
      if (flag) {
        switch (n) {
          default:
            args[0] = decryptString(-906873330 + -(char) -30236, 906873330 + 28126, (int) keyPart2);
            if (flag) {
              break;
            }
          case 1:
            args[0] = decryptString(-906873330 + -(char) -30237, 906873330 + (char) -19457, (int) keyPart2);
            if (flag) {
              break;
            }
          case 2:
            args[0] = decryptString(-906873330 + -(char) -30238, -906873330 - 30886, (int) keyPart2);
            if (flag) {
              break;
            }
          case 3:
          case 4:
          case 5:
          case 6:
            args[0] = decryptString(-906873330 + -(char) -30239, -906873330 - 22162, (int) keyPart2);
        }
      }
    } catch (IllegalArgumentException e) {
      try {
        throw unwrap(e);
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    }
    try {
      switch (n) {
        default:
          args[1] = decryptString(-906873330 + -(char) -30240, 906873330 + (char) -30769, (int) keyPart2);
          if (flag) {
            break;
          }
        case 3:
          args[1] = decryptString(-906873330 + -(char) -30241, -906873330 + -(char) -23705, (int) keyPart2);
          if (flag) {
            break;
          }
        case 4:
          args[1] = decryptString(-906873330 + -(char) -30226, 906873330 + 32444, (int) keyPart2);
          if (flag) {
            break;
          }
        case 5:
          args[1] = decryptString(-906873330 + -(char) -30227, 906873330 + 21131, (int) keyPart2);
          if (flag) {
            break;
          }
        case 6:
          args[1] = decryptString(-906873330 + -(char) -30228, 906873330 + (char) -20380, (int) keyPart2);
      }
    } catch (IllegalArgumentException e) {
      try {
        throw unwrap(e);
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    }
    try {
      switch (n) {
        case 3:
        case 4:
        case 5:
        case 6:
          break;
        default:
          args[2] = decryptString(-906873330 + -(char) -30229, -906873330 + -(char) -30470, (int) keyPart2);
          break;
      }
    } catch (IllegalArgumentException e) {
      try {
        throw unwrap(e);
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    }
    String formatted;
    try {
      formatted = String.format(format, args);
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
    throw (
      n == 3 || n == 4 || n == 5 ||
      n == 6 ? new IllegalStateException(formatted) : new IllegalArgumentException(formatted)
    );
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
    return e;
  }

  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff84b0) & 0xFFFF;
    if (decryptedStrings[slot] == null) {
      char[] byteArray = encryptedStrings[slot].toCharArray();
      int shift;
      switch (byteArray[0] & 255) {
        case 0:
          shift = 220;
          break;
        case 1:
          shift = 188;
          break;
        case 2:
          shift = 233;
          break;
        case 3:
          shift = 28;
          break;
        case 4:
          shift = 34;
          break;
        case 5:
          shift = 242;
          break;
        case 6:
          shift = 52;
          break;
        case 7:
          shift = 141;
          break;
        case 8:
          shift = 187;
          break;
        case 9:
          shift = 49;
          break;
        case 10:
          shift = 158;
          break;
        case 11:
          shift = 161;
          break;
        case 12:
          shift = 231;
          break;
        case 13:
          shift = 109;
          break;
        case 14:
          shift = 126;
          break;
        case 15:
          shift = 87;
          break;
        case 16:
          shift = 92;
          break;
        case 17:
          shift = 181;
          break;
        case 18:
          shift = 244;
          break;
        case 19:
          shift = 12;
          break;
        case 20:
          shift = 78;
          break;
        case 21:
          shift = 94;
          break;
        case 22:
          shift = 110;
          break;
        case 23:
          shift = 229;
          break;
        case 24:
          shift = 124;
          break;
        case 25:
          shift = 144;
          break;
        case 26:
          shift = 9;
          break;
        case 27:
          shift = 176;
          break;
        case 28:
          shift = 0;
          break;
        case 29:
          shift = 57;
          break;
        case 30:
          shift = 186;
          break;
        case 31:
          shift = 171;
          break;
        case 32:
          shift = 99;
          break;
        case 33:
          shift = 189;
          break;
        case 34:
          shift = 232;
          break;
        case 35:
          shift = 91;
          break;
        case 36:
          shift = 212;
          break;
        case 37:
          shift = 147;
          break;
        case 38:
          shift = 204;
          break;
        case 39:
          shift = 108;
          break;
        case 40:
          shift = 152;
          break;
        case 41:
          shift = 218;
          break;
        case 42:
          shift = 194;
          break;
        case 43:
          shift = 127;
          break;
        case 44:
          shift = 193;
          break;
        case 45:
          shift = 103;
          break;
        case 46:
          shift = 175;
          break;
        case 47:
          shift = 150;
          break;
        case 48:
          shift = 1;
          break;
        case 49:
          shift = 56;
          break;
        case 50:
          shift = 125;
          break;
        case 51:
          shift = 225;
          break;
        case 52:
          shift = 36;
          break;
        case 53:
          shift = 26;
          break;
        case 54:
          shift = 243;
          break;
        case 55:
          shift = 137;
          break;
        case 56:
          shift = 136;
          break;
        case 57:
          shift = 179;
          break;
        case 58:
          shift = 25;
          break;
        case 59:
          shift = 180;
          break;
        case 60:
          shift = 169;
          break;
        case 61:
          shift = 238;
          break;
        case 62:
          shift = 13;
          break;
        case 63:
          shift = 14;
          break;
        case 64:
          shift = 239;
          break;
        case 65:
          shift = 251;
          break;
        case 66:
          shift = 4;
          break;
        case 67:
          shift = 100;
          break;
        case 68:
          shift = 228;
          break;
        case 69:
          shift = 82;
          break;
        case 70:
          shift = 254;
          break;
        case 71:
          shift = 17;
          break;
        case 72:
          shift = 20;
          break;
        case 73:
          shift = 50;
          break;
        case 74:
          shift = 48;
          break;
        case 75:
          shift = 245;
          break;
        case 76:
          shift = 86;
          break;
        case 77:
          shift = 64;
          break;
        case 78:
          shift = 30;
          break;
        case 79:
          shift = 21;
          break;
        case 80:
          shift = 68;
          break;
        case 81:
          shift = 236;
          break;
        case 82:
          shift = 234;
          break;
        case 83:
          shift = 53;
          break;
        case 84:
          shift = 15;
          break;
        case 85:
          shift = 159;
          break;
        case 86:
          shift = 190;
          break;
        case 87:
          shift = 247;
          break;
        case 88:
          shift = 167;
          break;
        case 89:
          shift = 214;
          break;
        case 90:
          shift = 46;
          break;
        case 91:
          shift = 10;
          break;
        case 92:
          shift = 47;
          break;
        case 93:
          shift = 142;
          break;
        case 94:
          shift = 62;
          break;
        case 95:
          shift = 210;
          break;
        case 96:
          shift = 102;
          break;
        case 97:
          shift = 198;
          break;
        case 98:
          shift = 75;
          break;
        case 99:
          shift = 191;
          break;
        case 100:
          shift = 117;
          break;
        case 101:
          shift = 237;
          break;
        case 102:
          shift = 43;
          break;
        case 103:
          shift = 249;
          break;
        case 104:
          shift = 95;
          break;
        case 105:
          shift = 24;
          break;
        case 106:
          shift = 6;
          break;
        case 107:
          shift = 54;
          break;
        case 108:
          shift = 131;
          break;
        case 109:
          shift = 16;
          break;
        case 110:
          shift = 219;
          break;
        case 111:
          shift = 74;
          break;
        case 112:
          shift = 11;
          break;
        case 113:
          shift = 235;
          break;
        case 114:
          shift = 67;
          break;
        case 115:
          shift = 107;
          break;
        case 116:
          shift = 203;
          break;
        case 117:
          shift = 71;
          break;
        case 118:
          shift = 148;
          break;
        case 119:
          shift = 226;
          break;
        case 120:
          shift = 35;
          break;
        case 121:
          shift = 69;
          break;
        case 122:
          shift = 177;
          break;
        case 123:
          shift = 209;
          break;
        case 124:
          shift = 153;
          break;
        case 125:
          shift = 51;
          break;
        case 126:
          shift = 96;
          break;
        case 127:
          shift = 123;
          break;
        case 128:
          shift = 250;
          break;
        case 129:
          shift = 174;
          break;
        case 130:
          shift = 241;
          break;
        case 131:
          shift = 116;
          break;
        case 132:
          shift = 114;
          break;
        case 133:
          shift = 88;
          break;
        case 134:
          shift = 164;
          break;
        case 135:
          shift = 200;
          break;
        case 136:
          shift = 215;
          break;
        case 137:
          shift = 31;
          break;
        case 138:
          shift = 72;
          break;
        case 139:
          shift = 3;
          break;
        case 140:
          shift = 42;
          break;
        case 141:
          shift = 155;
          break;
        case 142:
          shift = 154;
          break;
        case 143:
          shift = 162;
          break;
        case 144:
          shift = 182;
          break;
        case 145:
          shift = 111;
          break;
        case 146:
          shift = 165;
          break;
        case 147:
          shift = 184;
          break;
        case 148:
          shift = 246;
          break;
        case 149:
          shift = 160;
          break;
        case 150:
          shift = 5;
          break;
        case 151:
          shift = 66;
          break;
        case 152:
          shift = 196;
          break;
        case 153:
          shift = 168;
          break;
        case 154:
          shift = 222;
          break;
        case 155:
          shift = 130;
          break;
        case 156:
          shift = 205;
          break;
        case 157:
          shift = 41;
          break;
        case 158:
          shift = 134;
          break;
        case 159:
          shift = 227;
          break;
        case 160:
          shift = 248;
          break;
        case 161:
          shift = 84;
          break;
        case 162:
          shift = 113;
          break;
        case 163:
          shift = 121;
          break;
        case 164:
          shift = 55;
          break;
        case 165:
          shift = 172;
          break;
        case 166:
          shift = 38;
          break;
        case 167:
          shift = 118;
          break;
        case 168:
          shift = 37;
          break;
        case 169:
          shift = 128;
          break;
        case 170:
          shift = 2;
          break;
        case 171:
          shift = 202;
          break;
        case 172:
          shift = 157;
          break;
        case 173:
          shift = 252;
          break;
        case 174:
          shift = 45;
          break;
        case 175:
          shift = 166;
          break;
        case 176:
          shift = 120;
          break;
        case 177:
          shift = 58;
          break;
        case 178:
          shift = 63;
          break;
        case 179:
          shift = 83;
          break;
        case 180:
          shift = 207;
          break;
        case 181:
          shift = 98;
          break;
        case 182:
          shift = 139;
          break;
        case 183:
          shift = 18;
          break;
        case 184:
          shift = 122;
          break;
        case 185:
          shift = 32;
          break;
        case 186:
          shift = 73;
          break;
        case 187:
          shift = 101;
          break;
        case 188:
          shift = 230;
          break;
        case 189:
          shift = 140;
          break;
        case 190:
          shift = 183;
          break;
        case 191:
          shift = 208;
          break;
        case 192:
          shift = 138;
          break;
        case 193:
          shift = 115;
          break;
        case 194:
          shift = 70;
          break;
        case 195:
          shift = 65;
          break;
        case 196:
          shift = 7;
          break;
        case 197:
          shift = 8;
          break;
        case 198:
          shift = 79;
          break;
        case 199:
          shift = 27;
          break;
        case 200:
          shift = 77;
          break;
        case 201:
          shift = 223;
          break;
        case 202:
          shift = 85;
          break;
        case 203:
          shift = 217;
          break;
        case 204:
          shift = 89;
          break;
        case 205:
          shift = 146;
          break;
        case 206:
          shift = 253;
          break;
        case 207:
          shift = 197;
          break;
        case 208:
          shift = 206;
          break;
        case 209:
          shift = 112;
          break;
        case 210:
          shift = 149;
          break;
        case 211:
          shift = 33;
          break;
        case 212:
          shift = 145;
          break;
        case 213:
          shift = 216;
          break;
        case 214:
          shift = 93;
          break;
        case 215:
          shift = 178;
          break;
        case 216:
          shift = 60;
          break;
        case 217:
          shift = 221;
          break;
        case 218:
          shift = 44;
          break;
        case 219:
          shift = 195;
          break;
        case 220:
          shift = 240;
          break;
        case 221:
          shift = 59;
          break;
        case 222:
          shift = 39;
          break;
        case 223:
          shift = 135;
          break;
        case 224:
          shift = 22;
          break;
        case 225:
          shift = 40;
          break;
        case 226:
          shift = 23;
          break;
        case 227:
          shift = 192;
          break;
        case 228:
          shift = 76;
          break;
        case 229:
          shift = 211;
          break;
        case 230:
          shift = 173;
          break;
        case 231:
          shift = 143;
          break;
        case 232:
          shift = 129;
          break;
        case 233:
          shift = 29;
          break;
        case 234:
          shift = 90;
          break;
        case 235:
          shift = 106;
          break;
        case 236:
          shift = 224;
          break;
        case 237:
          shift = 201;
          break;
        case 238:
          shift = 199;
          break;
        case 239:
          shift = 105;
          break;
        case 240:
          shift = 119;
          break;
        case 241:
          shift = 156;
          break;
        case 242:
          shift = 213;
          break;
        case 243:
          shift = 81;
          break;
        case 244:
          shift = 170;
          break;
        case 245:
          shift = 185;
          break;
        case 246:
          shift = 80;
          break;
        case 247:
          shift = 104;
          break;
        case 248:
          shift = 61;
          break;
        case 249:
          shift = 151;
          break;
        case 250:
          shift = 133;
          break;
        case 251:
          shift = 163;
          break;
        case 252:
          shift = 97;
          break;
        case 253:
          shift = 255;
          break;
        case 254:
          shift = 19;
          break;
        default:
          shift = 132;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded characters
      for (int i = 0; i < byteArray.length; i++) {
        if (i % 2 == 0) {
          byteArray[i] = (char) (byteArray[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ byteArray[i]) & 0xFF;
        } else {
          byteArray[i] = (char) (byteArray[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ byteArray[i]) & 0xFF;
        }
      }
      decryptedStrings[slot] = new String(byteArray).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable check) throws T {
    throw (T) check;
  }

}
