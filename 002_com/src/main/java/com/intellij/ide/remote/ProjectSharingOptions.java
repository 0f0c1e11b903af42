package com.intellij.ide.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.consent2.ClientState;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.collab.dialog.Segment;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.collab.dialog.remote.LinkItem;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved by numeric keys through ReflectionHelper.
final class ProjectSharingOptions extends AbstractHelpAction implements Group {
  @NotNull
  private static final ActionGroups<@NotNull Boolean> PRIMARY_TOGGLE;
  @NotNull
  private static final ActionGroups<@NotNull Boolean> SECONDARY_TOGGLE;
  private @Nullable ButtonRowBuilder handler;
  private static final String[] strings, stringCache;

  // Decrypts the string table: two blobs of length-prefixed chunks, each with its own XOR key.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = '\u0019';
    int position = -1;
    int xorKey = 126;
    boolean secondPass = false;
    while (true) {
      char[] chars = data.substring(++position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int tableKey;
        switch (index % 7) {
          case 0:
            tableKey = 25;
            break;
          case 1:
            tableKey = 11;
            break;
          case 2:
            tableKey = 71;
            break;
          case 3:
            tableKey = 116;
            break;
          case 4:
            tableKey = 99;
            break;
          case 5:
            tableKey = 101;
            break;
          default:
            tableKey = 77;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ tableKey));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      secondPass = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      xorKey = 51;
    }
    strings = decoded;
    stringCache = new String[11];
    PRIMARY_TOGGLE = new ActionGroups<>();
    SECONDARY_TOGGLE = new ActionGroups<>();
  }

  ProjectSharingOptions(@NotNull ActionContext context, @NotNull CacheKey cacheKey, @NotNull long key, @NotNull SessionContext session, @NotNull ActionRegistry registry, @NotNull LicenseContext license) {
    super(context, cacheKey, session, key ^ 0x58e7c6cecfc7L, registry, license);
    long initKey = key ^ 0x26db1961e537L;
    try {
      Object[] initArgs = ArgumentPacker.packArgs(initKey);
      Method init = ArgumentPacker.resolveMethod(7405436288286673116L, key);
      try {
        init.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void initComponents(long key) {
    try {
      long setKey = key ^ 0xeddffd098ebL;
      long partsKey = key ^ 0x376621dff313L;
      long messageKey = key ^ 0x68ebc1bf898aL;
      long linkKey = key ^ 0x17ffc81cba54L;
      long visibilityKey = key ^ 0x1dc38138fedfL;
      long stateKey = key ^ 0x69cdcac14e1fL;
      long modelKey = key ^ 0x635ff8ca7255L;
      long listenerKey = key ^ 0x377b3e466ecL;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerLow = (int) (listenerKey << 48 >>> 48);

      Object[] firstArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9026677850183413914L, key).get(null), setKey, Boolean.valueOf(false));
      Method setFirst = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setFirst.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-8937466453156360075L, key).get(null), setKey, Boolean.valueOf(false));
      Method setSecond = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setSecond.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-8939566518458761876L, key).get(null), setKey, Boolean.valueOf(false));
      Method setThird = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setThird.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object fourthKey = ArgumentPacker.resolveField(-9026977800896202642L, key).get(null);
      Object[] initialArgs = ArgumentPacker.noArgs();
      Method initialValue = ArgumentPacker.resolveMethod(-9089595260365409222L, key);
      Object initial;
      try {
        initial = initialValue.invoke(null, initialArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthArgs = ArgumentPacker.packArgs(fourthKey, setKey, initial);
      Method setFourth = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setFourth.invoke(this, fourthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Builds the link target from the text of all segments.
      Object partsHolder = ArgumentPacker.resolveField(-9048802348438938157L, key).get(this);
      Object[] getPartsArgs = ArgumentPacker.packArgs(partsKey);
      Method getParts = ArgumentPacker.resolveMethod(-8936297509541945460L, key);
      Object partList;
      try {
        partList = getParts.invoke(partsHolder, getPartsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] toStreamArgs = ArgumentPacker.packArgs(partList);
      Method toStream = ArgumentPacker.resolveMethod(-9058285184455125385L, key);
      Object partStream;
      try {
        partStream = toStream.invoke(null, toStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgumentPacker.packArgs((Function<Segment, String>) Segment::getText);
      Method mapParts = ArgumentPacker.resolveMethod(-9058052469758525627L, key);
      Object mappedParts;
      try {
        mappedParts = mapParts.invoke(partStream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] joinArgs = ArgumentPacker.packArgs("");
      Method joinParts = ArgumentPacker.resolveMethod(-9002753226583236329L, key);
      Object joined;
      try {
        joined = joinParts.invoke(mappedParts, joinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkTarget = (String) joined;

      Object linkOptionKey = ArgumentPacker.resolveField(-9028471307504951761L, key).get(null);
      Object[] messageArgs = ArgumentPacker.packArgs(decodeString(-317844750 - -833, 317844750 - 5795, (int) key), messageKey, new Object[0]);
      Method message = ArgumentPacker.resolveMethod(-9117469262595064329L, key);
      String linkText;
      try {
        linkText = (String) message.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgumentPacker.packArgs(linkOptionKey, setKey, new LinkItem(linkText, linkKey, AllIcons.Ide.External_link_arrow, linkTarget));
      Method setLink = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setLink.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object combinedKey = ArgumentPacker.resolveField(-9027132023481763484L, key).get(null);
      Object[] combineArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9010023309559855706L, key).get(null), ArgumentPacker.resolveField(-9010147979844874429L, key).get(null), ArgumentPacker.resolveField(-9009886439837763316L, key).get(null), ArgumentPacker.resolveField(-9009961584320458268L, key).get(null));
      Method combine = ArgumentPacker.resolveMethod(-8955717824350096553L, key);
      Object combined;
      try {
        combined = combine.invoke(null, combineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] combinedArgs = ArgumentPacker.packArgs(combinedKey, setKey, combined);
      Method setCombined = ArgumentPacker.resolveMethod(-9066862910084065709L, key);
      try {
        setCombined.invoke(this, combinedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] visibilityArgs = ArgumentPacker.packArgs(visibilityKey, ArgumentPacker.resolveField(-9026714184647250632L, key).get(null), ArgumentPacker.resolveField(-9026977800896202642L, key).get(null), (Function<Set, Boolean>) filters -> {
        try {
          long filterKey = 107429726000570L;
          ActionContext[] contexts = ActionGroups.activeContexts();
          Object[] testArgs = ArgumentPacker.noArgs();
          Method test = ArgumentPacker.resolveMethod(1496344112169009949L, filterKey);
          boolean result;
          try {
            result = (Boolean) test.invoke(filters, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (contexts == null) {
            result = !result;
          }
          return result;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method bindVisibility = ArgumentPacker.resolveMethod(-9038983092941519814L, key);
      try {
        bindVisibility.invoke(this, visibilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = ArgumentPacker.pack(ArgumentPacker.resolveField(-9026677850183413914L, key).get(null), ArgumentPacker.resolveField(-9051674865286898126L, key).get(null), ArgumentPacker.resolveField(-9026977800896202642L, key).get(null), stateKey, (BiFunction<ResultHolder, Set, Boolean>) (result, filters) -> {
        try {
          long stateLookupKey = 44891286859278L;
          long checkKey = stateLookupKey ^ 0x417c97cf2997L;
          long getStateKey = stateLookupKey ^ 0x593a3b76185cL;
          ActionContext[] contexts = ActionGroups.activeContexts();
          Object state = result;
          if (contexts == null) {
            if (result == null) {
              return false;
            }
            Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
            Method check = ArgumentPacker.resolveMethod(-1405323030591400177L, stateLookupKey);
            boolean checked;
            try {
              checked = (Boolean) check.invoke(state, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (checked) {
              return false;
            }
            Object[] getStateArgs = ArgumentPacker.packArgs(getStateKey);
            Method getState = ArgumentPacker.resolveMethod(-1413695723315913039L, stateLookupKey);
            try {
              state = getState.invoke(result, getStateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (state != (ClientState) ArgumentPacker.resolveField(-1420094100426060463L, stateLookupKey).get(null)) {
            return false;
          }
          Object[] queryArgs = ArgumentPacker.noArgs();
          Method query = ArgumentPacker.resolveMethod(-1193352289909720919L, stateLookupKey);
          boolean matches;
          try {
            matches = (Boolean) query.invoke(filters, queryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (contexts != null) {
            return matches;
          }
          return !matches;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method bindState = ArgumentPacker.resolveMethod(-9040661691224149036L, key);
      try {
        bindState.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] modelArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9037249549259809406L, key).get(null), modelKey, (Consumer<SharingModel>) selectedModel -> {
        try {
          long observeKey = 137290443798359L;
          long listenKey = observeKey ^ 0x6b2e8619c51eL;
          ActionContext[] contexts = ActionGroups.activeContexts();
          if (contexts == null && selectedModel == null) {
            return;
          }
          Object[] listenArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3879465034298243405L, observeKey).get(null), listenKey, (Consumer<ButtonRowBuilder>) selected -> {
            try {
              long selectionKey = 133512003093495L;
              long refreshKey = selectionKey ^ 0x1b63383c21acL;
              int refreshHigh = (int) (refreshKey >>> 48);
              int refreshMiddle = (int) (refreshKey << 16 >>> 32);
              int refreshLow = (int) (refreshKey << 48 >>> 48);
              long resetKey = selectionKey ^ 0x1e86721fa7cbL;
              ActionContext[] innerContexts = ActionGroups.activeContexts();
              if (innerContexts == null && selected instanceof Group) {
                Object[] refreshArgs = ArgumentPacker.packArgs((char) refreshHigh, refreshMiddle, (short) refreshLow);
                Method refresh = ArgumentPacker.resolveMethod(-9216282222436884389L, selectionKey);
                try {
                  refresh.invoke(this, refreshArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } else {
                Object[] resetArgs = ArgumentPacker.packArgs(resetKey);
                Method reset = ArgumentPacker.resolveMethod(-9216068101867471264L, selectionKey);
                try {
                  reset.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              ArgumentPacker.resolveField(-9215751606430709050L, selectionKey).set(this, selected);
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
          Method listen = ArgumentPacker.resolveMethod(3833021154856964821L, observeKey);
          try {
            listen.invoke(selectedModel, listenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method bindModel = ArgumentPacker.resolveMethod(-9055388573567080958L, key);
      try {
        bindModel.invoke(this, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] listenerArgs = ArgumentPacker.pack((char) listenerHigh, listenerMiddle, ArgumentPacker.resolveField(-9026677850183413914L, key).get(null), ArgumentPacker.resolveField(-8937466453156360075L, key).get(null), (Consumer<Pair>) enablements -> {
        try {
          long toggleKey = 52038527122081L;
          long checkToggleKey = toggleKey ^ 0x4ba1eb56fefL;
          long applyToggleKey = toggleKey ^ 0xf3b037540c1L;
          ActionContext[] contexts = ActionGroups.activeContexts();
          boolean enabled = (Boolean) enablements.getFirst();
          if (contexts == null) {
            if (!enabled) {
              return;
            }
            enabled = (Boolean) enablements.getSecond();
            if (!enabled) {
              return;
            }
            Object[] checkArgs = ArgumentPacker.packArgs(checkToggleKey, ArgumentPacker.resolveField(8740673675106699217L, toggleKey).get(null));
            Method check = ArgumentPacker.resolveMethod(8714438020883976596L, toggleKey);
            Object checked;
            try {
              checked = check.invoke(this, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            enabled = (Boolean) checked;
          }
          if (!enabled) {
            return;
          }
          Object[] applyArgs = ArgumentPacker.packArgs(applyToggleKey);
          Method apply = ArgumentPacker.resolveMethod(8740483474638470869L, toggleKey);
          try {
            apply.invoke(this, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, (short) listenerLow);
      Method bindListener = ArgumentPacker.resolveMethod(-9060774845744566546L, key);
      try {
        bindListener.invoke(this, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void refreshEnabledState(char keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long setKey = key ^ 0x187f7a99baacL;
      long resultKey = key ^ 0x49e0a0e1b715L;
      long stateKey = key ^ 0x13e0bdfa5409L;
      ActionContext[] contexts = ActionGroups.activeContexts();
      boolean modelController = ArgumentPacker.resolveField(-6793950661625353366L, key).get(this) instanceof ModelController;
      ActionGroups optionKey = (ActionGroups) ArgumentPacker.resolveField(-6793872181840109781L, key).get(null);
      if (contexts == null) {
        Object[] enableArgs = ArgumentPacker.packArgs(optionKey, setKey, Boolean.valueOf(true));
        Method setOption = ArgumentPacker.resolveMethod(-6887377557351599084L, key);
        try {
          setOption.invoke(this, enableArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!modelController) {
          Object defaultKey = ArgumentPacker.resolveField(-6845844001154164183L, key).get(null);
          Object[] defaultArgs = ArgumentPacker.noArgs();
          Method defaultValue = ArgumentPacker.resolveMethod(-6657353899762952579L, key);
          Object value;
          try {
            value = defaultValue.invoke(null, defaultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] valueArgs = ArgumentPacker.packArgs(defaultKey, setKey, value);
          Method setDefault = ArgumentPacker.resolveMethod(-6887377557351599084L, key);
          try {
            setDefault.invoke(this, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        optionKey = (ActionGroups) ArgumentPacker.resolveField(-6906574556828844939L, key).get(null);
      }
      Object[] resultArgs = ArgumentPacker.packArgs(resultKey, optionKey);
      Method getResult = ArgumentPacker.resolveMethod(-6911430656096056978L, key);
      Object resultValue;
      try {
        resultValue = getResult.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ResultHolder result = (ResultHolder) resultValue;
      boolean matchesState;
      if (contexts == null && result == null) {
        matchesState = false;
      } else {
        Object state = result;
        if (contexts == null) {
          Object[] getStateArgs = ArgumentPacker.packArgs(stateKey);
          Method getState = ArgumentPacker.resolveMethod(-6902679159797427484L, key);
          try {
            state = getState.invoke(result, getStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matchesState = state == (ClientState) ArgumentPacker.resolveField(-6908656887744020220L, key).get(null);
      }
      ActionGroups stateOptionKey = (ActionGroups) ArgumentPacker.resolveField(-6795743548098727374L, key).get(null);
      boolean stateValue = matchesState;
      if (contexts == null) {
        stateValue = !stateValue;
      }
      Object[] stateValueArgs = ArgumentPacker.packArgs(stateOptionKey, setKey, Boolean.valueOf(stateValue));
      Method setState = ArgumentPacker.resolveMethod(-6887377557351599084L, key);
      try {
        setState.invoke(this, stateValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void resetOption(long key) {
    try {
      Object[] resetArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2868886259158260044L, key).get(null), key ^ 0x1d9a30ba3ccbL, Boolean.valueOf(false));
      Method setOption = ArgumentPacker.resolveMethod(2741596507419243123L, key);
      try {
        setOption.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void setItemEnabled(@NotNull char keyHigh, @NotNull ParticipantInfo info, boolean enabled, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long readKey = key ^ 0x519c5e5085b9L;
      long writeKey = key ^ 0x384288800L;
      ActionContext[] contexts = ActionGroups.activeContexts();
      Object[] readArgs = ArgumentPacker.packArgs(readKey, ArgumentPacker.resolveField(-7903054997296338811L, key).get(null));
      Method read = ArgumentPacker.resolveMethod(-7874066677815084094L, key);
      Object current;
      try {
        current = read.invoke(this, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet currentFilters = new HashSet<>((Collection) current);
      if (contexts == null) {
        if (enabled) {
          Object[] addArgs = ArgumentPacker.packArgs(info);
          Method add = ArgumentPacker.resolveMethod(-7846508880897148604L, key);
          try {
            add.invoke(currentFilters, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] removeArgs = ArgumentPacker.packArgs(info);
          Method remove = ArgumentPacker.resolveMethod(-7846861702956207354L, key);
          try {
            ((Boolean) remove.invoke(currentFilters, removeArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] writeArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7903054997296338811L, key).get(null), writeKey, currentFilters);
      Method write = ArgumentPacker.resolveMethod(-7870314235627157832L, key);
      try {
        write.invoke(this, writeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void applyChanges(long key) {
    try {
      long lookupKey = key ^ 0x7b29d64d46dcL;
      long applyKey = key ^ 0x765aed761187L;
      ActionContext[] contexts = ActionGroups.activeContexts();
      Object[] lookupArgs = ArgumentPacker.packArgs(lookupKey, this);
      Method lookup = ArgumentPacker.resolveMethod(4147113853793875945L, key);
      SharingModel selectedModel;
      try {
        selectedModel = (SharingModel) lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For a non-positive key the context array itself is passed as the arguments.
      Object[] applyArgs = contexts;
      if (key > 0L) {
        if (contexts == null && selectedModel == null) {
          return;
        }
        applyArgs = ArgumentPacker.packArgs(applyKey);
      }
      Method apply = ArgumentPacker.resolveMethod(4147241080313153577L, key);
      try {
        apply.invoke(selectedModel, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decrypts the table entry selected by the arguments and caches it.
  private static String decodeString(int index, int mask, int seed) {
    int stringIndex = (index ^ seed ^ 0xffff962f) & 0xFFFF;
    if(stringCache[stringIndex] == null) {
      char[] encChars = strings[stringIndex].toCharArray();
      int keyMask;
      switch(encChars[0] & 255) {
        case 0:
          keyMask = 71;
          break;
        case 1:
          keyMask = 193;
          break;
        case 2:
          keyMask = 28;
          break;
        case 3:
          keyMask = 68;
          break;
        case 4:
          keyMask = 80;
          break;
        case 5:
          keyMask = 160;
          break;
        case 6:
          keyMask = 149;
          break;
        case 7:
          keyMask = 7;
          break;
        case 8:
          keyMask = 196;
          break;
        case 9:
          keyMask = 91;
          break;
        case 10:
          keyMask = 24;
          break;
        case 11:
          keyMask = 35;
          break;
        case 12:
          keyMask = 208;
          break;
        case 13:
          keyMask = 94;
          break;
        case 14:
          keyMask = 136;
          break;
        case 15:
          keyMask = 172;
          break;
        case 16:
          keyMask = 52;
          break;
        case 17:
          keyMask = 88;
          break;
        case 18:
          keyMask = 11;
          break;
        case 19:
          keyMask = 223;
          break;
        case 20:
          keyMask = 109;
          break;
        case 21:
          keyMask = 0;
          break;
        case 22:
          keyMask = 253;
          break;
        case 23:
          keyMask = 45;
          break;
        case 24:
          keyMask = 37;
          break;
        case 25:
          keyMask = 232;
          break;
        case 26:
          keyMask = 216;
          break;
        case 27:
          keyMask = 130;
          break;
        case 28:
          keyMask = 195;
          break;
        case 29:
          keyMask = 111;
          break;
        case 30:
          keyMask = 194;
          break;
        case 31:
          keyMask = 244;
          break;
        case 32:
          keyMask = 14;
          break;
        case 33:
          keyMask = 177;
          break;
        case 34:
          keyMask = 106;
          break;
        case 35:
          keyMask = 29;
          break;
        case 36:
          keyMask = 112;
          break;
        case 37:
          keyMask = 101;
          break;
        case 38:
          keyMask = 2;
          break;
        case 39:
          keyMask = 233;
          break;
        case 40:
          keyMask = 89;
          break;
        case 41:
          keyMask = 60;
          break;
        case 42:
          keyMask = 115;
          break;
        case 43:
          keyMask = 55;
          break;
        case 44:
          keyMask = 164;
          break;
        case 45:
          keyMask = 117;
          break;
        case 46:
          keyMask = 214;
          break;
        case 47:
          keyMask = 186;
          break;
        case 48:
          keyMask = 93;
          break;
        case 49:
          keyMask = 210;
          break;
        case 50:
          keyMask = 15;
          break;
        case 51:
          keyMask = 182;
          break;
        case 52:
          keyMask = 238;
          break;
        case 53:
          keyMask = 73;
          break;
        case 54:
          keyMask = 22;
          break;
        case 55:
          keyMask = 20;
          break;
        case 56:
          keyMask = 184;
          break;
        case 57:
          keyMask = 41;
          break;
        case 58:
          keyMask = 43;
          break;
        case 59:
          keyMask = 243;
          break;
        case 60:
          keyMask = 10;
          break;
        case 61:
          keyMask = 222;
          break;
        case 62:
          keyMask = 30;
          break;
        case 63:
          keyMask = 198;
          break;
        case 64:
          keyMask = 25;
          break;
        case 65:
          keyMask = 110;
          break;
        case 66:
          keyMask = 99;
          break;
        case 67:
          keyMask = 167;
          break;
        case 68:
          keyMask = 74;
          break;
        case 69:
          keyMask = 183;
          break;
        case 70:
          keyMask = 150;
          break;
        case 71:
          keyMask = 21;
          break;
        case 72:
          keyMask = 205;
          break;
        case 73:
          keyMask = 242;
          break;
        case 74:
          keyMask = 77;
          break;
        case 75:
          keyMask = 249;
          break;
        case 76:
          keyMask = 97;
          break;
        case 77:
          keyMask = 224;
          break;
        case 78:
          keyMask = 103;
          break;
        case 79:
          keyMask = 156;
          break;
        case 80:
          keyMask = 175;
          break;
        case 81:
          keyMask = 178;
          break;
        case 82:
          keyMask = 200;
          break;
        case 83:
          keyMask = 4;
          break;
        case 84:
          keyMask = 225;
          break;
        case 85:
          keyMask = 76;
          break;
        case 86:
          keyMask = 159;
          break;
        case 87:
          keyMask = 221;
          break;
        case 88:
          keyMask = 126;
          break;
        case 89:
          keyMask = 239;
          break;
        case 90:
          keyMask = 79;
          break;
        case 91:
          keyMask = 133;
          break;
        case 92:
          keyMask = 85;
          break;
        case 93:
          keyMask = 148;
          break;
        case 94:
          keyMask = 67;
          break;
        case 95:
          keyMask = 241;
          break;
        case 96:
          keyMask = 12;
          break;
        case 97:
          keyMask = 134;
          break;
        case 98:
          keyMask = 202;
          break;
        case 99:
          keyMask = 230;
          break;
        case 100:
          keyMask = 212;
          break;
        case 101:
          keyMask = 61;
          break;
        case 102:
          keyMask = 240;
          break;
        case 103:
          keyMask = 98;
          break;
        case 104:
          keyMask = 218;
          break;
        case 105:
          keyMask = 5;
          break;
        case 106:
          keyMask = 187;
          break;
        case 107:
          keyMask = 58;
          break;
        case 108:
          keyMask = 105;
          break;
        case 109:
          keyMask = 102;
          break;
        case 110:
          keyMask = 124;
          break;
        case 111:
          keyMask = 27;
          break;
        case 112:
          keyMask = 90;
          break;
        case 113:
          keyMask = 96;
          break;
        case 114:
          keyMask = 83;
          break;
        case 115:
          keyMask = 63;
          break;
        case 116:
          keyMask = 166;
          break;
        case 117:
          keyMask = 161;
          break;
        case 118:
          keyMask = 188;
          break;
        case 119:
          keyMask = 219;
          break;
        case 120:
          keyMask = 153;
          break;
        case 121:
          keyMask = 132;
          break;
        case 122:
          keyMask = 64;
          break;
        case 123:
          keyMask = 235;
          break;
        case 124:
          keyMask = 251;
          break;
        case 125:
          keyMask = 82;
          break;
        case 126:
          keyMask = 62;
          break;
        case 127:
          keyMask = 18;
          break;
        case 128:
          keyMask = 255;
          break;
        case 129:
          keyMask = 229;
          break;
        case 130:
          keyMask = 206;
          break;
        case 131:
          keyMask = 137;
          break;
        case 132:
          keyMask = 36;
          break;
        case 133:
          keyMask = 26;
          break;
        case 134:
          keyMask = 203;
          break;
        case 135:
          keyMask = 123;
          break;
        case 136:
          keyMask = 145;
          break;
        case 137:
          keyMask = 189;
          break;
        case 138:
          keyMask = 146;
          break;
        case 139:
          keyMask = 228;
          break;
        case 140:
          keyMask = 158;
          break;
        case 141:
          keyMask = 57;
          break;
        case 142:
          keyMask = 127;
          break;
        case 143:
          keyMask = 217;
          break;
        case 144:
          keyMask = 66;
          break;
        case 145:
          keyMask = 72;
          break;
        case 146:
          keyMask = 142;
          break;
        case 147:
          keyMask = 114;
          break;
        case 148:
          keyMask = 199;
          break;
        case 149:
          keyMask = 213;
          break;
        case 150:
          keyMask = 86;
          break;
        case 151:
          keyMask = 1;
          break;
        case 152:
          keyMask = 226;
          break;
        case 153:
          keyMask = 125;
          break;
        case 154:
          keyMask = 81;
          break;
        case 155:
          keyMask = 44;
          break;
        case 156:
          keyMask = 108;
          break;
        case 157:
          keyMask = 19;
          break;
        case 158:
          keyMask = 141;
          break;
        case 159:
          keyMask = 95;
          break;
        case 160:
          keyMask = 227;
          break;
        case 161:
          keyMask = 120;
          break;
        case 162:
          keyMask = 174;
          break;
        case 163:
          keyMask = 48;
          break;
        case 164:
          keyMask = 40;
          break;
        case 165:
          keyMask = 42;
          break;
        case 166:
          keyMask = 162;
          break;
        case 167:
          keyMask = 116;
          break;
        case 168:
          keyMask = 237;
          break;
        case 169:
          keyMask = 236;
          break;
        case 170:
          keyMask = 190;
          break;
        case 171:
          keyMask = 234;
          break;
        case 172:
          keyMask = 47;
          break;
        case 173:
          keyMask = 100;
          break;
        case 174:
          keyMask = 87;
          break;
        case 175:
          keyMask = 59;
          break;
        case 176:
          keyMask = 144;
          break;
        case 177:
          keyMask = 246;
          break;
        case 178:
          keyMask = 65;
          break;
        case 179:
          keyMask = 192;
          break;
        case 180:
          keyMask = 75;
          break;
        case 181:
          keyMask = 9;
          break;
        case 182:
          keyMask = 122;
          break;
        case 183:
          keyMask = 70;
          break;
        case 184:
          keyMask = 32;
          break;
        case 185:
          keyMask = 78;
          break;
        case 186:
          keyMask = 51;
          break;
        case 187:
          keyMask = 39;
          break;
        case 188:
          keyMask = 3;
          break;
        case 189:
          keyMask = 252;
          break;
        case 190:
          keyMask = 154;
          break;
        case 191:
          keyMask = 204;
          break;
        case 192:
          keyMask = 248;
          break;
        case 193:
          keyMask = 254;
          break;
        case 194:
          keyMask = 201;
          break;
        case 195:
          keyMask = 129;
          break;
        case 196:
          keyMask = 168;
          break;
        case 197:
          keyMask = 6;
          break;
        case 198:
          keyMask = 191;
          break;
        case 199:
          keyMask = 17;
          break;
        case 200:
          keyMask = 23;
          break;
        case 201:
          keyMask = 152;
          break;
        case 202:
          keyMask = 46;
          break;
        case 203:
          keyMask = 31;
          break;
        case 204:
          keyMask = 54;
          break;
        case 205:
          keyMask = 211;
          break;
        case 206:
          keyMask = 104;
          break;
        case 207:
          keyMask = 139;
          break;
        case 208:
          keyMask = 34;
          break;
        case 209:
          keyMask = 135;
          break;
        case 210:
          keyMask = 247;
          break;
        case 211:
          keyMask = 220;
          break;
        case 212:
          keyMask = 56;
          break;
        case 213:
          keyMask = 140;
          break;
        case 214:
          keyMask = 69;
          break;
        case 215:
          keyMask = 118;
          break;
        case 216:
          keyMask = 155;
          break;
        case 217:
          keyMask = 121;
          break;
        case 218:
          keyMask = 92;
          break;
        case 219:
          keyMask = 49;
          break;
        case 220:
          keyMask = 8;
          break;
        case 221:
          keyMask = 231;
          break;
        case 222:
          keyMask = 151;
          break;
        case 223:
          keyMask = 50;
          break;
        case 224:
          keyMask = 185;
          break;
        case 225:
          keyMask = 165;
          break;
        case 226:
          keyMask = 181;
          break;
        case 227:
          keyMask = 53;
          break;
        case 228:
          keyMask = 169;
          break;
        case 229:
          keyMask = 143;
          break;
        case 230:
          keyMask = 209;
          break;
        case 231:
          keyMask = 207;
          break;
        case 232:
          keyMask = 33;
          break;
        case 233:
          keyMask = 173;
          break;
        case 234:
          keyMask = 170;
          break;
        case 235:
          keyMask = 13;
          break;
        case 236:
          keyMask = 131;
          break;
        case 237:
          keyMask = 180;
          break;
        case 238:
          keyMask = 197;
          break;
        case 239:
          keyMask = 38;
          break;
        case 240:
          keyMask = 107;
          break;
        case 241:
          keyMask = 179;
          break;
        case 242:
          keyMask = 176;
          break;
        case 243:
          keyMask = 157;
          break;
        case 244:
          keyMask = 215;
          break;
        case 245:
          keyMask = 119;
          break;
        case 246:
          keyMask = 147;
          break;
        case 247:
          keyMask = 250;
          break;
        case 248:
          keyMask = 163;
          break;
        case 249:
          keyMask = 128;
          break;
        case 250:
          keyMask = 245;
          break;
        case 251:
          keyMask = 138;
          break;
        case 252:
          keyMask = 113;
          break;
        case 253:
          keyMask = 171;
          break;
        case 254:
          keyMask = 16;
          break;
        default:
          keyMask = 84;
      }
      int key = keyMask;
      int mixed = mask ^ seed;
      int num = (mixed & 255) - key & 255;
      int num2 = ((mixed & 0xFFFF) >>> 8) - key & 255;
      for (int i = 0; i < encChars.length; i++) {
        switch(i % 2) {
          case 0:
            encChars[i] ^= num;
            num = (num >>> 3 | num << 5) & 255;
            num = num ^ encChars[i] & 255;
            break;
          default:
            encChars[i] ^= num2;
            num2 = (num2 >>> 3 | num2 << 5) & 255;
            num2 = num2 ^ encChars[i] & 255;
        }
      }
      stringCache[stringIndex] = (new String(encChars)).intern();
    }
    return stringCache[stringIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
