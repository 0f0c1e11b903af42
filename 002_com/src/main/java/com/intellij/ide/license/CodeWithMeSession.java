package com.intellij.ide.license;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.license.CacheContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.ConfirmationController;
import com.intellij.ide.license.RouterSession;
import com.intellij.ide.collab.dialog.ActionDescriptor;
import com.intellij.ide.collab.dialog.ApplicationCallback;
import com.intellij.ide.collab.dialog.CachePolicy;
import com.intellij.ide.collab.dialog.CacheState;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.update.LicenseKeyHolder;
import com.intellij.ide.update.ProductDescriptor;
import com.intellij.ide.license.product.ProductRequest;
import com.intellij.licensing.model.LicenseState;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.beans.NotificationPair;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeWithMeSession extends CodeWithMeBase {
  private static final String IDENTIFIER;
  private final ConfirmationController settings;
  private final BiConsumer<? super Project, Boolean> onProjectChanged;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicenseInfo;
  private final Future<? extends Project> projectFuture;
  private final CacheKey hostInfo;
  private final Date startDate;
  private final int timeoutSeconds;
  private final String userName;
  private final Collection<ProductDescriptor> participants;
  private final String label;
  private final String joinLink;
  private volatile boolean active;
  @NotNull
  private File logFile;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  static {
    try {
      long key = 96581996759882L;
      long nameKey = key ^ 0x680144ded696L;
      String[] strings = new String[14];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u001a';
      int position = -1;
      int seed = 38;
      boolean lastPart = false;
      // Each chunk is prefixed by its length; the chunks are unmasked with a rolling seed.
      while (true) {
        position++;
        char[] chars = data.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 1;
              break;
            case 1:
              mask = 52;
              break;
            case 2:
              mask = 104;
              break;
            case 3:
              mask = 80;
              break;
            case 4:
              mask = 6;
              break;
            case 5:
              mask = 76;
              break;
            default:
              mask = 5;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += chunkLength) < dataLength) {
          chunkLength = data.charAt(position);
          continue;
        }
        if (lastPart) {
          break;
        }
        data = "";
        dataLength = "".length();
        chunkLength = '\u0019';
        position = -1;
        seed = 37;
        lastPart = true;
      }
      ENCODED_STRINGS = strings;
      DECODED_STRINGS = new String[14];
      Object owner = ArgumentPacker.resolveField(-3842283769376238936L, key).get(null);
      Object[] nameArguments = ArgumentPacker.packArgs(nameKey);
      Method nameMethod = ArgumentPacker.resolveMethod(-3873429357881608498L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(owner, nameArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      IDENTIFIER = decodeString(1067171940 + 742, 1067171940 + 7312, (int) key) + name + "";
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CodeWithMeSession(CacheKey hostInfo, Date startDate, int timeoutSeconds, String userName, String joinLink, Collection<ProductDescriptor> participants, String label, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onProjectChange, BiConsumer<? super Project, ? super LicensingFacade> onLicenseInfo, @NotNull File logFile, long key) {
    super(checkLogFile(logFile, key ^ 0x75082234d59aL), new SessionParams(userName, hostInfo));
    long hostKey = key ^ 0x1a1fb52573eeL;
    int hostKeyHigh = (int) (hostKey >>> 48);
    int hostKeyMiddle = (int) (hostKey << 16 >>> 32);
    int hostKeyLow = (int) (hostKey << 48 >>> 48);
    long holderKey = key ^ 0x58bfa430b794L;
    long controllerKey = key ^ 0xa67f1671988L;
    int controllerKeyHigh = (int) (controllerKey >>> 48);
    int controllerKeyMiddle = (int) (controllerKey << 16 >>> 32);
    int controllerKeyLow = (int) (controllerKey << 48 >>> 48);
    boolean skipChecks = ConfigFlags.skipChecks();
    try {
      ArgumentPacker.resolveField(-132121851589306091L, key).setBoolean(this, true);
      this.hostInfo = hostInfo;
      Date date = startDate;
      if (!skipChecks) {
        date = date != null ? startDate : new Date();
      }
      this.startDate = date;
      this.timeoutSeconds = timeoutSeconds;
      this.userName = userName;
      this.joinLink = joinLink;
      this.label = label;
      Object[] copyArguments = ArgumentPacker.packArgs(participants);
      Method copyMethod = ArgumentPacker.resolveMethod(-116836924629023011L, key);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.participants = copied;
      this.projectFuture = projectFuture;
      Object[] hostArguments = ArgumentPacker.packArgs((char) hostKeyHigh, hostKeyMiddle, (short) hostKeyLow);
      Method hostMethod = ArgumentPacker.resolveMethod(-123774077735502867L, key);
      String hostValue;
      try {
        hostValue = (String) hostMethod.invoke(hostInfo, hostArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] controllerArguments = ArgumentPacker.packArgs((char) controllerKeyHigh, new LicenseKeyHolder(hostValue, holderKey), controllerKeyMiddle, (short) controllerKeyLow);
      Method controllerMethod = ArgumentPacker.resolveMethod(-131994471706489087L, key);
      ConfirmationController controller;
      try {
        controller = (ConfirmationController) controllerMethod.invoke(this, controllerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.settings = controller;
      this.onProjectChanged = onProjectChange;
      this.onLicenseInfo = onLicenseInfo;
      ArgumentPacker.resolveField(-131738959339273081L, key).set(this, logFile);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rejects a missing log file before the base class is set up.
  private static long checkLogFile(File logFile, long baseKey) {
    if (logFile == null) {
      throwFor(0);
    }
    return baseKey;
  }

  @Override
  protected boolean isFeatureEnabled(char depth, int isAgent, short cacheCount) {
    try {
      return ArgumentPacker.resolveField(3935174657665864099L, (long) depth << 48 | (long) isAgent << 32 >>> 16 | (long) cacheCount << 48 >>> 48).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ConfirmationController getSettings(long key) {
    try {
      return (ConfirmationController) ArgumentPacker.resolveField(-2063857013984386079L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private ConnectionEntry createEntry(char depth, ActionDescriptor descriptor, int isAgent, short cacheCount) {
    return new ConnectionEntry(this, ((long) depth << 48 | (long) isAgent << 32 >>> 16 | (long) cacheCount << 48 >>> 48) ^ 0x23c71b46335fL, descriptor);
  }

  @Override
  @NotNull
  protected RouterSession createWatcher(long key) {
    try {
      return new SessionWatcher(this,
          (CacheKey) ArgumentPacker.resolveField(6006260350161713532L, key).get(this),
          ArgumentPacker.resolveField(6005942001875942897L, key).getInt(this),
          String.valueOf(ArgumentPacker.resolveField(6005942001875942897L, key).getInt(this)),
          (String) ArgumentPacker.resolveField(6005887108023121263L, key).get(this), this,
          key ^ 0x25458066b3c2L, (File) ArgumentPacker.resolveField(6004659762934082040L, key).get(this));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  protected SessionContext createSessionContext(CacheKey cacheKey, long key, @NotNull CacheState state, CachePolicy policy, @Nullable CacheContext context, @Nullable String message) {
    try {
      long requestKey = key ^ 0x6ad5fb3b9601L;
      if (state == null) {
        Object[] arguments = ArgumentPacker.packArgs(1);
        Method method = ArgumentPacker.resolveMethod(4152141905852470774L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && policy == null) {
        Object[] arguments = ArgumentPacker.packArgs(2);
        Method method = ArgumentPacker.resolveMethod(4152141905852470774L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new SessionRequest(this, (String) ArgumentPacker.resolveField(4151898381747432911L, key).get(this), cacheKey, requestKey,
          state, policy, context, message);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void startSession(@NotNull CacheContext context, long key) {
    try {
      long watcherKey = key ^ 0x29b2cd5bf595L;
      long routerKey = key ^ 0x5e0cd88a107L;
      long filterKey = key ^ 0x5b1ac08d600L;
      long productsKey = key ^ 0x5657a0cf05d1L;
      long stateKey = key ^ 0x6d238360bfbeL;
      long recordKey = key ^ 0x16e08add07d0L;
      long checkKey = key ^ 0x2fc36a87df60L;
      long noticeKey = key ^ 0x37b685745aa4L;
      long callbackKey = key ^ 0x22fae8d015dbL;
      long intervalKey = key ^ 0x2dbe7557937L;
      long scheduleKey = key ^ 0x5436ad5939fdL;
      boolean skipChecks = ConfigFlags.skipChecks();
      if (!skipChecks) {
        if (context == null) {
          Object[] arguments = ArgumentPacker.packArgs(3);
          Method method = ArgumentPacker.resolveMethod(6117401298867910796L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] watcherArguments = ArgumentPacker.packArgs(watcherKey);
        Method watcherMethod = ArgumentPacker.resolveMethod(6092612420206644386L, key);
        RouterSession watcher;
        try {
          watcher = (RouterSession) watcherMethod.invoke(this, watcherArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        MessageRouter router = new MessageRouter(routerKey, this, watcher);
        ArgumentPacker.resolveField(6091637325455415990L, key).set(this, router);
      }
      try {
        Object[] arguments = ArgumentPacker.noArgs();
        Method method = ArgumentPacker.resolveMethod(6096150085185881551L, key);
        try {
          method.invoke(context, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        Object[] filterArguments = ArgumentPacker.packArgs(filterKey, (Iterable<Object>) () -> {
          try {
            long entriesKey = 66666105847717L;
            Object[] sourceArguments = ArgumentPacker.packArgs(entriesKey ^ 0x523524cfd391L,
                ArgumentPacker.resolveField(-4734312077404513533L, entriesKey).get(this));
            Method sourceMethod = ArgumentPacker.resolveMethod(-4734375394704041447L, entriesKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] mapArguments = ArgumentPacker.packArgs(source, (Function<ProductDescriptor, ProductEntry>) product -> {
              try {
                long productKey = 31078584885212L;
                return new ProductEntry(this, productKey ^ 0x11c09807b0b5L, product,
                    new ProductRequest(product,
                        (String) ArgumentPacker.resolveField(2177016639529138176L, productKey).get(this),
                        productKey ^ 0x64c77c9e04faL,
                        (File) ArgumentPacker.resolveField(2178534569218352279L, productKey).get(this)));
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            Method mapMethod = ArgumentPacker.resolveMethod(-4755457198893737889L, entriesKey);
            try {
              return (Iterator) mapMethod.invoke(null, mapArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method filterMethod = ArgumentPacker.resolveMethod(6096760810729399830L, key);
        EntryFilter filter;
        try {
          filter = (EntryFilter) filterMethod.invoke(this, filterArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] productsArguments = ArgumentPacker.packArgs(true, productsKey, null);
        Method productsMethod = ArgumentPacker.resolveMethod(6096246315424627474L, key);
        Collection products;
        try {
          products = (Collection) productsMethod.invoke(this, productsArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ArgumentPacker.resolveField(6096063154178911824L, key).setBoolean(this, true);
        Object router = ArgumentPacker.resolveField(6091637325455415990L, key).get(this);
        Object[] stateArguments = ArgumentPacker.packArgs(stateKey);
        Method stateMethod = ArgumentPacker.resolveMethod(6091701730276470932L, key);
        LicenseState licenseState;
        try {
          licenseState = (LicenseState) stateMethod.invoke(router, stateArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object checkResult = filter;
        if (key > 0L) {
          if (!skipChecks && filter == (EntryFilter) ArgumentPacker.resolveField(6096884846426138548L, key).get(null)
              && licenseState != null) {
            Object tracker = ArgumentPacker.resolveField(6096322910908507936L, key).get(this);
            Object currentRouter = ArgumentPacker.resolveField(6091637325455415990L, key).get(this);
            Object[] routerSourceArguments = ArgumentPacker.noArgs();
            Method routerSourceMethod = ArgumentPacker.resolveMethod(6091815333817213721L, key);
            Object routerSource;
            try {
              routerSource = routerSourceMethod.invoke(currentRouter, routerSourceArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] recordArguments = ArgumentPacker.packArgs(routerSource, licenseState, new Date(), recordKey);
            Method recordMethod = ArgumentPacker.resolveMethod(6088587532934057287L, key);
            try {
              recordMethod.invoke(tracker, recordArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] checkArguments = ArgumentPacker.packArgs(checkKey);
          Method checkMethod = ArgumentPacker.resolveMethod(6091831470898431317L, key);
          try {
            checkResult = checkMethod.invoke(filter, checkArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean showNotice = (Boolean) checkResult;
        if (!skipChecks && showNotice) {
          Object[] emptyArguments = ArgumentPacker.noArgs();
          Method emptyMethod = ArgumentPacker.resolveMethod(6091534540377668577L, key);
          try {
            showNotice = (Boolean) emptyMethod.invoke(products, emptyArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (showNotice) {
          Object[] noticeArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6094597280093746775L, key).get(null), noticeKey);
          Method noticeMethod = ArgumentPacker.resolveMethod(6094721032357460553L, key);
          try {
            noticeMethod.invoke(this, noticeArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] feedbackArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6117439255518737006L, key).get(this),
              (ApplicationCallback) application -> {
            try {
              long feedbackKey = 39975826597678L;
              long enabledKey = feedbackKey ^ 0x141454fa2537L;
              long optionsKey = feedbackKey ^ 0x42a41f8efcacL;
              int optionsKeyHigh = (int) (optionsKey >>> 48);
              int optionsKeyMiddle = (int) (optionsKey << 16 >>> 32);
              int optionsKeyLow = (int) (optionsKey << 48 >>> 48);
              long eapKey = feedbackKey ^ 0x1d3b3659860eL;
              int eapKeyHigh = (int) (eapKey >>> 48);
              int eapKeyMiddle = (int) (eapKey << 16 >>> 32);
              int eapKeyLow = (int) (eapKey << 48 >>> 48);
              long doneKey = feedbackKey ^ 0x239bc473f4abL;
              boolean skip = ConfigFlags.skipChecks();
              try {
                if (!skip) {
                  Object[] enabledArguments = ArgumentPacker.packArgs(enabledKey);
                  Method enabledMethod = ArgumentPacker.resolveMethod(-6437987226689570877L, feedbackKey);
                  boolean enabled;
                  try {
                    enabled = (Boolean) enabledMethod.invoke(this, enabledArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (enabled) {
                    Object[] optionsArguments = ArgumentPacker.packArgs((char) optionsKeyHigh, optionsKeyMiddle, (short) optionsKeyLow);
                    Method optionsMethod = ArgumentPacker.resolveMethod(-6438803589720699445L, feedbackKey);
                    Object options;
                    try {
                      options = optionsMethod.invoke(this, optionsArguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] eapArguments = ArgumentPacker.packArgs((char) eapKeyHigh, eapKeyMiddle, (short) eapKeyLow);
                    Method eapMethod = ArgumentPacker.resolveMethod(-6438706124790731575L, feedbackKey);
                    boolean eap;
                    try {
                      eap = (Boolean) eapMethod.invoke(options, eapArguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (eap && ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                      Object[] laterArguments = ArgumentPacker.packArgs((Runnable) () -> {
                        try {
                          long notifyProjectKey = 52705030299286L;
                          Object[] notifyArguments = ArgumentPacker.packArgs(true, notifyProjectKey ^ 0x3e43f33e8287L);
                          Method notifyMethod = ArgumentPacker.resolveMethod(-2369578575175582197L, notifyProjectKey);
                          try {
                            notifyMethod.invoke(this, notifyArguments);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw sneakyThrow(thrown);
                        }
                      }, ModalityState.nonModal());
                      Method laterMethod = ArgumentPacker.resolveMethod(-6434884228352849944L, feedbackKey);
                      try {
                        laterMethod.invoke(application, laterArguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                  }
                }
              } finally {
                Object[] doneArguments = ArgumentPacker.packArgs(doneKey);
                Method doneMethod = ArgumentPacker.resolveMethod(-6428779747667214247L, feedbackKey);
                try {
                  doneMethod.invoke(this, doneArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, callbackKey);
          Method feedbackMethod = ArgumentPacker.resolveMethod(6117309705212635245L, key);
          try {
            feedbackMethod.invoke(null, feedbackArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!showNotice || skipChecks) {
          Object tracker = ArgumentPacker.resolveField(6096322910908507936L, key).get(this);
          Object[] intervalArguments = ArgumentPacker.packArgs(intervalKey);
          Method intervalMethod = ArgumentPacker.resolveMethod(6096382665976730563L, key);
          long interval;
          try {
            interval = (Long) intervalMethod.invoke(null, intervalArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The check interval is kept between five seconds and fifteen minutes.
          Object[] scheduleArguments = ArgumentPacker.packArgs(Math.min(Math.max(5000L, interval), 900000L), scheduleKey, this);
          Method scheduleMethod = ArgumentPacker.resolveMethod(6089009932473817946L, key);
          try {
            scheduleMethod.invoke(tracker, scheduleArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] requestArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6117439255518737006L, key).get(this),
              (ApplicationCallback) application -> {
            try {
              long requestKey = 124568538519424L;
              long enabledKey = requestKey ^ 0x410493769599L;
              long showKey = requestKey ^ 0x17cbb246dc88L;
              int showKeyHigh = (int) (showKey >>> 48);
              int showKeyMiddle = (int) (showKey << 16 >>> 32);
              int showKeyLow = (int) (showKey << 48 >>> 48);
              long acceptKey = requestKey ^ 0x2168be277d54L;
              long hintKey = requestKey ^ 0x662e874d1824L;
              long lookupKey = requestKey ^ 0x7e5b68be9de0L;
              long validKey = requestKey ^ 0x366a12b3cf20L;
              long entryStateKey = requestKey ^ 0x3cbb8159fd3eL;
              long entryCacheKey = requestKey ^ 0x1842cb3b2318L;
              long formatKey = requestKey ^ 0x6d0c8c331e16L;
              long contextKey = requestKey ^ 0x3854421be54cL;
              boolean skip = ConfigFlags.skipChecks();
              if (filter == (EntryFilter) ArgumentPacker.resolveField(1590636190682825244L, requestKey).get(null)) {
                if (!skip) {
                  Object[] enabledArguments = ArgumentPacker.packArgs(enabledKey);
                  Method enabledMethod = ArgumentPacker.resolveMethod(1588074856109754221L, requestKey);
                  boolean enabled;
                  try {
                    enabled = (Boolean) enabledMethod.invoke(this, enabledArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!enabled) {
                    return;
                  }
                }
                Object[] showArguments = ArgumentPacker.packArgs((char) showKeyHigh, application, showKeyMiddle, (short) showKeyLow);
                Method showMethod = ArgumentPacker.resolveMethod(1591388677375723254L, requestKey);
                try {
                  showMethod.invoke(this, showArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!skip) {
                  return;
                }
              }
              boolean accepted = skip;
              if (!accepted) {
                Object[] acceptArguments = ArgumentPacker.packArgs(acceptKey, filter, products);
                Method acceptMethod = ArgumentPacker.resolveMethod(1591539821629132737L, requestKey);
                try {
                  accepted = (Boolean) acceptMethod.invoke(this, acceptArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (accepted) {
                Object[] hintArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(1590908076921582807L, requestKey).get(null), hintKey);
                Method hintMethod = ArgumentPacker.resolveMethod(1591070174587254985L, requestKey);
                try {
                  hintMethod.invoke(this, hintArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!skip) {
                  return;
                }
              }
              CacheKey cacheKey = null;
              Object[] lookupArguments = ArgumentPacker.packArgs(lookupKey);
              Method lookupMethod = ArgumentPacker.resolveMethod(1588321419329734613L, requestKey);
              boolean lookUp;
              try {
                lookUp = (Boolean) lookupMethod.invoke(filter, lookupArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!skip && lookUp && licenseState instanceof ExtendedLicenseState) {
                ExtendedLicenseState extendedState = (ExtendedLicenseState) licenseState;
                Object[] validArguments = ArgumentPacker.packArgs(validKey);
                Method validMethod = ArgumentPacker.resolveMethod(1591003277781491397L, requestKey);
                try {
                  lookUp = (Boolean) validMethod.invoke(extendedState, validArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (lookUp) {
                // Takes the cache key of the first product entry that has no license state yet.
                Object[] iteratorArguments = ArgumentPacker.noArgs();
                Method iteratorMethod = ArgumentPacker.resolveMethod(1648254833044538637L, requestKey);
                Iterator iterator;
                try {
                  iterator = (Iterator) iteratorMethod.invoke(products, iteratorArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                while (true) {
                  Object[] hasNextArguments = ArgumentPacker.noArgs();
                  Method hasNextMethod = ArgumentPacker.resolveMethod(1645379495258193645L, requestKey);
                  boolean hasNext;
                  try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!hasNext) {
                    break;
                  }
                  Object[] nextArguments = ArgumentPacker.noArgs();
                  Method nextMethod = ArgumentPacker.resolveMethod(1645628719673047016L, requestKey);
                  Object next;
                  try {
                    next = nextMethod.invoke(iterator, nextArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  ProductEntry entry = (ProductEntry) next;
                  if (skip) {
                    return;
                  }
                  Object[] entryStateArguments = ArgumentPacker.packArgs(entryStateKey);
                  Method entryStateMethod = ArgumentPacker.resolveMethod(1588156494341976596L, requestKey);
                  LicenseState entryState;
                  try {
                    entryState = (LicenseState) entryStateMethod.invoke(entry, entryStateArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (entryState != null) {
                    continue;
                  }
                  Object[] entryCacheArguments = ArgumentPacker.packArgs(entryCacheKey);
                  Method entryCacheMethod = ArgumentPacker.resolveMethod(1591164369452286203L, requestKey);
                  try {
                    cacheKey = (CacheKey) entryCacheMethod.invoke(entry, entryCacheArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  break;
                }
              }
              CachePolicy policy;
              EntryFilter expected = (EntryFilter) ArgumentPacker.resolveField(1590348814328631378L, requestKey).get(null);
              if (!skip && filter == expected) {
                policy = (CachePolicy) ArgumentPacker.resolveField(1591499056630982708L, requestKey).get(null);
              } else {
                if (!skip) {
                  expected = (EntryFilter) ArgumentPacker.resolveField(1591220401460543335L, requestKey).get(null);
                }
                if (filter == expected) {
                  policy = (CachePolicy) ArgumentPacker.resolveField(1586856590166962990L, requestKey).get(null);
                } else {
                  policy = (CachePolicy) ArgumentPacker.resolveField(1587045389068272803L, requestKey).get(null);
                }
              }
              CacheState state = (CacheState) ArgumentPacker.resolveField(1586973139449491841L, requestKey).get(null);
              Object[] lookupAgainArguments = ArgumentPacker.packArgs(lookupKey);
              Method lookupAgainMethod = ArgumentPacker.resolveMethod(1588321419329734613L, requestKey);
              boolean withNotice;
              try {
                withNotice = (Boolean) lookupAgainMethod.invoke(filter, lookupAgainArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              NotificationPair notice = null;
              if (skip || !withNotice) {
                if (!skip) {
                  Object[] recheckArguments = ArgumentPacker.packArgs(enabledKey);
                  Method recheckMethod = ArgumentPacker.resolveMethod(1588074856109754221L, requestKey);
                  try {
                    withNotice = (Boolean) recheckMethod.invoke(this, recheckArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                if (withNotice) {
                  Object[] formatArguments = ArgumentPacker.packArgs(decodeString(1602068610 - (char) -32511, 1602068610 - 14793, (int) requestKey),
                      formatKey, new Object[]{});
                  Method formatMethod = ArgumentPacker.resolveMethod(1649509215405271659L, requestKey);
                  String text;
                  try {
                    text = (String) formatMethod.invoke(null, formatArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  notice = new NotificationPair<>(null, text);
                }
              }
              Object[] contextArguments = ArgumentPacker.pack(application, cacheKey, contextKey, state, policy, notice);
              Method contextMethod = ArgumentPacker.resolveMethod(1591654667668645722L, requestKey);
              try {
                contextMethod.invoke(this, contextArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, callbackKey);
          Method requestMethod = ArgumentPacker.resolveMethod(6117309705212635245L, key);
          try {
            requestMethod.invoke(null, requestArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  protected EntryFilter resolveState(long key, RouterSession remoteClient, boolean newConnection) {
    try {
      long sessionKey = key ^ 0x492f589d7109L;
      long supportKey = key ^ 0x592c53e0b573L;
      int supportKeyHigh = (int) (supportKey >>> 48);
      int supportKeyMiddle = (int) (supportKey << 16 >>> 32);
      int supportKeyLow = (int) (supportKey << 48 >>> 48);
      long retryKey = key ^ 0x4c41f50fdffL;
      long callbackKey = key ^ 0x36a266cf3f3dL;
      long superKey = key ^ 0L;
      boolean checksEnabled = ConfigFlags.checksEnabled();
      Object[] cacheKeyArguments = ArgumentPacker.packArgs(sessionKey);
      Method cacheKeyMethod = ArgumentPacker.resolveMethod(9120715131056506541L, key);
      CacheKey cacheKey;
      try {
        cacheKey = (CacheKey) cacheKeyMethod.invoke(remoteClient, cacheKeyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] supportArguments = ArgumentPacker.packArgs((char) supportKeyHigh, supportKeyMiddle, (short) supportKeyLow);
      Method supportMethod = ArgumentPacker.resolveMethod(9079773688011601292L, key);
      boolean supported;
      try {
        supported = (Boolean) supportMethod.invoke(cacheKey, supportArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!checksEnabled || supported) {
        if (checksEnabled) {
          Object[] retryArguments = ArgumentPacker.packArgs(retryKey);
          Method retryMethod = ArgumentPacker.resolveMethod(9110707736374456075L, key);
          try {
            supported = (Boolean) retryMethod.invoke(this, retryArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!supported) {
          Object[] callbackArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(9080267093506939016L, key).get(this),
              (ApplicationCallback) application -> {
            try {
              long laterKey = 51123066589726L;
              Object[] laterArguments = ArgumentPacker.packArgs((Runnable) () -> {
                try {
                  long reconnectKey = 100548114273091L;
                  long controllerKey = reconnectKey ^ 0x5a75a134b1f2L;
                  long confirmKey = reconnectKey ^ 0x1ce2e5f02e0cL;
                  int confirmKeyHigh = (int) (confirmKey >>> 48);
                  int confirmKeyMiddle = (int) (confirmKey << 16 >>> 32);
                  int confirmKeyLow = (int) (confirmKey << 48 >>> 48);
                  Object[] controllerArguments = ArgumentPacker.packArgs(controllerKey);
                  Method controllerMethod = ArgumentPacker.resolveMethod(5956846712013978232L, reconnectKey);
                  Object controller;
                  try {
                    controller = controllerMethod.invoke(this, controllerArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] confirmArguments = ArgumentPacker.packArgs(cacheKey, false, (char) confirmKeyHigh, confirmKeyMiddle,
                      (short) confirmKeyLow, newConnection);
                  Method confirmMethod = ArgumentPacker.resolveMethod(5964170663779696946L, reconnectKey);
                  try {
                    confirmMethod.invoke(controller, confirmArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              Method laterMethod = ArgumentPacker.resolveMethod(6051420996590855060L, laterKey);
              try {
                laterMethod.invoke(application, laterArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, callbackKey);
          Method callbackMethod = ArgumentPacker.resolveMethod(9080128334521729675L, key);
          try {
            callbackMethod.invoke(null, callbackArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (EntryFilter) ArgumentPacker.resolveField(9112285012339829370L, key).get(null);
        }
      }
      return super.resolveState(superKey, remoteClient, newConnection);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected final void disable(long key) {
    try {
      Object[] arguments = ArgumentPacker.packArgs(key ^ 0x337cabd3e1fcL, false);
      Method method = ArgumentPacker.resolveMethod(-7468778514616874911L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected final void enable(long key) {
    try {
      Object[] arguments = ArgumentPacker.packArgs(key ^ 0x42c992641b11L, true);
      Method method = ArgumentPacker.resolveMethod(7112556234519540364L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void notifyProject(long key, boolean isRepeatTimeout) {
    boolean checksEnabled = ConfigFlags.checksEnabled();
    try {
      Object future = ArgumentPacker.resolveField(8767052673231904545L, key).get(this);
      Object[] getArguments = ArgumentPacker.packArgs(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ArgumentPacker.resolveMethod(8766967196615023856L, key);
      Object result;
      try {
        result = getMethod.invoke(future, getArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project p = (Project) result;
      if (checksEnabled && p == null) {
        return;
      }
      if (!p.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (key < 0L) {
          return;
        }
        if (checksEnabled && application == null) {
          return;
        }
        Object[] laterArguments = ArgumentPacker.packArgs((Runnable) () -> {
          try {
            long listenerKey = 13700077496806L;
            if (!p.isDisposed()) {
              Object listener = ArgumentPacker.resolveField(-6337046312947038450L, listenerKey).get(this);
              Object[] acceptArguments = ArgumentPacker.packArgs(p, Boolean.valueOf(isRepeatTimeout));
              Method acceptMethod = ArgumentPacker.resolveMethod(-6304927228044278708L, listenerKey);
              try {
                acceptMethod.invoke(listener, acceptArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = ArgumentPacker.resolveMethod(8778614121176176777L, key);
        try {
          laterMethod.invoke(application, laterArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred getLicenseDeferred(long key) {
    try {
      long superKey = key ^ 0L;
      long mapKey = key ^ 0x117eb1d9a7a2L;
      boolean skipChecks = ConfigFlags.skipChecks();
      Deferred result = super.getLicenseDeferred(superKey);
      Object status = ArgumentPacker.resolveField(5935926296872711403L, key).get(this);
      Object[] readyArguments = ArgumentPacker.noArgs();
      Method readyMethod = ArgumentPacker.resolveMethod(5974423305017929365L, key);
      boolean ready;
      try {
        ready = (Boolean) readyMethod.invoke(status, readyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean keep = ready;
      if (!skipChecks) {
        keep = true;
        if (ready) {
          Object currentStatus = ArgumentPacker.resolveField(5935926296872711403L, key).get(this);
          Object[] doneArguments = ArgumentPacker.noArgs();
          Method doneMethod = ArgumentPacker.resolveMethod(5939607028046434891L, key);
          try {
            keep = (Boolean) doneMethod.invoke(currentStatus, doneArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (!keep) {
        Object[] mapArguments = ArgumentPacker.packArgs(GlobalScope.INSTANCE, result, (Function<Object, Object>) value -> {
          try {
            long licenseKey = 111377752945437L;
            boolean skip = ConfigFlags.skipChecks();
            if (skip) {
              return value;
            }
            if (value instanceof LicensingFacade) {
              try {
                Object future = ArgumentPacker.resolveField(8284590352159691891L, licenseKey).get(this);
                Object[] projectArguments = ArgumentPacker.noArgs();
                Method projectMethod = ArgumentPacker.resolveMethod(8285344419711754983L, licenseKey);
                Object projectValue;
                try {
                  projectValue = projectMethod.invoke(future, projectArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Project project = (Project) projectValue;
                Application application = ApplicationManager.getApplication();
                Object[] laterArguments = ArgumentPacker.packArgs((Runnable) () -> {
                  try {
                    long consumerKey = 130255060045309L;
                    Object consumer = ArgumentPacker.resolveField(-8352656883745394229L, consumerKey).get(this);
                    Object[] acceptArguments = ArgumentPacker.packArgs(project, (LicensingFacade) value);
                    Method acceptMethod = ArgumentPacker.resolveMethod(-8315021406741028777L, consumerKey);
                    try {
                      acceptMethod.invoke(consumer, acceptArguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                  }
                }, ModalityState.any());
                Method laterMethod = ArgumentPacker.resolveMethod(8251144225808454619L, licenseKey);
                try {
                  laterMethod.invoke(application, laterArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable ignored) {
              }
            }
            return value;
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, mapKey);
        Method mapMethod = ArgumentPacker.resolveMethod(5939661793411472533L, key);
        Deferred licensingFacadeFetcher;
        try {
          licensingFacadeFetcher = (Deferred) mapMethod.invoke(null, mapArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && licensingFacadeFetcher == null) {
          Object[] failArguments = ArgumentPacker.packArgs(5);
          Method failMethod = ArgumentPacker.resolveMethod(5935822386653756937L, key);
          try {
            failMethod.invoke(null, failArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return licensingFacadeFetcher;
      }
      if (result == null) {
        Object[] failArguments = ArgumentPacker.packArgs(4);
        Method failMethod = ArgumentPacker.resolveMethod(5935822386653756937L, key);
        try {
          failMethod.invoke(null, failArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void disposeSession(long key) {
    try {
      long resetKey = key ^ 0x39a9dd8e3cL;
      long removeKey = key ^ 0x33b2ae35256eL;
      long superKey = key ^ 0L;
      boolean checksEnabled = ConfigFlags.checksEnabled();
      try {
        ArgumentPacker.resolveField(-6898153148515645573L, key).setBoolean(this, false);
        Object controller = ArgumentPacker.resolveField(-6902545919584262360L, key).get(this);
        Object[] resetArguments = ArgumentPacker.packArgs(null, resetKey);
        Method resetMethod = ArgumentPacker.resolveMethod(-6916909041173652487L, key);
        try {
          resetMethod.invoke(controller, resetArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        SmartList<Object> removeListeners = new SmartList<>();
        MessageRouter messageHandlerHolder = (MessageRouter) ArgumentPacker.resolveField(-6905166863385022956L, key).get(this);
        if (!checksEnabled) {
          return;
        }
        if (key > 0L) {
          if (messageHandlerHolder != null) {
            Object[] addRouterArguments = ArgumentPacker.packArgs(messageHandlerHolder);
            Method addRouterMethod = ArgumentPacker.resolveMethod(-6913681042841212881L, key);
            try {
              addRouterMethod.invoke(removeListeners, addRouterArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] addArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6900919340621062899L, key).get(this));
          Method addMethod = ArgumentPacker.resolveMethod(-6898196902652385976L, key);
          try {
            addMethod.invoke(removeListeners, addArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] removeArguments = ArgumentPacker.packArgs(removeKey, removeListeners);
        Method removeMethod = ArgumentPacker.resolveMethod(-6890087841759240229L, key);
        try {
          removeMethod.invoke(null, removeArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        super.disposeSession(superKey);
        throw e;
      }
      super.disposeSession(superKey);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwFor(final int n) {
    long key = 62389386460688L;
    boolean skipChecks = ConfigFlags.skipChecks();
    final String f;
    switch (n) {
      case 4:
      case 5: {
        f = decodeString(691525320 - 8374, 691525320 + 9332, (int) key);
        break;
      }
      default: {
        f = decodeString(691525320 - 8373, 691525320 - 22167, (int) key);
        break;
      }
    }
    int size;
    if (skipChecks) {
      size = n;
    } else {
      switch (n) {
        case 4:
        case 5: {
          size = 2;
          break;
        }
        default: {
          size = 3;
          break;
        }
      }
    }
    final Object[] args = new Object[size];
    if (!skipChecks) {
      switch (n) {
        case 1: {
          args[0] = decodeString(691525320 - 8372, 691525320 - 5498, (int) key);
          break;
        }
        case 2: {
          args[0] = decodeString(691525320 - 8369, 691525320 - 16516, (int) key);
          break;
        }
        case 3: {
          args[0] = decodeString(691525320 - 8370, -691525320 - -7762, (int) key);
          break;
        }
        case 4:
        case 5: {
          args[0] = decodeString(691525320 - 8367, 691525320 - 3855, (int) key);
          break;
        }
        default: {
          args[0] = decodeString(691525320 - 8371, -691525320 - -17604, (int) key);
          break;
        }
      }
    }
    switch (n) {
      case 4:
      case 5: {
        args[1] = decodeString(691525320 - 8365, 691525320 - 11595, (int) key);
        break;
      }
      default: {
        args[1] = decodeString(691525320 - 8368, 691525320 - 14248, (int) key);
        if (skipChecks) {
          args[1] = decodeString(691525320 - 8365, 691525320 - 11595, (int) key);
        }
        break;
      }
    }
    switch (n) {
      case 1:
      case 2: {
        args[2] = decodeString(691525320 - 8363, -691525320 - -726, (int) key);
        if (skipChecks) {
          args[2] = decodeString(691525320 - 8364, 691525320 + 4890, (int) key);
        }
        break;
      }
      case 3: {
        args[2] = decodeString(691525320 - 8364, 691525320 + 4890, (int) key);
        break;
      }
      case 4:
      case 5: {
        break;
      }
      default: {
        args[2] = decodeString(691525320 - 8366, 691525320 + 4352, (int) key);
        if (skipChecks) {
          args[2] = decodeString(691525320 - 8363, -691525320 - -726, (int) key);
          args[2] = decodeString(691525320 - 8364, 691525320 + 4890, (int) key);
        }
        break;
      }
    }
    final String format = String.format(f, args);
    RuntimeException exception;
    switch (n) {
      case 4:
      case 5: {
        exception = new IllegalStateException(format);
        break;
      }
      default: {
        exception = new IllegalArgumentException(format);
        break;
      }
    }
    throw exception;
  }

  // Decodes one of the encoded strings once and caches the result.
  private static String decodeString(final int index1, final int index2, final int key) {
    final int n = (index1 ^ key ^ 0x0801) & 0xFFFF;
    if (DECODED_STRINGS[n] == null) {
      final char[] chars = ENCODED_STRINGS[n].toCharArray();
      char keyStep = 0;
      switch (chars[0] & 0xFF) {
        case 0: {
          keyStep = 0x3D;

          break;
        }
        case 1: {
          keyStep = 0x4E;

          break;
        }
        case 2: {
          keyStep = 0x38;

          break;
        }
        case 3: {
          keyStep = 0x85;

          break;
        }
        case 4: {
          keyStep = 0x3A;

          break;
        }
        case 5: {
          keyStep = 0x17;

          break;
        }
        case 6: {
          keyStep = 0xE4;

          break;
        }
        case 7: {
          keyStep = 0x8A;

          break;
        }
        case 8: {
          keyStep = 0x72;

          break;
        }
        case 9: {
          keyStep = 0xD9;

          break;
        }
        case 10: {
          keyStep = 0x53;

          break;
        }
        case 11: {
          keyStep = 0x0E;

          break;
        }
        case 12: {
          keyStep = 0x30;

          break;
        }
        case 13: {
          keyStep = 0xB1;

          break;
        }
        case 14: {
          keyStep = 0x61;

          break;
        }
        case 15: {
          keyStep = 0x76;

          break;
        }
        case 16: {
          keyStep = 0xCD;

          break;
        }
        case 17: {
          keyStep = 0x04;

          break;
        }
        case 18: {
          keyStep = 0x95;

          break;
        }
        case 19: {
          keyStep = 0x8F;

          break;
        }
        case 20: {
          keyStep = 0x4C;

          break;
        }
        case 21: {
          keyStep = 0x24;

          break;
        }
        case 22: {
          keyStep = 0xC4;

          break;
        }
        case 23: {
          keyStep = 0xFE;

          break;
        }
        case 24: {
          keyStep = 0x02;

          break;
        }
        case 25: {
          keyStep = 0xA2;

          break;
        }
        case 26: {
          keyStep = 0x73;

          break;
        }
        case 27: {
          keyStep = 0x91;

          break;
        }
        case 28: {
          keyStep = 0x82;

          break;
        }
        case 29: {
          keyStep = 0x69;

          break;
        }
        case 30: {
          keyStep = 0xBF;

          break;
        }
        case 31: {
          keyStep = 0xD7;

          break;
        }
        case 32: {
          keyStep = 0xE9;

          break;
        }
        case 33: {
          keyStep = 0xF6;

          break;
        }
        case 34: {
          keyStep = 0x47;

          break;
        }
        case 35: {
          keyStep = 0x83;

          break;
        }
        case 36: {
          keyStep = 0xF9;

          break;
        }
        case 37: {
          keyStep = 0x8B;

          break;
        }
        case 38: {
          keyStep = 0x49;

          break;
        }
        case 39: {
          keyStep = 0x12;

          break;
        }
        case 40: {
          keyStep = 0x42;

          break;
        }
        case 41: {
          keyStep = 0x29;

          break;
        }
        case 42: {
          keyStep = 0x15;

          break;
        }
        case 43: {
          keyStep = 0xE2;

          break;
        }
        case 44: {
          keyStep = 0x18;

          break;
        }
        case 45: {
          keyStep = 0xAD;

          break;
        }
        case 46: {
          keyStep = 0x16;

          break;
        }
        case 47: {
          keyStep = 0x20;

          break;
        }
        case 48: {
          keyStep = 0xFD;

          break;
        }
        case 49: {
          keyStep = 0xB9;

          break;
        }
        case 50: {
          keyStep = 0x59;

          break;
        }
        case 51: {
          keyStep = 0xC6;

          break;
        }
        case 52: {
          keyStep = 0x60;

          break;
        }
        case 53: {
          keyStep = 0x9C;

          break;
        }
        case 54: {
          keyStep = 0x7F;

          break;
        }
        case 55: {
          keyStep = 0x4B;

          break;
        }
        case 56: {
          keyStep = 0xF8;

          break;
        }
        case 57: {
          keyStep = 0x45;

          break;
        }
        case 58: {
          keyStep = 0x1A;

          break;
        }
        case 59: {
          keyStep = 0xF0;

          break;
        }
        case 60: {
          keyStep = 0xB8;

          break;
        }
        case 61: {
          keyStep = 0x70;

          break;
        }
        case 62: {
          keyStep = 0x6F;

          break;
        }
        case 63: {
          keyStep = 0xB5;

          break;
        }
        case 64: {
          keyStep = 0x01;

          break;
        }
        case 65: {
          keyStep = 0x92;

          break;
        }
        case 66: {
          keyStep = 0xA4;

          break;
        }
        case 67: {
          keyStep = 0x9E;

          break;
        }
        case 68: {
          keyStep = 0xDB;

          break;
        }
        case 69: {
          keyStep = 0x1F;

          break;
        }
        case 70: {
          keyStep = 0x67;

          break;
        }
        case 71: {
          keyStep = 0x80;

          break;
        }
        case 72: {
          keyStep = 0x9B;

          break;
        }
        case 73: {
          keyStep = 0x1E;

          break;
        }
        case 74: {
          keyStep = 0xA6;

          break;
        }
        case 75: {
          keyStep = 0xD4;

          break;
        }
        case 76: {
          keyStep = 0xC9;

          break;
        }
        case 77: {
          keyStep = 0xF7;

          break;
        }
        case 78: {
          keyStep = 0xBD;

          break;
        }
        case 79: {
          keyStep = 0xCC;

          break;
        }
        case 80: {
          keyStep = 0x78;

          break;
        }
        case 81: {
          keyStep = 0x27;

          break;
        }
        case 82: {
          keyStep = 0x3B;

          break;
        }
        case 83: {
          keyStep = 0xD1;

          break;
        }
        case 84: {
          keyStep = 0x96;

          break;
        }
        case 85: {
          keyStep = 0xE3;

          break;
        }
        case 86: {
          keyStep = 0x81;

          break;
        }
        case 87: {
          keyStep = 0x88;

          break;
        }
        case 88: {
          keyStep = 0xC8;

          break;
        }
        case 89: {
          keyStep = 0xCB;

          break;
        }
        case 90: {
          keyStep = 0x3F;

          break;
        }
        case 91: {
          keyStep = 0xC3;

          break;
        }
        case 92: {
          keyStep = 0x44;

          break;
        }
        case 93: {
          keyStep = 0x71;

          break;
        }
        case 94: {
          keyStep = 0x65;

          break;
        }
        case 95: {
          keyStep = 0xD2;

          break;
        }
        case 96: {
          keyStep = 0x3E;

          break;
        }
        case 97: {
          keyStep = 0x6D;

          break;
        }
        case 98: {
          keyStep = 0x1D;

          break;
        }
        case 99: {
          keyStep = 0xBC;

          break;
        }
        case 100: {
          keyStep = 0xA1;

          break;
        }
        case 101: {
          keyStep = 0x9F;

          break;
        }
        case 102: {
          keyStep = 0x7C;

          break;
        }
        case 103: {
          keyStep = 0xAF;

          break;
        }
        case 104: {
          keyStep = 0x90;

          break;
        }
        case 105: {
          keyStep = 0x43;

          break;
        }
        case 106: {
          keyStep = 0x48;

          break;
        }
        case 107: {
          keyStep = 0x6A;

          break;
        }
        case 108: {
          keyStep = 0xA0;

          break;
        }
        case 109: {
          keyStep = 0xD8;

          break;
        }
        case 110: {
          keyStep = 0x79;

          break;
        }
        case 111: {
          keyStep = 0x9D;

          break;
        }
        case 112: {
          keyStep = 0x87;

          break;
        }
        case 113: {
          keyStep = 0x31;

          break;
        }
        case 114: {
          keyStep = 0x46;

          break;
        }
        case 115: {
          keyStep = 0x40;

          break;
        }
        case 116: {
          keyStep = 0xD0;

          break;
        }
        case 117: {
          keyStep = 0xAB;

          break;
        }
        case 118: {
          keyStep = 0xFA;

          break;
        }
        case 119: {
          keyStep = 0x1C;

          break;
        }
        case 120: {
          keyStep = 0x84;

          break;
        }
        case 121: {
          keyStep = 0xC1;

          break;
        }
        case 122: {
          keyStep = 0xB0;

          break;
        }
        case 123: {
          keyStep = 0x99;

          break;
        }
        case 124: {
          keyStep = 0x4D;

          break;
        }
        case 125: {
          keyStep = 0x7E;

          break;
        }
        case 126: {
          keyStep = 0x8E;

          break;
        }
        case 127: {
          keyStep = 0x5E;

          break;
        }
        case 128: {
          keyStep = 0x2A;

          break;
        }
        case 129: {
          keyStep = 0x5F;

          break;
        }
        case 130: {
          keyStep = 0x54;

          break;
        }
        case 131: {
          keyStep = 0x58;

          break;
        }
        case 132: {
          keyStep = 0x64;

          break;
        }
        case 133: {
          keyStep = 0x2B;

          break;
        }
        case 134: {
          keyStep = 0x62;

          break;
        }
        case 135: {
          keyStep = 0x1B;

          break;
        }
        case 136: {
          keyStep = 0x57;

          break;
        }
        case 137: {
          keyStep = 0x7B;

          break;
        }
        case 138: {
          keyStep = 0xC0;

          break;
        }
        case 139: {
          keyStep = 0x98;

          break;
        }
        case 140: {
          keyStep = 0x03;

          break;
        }
        case 141: {
          keyStep = 0x97;

          break;
        }
        case 142: {
          keyStep = 0x5D;

          break;
        }
        case 143: {
          keyStep = 0x2F;

          break;
        }
        case 144: {
          keyStep = 0xAE;

          break;
        }
        case 145: {
          keyStep = 0xEB;

          break;
        }
        case 146: {
          keyStep = 0x77;

          break;
        }
        case 147: {
          keyStep = 0x36;

          break;
        }
        case 148: {
          keyStep = 0xC7;

          break;
        }
        case 149: {
          keyStep = 0x13;

          break;
        }
        case 150: {
          keyStep = 0x56;

          break;
        }
        case 151: {
          keyStep = 0x37;

          break;
        }
        case 152: {
          keyStep = 0x0D;

          break;
        }
        case 153: {
          keyStep = 0x5A;

          break;
        }
        case 154: {
          keyStep = 0x0A;

          break;
        }
        case 155: {
          keyStep = 0x2C;

          break;
        }
        case 156: {
          keyStep = 0xE0;

          break;
        }
        case 157: {
          keyStep = 0xDC;

          break;
        }
        case 158: {
          keyStep = 0xEC;

          break;
        }
        case 159: {
          keyStep = 0x07;

          break;
        }
        case 160: {
          keyStep = 0x2D;

          break;
        }
        case 161: {
          keyStep = 0xAC;

          break;
        }
        case 162: {
          keyStep = 0xAA;

          break;
        }
        case 163: {
          keyStep = 0x08;

          break;
        }
        case 164: {
          keyStep = 0x33;

          break;
        }
        case 165: {
          keyStep = 0xA9;

          break;
        }
        case 166: {
          keyStep = 0x32;

          break;
        }
        case 167: {
          keyStep = 0x6C;

          break;
        }
        case 168: {
          keyStep = 0x5B;

          break;
        }
        case 169: {
          keyStep = 0xE8;

          break;
        }
        case 170: {
          keyStep = 0x21;

          break;
        }
        case 171: {
          keyStep = 0x7D;

          break;
        }
        case 172: {
          keyStep = 0xF5;

          break;
        }
        case 173: {
          keyStep = 0x55;

          break;
        }
        case 174: {
          keyStep = 0xE1;

          break;
        }
        case 175: {
          keyStep = 0x66;

          break;
        }
        case 176: {
          keyStep = 0x9A;

          break;
        }
        case 177: {
          keyStep = 0xA8;

          break;
        }
        case 178: {
          keyStep = 0x06;

          break;
        }
        case 179: {
          keyStep = 0x7A;

          break;
        }
        case 180: {
          keyStep = 0x39;

          break;
        }
        case 181: {
          keyStep = 0xFC;

          break;
        }
        case 182: {
          keyStep = 0x0F;

          break;
        }
        case 183: {
          keyStep = 0xDE;

          break;
        }
        case 184: {
          keyStep = 0x00;

          break;
        }
        case 185: {
          keyStep = 0x3C;

          break;
        }
        case 186: {
          keyStep = 0x10;

          break;
        }
        case 187: {
          keyStep = 0x74;

          break;
        }
        case 188: {
          keyStep = 0xC2;

          break;
        }
        case 189: {
          keyStep = 0xB4;

          break;
        }
        case 190: {
          keyStep = 0xDA;

          break;
        }
        case 191: {
          keyStep = 0xED;

          break;
        }
        case 192: {
          keyStep = 0xE7;

          break;
        }
        case 193: {
          keyStep = 0x94;

          break;
        }
        case 194: {
          keyStep = 0x25;

          break;
        }
        case 195: {
          keyStep = 0xA5;

          break;
        }
        case 196: {
          keyStep = 0x23;

          break;
        }
        case 197: {
          keyStep = 0xF3;

          break;
        }
        case 198: {
          keyStep = 0xD3;

          break;
        }
        case 199: {
          keyStep = 0x6E;

          break;
        }
        case 200: {
          keyStep = 0xD6;

          break;
        }
        case 201: {
          keyStep = 0xE6;

          break;
        }
        case 202: {
          keyStep = 0x5C;

          break;
        }
        case 203: {
          keyStep = 0x68;

          break;
        }
        case 204: {
          keyStep = 0xCE;

          break;
        }
        case 205: {
          keyStep = 0x86;

          break;
        }
        case 206: {
          keyStep = 0x28;

          break;
        }
        case 207: {
          keyStep = 0x34;

          break;
        }
        case 208: {
          keyStep = 0xF1;

          break;
        }
        case 209: {
          keyStep = 0xD5;

          break;
        }
        case 210: {
          keyStep = 0xB3;

          break;
        }
        case 211: {
          keyStep = 0xF4;

          break;
        }
        case 212: {
          keyStep = 0x52;

          break;
        }
        case 213: {
          keyStep = 0x35;

          break;
        }
        case 214: {
          keyStep = 0xEF;

          break;
        }
        case 215: {
          keyStep = 0xB2;

          break;
        }
        case 216: {
          keyStep = 0xBA;

          break;
        }
        case 217: {
          keyStep = 0x63;

          break;
        }
        case 218: {
          keyStep = 0xEA;

          break;
        }
        case 219: {
          keyStep = 0x22;

          break;
        }
        case 220: {
          keyStep = 0xCF;

          break;
        }
        case 221: {
          keyStep = 0x41;

          break;
        }
        case 222: {
          keyStep = 0x8D;

          break;
        }
        case 223: {
          keyStep = 0x6B;

          break;
        }
        case 224: {
          keyStep = 0x05;

          break;
        }
        case 225: {
          keyStep = 0x8C;

          break;
        }
        case 226: {
          keyStep = 0x0B;

          break;
        }
        case 227: {
          keyStep = 0xEE;

          break;
        }
        case 228: {
          keyStep = 0x4F;

          break;
        }
        case 229: {
          keyStep = 0xFF;

          break;
        }
        case 230: {
          keyStep = 0xC5;

          break;
        }
        case 231: {
          keyStep = 0xDD;

          break;
        }
        case 232: {
          keyStep = 0x93;

          break;
        }
        case 233: {
          keyStep = 0x11;

          break;
        }
        case 234: {
          keyStep = 0x75;

          break;
        }
        case 235: {
          keyStep = 0x50;

          break;
        }
        case 236: {
          keyStep = 0xBB;

          break;
        }
        case 237: {
          keyStep = 0xBE;

          break;
        }
        case 238: {
          keyStep = 0xA3;

          break;
        }
        case 239: {
          keyStep = 0xB6;

          break;
        }
        case 240: {
          keyStep = 0x0C;

          break;
        }
        case 241: {
          keyStep = 0x14;

          break;
        }
        case 242: {
          keyStep = 0xA7;

          break;
        }
        case 243: {
          keyStep = 0x89;

          break;
        }
        case 244: {
          keyStep = 0x4A;

          break;
        }
        case 245: {
          keyStep = 0xB7;

          break;
        }
        case 246: {
          keyStep = 0xFB;

          break;
        }
        case 247: {
          keyStep = 0x19;

          break;
        }
        case 248: {
          keyStep = 0x09;

          break;
        }
        case 249: {
          keyStep = 0xDF;

          break;
        }
        case 250: {
          keyStep = 0xE5;

          break;
        }
        case 251: {
          keyStep = 0xCA;

          break;
        }
        case 252: {
          keyStep = 0x51;

          break;
        }
        case 253: {
          keyStep = 0xF2;

          break;
        }
        case 254: {
          keyStep = 0x26;

          break;
        }
        default: {
          keyStep = 0x2E;

          break;
        }
      }
      final int offsetStepInitialLo = keyStep;
      final int offsetStepInitialHi = offsetStepInitialLo;
      int offsetStep = ((index2 ^ key) & 0xFF) - offsetStepInitialLo;
      offsetStep = (offsetStep < 0) ? (offsetStep + 256) : offsetStep;
      int offsetStepLo = ((((index2 ^ key) & 0xFFFF) >>> 8) - offsetStepInitialHi);
      offsetStepLo = (offsetStepLo < 0) ? (offsetStepLo + 256) : offsetStepLo;
      for (int i = 0; i < chars.length; ++i) {
        final int idx = i % 2;
        chars[i] ^= (char) ((idx == 0) ? offsetStep : offsetStepLo);

        if (idx == 0) {
          offsetStep = (((offsetStep >>> 3) | (offsetStep << 5)) ^ chars[i]) & 0xFF;
        } else {
          offsetStepLo = (((offsetStepLo >>> 3) | (offsetStepLo << 5)) ^ chars[i]) & 0xFF;
        }
      }
      DECODED_STRINGS[n] = new String(chars).intern();
    }

    return DECODED_STRINGS[n];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
