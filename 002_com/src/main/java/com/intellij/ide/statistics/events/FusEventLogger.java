package com.intellij.ide.statistics.events;

import com.intellij.ide.statistics.ActionContext;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("rawtypes")
public class FusEventLogger {
  private static final AtomicInteger idCounter;
  private final long sessionId;
  private final int version;

  private volatile EventRecord activeEvent;
  private volatile Session activeSession;

  private static int[] sharedState;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table that decodeString reads from.
  static {
    String[] decoded = new String[15];
    int count = 0;
    int[] state = new int[4];
    String source = "";
    int sourceLength = "".length();
    char partLength = '*';
    setSharedState(state);
    int position = -1;
    int key = 13;
    boolean lastSource = false;
    while (true) {
      position++;
      char[] chars = source.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 34;
            break;
          case 1:
            mask = 30;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 57;
            break;
          case 4:
            mask = 23;
            break;
          case 5:
            mask = 31;
            break;
          default:
            mask = 54;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += partLength) < sourceLength) {
        partLength = source.charAt(position);
        continue;
      }
      if (lastSource) {
        break;
      }
      source = "";
      sourceLength = "".length();
      partLength = '\u000f';
      position = -1;
      key = 65;
      lastSource = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[15];
    idCounter = new AtomicInteger(0);
  }

  FusEventLogger() {
    try {
      long l = 88553955024086L;
      Object[] args = ArgumentPacker.noArgs();
      Method method = ArgumentPacker.resolveMethod(6726816841277191691L, l);
      long startTime;
      try {
        startTime = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sessionId = startTime;
      Object counter = ArgumentPacker.resolveField(6790706043625800734L, l).get(null);
      args = ArgumentPacker.noArgs();
      method = ArgumentPacker.resolveMethod(6790483557670427507L, l);
      int next;
      try {
        next = (Integer) method.invoke(counter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = next;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void logEvent(final long l, VarargEventId id, List events) {
    try {
      Object[] args = ArgumentPacker.packArgs(l ^ 0x1e1ada220fccL, (Runnable) () -> id.log(events));
      Method method = ArgumentPacker.resolveMethod(4993483953987390454L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private @NotNull EventData createSession(long l) {
    try {
      long addKey = l ^ 0x4c9b5c7242c2L;
      try {
        EventData data = new EventData();
        Object[] args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(9024495468020241022L, l).get(null),
            Integer.valueOf(ArgumentPacker.resolveField(9024623126301968211L, l).getInt(this)));
        Method method = ArgumentPacker.resolveMethod(9024844369493265795L, l);
        Object builder;
        try {
          builder = method.invoke(data, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField field = (EventField) ArgumentPacker.resolveField(9024546216943014177L, l).get(null);
        args = ArgumentPacker.noArgs();
        method = ArgumentPacker.resolveMethod(9104599126621689099L, l);
        long now;
        try {
          now = (Long) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgumentPacker.packArgs(addKey, field,
            Long.valueOf(now - ArgumentPacker.resolveField(9023525812653956607L, l).getLong(this)));
        method = ArgumentPacker.resolveMethod(9024844369493265795L, l);
        EventData result;
        try {
          result = (EventData) method.invoke(builder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (l >= 0L && result == null) {
          args = ArgumentPacker.packArgs(0);
          method = ArgumentPacker.resolveMethod(9023663150358128698L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void flush(long l) {
    try {
      Object[] args = ArgumentPacker.packArgs(l ^ 0x2973d93499d8L);
      Method method = ArgumentPacker.resolveMethod(-6286205660593234656L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logFlags(boolean flag1, boolean flag2, char c, int i, boolean flag3, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0xba5d107c302L;
      long addKey = l ^ 0x473e8d7581c0L;
      long buildKey = l ^ 0x707229a866e2L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x4e680d95fb9aL;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-4738678172939059833L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-4739877055917514262L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-4738706520515850623L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-4739793066523349629L, l).get(null), Boolean.valueOf(flag2));
      method = ArgumentPacker.resolveMethod(-4738706520515850623L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-4739694047206446777L, l).get(null), Boolean.valueOf(flag3));
      method = ArgumentPacker.resolveMethod(-4738706520515850623L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-4738624826294222280L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(-4739620850232142842L, l).get(null), events);
      method = ArgumentPacker.resolveMethod(-4738551243499773346L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logToggles(long l, boolean flag1, boolean flag2) {
    try {
      long sessionKey = l ^ 0x7de2c6e79bc0L;
      long addKey = l ^ 0x31799a95d902L;
      long buildKey = l ^ 0x6353e483e20L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x382f1a75a358L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-1801823537641446075L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-1803216383897699975L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-1801776569233762749L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-1808620032684831840L, l).get(null), Boolean.valueOf(flag2));
      method = ArgumentPacker.resolveMethod(-1801776569233762749L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-1801594243227936006L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(-1808723978379357687L, l).get(null), events);
      method = ArgumentPacker.resolveMethod(-1801652087112222052L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logValue(char c, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x5575fd01c5ebL;
      long buildKey = l ^ 0x2ea205ae600bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x10b82193fd73L;
      Object eventId = ArgumentPacker.resolveField(-5129965454298169376L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-5128039086730773650L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-5128374004995537711L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-5128449406161132361L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void reset(long l) {
    try {
      long sessionKey = l ^ 0x6adf603382ccL;
      long buildKey = l ^ 0x1108989c272cL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x2f12bca1ba54L;
      Object eventId = ArgumentPacker.resolveField(-4993786181306680L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-3742512696673207L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-3548497251499018L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-3613247336766576L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logSummary(long l) {
    try {
      long sessionKey = l ^ 0x5d49c02d2487L;
      long buildKey = l ^ 0x269e38828167L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x18841cbf1c1fL;
      Object eventId = ArgumentPacker.resolveField(6459591823107210926L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(6465343476106729986L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(6465008798255293885L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(6464950610882921947L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logMetric(char c, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x671cc4110b9bL;
      long buildKey = l ^ 0x1ccb3cbeae7bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x22d118833303L;
      Object eventId = ArgumentPacker.resolveField(8555100976839759287L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(8549443942302037278L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(8549073899830381217L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(8548997604739066567L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logFlagged(char c, boolean flag1, int i, short s, boolean flag2) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      Object[] args = ArgumentPacker.pack(flag1, flag2, l ^ 0x1ab1bd43aa67L, null);
      Method method = ArgumentPacker.resolveMethod(8933828374124874658L, l);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logSelection(boolean flag1, boolean flag2, @Nullable long l, @Nullable Set set) {
    try {
      long sessionKey = l ^ 0x52f72221acbcL;
      long addKey = l ^ 0x1e6c7e53ee7eL;
      long buildKey = l ^ 0x2920da8e095cL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x173afeb39424L;
      int flag = ButtonRowBuilder.getFlag();
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-3349961120416296391L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-3346878770957995079L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-3347012464973763317L, l).get(null), Boolean.valueOf(flag2));
      method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
      EventData data;
      try {
        data = (EventData) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        return;
      }
      if (set != null) {
        try {
          Object field = ArgumentPacker.resolveField(-3346771958793253145L, l).get(null);
          args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3349554746594339120L, l).get(null));
          method = ArgumentPacker.resolveMethod(-3267005184076287483L, l);
          boolean contained;
          try {
            contained = (Boolean) method.invoke(set, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(addKey, field, Boolean.valueOf(contained));
          method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = ArgumentPacker.resolveField(-3346858232794107245L, l).get(null);
          args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3349679648268886987L, l).get(null));
          method = ArgumentPacker.resolveMethod(-3267005184076287483L, l);
          try {
            contained = (Boolean) method.invoke(set, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(addKey, field, Boolean.valueOf(contained));
          method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = ArgumentPacker.resolveField(-3350039448155502466L, l).get(null);
          args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3350539335510578566L, l).get(null));
          method = ArgumentPacker.resolveMethod(-3267005184076287483L, l);
          try {
            contained = (Boolean) method.invoke(set, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(addKey, field, Boolean.valueOf(contained));
          method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = ArgumentPacker.resolveField(-3350056912058630280L, l).get(null);
          args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3350636821877980526L, l).get(null));
          method = ArgumentPacker.resolveMethod(-3267005184076287483L, l);
          try {
            contained = (Boolean) method.invoke(set, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ArgumentPacker.packArgs(addKey, field, Boolean.valueOf(contained));
          method = ArgumentPacker.resolveMethod(-3349865771324595905L, l);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalStateException e) {
          throw wrapState(e);
        }
      }
      Object eventId = ArgumentPacker.resolveField(-3350429271324803325L, l).get(null);
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-3349731987173364346L, l);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-3349813987992433184L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logList(boolean flag, long l) {
    try {
      long sessionKey = l ^ 0x282c34a4c41aL;
      long addKey = l ^ 0x64b768d686d8L;
      long buildKey = l ^ 0x53fbcc0b61faL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x6de1e836fc82L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-5105684742826427745L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-5106886917763356942L, l).get(null), Boolean.valueOf(flag));
      method = ArgumentPacker.resolveMethod(-5105788885855614567L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-5105632433269521120L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(-5106617057220834348L, l).get(null), events);
      method = ArgumentPacker.resolveMethod(-5105556722469640890L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logDescribed(@NotNull long l, @NotNull @Nullable NamedKey namedkey, @Nullable Action2 action) {
    try {
      long sessionKey = l ^ 0x1ca823b571a4L;
      long addKey = l ^ 0x50337fc73366L;
      long buildKey = l ^ 0x677fdb1ad444L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x5965ff27493cL;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(1);
          Method method = ArgumentPacker.resolveMethod(909271356931414430L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(901481584653739036L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(908251868417969953L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(909718841897301973L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(908227989200829479L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(908969734961122465L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(908227989200829479L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(908340496052547742L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(908424968214630648L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithSource(@NotNull long l, @NotNull NamedKey namedkey) {
    try {
      long sessionKey = l ^ 0x46249cb5561cL;
      long addKey = l ^ 0xabfc0c714deL;
      long buildKey = l ^ 0x3df3641af3fcL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x3e940276e84L;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(2);
          Method method = ArgumentPacker.resolveMethod(3109238528904904230L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(3114962360421728186L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(3108214710359779481L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3109633267712954477L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(3108317206797212575L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(3108407688687540006L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(3108333934623553344L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithContext(@NotNull NamedKey namedkey, @Nullable Action2 action, long l) {
    try {
      long sessionKey = l ^ 0x34612d0925c4L;
      long addKey = l ^ 0x78fa717b6706L;
      long buildKey = l ^ 0x4fb6d5a68024L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x71acf19b1d5cL;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(3);
          Method method = ArgumentPacker.resolveMethod(6412643949431344638L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(6404995450151217622L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(6411694898228960065L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(6413073911251526581L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(6411582439623075911L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(6412395662612895937L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(6411582439623075911L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(6411782366375453950L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(6411849864677360792L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logInput(@Nullable FusInputEvent event, @Nullable Action2 action, @NotNull char c, int i, short s, @NotNull NamedKey namedkey) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x6d3b17de739dL;
      long addKey = l ^ 0x21a04bac315fL;
      long buildKey = l ^ 0x16ecef71d67dL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x28f6cb4c4b05L;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(4);
          Method method = ArgumentPacker.resolveMethod(1055831228378160039L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(1061416638735339349L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(1054884444403944728L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(1061168955481895619L, l).get(null), event);
      method = ArgumentPacker.resolveMethod(1054929834948099614L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(1055037186792705688L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(1054929834948099614L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(1055682778041923052L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(1054929834948099614L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(1054514446971138727L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(1054455983032259265L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void stopActive(long l) {
    try {
      long stopKey = l ^ 0x63716df52161L;
      int flag = ButtonRowBuilder.getFlag();
      EventRecord eventrecord;
      try {
        eventrecord = (EventRecord) ArgumentPacker.resolveField(-726174969728320169L, l).get(this);
        if (flag == 0) {
          if (eventrecord == null) {
            return;
          }
          eventrecord = (EventRecord) ArgumentPacker.resolveField(-726174969728320169L, l).get(this);
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object[] args = ArgumentPacker.packArgs(stopKey);
      Method method = ArgumentPacker.resolveMethod(-727208257605430459L, l);
      try {
        method.invoke(eventrecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void startEvent(@NotNull NamedKey namedkey, @Nullable Action2 action, @Nullable String s, @Nullable FusInputEvent event, long l) {
    try {
      long recordKey = l ^ 0x65faff3651e6L;
      long sessionKey = l ^ 0x3b4fb9504a16L;
      long addKey = l ^ 0x77d4e52208d4L;
      long buildKey = l ^ 0x409841ffeff6L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x7e8265c2728eL;
      int counter = ButtonRowBuilder.getCounter();
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(5);
          Method method = ArgumentPacker.resolveMethod(3975630210391384620L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      EventRecord eventrecord = new EventRecord(this, namedkey, action, s, event, recordKey);
      ArgumentPacker.resolveField(3977268088659967881L, l).set(this, eventrecord);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(3974679165927847059L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3976512238169454355L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(3974579970709440405L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3977187806640476498L, l).get(null), s);
      method = ArgumentPacker.resolveMethod(3974579970709440405L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3977050098392992584L, l).get(null), event);
      method = ArgumentPacker.resolveMethod(3974579970709440405L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3976079856044706919L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(3974579970709440405L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(3974766668293688108L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(3977375920178238496L, l).get(null), events);
        method = ArgumentPacker.resolveMethod(3974840455104981834L, l);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int state = ActionContext.getState();
        if (l >= 0L) {
          if (state == 0) {
            return;
          }
          counter++;
          state = counter;
        }
        ButtonRowBuilder.setCounter(state);
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void endCurrentEvent(char c, boolean flag1, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long endKey = l ^ 0xaeae6ae7264L;
      int endHigh = (int) (endKey >>> 48);
      int endMid = (int) (endKey << 16 >>> 32);
      int endLow = (int) (endKey << 48 >>> 48);
      int flag = ButtonRowBuilder.getFlag();
      try {
        if (flag == 0 && (EventRecord) ArgumentPacker.resolveField(-2282343613120435992L, l).get(this) != null) {
          Object eventrecord = ArgumentPacker.resolveField(-2282343613120435992L, l).get(this);
          Object[] args = ArgumentPacker.pack((char) endHigh, flag1, endMid, (short) endLow);
          Method method = ArgumentPacker.resolveMethod(-2281131081002959461L, l);
          try {
            method.invoke(eventrecord, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      ArgumentPacker.resolveField(-2282343613120435992L, l).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void finishSession(long l) {
    try {
      long finishKey = l ^ 0x6552a1c42f63L;
      int counter = ButtonRowBuilder.getCounter();
      Session session;
      try {
        session = (Session) ArgumentPacker.resolveField(1917323508192300137L, l).get(this);
        if (counter != 0) {
          if (session == null) {
            return;
          }
          session = (Session) ArgumentPacker.resolveField(1917323508192300137L, l).get(this);
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object[] args = ArgumentPacker.packArgs(finishKey);
      Method method = ArgumentPacker.resolveMethod(1916922069197485105L, l);
      try {
        method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void updateSession(char c, int i, short s, boolean flag1) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long updateKey = l ^ 0x5bc5753c5153L;
      int flag = ButtonRowBuilder.getFlag();
      Session session;
      try {
        session = (Session) ArgumentPacker.resolveField(-76110805725730813L, l).get(this);
        if (flag == 0) {
          if (session == null) {
            return;
          }
          session = (Session) ArgumentPacker.resolveField(-76110805725730813L, l).get(this);
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object[] args = ArgumentPacker.packArgs(flag1, updateKey);
      Method method = ArgumentPacker.resolveMethod(-76556531221242006L, l);
      try {
        method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void pauseSession(long l) {
    try {
      long pauseKey = l ^ 0x61fe3c0d7669L;
      int flag = ButtonRowBuilder.getFlag();
      Session session;
      try {
        session = (Session) ArgumentPacker.resolveField(-3758669339139957468L, l).get(this);
        if (flag == 0) {
          if (session == null) {
            return;
          }
          session = (Session) ArgumentPacker.resolveField(-3758669339139957468L, l).get(this);
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object[] args = ArgumentPacker.packArgs(pauseKey);
      Method method = ArgumentPacker.resolveMethod(-3758267600395752492L, l);
      try {
        method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void initSession(long l) {
    try {
      Session session = new Session(this, l ^ 0x749c9386244eL);
      ArgumentPacker.resolveField(5106494778680381487L, l).set(this, session);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearSession(boolean flag1, long l) {
    try {
      long clearKey = l ^ 0x518842f3deb9L;
      int flag = ButtonRowBuilder.getFlag();
      try {
        if (flag == 0 && (Session) ArgumentPacker.resolveField(7511107888373153486L, l).get(this) != null) {
          Object session = ArgumentPacker.resolveField(7511107888373153486L, l).get(this);
          Object[] args = ArgumentPacker.packArgs(clearKey, flag1);
          Method method = ArgumentPacker.resolveMethod(7511406936710378240L, l);
          try {
            method.invoke(session, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      ArgumentPacker.resolveField(7511107888373153486L, l).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logDetailed(char c, @NotNull boolean flag1, @NotNull int i, @Nullable short s, @NotNull NamedKey namedkey, @NotNull ResultHolder resultholder,
      @Nullable ActionHandler actionhandler) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x3a02a68b3943L;
      long addKey = l ^ 0x7699faf97b81L;
      long buildKey = l ^ 0x41d55e249ca3L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x7fcf7a1901dbL;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(6);
          Method method = ArgumentPacker.resolveMethod(4934053833214775673L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      try {
        if (c >= '\0' && resultholder == null) {
          Object[] args = ArgumentPacker.packArgs(7);
          Method method = ArgumentPacker.resolveMethod(4934053833214775673L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(4934726334993846761L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(4935352458640426950L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(4934154401973525419L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(4935252644401755328L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(4933938432653852466L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(4935252644401755328L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(4934580189204184386L, l).get(null), resultholder);
      method = ArgumentPacker.resolveMethod(4935252644401755328L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(4934625292754009934L, l).get(null), actionhandler);
      method = ArgumentPacker.resolveMethod(4935252644401755328L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(4934876968260614265L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(4934952438004783135L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logRecord(char c, @NotNull int i, boolean flag1, @NotNull NamedKey namedkey, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x109a154cd64aL;
      long addKey = l ^ 0x5c01493e9488L;
      long buildKey = l ^ 0x6b4dede373aaL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x5557c9deeed2L;
      try {
        if (namedkey == null) {
          Object[] args = ArgumentPacker.packArgs(8);
          Method method = ArgumentPacker.resolveMethod(-6093250133440577936L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrapState(e);
      }
      Object eventId = ArgumentPacker.resolveField(-6092582809707043474L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-6092017410504988465L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-6093218760808188766L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-6092067677456016439L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-6092820240608194501L, l).get(null), namedkey);
      method = ArgumentPacker.resolveMethod(-6092067677456016439L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-6091928920164542608L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-6091871110763186410L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithMode(long l, boolean flag1, ResultHolder resultholder) {
    try {
      long sessionKey = l ^ 0x1f06d6beb659L;
      long addKey = l ^ 0x539d8accf49bL;
      long buildKey = l ^ 0x64d12e1113b9L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x5acb0a2c8ec1L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-3789847333820659492L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-3791038795026377551L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-3789867984832807974L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-3791745503167483304L, l).get(null), resultholder);
      method = ArgumentPacker.resolveMethod(-3789867984832807974L, l);
      EventData data;
      try {
        data = (EventData) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ArgumentPacker.resolveField(-3791998402297828302L, l).get(null);
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-3790322860709660829L, l);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-3790240756853336315L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithModeAndAction(long l, boolean flag1, @Nullable ResultHolder resultholder, @Nullable Action2 action) {
    try {
      long sessionKey = l ^ 0xb04ba6de230L;
      long addKey = l ^ 0x479fe61fa0f2L;
      long buildKey = l ^ 0x70d342c247d0L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x4ec966ffdaa8L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-6985410747274896203L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-6986611002562772776L, l).get(null), Boolean.valueOf(flag1));
      method = ArgumentPacker.resolveMethod(-6985440192224464973L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-6987308916739201487L, l).get(null), resultholder);
      method = ArgumentPacker.resolveMethod(-6985440192224464973L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-6986956019001139403L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(-6985440192224464973L, l);
      EventData data;
      try {
        data = (EventData) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ArgumentPacker.resolveField(-6986855806280814126L, l).get(null);
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-6985358506563411190L, l);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-6985285200819272852L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logIndexed(char c, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x35bb00ff3b7bL;
      long buildKey = l ^ 0x4e6cf8509e9bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x7076dc6d03e3L;
      Object eventId = ArgumentPacker.resolveField(5069357509911071860L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(5063712085899806206L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(5063237634757376577L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(5063302315684731431L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logTarget(@Nullable Action2 action, long l) {
    try {
      long sessionKey = l ^ 0x7f3f73839329L;
      long addKey = l ^ 0x33a42ff1d1ebL;
      long buildKey = l ^ 0x4e88b2c36c9L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x3af2af11abb1L;
      Object eventId = ArgumentPacker.resolveField(-1293124704378355674L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-1290384834978009684L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-1292483893604733396L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(-1290335048526520662L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-1290719684674022893L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-1290778111978130827L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logStatus(char c, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x259588c734bcL;
      long buildKey = l ^ 0x5e427068915cL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x605854550c24L;
      Object eventId = ArgumentPacker.resolveField(5304970884443814162L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(5297072633359174201L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(5297125844720956806L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(5297190353851717088L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logExtra(long l) {
    try {
      long sessionKey = l ^ 0x78e7c54a09bbL;
      long buildKey = l ^ 0x3303de5ac5bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x3d2a19d83123L;
      Object eventId = ArgumentPacker.resolveField(8401492783193511193L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(8396299654955546430L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(8395965973633370241L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(8395901567055177959L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logCount(long l) {
    try {
      long sessionKey = l ^ 0x3cca4d4ecd09L;
      long buildKey = l ^ 0x471db5e168e9L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x790791dcf591L;
      Object eventId = ArgumentPacker.resolveField(-5752626599930106471L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-5748877766051695732L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-5749352090372944845L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(-5749267341326357419L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logTiming(char c, int i, short s) {
    try {
      long l = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
      long sessionKey = l ^ 0x3857a30a6d90L;
      long buildKey = l ^ 0x43805ba5c870L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x7d9a7f985508L;
      Object eventId = ArgumentPacker.resolveField(1203568010093918690L, l).get(null);
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(1202151848352174869L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(1202239144566156458L, l);
      Object built;
      try {
        built = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, eventId, built);
      method = ArgumentPacker.resolveMethod(1202315198576741580L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logPayload(long l, Payload payload) {
    try {
      long sessionKey = l ^ 0x295e0c8150ceL;
      long addKey = l ^ 0x65c550f3120cL;
      long buildKey = l ^ 0x5289f42ef52eL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x6c93d0136856L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(3310418083693686347L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(3308769990961353544L, l).get(null), payload);
      method = ArgumentPacker.resolveMethod(3310314489883516237L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(3310470255815709172L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(3308820606103942264L, l).get(null), events);
      method = ArgumentPacker.resolveMethod(3310544041932976530L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logCollection(@Nullable Action2 action, long l) {
    try {
      long sessionKey = l ^ 0x5e59c6b4ae5fL;
      long addKey = l ^ 0x12c29ac6ec9dL;
      long buildKey = l ^ 0x258e3e1b0bbfL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = l ^ 0x1b941a2696c7L;
      Object[] args = ArgumentPacker.packArgs(sessionKey);
      Method method = ArgumentPacker.resolveMethod(-3215147152768331558L, l);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(addKey, ArgumentPacker.resolveField(-3213866055890791590L, l).get(null), action);
      method = ArgumentPacker.resolveMethod(-3215026448353975332L, l);
      try {
        builder = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs((char) buildHigh, buildMid, (short) buildLow);
      method = ArgumentPacker.resolveMethod(-3215481967939047579L, l);
      List events;
      try {
        events = (List) method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgumentPacker.packArgs(logKey, ArgumentPacker.resolveField(-3207804529057337580L, l).get(null), events);
      method = ArgumentPacker.resolveMethod(-3215537956407832829L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws an IllegalArgumentException for cases 1 to 8 and an IllegalStateException otherwise, with a decoded message.
  private static void throwError(int i) {
    long l = 116910743665217L;
    int flag = ButtonRowBuilder.getFlag();
    String format;
    try {
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          format = decodeString(1733925030 - (char) -11996, 1733925030 - (char) -11978, (int) l);
          break;
        default:
          format = decodeString(1733925030 - (char) -11997, 1733793960 + (char) -5842, (int) l);
          break;
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    int argCount;
    try {
      argCount = i;
      if (flag == 0) {
        switch (argCount) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            argCount = 3;
            break;
          default:
            argCount = 2;
            break;
        }
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    Object[] args;
    try {
      args = new Object[argCount];
      if (flag == 0) {
        switch (i) {
          default:
            args[0] = decodeString(1733925030 - (char) -11995, -1733925030 - -(char) -25421, (int) l);
            if (flag == 0) {
              break;
            }
          case 1:
          case 4:
          case 5:
          case 6:
          case 8:
            args[0] = decodeString(1733925030 - (char) -11994, -1733925030 - -(char) -12356, (int) l);
            if (flag == 0) {
              break;
            }
          case 2:
          case 3:
            args[0] = decodeString(1733925030 - (char) -12001, -1733793960 + -(char) -4522, (int) l);
            if (flag == 0) {
              break;
            }
          case 7:
            args[0] = decodeString(1733925030 - (char) -12000, 1733925030 - (char) -14387, (int) l);
        }
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    try {
      switch (i) {
        default:
          args[1] = decodeString(1733925030 - (char) -11999, -1733925030 - -(char) -14284, (int) l);
          if (flag == 0) {
            break;
          }
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          args[1] = decodeString(1733925030 - (char) -11998, -1733925030 - -(char) -1576, (int) l);
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    try {
      switch (i) {
        default:
          if (flag == 0) {
            break;
          }
        case 1:
          args[2] = decodeString(1733925030 - (char) -12005, 1733793960 + (char) -3616, (int) l);
          if (flag == 0) {
            break;
          }
        case 2:
          args[2] = decodeString(1733925030 - (char) -12004, -1733925030 - -(char) -23352, (int) l);
          if (flag == 0) {
            break;
          }
        case 3:
          args[2] = decodeString(1733925030 - (char) -12003, -1733925030 - -(char) -10689, (int) l);
          if (flag == 0) {
            break;
          }
        case 4:
          args[2] = decodeString(1733925030 - (char) -12002, -1733925030 - -(char) -645, (int) l);
          if (flag == 0) {
            break;
          }
        case 5:
          args[2] = decodeString(1733925030 - (char) -12009, -1733925030 - -(char) -25788, (int) l);
          if (flag == 0) {
            break;
          }
        case 6:
        case 7:
          args[2] = decodeString(1733925030 - (char) -12008, 1733925030 - (char) -13225, (int) l);
          if (flag == 0) {
            break;
          }
        case 8:
          args[2] = decodeString(1733925030 - (char) -12007, 1733925030 - (char) -22918, (int) l);
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    RuntimeException error;
    try {
      String message = String.format(format, args);
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          error = new IllegalArgumentException(message);
          break;
        default:
          error = new IllegalStateException(message);
          break;
      }
    } catch (IllegalStateException e) {
      throw wrapState(e);
    }
    throw error;
  }

  public static void setSharedState(int[] state) {
    sharedState = state;
  }

  public static int[] getSharedState() {
    return sharedState;
  }

  private static IllegalStateException wrapState(IllegalStateException isex) {
    return isex;
  }

  // Decodes and caches the entry of encodedStrings selected by i and k.
  private static String decodeString(int i, int j, int k) {
    int index = (i ^ k ^ 0x7dc2) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] ac = encodedStrings[index].toCharArray();
      int seed;
      switch (ac[0] & 0xff) {
        case 0: seed = 211; break;
        case 1: seed = 103; break;
        case 2: seed = 72; break;
        case 3: seed = 121; break;
        case 4: seed = 246; break;
        case 5: seed = 53; break;
        case 6: seed = 127; break;
        case 7: seed = 253; break;
        case 8: seed = 41; break;
        case 9: seed = 89; break;
        case 10: seed = 150; break;
        case 11: seed = 31; break;
        case 12: seed = 49; break;
        case 13: seed = 64; break;
        case 14: seed = 42; break;
        case 15: seed = 198; break;
        case 16: seed = 81; break;
        case 17: seed = 255; break;
        case 18: seed = 107; break;
        case 19: seed = 133; break;
        case 20: seed = 173; break;
        case 21: seed = 162; break;
        case 22: seed = 244; break;
        case 23: seed = 94; break;
        case 24: seed = 48; break;
        case 25: seed = 113; break;
        case 26: seed = 118; break;
        case 27: seed = 222; break;
        case 28: seed = 123; break;
        case 29: seed = 38; break;
        case 30: seed = 239; break;
        case 31: seed = 131; break;
        case 32: seed = 160; break;
        case 33: seed = 30; break;
        case 34: seed = 61; break;
        case 35: seed = 136; break;
        case 36: seed = 78; break;
        case 37: seed = 172; break;
        case 38: seed = 92; break;
        case 39: seed = 8; break;
        case 40: seed = 122; break;
        case 41: seed = 116; break;
        case 42: seed = 141; break;
        case 43: seed = 177; break;
        case 44: seed = 240; break;
        case 45: seed = 194; break;
        case 46: seed = 18; break;
        case 47: seed = 80; break;
        case 48: seed = 179; break;
        case 49: seed = 77; break;
        case 50: seed = 233; break;
        case 51: seed = 0; break;
        case 52: seed = 205; break;
        case 53: seed = 208; break;
        case 54: seed = 2; break;
        case 55: seed = 36; break;
        case 56: seed = 225; break;
        case 57: seed = 197; break;
        case 58: seed = 60; break;
        case 59: seed = 230; break;
        case 60: seed = 37; break;
        case 61: seed = 171; break;
        case 62: seed = 75; break;
        case 63: seed = 144; break;
        case 64: seed = 229; break;
        case 65: seed = 138; break;
        case 66: seed = 43; break;
        case 67: seed = 180; break;
        case 68: seed = 245; break;
        case 69: seed = 95; break;
        case 70: seed = 7; break;
        case 71: seed = 52; break;
        case 72: seed = 83; break;
        case 73: seed = 124; break;
        case 74: seed = 14; break;
        case 75: seed = 27; break;
        case 76: seed = 25; break;
        case 77: seed = 73; break;
        case 78: seed = 98; break;
        case 79: seed = 140; break;
        case 80: seed = 70; break;
        case 81: seed = 228; break;
        case 82: seed = 51; break;
        case 83: seed = 46; break;
        case 84: seed = 147; break;
        case 85: seed = 185; break;
        case 86: seed = 151; break;
        case 87: seed = 111; break;
        case 88: seed = 39; break;
        case 89: seed = 26; break;
        case 90: seed = 32; break;
        case 91: seed = 128; break;
        case 92: seed = 207; break;
        case 93: seed = 216; break;
        case 94: seed = 45; break;
        case 95: seed = 96; break;
        case 96: seed = 158; break;
        case 97: seed = 193; break;
        case 98: seed = 40; break;
        case 99: seed = 134; break;
        case 100: seed = 129; break;
        case 101: seed = 254; break;
        case 102: seed = 58; break;
        case 103: seed = 243; break;
        case 104: seed = 106; break;
        case 105: seed = 215; break;
        case 106: seed = 16; break;
        case 107: seed = 97; break;
        case 108: seed = 67; break;
        case 109: seed = 1; break;
        case 110: seed = 161; break;
        case 111: seed = 110; break;
        case 112: seed = 174; break;
        case 113: seed = 112; break;
        case 114: seed = 132; break;
        case 115: seed = 47; break;
        case 116: seed = 252; break;
        case 117: seed = 99; break;
        case 118: seed = 44; break;
        case 119: seed = 142; break;
        case 120: seed = 234; break;
        case 121: seed = 212; break;
        case 122: seed = 93; break;
        case 123: seed = 195; break;
        case 124: seed = 104; break;
        case 125: seed = 102; break;
        case 126: seed = 62; break;
        case 127: seed = 236; break;
        case 128: seed = 15; break;
        case 129: seed = 238; break;
        case 130: seed = 164; break;
        case 131: seed = 105; break;
        case 132: seed = 251; break;
        case 133: seed = 248; break;
        case 134: seed = 108; break;
        case 135: seed = 192; break;
        case 136: seed = 59; break;
        case 137: seed = 117; break;
        case 138: seed = 130; break;
        case 139: seed = 148; break;
        case 140: seed = 69; break;
        case 141: seed = 5; break;
        case 142: seed = 109; break;
        case 143: seed = 169; break;
        case 144: seed = 120; break;
        case 145: seed = 101; break;
        case 146: seed = 196; break;
        case 147: seed = 206; break;
        case 148: seed = 181; break;
        case 149: seed = 226; break;
        case 150: seed = 86; break;
        case 151: seed = 227; break;
        case 152: seed = 54; break;
        case 153: seed = 11; break;
        case 154: seed = 13; break;
        case 155: seed = 12; break;
        case 156: seed = 176; break;
        case 157: seed = 163; break;
        case 158: seed = 219; break;
        case 159: seed = 146; break;
        case 160: seed = 168; break;
        case 161: seed = 82; break;
        case 162: seed = 23; break;
        case 163: seed = 125; break;
        case 164: seed = 249; break;
        case 165: seed = 24; break;
        case 166: seed = 84; break;
        case 167: seed = 183; break;
        case 168: seed = 191; break;
        case 169: seed = 247; break;
        case 170: seed = 3; break;
        case 171: seed = 186; break;
        case 172: seed = 202; break;
        case 173: seed = 221; break;
        case 174: seed = 237; break;
        case 175: seed = 203; break;
        case 176: seed = 57; break;
        case 177: seed = 135; break;
        case 178: seed = 167; break;
        case 179: seed = 231; break;
        case 180: seed = 55; break;
        case 181: seed = 21; break;
        case 182: seed = 20; break;
        case 183: seed = 188; break;
        case 184: seed = 126; break;
        case 185: seed = 242; break;
        case 186: seed = 153; break;
        case 187: seed = 155; break;
        case 188: seed = 235; break;
        case 189: seed = 149; break;
        case 190: seed = 119; break;
        case 191: seed = 56; break;
        case 192: seed = 139; break;
        case 193: seed = 210; break;
        case 194: seed = 217; break;
        case 195: seed = 218; break;
        case 196: seed = 79; break;
        case 197: seed = 22; break;
        case 198: seed = 17; break;
        case 199: seed = 66; break;
        case 200: seed = 145; break;
        case 201: seed = 199; break;
        case 202: seed = 10; break;
        case 203: seed = 29; break;
        case 204: seed = 76; break;
        case 205: seed = 33; break;
        case 206: seed = 175; break;
        case 207: seed = 156; break;
        case 208: seed = 71; break;
        case 209: seed = 68; break;
        case 210: seed = 250; break;
        case 211: seed = 170; break;
        case 212: seed = 65; break;
        case 213: seed = 90; break;
        case 214: seed = 187; break;
        case 215: seed = 4; break;
        case 216: seed = 159; break;
        case 217: seed = 115; break;
        case 218: seed = 166; break;
        case 219: seed = 100; break;
        case 220: seed = 223; break;
        case 221: seed = 154; break;
        case 222: seed = 88; break;
        case 223: seed = 35; break;
        case 224: seed = 201; break;
        case 225: seed = 28; break;
        case 226: seed = 214; break;
        case 227: seed = 9; break;
        case 228: seed = 137; break;
        case 229: seed = 85; break;
        case 230: seed = 165; break;
        case 231: seed = 34; break;
        case 232: seed = 114; break;
        case 233: seed = 143; break;
        case 234: seed = 182; break;
        case 235: seed = 50; break;
        case 236: seed = 184; break;
        case 237: seed = 209; break;
        case 238: seed = 224; break;
        case 239: seed = 213; break;
        case 240: seed = 74; break;
        case 241: seed = 91; break;
        case 242: seed = 189; break;
        case 243: seed = 63; break;
        case 244: seed = 157; break;
        case 245: seed = 200; break;
        case 246: seed = 190; break;
        case 247: seed = 204; break;
        case 248: seed = 232; break;
        case 249: seed = 241; break;
        case 250: seed = 87; break;
        case 251: seed = 152; break;
        case 252: seed = 178; break;
        case 253: seed = 220; break;
        case 254: seed = 19; break;
        default: seed = 6; break;
      }
      int mixed;
      int low = ((mixed = j ^ k) & 0xff) - seed;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - seed;
      if (high < 0) {
        high += 256;
      }
      for (int pos = 0; pos < ac.length; pos++) {
        char ch = ac[pos];
        if (pos % 2 == 0) {
          ac[pos] = (char) (ch ^ low);
          low = ((low >>> 3 | low << 5) ^ ac[pos]) & 0xff;
        } else {
          ac[pos] = (char) (ch ^ high);
          high = ((high >>> 3 | high << 5) ^ ac[pos]) & 0xff;
        }
      }
      decodedStrings[index] = new String(ac).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
