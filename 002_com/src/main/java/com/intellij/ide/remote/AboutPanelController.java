package com.intellij.ide.remote;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.license.CacheRequest;
import com.intellij.ide.license.ConfirmationController;
import com.intellij.ide.license.LicenseException;
import com.intellij.ide.license.model.ClientResponse;
import com.intellij.ide.license.ClientSession;
import com.intellij.ide.license.ConsentSettings;
import com.intellij.ide.license.LinkProvider;
import com.intellij.ide.license.model.RequestMode;
import com.intellij.ide.license.model.SessionRequest;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.consent2.ClientState;
import com.intellij.ide.consent2.RemoteSessionBridge;
import com.intellij.ide.license.stats.ErrorKind;
import com.intellij.ide.statistics.events.FusEventLogger;
import com.intellij.ide.collab.dialog.CacheState;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.license.ui.SessionInfo;
import com.intellij.ide.license.ConsentContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Most calls are dispatched reflectively through ReflectionHelper, keyed by numeric ids.
public class AboutPanelController {
    private static final Logger LOG;
    private final List<Consumer<String>> listeners = new ArrayList<>();
    private @NotNull final SessionContext context;
    private @NotNull final ActionRegistry settings;
    private @NotNull final FusEventLogger actionHandler;
    private @NotNull final Runnable completionCallback;
    private @Nullable CacheState currentState;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table and initializes the logger.
    static {
        long key = 33816436342678L;
        String[] table = new String[20];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        chunks: while (true) {
            int seed = 5;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seedValue = seed;
                int running;
                if (charCount <= 1) {
                    running = 0;
                } else {
                    running = 1;
                }
                while (true) {
                    if (running != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = seedValue;
                        limit = limitCopy;
                        if (limitCopy <= position) {
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (currentPass) {
                                case 0:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[20];
                                    LOG = Logger.getInstance(decodeString(-2136178860 - -22875, -2136178860 - -26071, (int) key));
                                    break chunks;
                                default:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        continue chunks;
                                    }
                                    encoded = "";
                                    encodedLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            seed = 91;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        running = 0;
                        continue;
                    }
                    int mask = seedValue;
                    char[] target = buffer;
                    int slot = position;
                    while (true) {
                        char[] destination = target;
                        int destinationSlot = slot;
                        int maskValue = mask;
                        char current = target[slot];
                        int salt;
                        switch (position % 7) {
                            case 0:
                                salt = 123;
                                break;
                            case 1:
                                salt = 44;
                                break;
                            case 2:
                                salt = 58;
                                break;
                            case 3:
                                salt = 83;
                                break;
                            case 4:
                                salt = 110;
                                break;
                            case 5:
                                salt = 36;
                                break;
                            default:
                                salt = 5;
                                break;
                        }
                        destination[destinationSlot] = (char) (current ^ (maskValue ^ salt));
                        position++;
                        if (seedValue != 0) {
                            running = 1;
                            break;
                        }
                        mask = seedValue;
                        target = buffer;
                        slot = seedValue;
                    }
                }
            }
        }
    }

    public AboutPanelController(@NotNull long key, @NotNull SessionContext context, @NotNull FusEventLogger actionHandler, @NotNull Runnable completionCallback) {
        try {
            long stateKey = key ^ 0x3b90a1ff43cL;
            this.context = context;
            Object[] stateArgs = ArgumentPacker.packArgs(stateKey);
            Method stateMethod = ArgumentPacker.resolveMethod(1656635775091294518L, key);
            ConsentContext state;
            try {
                state = (ConsentContext) stateMethod.invoke(context, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.settings = new RemoteSessionBridge(state,
                    (ConsentSettings) ArgumentPacker.resolveField(1656440680074044092L, key).get(null));
            this.completionCallback = completionCallback;
            this.actionHandler = actionHandler;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public @Nullable CacheState getCurrentState(char permission, int userId, short flags) {
        try {
            return (CacheState) ArgumentPacker.resolveField(6184752437926656340L,
                    (long) permission << 48 | (long) userId << 32 >>> 16 | (long) flags << 48 >>> 48).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public @NlsSafe @NotNull String getFullApplicationName2(long previousUid) {
        try {
            try {
                String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
                return fullApplicationName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public @NotNull String getVersionName2(char previousUid, int delta, short lower16BitsOfOldSize) {
        try {
            try {
                String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
                return versionName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List createActions(char keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long bundleKey = key ^ 0x42a0192b1ab6L;
            long versionKey = key ^ 0x1df658058404L;
            int versionKeyHigh = (int) (versionKey >>> 48);
            int versionKeyMid = (int) (versionKey << 16 >>> 32);
            int versionKeyLow = (int) (versionKey << 48 >>> 48);
            long lookupKey = key ^ 0x5a1374c99becL;
            int lookupKeyHigh = (int) (lookupKey >>> 48);
            int lookupKeyMid = (int) (lookupKey << 16 >>> 32);
            int lookupKeyLow = (int) (lookupKey << 48 >>> 48);
            long checkKey = key ^ 0xf7bcfb7e902L;
            ActionContext[] contexts = ActionGroups.activeContexts();
            Object[] firstTextArgs = ArgumentPacker.packArgs(decodeString(-899402340 - -(char) -396, -899402340 - -(char) -6639,
                    (int) key), bundleKey, new Object[0]);
            Method firstTextMethod = ArgumentPacker.resolveMethod(1316199293806112459L, key);
            String firstText;
            try {
                firstText = (String) firstTextMethod.invoke(null, firstTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction firstAction = new FirstAction(this, firstText);
            ActionContext[] contextsCopy = contexts;
            Object[] secondTextArgs = ArgumentPacker.packArgs(decodeString(-899402340 - -(char) -395, -899271270 + -(char) -10308,
                    (int) key), bundleKey, new Object[0]);
            Method secondTextMethod = ArgumentPacker.resolveMethod(1316199293806112459L, key);
            String secondText;
            try {
                secondText = (String) secondTextMethod.invoke(null, secondTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SecondAction secondAction = new SecondAction(this, secondText);
            String thirdTextKey = decodeString(-899402340 - -(char) -394, -899271270 + -(char) -3231, (int) key);
            Object[] thirdTextParams = new Object[1];
            Object[] versionArgs = ArgumentPacker.packArgs((char) versionKeyHigh, versionKeyMid, (short) versionKeyLow);
            Method versionMethod = ArgumentPacker.resolveMethod(1206212850583551388L, key);
            String versionName;
            try {
                versionName = (String) versionMethod.invoke(this, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            thirdTextParams[0] = versionName;
            Object[] thirdTextArgs = ArgumentPacker.packArgs(thirdTextKey, bundleKey, thirdTextParams);
            Method thirdTextMethod = ArgumentPacker.resolveMethod(1316199293806112459L, key);
            String thirdText;
            try {
                thirdText = (String) thirdTextMethod.invoke(null, thirdTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction thirdAction = new ThirdAction(this, thirdText);
            Object cacheSource = ArgumentPacker.resolveField(1206172242663025161L, key).get(this);
            Object[] lookupArgs = ArgumentPacker.packArgs((char) lookupKeyHigh, lookupKeyMid, (short) lookupKeyLow);
            Method lookupMethod = ArgumentPacker.resolveMethod(1240937294830074827L, key);
            CacheKey cacheKey;
            try {
                cacheKey = (CacheKey) lookupMethod.invoke(cacheSource, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int actionCount;
            counted: {
                keepBoth: {
                    highlightFirst: {
                        IllegalArgumentException e;
                        IllegalArgumentException e1;
                        failOuter: {
                            IllegalArgumentException e2;
                            failInner: {
                                try {
                                    if (contextsCopy != null) {
                                        break keepBoth;
                                    }
                                    if (cacheKey == null) {
                                        break highlightFirst;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw passThrough(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break failInner;
                                    }
                                }
                                try {
                                    try {
                                        Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                                        Method checkMethod = ArgumentPacker.resolveMethod(1294657839965800471L, key);
                                        try {
                                            actionCount = ((Boolean) checkMethod.invoke(cacheKey, checkArgs)).booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        if (contextsCopy != null) {
                                            break counted;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                        break failInner;
                                    }
                                    if (actionCount == 0) {
                                        break highlightFirst;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e = e3;
                                    break failOuter;
                                }
                                try {
                                    thirdAction.putValue(decodeString(-899402340 - -(char) -393, -899271270 + -(char) -14363, (int) key),
                                            true);
                                    Object[] thirdListArgs = ArgumentPacker.packArgs(new Action[]{firstAction, secondAction, thirdAction});
                                    Method thirdListMethod = ArgumentPacker.resolveMethod(1237662789766853159L, key);
                                    try {
                                        return (List) thirdListMethod.invoke(null, thirdListArgs);
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw passThrough(e1);
                                }
                            }
                            try {
                                throw passThrough(e2);
                            } catch (IllegalArgumentException e3) {
                                e = e3;
                            }
                        }
                        try {
                            throw passThrough(e);
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw passThrough(e1);
                    }
                    firstAction.putValue(decodeString(-899402340 - -(char) -392, -899271270 + -(char) -8136, (int) key), true);
                }
                actionCount = 2;
            }
            Action[] actions = new Action[actionCount];
            actions[0] = firstAction;
            actions[1] = secondAction;
            Object[] listArgs = ArgumentPacker.packArgs(actions);
            Method listMethod = ArgumentPacker.resolveMethod(1237662789766853159L, key);
            try {
                return (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void browseUrl(long key) {
        try {
            long eventKey = key ^ 0x190b2d4caefeL;
            long serviceKey = key ^ 0x3f024604f49bL;
            long controllerKey = key ^ 0x28c22b88423dL;
            long targetKey = key ^ 0x2d319ab22840L;
            int targetKeyHigh = (int) (targetKey >>> 48);
            int targetKeyMid = (int) (targetKey << 16 >>> 32);
            int targetKeyLow = (int) (targetKey << 48 >>> 48);
            long urlKey = key ^ 0x33188ec4d648L;
            int urlKeyHigh = (int) (urlKey >>> 48);
            int urlKeyMid = (int) (urlKey << 16 >>> 32);
            int urlKeyLow = (int) (urlKey << 48 >>> 48);
            Object eventLogger = ArgumentPacker.resolveField(-6688682703428342523L, key).get(this);
            Object[] eventArgs = ArgumentPacker.packArgs(eventKey,
                    ArgumentPacker.resolveField(-6688787653088377926L, key).get(null),
                    ArgumentPacker.resolveField(-6688899518554226082L, key).get(null));
            Method eventMethod = ArgumentPacker.resolveMethod(-6688722439361378479L, key);
            try {
                eventMethod.invoke(eventLogger, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] serviceArgs = ArgumentPacker.packArgs(serviceKey);
            Method serviceMethod = ArgumentPacker.resolveMethod(-6775352178650109158L, key);
            Object service;
            try {
                service = serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] controllerArgs = ArgumentPacker.packArgs(controllerKey);
            Method controllerMethod = ArgumentPacker.resolveMethod(-6843094372137754906L, key);
            ConfirmationController controller;
            try {
                controller = (ConfirmationController) controllerMethod.invoke(service, controllerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ConfirmationController controllerRef = controller;
            Object targetSource = ArgumentPacker.resolveField(-6696473995347879515L, key).get(this);
            Object[] targetArgs = ArgumentPacker.packArgs((char) targetKeyHigh, targetKeyMid, (short) targetKeyLow);
            Method targetMethod = ArgumentPacker.resolveMethod(-6731536980840363929L, key);
            Object target;
            try {
                target = targetMethod.invoke(targetSource, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = ArgumentPacker.packArgs(target, (char) urlKeyHigh, urlKeyMid, (short) urlKeyLow, false);
            Method urlMethod = ArgumentPacker.resolveMethod(-6842337191864948357L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(controllerRef, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void runWithCallbacks(Runnable runnable, Runnable flushCallback, long key) {
        try {
            long resetKey = key ^ 0x4e64ed673c12L;
            int resetKeyHigh = (int) (resetKey >>> 48);
            int resetKeyMid = (int) (resetKey << 16 >>> 32);
            int resetKeyLow = (int) (resetKey << 48 >>> 48);
            long asyncKey = key ^ 0x7c148c2adddbL;
            Object stateHolder = ArgumentPacker.resolveField(8871661322878285110L, key).get(this);
            Object[] resetArgs = ArgumentPacker.packArgs((char) resetKeyHigh, resetKeyMid, (short) resetKeyLow);
            Method resetMethod = ArgumentPacker.resolveMethod(8871304742219102541L, key);
            try {
                resetMethod.invoke(stateHolder, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            runnable.run();
            Object[] asyncArgs = ArgumentPacker.packArgs(asyncKey, (Callable<ResolvedState>) () -> {
                try {
                    long lambdaKey = 43908003892477L;
                    Object[] resolveArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x652d5140d1bdL);
                    Method resolveMethod = ArgumentPacker.resolveMethod(-8115912579206066539L, lambdaKey);
                    try {
                        return (ResolvedState) resolveMethod.invoke(this, resolveArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }, (Consumer<ResolvedState>) state -> {
                try {
                    long lambdaKey = 121332741650902L;
                    long messageKey = lambdaKey ^ 0x721e29b93040L;
                    long notifyKey = lambdaKey ^ 0x1fb7e889cf4aL;
                    int notifyKeyHigh = (int) (notifyKey >>> 48);
                    int notifyKeyMid = (int) (notifyKey << 16 >>> 32);
                    int notifyKeyLow = (int) (notifyKey << 48 >>> 48);
                    long settingsKey = lambdaKey ^ 0x6aad445bb11aL;
                    int settingsKeyHigh = (int) (settingsKey >>> 48);
                    int settingsKeyMid = (int) (settingsKey << 16 >>> 32);
                    int settingsKeyLow = (int) (settingsKey << 48 >>> 48);
                    long applyKey = lambdaKey ^ 0x3c681f9708b5L;
                    long refreshKey = lambdaKey ^ 0x233bdf7d5d6eL;
                    int refreshKeyHigh = (int) (refreshKey >>> 48);
                    int refreshKeyMid = (int) (refreshKey << 16 >>> 32);
                    int refreshKeyLow = (int) (refreshKey << 48 >>> 48);
                    long closeKey = lambdaKey ^ 0x7b6b45222021L;
                    ActionContext[] contexts = ActionGroups.activeContexts();
                    validated: {
                        Exception failure;
                        try {
                            if (contexts != null) {
                                return;
                            }
                            try {
                                if ((ConsentContext) ArgumentPacker.resolveField(4199952677059835661L, lambdaKey)
                                        .get(state) == null) {
                                    ((Logger) ArgumentPacker.resolveField(4199757993046855575L, lambdaKey).get(null))
                                            .error(decodeString(-84409080 + -(char) -6617, -84409080 + -(char) -10277, (int) lambdaKey));
                                    Object[] messageArgs = ArgumentPacker.packArgs(decodeString(-84409080 + -(char) -6630,
                                            -84409080 + -(char) -21932, (int) lambdaKey), messageKey, new Object[0]);
                                    Method messageMethod = ArgumentPacker.resolveMethod(4085368454993724477L, lambdaKey);
                                    Object message;
                                    try {
                                        message = messageMethod.invoke(null, messageArgs);
                                    } catch (InvocationTargetException e2) {
                                        throw e2.getTargetException();
                                    }
                                    Object[] notifyArgs = ArgumentPacker.packArgs(message, (char) notifyKeyHigh, notifyKeyMid,
                                            ArgumentPacker.resolveField(4199607667236711793L, lambdaKey).get(null),
                                            (short) notifyKeyLow);
                                    Method notifyMethod = ArgumentPacker.resolveMethod(4200024060260187729L, lambdaKey);
                                    try {
                                        notifyMethod.invoke(this, notifyArgs);
                                        return;
                                    } catch (InvocationTargetException e2) {
                                        throw e2.getTargetException();
                                    }
                                }
                                break validated;
                            } catch (Exception e2) {
                                failure = e2;
                            }
                        } catch (Exception e2) {
                            try {
                                throw passThrough(e2);
                            } catch (Exception e3) {
                                failure = e3;
                            }
                        }
                        throw passThrough(failure);
                    }
                    try {
                        Object settingsValue = ArgumentPacker.resolveField(4200486251847975167L, lambdaKey).get(this);
                        Object settingsTarget = ArgumentPacker.resolveField(4200486251847975167L, lambdaKey).get(this);
                        Object[] currentArgs = ArgumentPacker.packArgs((char) settingsKeyHigh, settingsKeyMid, (short) settingsKeyLow);
                        Method currentMethod = ArgumentPacker.resolveMethod(4309524121927242045L, lambdaKey);
                        Object current;
                        try {
                            current = currentMethod.invoke(settingsTarget, currentArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        Object[] applyArgs = ArgumentPacker.packArgs(current, applyKey,
                                ArgumentPacker.resolveField(4200132812037145459L, lambdaKey).get(state));
                        Method applyMethod = ArgumentPacker.resolveMethod(4042013431467885291L, lambdaKey);
                        try {
                            applyMethod.invoke(settingsValue, applyArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        ((Runnable) ArgumentPacker.resolveField(4200029100266718064L, lambdaKey).get(this)).run();
                        Object[] refreshArgs = ArgumentPacker.packArgs((char) refreshKeyHigh, refreshKeyMid, (short) refreshKeyLow);
                        Method refreshMethod = ArgumentPacker.resolveMethod(4212648641959703380L, lambdaKey);
                        try {
                            refreshMethod.invoke(this, refreshArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        Object closeTarget = ArgumentPacker.resolveField(4200486251847975167L, lambdaKey).get(this);
                        Object[] closeArgs = ArgumentPacker.packArgs(false, closeKey);
                        Method closeMethod = ArgumentPacker.resolveMethod(4199849273438285397L, lambdaKey);
                        try {
                            closeMethod.invoke(closeTarget, closeArgs);
                            return;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Exception e1) {
                        ((Logger) ArgumentPacker.resolveField(4199757993046855575L, lambdaKey).get(null)).error(e1);
                        Object[] errorArgs = ArgumentPacker.packArgs(e1.getMessage(), (char) notifyKeyHigh, notifyKeyMid,
                                ArgumentPacker.resolveField(4199607667236711793L, lambdaKey).get(null), (short) notifyKeyLow);
                        Method errorMethod = ArgumentPacker.resolveMethod(4200024060260187729L, lambdaKey);
                        try {
                            errorMethod.invoke(this, errorArgs);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                    } finally {
                        flushCallback.run();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }, (Consumer<Exception>) error -> {
                try {
                    long lambdaKey = 4470541712796L;
                    long detailKey = lambdaKey ^ 0x5405079c119cL;
                    int detailKeyHigh = (int) (detailKey >>> 48);
                    int detailKeyMid = (int) (detailKey << 16 >>> 32);
                    int detailKeyLow = (int) (detailKey << 48 >>> 48);
                    long notifyKey = lambdaKey ^ 0x75fef3720b00L;
                    int notifyKeyHigh = (int) (notifyKey >>> 48);
                    int notifyKeyMid = (int) (notifyKey << 16 >>> 32);
                    int notifyKeyLow = (int) (notifyKey << 48 >>> 48);
                    ActionContext[] contexts = ActionGroups.activeContexts();
                    ((Logger) ArgumentPacker.resolveField(-143301628159489059L, lambdaKey).get(null)).error(error);
                    ActionContext[] contextsCopy = contexts;
                    String message = error.getMessage();
                    boolean matches;
                    classified: {
                        messageChosen: {
                            try {
                                matches = error instanceof LicenseException;
                                if (contextsCopy != null) {
                                    break classified;
                                }
                                if (!matches) {
                                    break messageChosen;
                                }
                            } catch (IllegalArgumentException e2) {
                                throw passThrough(e2);
                            }
                            LicenseException licenseError = (LicenseException) error;
                            try {
                                Object[] detailArgs = ArgumentPacker.packArgs((char) detailKeyHigh, detailKeyMid, (short) detailKeyLow);
                                Method detailMethod = ArgumentPacker.resolveMethod(-277628422898118589L, lambdaKey);
                                String detail;
                                try {
                                    detail = (String) detailMethod.invoke(licenseError, detailArgs);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                                matches = StringUtil.isEmpty(detail);
                                if (contextsCopy != null) {
                                    break classified;
                                }
                                if (matches) {
                                    break messageChosen;
                                }
                            } catch (IllegalArgumentException e2) {
                                throw passThrough(e2);
                            }
                            Object[] messageArgs = ArgumentPacker.packArgs((char) detailKeyHigh, detailKeyMid, (short) detailKeyLow);
                            Method messageMethod = ArgumentPacker.resolveMethod(-277628422898118589L, lambdaKey);
                            try {
                                message = (String) messageMethod.invoke(licenseError, messageArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                        matches = error instanceof ConnectionException;
                    }
                    ErrorKind kind;
                    chosen: {
                        try {
                            if (matches) {
                                kind = (ErrorKind) ArgumentPacker.resolveField(-126855004707120373L,
                                        lambdaKey).get(null);
                                break chosen;
                            }
                        } catch (IllegalArgumentException e2) {
                            throw passThrough(e2);
                        }
                        kind = (ErrorKind) ArgumentPacker.resolveField(-143434979704215237L, lambdaKey)
                                .get(null);
                    }
                    ErrorKind kindCopy = kind;
                    Object[] notifyArgs = ArgumentPacker.packArgs(message, (char) notifyKeyHigh, notifyKeyMid, kindCopy, (short) notifyKeyLow);
                    Method notifyMethod = ArgumentPacker.resolveMethod(-143251073604437477L, lambdaKey);
                    try {
                        notifyMethod.invoke(this, notifyArgs);
                    } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                    }
                    flushCallback.run();
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method asyncMethod = ArgumentPacker.resolveMethod(8871475111242547412L, key);
            try {
                asyncMethod.invoke(null, asyncArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    void openDocumentation(char code, int mods, short pos) {
        try {
            long key = (long) code << 48 | (long) mods << 32 >>> 16 | (long) pos << 48 >>> 48;
            long contextKey = key ^ 0x5ba5479030afL;
            long dataKey = key ^ 0x4403b595c42dL;
            long numberKey = key ^ 0x252778d5ae32L;
            int numberKeyHigh = (int) (numberKey >>> 48);
            int numberKeyMid = (int) (numberKey << 16 >>> 32);
            int numberKeyLow = (int) (numberKey << 48 >>> 48);
            long cacheLookupKey = key ^ 0x49969b26ec74L;
            int cacheLookupKeyHigh = (int) (cacheLookupKey >>> 48);
            int cacheLookupKeyMid = (int) (cacheLookupKey << 16 >>> 32);
            int cacheLookupKeyLow = (int) (cacheLookupKey << 48 >>> 48);
            long cacheValueKey = key ^ 0x72b45ecf7964L;
            long productKey = key ^ 0x7cdc8fcf073eL;
            int productKeyHigh = (int) (productKey >>> 48);
            int productKeyMid = (int) (productKey << 16 >>> 32);
            int productKeyLow = (int) (productKey << 48 >>> 48);
            long codeKey = key ^ 0x3810a60132c8L;
            long builderKey = key ^ 0x4c652a1c8609L;
            long urlServiceKey = key ^ 0x6dd96a3c032L;
            long urlKey = key ^ 0x300f58d5d180L;
            Object[] contextArgs = ArgumentPacker.packArgs(contextKey);
            Method contextMethod = ArgumentPacker.resolveMethod(7335653166000697134L, key);
            ActionContext currentContext;
            try {
                currentContext = (ActionContext) contextMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionContext contextRef = currentContext;
            ActionContext[] contexts = ActionGroups.activeContexts();
            Object[] dataArgs = ArgumentPacker.packArgs(dataKey);
            Method dataMethod = ArgumentPacker.resolveMethod(7335434025995382617L, key);
            Object data;
            try {
                data = dataMethod.invoke(contextRef, dataArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] numberArgs = ArgumentPacker.packArgs((char) numberKeyHigh, numberKeyMid, (short) numberKeyLow);
            Method numberMethod = ArgumentPacker.resolveMethod(7285851110085181077L, key);
            int number;
            try {
                number = (Integer) numberMethod.invoke(data, numberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String numberText = Integer.toString(number);
            Object cacheHolder = ArgumentPacker.resolveField(7432413583061998993L, key).get(this);
            Object[] cacheArgs = ArgumentPacker.packArgs((char) cacheLookupKeyHigh, cacheLookupKeyMid, (short) cacheLookupKeyLow);
            Method cacheMethod = ArgumentPacker.resolveMethod(7395089125521362003L, key);
            CacheKey cacheKey;
            ActionContext[] contextsCopy;
            try {
                cacheKey = (CacheKey) cacheMethod.invoke(cacheHolder, cacheArgs);
                contextsCopy = contexts;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String cacheValue;
            resolved: {
                CacheKey target;
                Object[] valueArgs;
                invoke: {
                    haveKey: {
                        present: {
                            IllegalArgumentException e;
                            try {
                                target = cacheKey;
                                valueArgs = contextsCopy;
                                if (code < '\0') {
                                    break invoke;
                                }
                                if (valueArgs != null) {
                                    break haveKey;
                                }
                                if (target != null) {
                                    break present;
                                }
                            } catch (IllegalArgumentException e1) {
                                try {
                                    throw passThrough(e1);
                                } catch (IllegalArgumentException e2) {
                                    e = e2;
                                    throw passThrough(e);
                                }
                            }
                            try {
                                cacheValue = null;
                                break resolved;
                            } catch (IllegalArgumentException e1) {
                                e = e1;
                            }
                            throw passThrough(e);
                        }
                        target = cacheKey;
                    }
                    valueArgs = ArgumentPacker.packArgs(cacheValueKey);
                }
                Method valueMethod = ArgumentPacker.resolveMethod(7335460202448427324L, key);
                CacheKey valueTarget = target;
                Object[] valueArgsRef = valueArgs;
                try {
                    cacheValue = (String) valueMethod.invoke(valueTarget, valueArgsRef);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String cacheValueRef = cacheValue;
            Object productHolder = ArgumentPacker.resolveField(7432592312839358951L, key).get(this);
            Object[] productArgs = ArgumentPacker.packArgs((char) productKeyHigh, productKeyMid, (short) productKeyLow);
            Method productMethod = ArgumentPacker.resolveMethod(7392592468637501649L, key);
            Object product;
            try {
                product = productMethod.invoke(productHolder, productArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] codeArgs = ArgumentPacker.packArgs(codeKey);
            Method codeMethod = ArgumentPacker.resolveMethod(7400975923150701300L, key);
            String productCode;
            try {
                productCode = (String) codeMethod.invoke(product, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String productCodeRef = productCode;
            Object[] builderArgs = ArgumentPacker.packArgs(builderKey);
            Method builderMethod = ArgumentPacker.resolveMethod(7294728911552109266L, key);
            Object builderSource;
            try {
                builderSource = builderMethod.invoke(contextRef, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlServiceArgs = ArgumentPacker.packArgs(urlServiceKey);
            Method urlServiceMethod = ArgumentPacker.resolveMethod(7386478550360686047L, key);
            Object urlService;
            try {
                urlService = urlServiceMethod.invoke(builderSource, urlServiceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = ArgumentPacker.packArgs(cacheValueRef, numberText, productCodeRef, urlKey);
            Method urlMethod = ArgumentPacker.resolveMethod(7415246451383257988L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(urlService, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String urlToOpen;
            try {
                urlToOpen = url;
                if (contextsCopy == null) {
                    if (urlToOpen == null) {
                        return;
                    }
                    urlToOpen = url;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            BrowserUtil.browse(urlToOpen);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void openConnectionSettings(long updateProject, JComponent parentComponent) {
        try {
            long eventKey = updateProject ^ 0x176e03bbea47L;
            Object eventLogger = ArgumentPacker.resolveField(-4599210489616151036L, updateProject).get(this);
            Object[] eventArgs = ArgumentPacker.packArgs(eventKey,
                    ArgumentPacker.resolveField(-4598751394133876549L, updateProject).get(null));
            Method eventMethod = ArgumentPacker.resolveMethod(-4599053044901309415L, updateProject);
            try {
                eventMethod.invoke(eventLogger, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HttpConfigurable.editConfigurable(parentComponent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void addListener(long currentIndex, Consumer listener) {
        try {
            Object listenerTarget = ArgumentPacker.resolveField(5014398609804108943L, currentIndex).get(this);
            Object[] listenerArgs = ArgumentPacker.packArgs(listener);
            Method addMethod = ArgumentPacker.resolveMethod(5162680171288989575L, currentIndex);
            try {
                addMethod.invoke(listenerTarget, listenerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private ResolvedState resolveState(long user) throws LicenseException {
        try {
            long stateKey = user ^ 0x152b625af6cL;
            long sessionKey = user ^ 0x43ff44e6726bL;
            long bundleKey = user ^ 0x5e85a2f754d6L;
            long errorKey = user ^ 0x5ad735c8c7f3L;
            long infoKey = user ^ 0x737cdbfc3ec6L;
            int infoKeyHigh = (int) (infoKey >>> 48);
            int infoKeyMid = (int) (infoKey << 16 >>> 32);
            int infoKeyLow = (int) (infoKey << 48 >>> 48);
            long requestKey = user ^ 0x4dd20dbbeeeL;
            long submitKey = user ^ 0x5f5ab4215e4eL;
            long responseKey = user ^ 0x65a146537e29L;
            int responseKeyHigh = (int) (responseKey >>> 48);
            int responseKeyMid = (int) (responseKey << 16 >>> 32);
            int responseKeyLow = (int) (responseKey << 48 >>> 48);
            long providerKey = user ^ 0x37c9af874e73L;
            long linkKey = user ^ 0x3061aa92b9c5L;
            long refreshKey = user ^ 0x35528854d66aL;
            int refreshKeyHigh = (int) (refreshKey >>> 48);
            int refreshKeyMid = (int) (refreshKey << 16 >>> 32);
            int refreshKeyLow = (int) (refreshKey << 48 >>> 48);
            ActionContext[] contexts = ActionGroups.activeContexts();
            AboutPanelController owner;
            linkFlow: {
                sessionFlow: {
                    try {
                        owner = this;
                        if (contexts != null) {
                            break linkFlow;
                        }
                        Object registry = ArgumentPacker.resolveField(6835849557472309279L, user).get(owner);
                        Object[] stateArgs = ArgumentPacker.packArgs(stateKey);
                        Method stateMethod = ArgumentPacker.resolveMethod(6849722629614804192L, user);
                        ClientState clientState;
                        try {
                            clientState = (ClientState) stateMethod.invoke(registry, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (clientState != (ClientState) ArgumentPacker.resolveField(6846779744746716703L, user)
                                .get(null)) {
                            break sessionFlow;
                        }
                    } catch (LicenseException licenseError) {
                        throw passThrough(licenseError);
                    }
                    Object[] sessionArgs = ArgumentPacker.packArgs(sessionKey,
                            ArgumentPacker.resolveField(6835676323235619945L, user).get(this));
                    Method sessionMethod = ArgumentPacker.resolveMethod(6835809558685173727L, user);
                    ClientSession session;
                    try {
                        session = (ClientSession) sessionMethod.invoke(null, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        if (session == null) {
                            Object[] messageArgs = ArgumentPacker.packArgs(decodeString(1907985990 - 5073, 1907985990 - 14193,
                                    (int) user), bundleKey, new Object[0]);
                            Method messageMethod = ArgumentPacker.resolveMethod(6639441016962326699L, user);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new ConnectionException(errorKey, message);
                        }
                    } catch (LicenseException licenseError) {
                        throw passThrough(licenseError);
                    }
                    Object infoSource = ArgumentPacker.resolveField(6835849557472309279L, user).get(this);
                    Object[] infoArgs = ArgumentPacker.packArgs((char) infoKeyHigh, infoKeyMid, (short) infoKeyLow);
                    Method infoMethod = ArgumentPacker.resolveMethod(6876939520452784425L, user);
                    SessionInfo info;
                    try {
                        info = (SessionInfo) infoMethod.invoke(infoSource, infoArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    RequestMode mode = (RequestMode) ArgumentPacker.resolveField(6687994075852048312L, user).get(null);
                    Object[] extrasArgs = ArgumentPacker.noArgs();
                    Method extrasMethod = ArgumentPacker.resolveMethod(6693450843985396980L, user);
                    List extras;
                    try {
                        extras = (List) extrasMethod.invoke(null, extrasArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] submitArgs = ArgumentPacker.packArgs(submitKey, new SessionRequest(info, mode, requestKey, extras));
                    Method submitMethod = ArgumentPacker.resolveMethod(6688147294952913364L, user);
                    try {
                        submitMethod.invoke(session, submitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] responseArgs = ArgumentPacker.packArgs((char) responseKeyHigh, responseKeyMid, (short) responseKeyLow);
                    Method responseMethod = ArgumentPacker.resolveMethod(6688370994872611445L, user);
                    ClientResponse response;
                    try {
                        response = (ClientResponse) responseMethod.invoke(session, responseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new ResolvedState(session, response);
                }
                owner = this;
            }
            Object[] providerArgs = ArgumentPacker.packArgs(providerKey,
                    ArgumentPacker.resolveField(6835676323235619945L, user).get(owner));
            Method providerMethod = ArgumentPacker.resolveMethod(6836031393913278058L, user);
            LinkProvider linkProvider;
            try {
                linkProvider = (LinkProvider) providerMethod.invoke(null, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LinkProvider provider;
            Object[] consentArgs;
            fetch: {
                refreshed: {
                    available: {
                        LicenseException failure;
                        try {
                            if (false) {
                                throw (LicenseException) null;
                            }
                            provider = linkProvider;
                            consentArgs = contexts;
                            if (user < 0L) {
                                break fetch;
                            }
                            if (consentArgs != null) {
                                break refreshed;
                            }
                            if (provider != null) {
                                break available;
                            }
                        } catch (LicenseException licenseError) {
                            try {
                                throw passThrough(licenseError);
                            } catch (LicenseException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            Object[] messageArgs = ArgumentPacker.packArgs(decodeString(1907985990 - 5072, -1907985990 - -20533,
                                    (int) user), bundleKey, new Object[0]);
                            Method messageMethod = ArgumentPacker.resolveMethod(6639441016962326699L, user);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new ConnectionException(errorKey, message);
                        } catch (LicenseException licenseError) {
                            failure = licenseError;
                        }
                        throw passThrough(failure);
                    }
                    Object[] linkArgs = ArgumentPacker.packArgs(linkKey);
                    Method linkMethod = ArgumentPacker.resolveMethod(6686861783108074952L, user);
                    Object link;
                    try {
                        link = linkMethod.invoke(linkProvider, linkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] refreshArgs = ArgumentPacker.packArgs(link, (char) refreshKeyHigh, refreshKeyMid, (short) refreshKeyLow);
                    Method refreshMethod = ArgumentPacker.resolveMethod(6687099300488093976L, user);
                    try {
                        refreshMethod.invoke(linkProvider, refreshArgs);
                        provider = linkProvider;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                consentArgs = ArgumentPacker.noArgs();
            }
            Method consentMethod = ArgumentPacker.resolveMethod(6686953183192028067L, user);
            LinkProvider consentSource = provider;
            Object[] consentArgsRef = consentArgs;
            ConsentContext consent;
            try {
                consent = (ConsentContext) consentMethod.invoke(consentSource, consentArgsRef);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new ResolvedState(linkProvider, consent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void notifyListeners(String action, char id, int userInfo, ErrorKind actionType, short actionHandler) {
        try {
            long key = (long) id << 48 | (long) userInfo << 32 >>> 16 | (long) actionHandler << 48 >>> 48;
            long eventKey = key ^ 0x74d63418d984L;
            Object eventLogger = ArgumentPacker.resolveField(-775359451892090091L, key).get(this);
            Object[] eventArgs = ArgumentPacker.packArgs(eventKey, actionType);
            Method eventMethod = ArgumentPacker.resolveMethod(-774996512967118497L, key);
            try {
                eventMethod.invoke(eventLogger, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((List) ArgumentPacker.resolveField(-792360044381170663L, key).get(this))
                    .forEach((Consumer<Consumer>) listener -> {
                try {
                    long lambdaKey = 9220098104691L;
                    Object[] acceptArgs = ArgumentPacker.packArgs(action);
                    Method acceptMethod = ArgumentPacker.resolveMethod(2019664994333931338L, lambdaKey);
                    try {
                        acceptMethod.invoke(listener, acceptArgs);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static ClientSession createRegistry(long username, SessionContext bridge) {
        try {
            long groupKey = username ^ 0x5c98bf3a7e7L;
            int groupKeyHigh = (int) (groupKey >>> 48);
            int groupKeyMid = (int) (groupKey << 16 >>> 32);
            int groupKeyLow = (int) (groupKey << 48 >>> 48);
            long itemsKey = username ^ 0x311d41f28515L;
            Object[] groupArgs = ArgumentPacker.packArgs((char) groupKeyHigh, groupKeyMid, (short) groupKeyLow);
            Method groupMethod = ArgumentPacker.resolveMethod(3257208913792812992L, username);
            Object group;
            try {
                group = groupMethod.invoke(bridge, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] itemsArgs = ArgumentPacker.packArgs(group, itemsKey);
            Method itemsMethod = ArgumentPacker.resolveMethod(3243271453500799097L, username);
            Object items;
            try {
                items = itemsMethod.invoke(bridge, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ArgumentPacker.noArgs();
            Method streamMethod = ArgumentPacker.resolveMethod(3386005963050331832L, username);
            Object stream;
            try {
                stream = streamMethod.invoke(items, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = ArgumentPacker.packArgs((Predicate<CacheRequest>) request -> request instanceof ClientSession);
            Method filterMethod = ArgumentPacker.resolveMethod(3385929678640171300L, username);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ArgumentPacker.packArgs((Function<CacheRequest, ClientSession>) request -> (ClientSession) request);
            Method mapMethod = ArgumentPacker.resolveMethod(3381353750515867663L, username);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] findArgs = ArgumentPacker.noArgs();
            Method findMethod = ArgumentPacker.resolveMethod(3222272796308214418L, username);
            Object found;
            try {
                found = findMethod.invoke(mapped, findArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ArgumentPacker.packArgs(null);
            Method fallbackMethod = ArgumentPacker.resolveMethod(3186505861521444384L, username);
            Object result;
            try {
                result = fallbackMethod.invoke(found, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ClientSession) result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static LinkProvider createManager(long paramIndex, SessionContext paramCount) {
        try {
            long groupKey = paramIndex ^ 0x71ff60929bffL;
            int groupKeyHigh = (int) (groupKey >>> 48);
            int groupKeyMid = (int) (groupKey << 16 >>> 32);
            int groupKeyLow = (int) (groupKey << 48 >>> 48);
            long itemsKey = paramIndex ^ 0x452baa93b90dL;
            Object[] groupArgs = ArgumentPacker.packArgs((char) groupKeyHigh, groupKeyMid, (short) groupKeyLow);
            Method groupMethod = ArgumentPacker.resolveMethod(1237251886134492120L, paramIndex);
            Object group;
            try {
                group = groupMethod.invoke(paramCount, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] itemsArgs = ArgumentPacker.packArgs(group, itemsKey);
            Method itemsMethod = ArgumentPacker.resolveMethod(1232330446196786273L, paramIndex);
            Object items;
            try {
                items = itemsMethod.invoke(paramCount, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ArgumentPacker.noArgs();
            Method streamMethod = ArgumentPacker.resolveMethod(1361765273486037664L, paramIndex);
            Object stream;
            try {
                stream = streamMethod.invoke(items, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = ArgumentPacker.packArgs((Predicate<CacheRequest>) request -> request instanceof LinkProvider);
            Method filterMethod = ArgumentPacker.resolveMethod(1361574918271923516L, paramIndex);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ArgumentPacker.packArgs((Function<CacheRequest, LinkProvider>) request -> (LinkProvider) request);
            Method mapMethod = ArgumentPacker.resolveMethod(1365874250083195927L, paramIndex);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] findArgs = ArgumentPacker.noArgs();
            Method findMethod = ArgumentPacker.resolveMethod(1202360219682352778L, paramIndex);
            Object found;
            try {
                found = findMethod.invoke(mapped, findArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ArgumentPacker.packArgs(null);
            Method fallbackMethod = ArgumentPacker.resolveMethod(1162150823829877304L, paramIndex);
            Object result;
            try {
                result = fallbackMethod.invoke(found, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LinkProvider) result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Runs the callable in the background and reports the result or the failure on the Swing thread.
    private static void runAsync(long runCount, Callable previousRunCount, Consumer lifetime, Consumer supplier) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] taskArgs = ArgumentPacker.packArgs((Runnable) () -> {
                try {
                    long lambdaKey = 134791901857024L;
                    try {
                        Object[] callArgs = ArgumentPacker.noArgs();
                        Method callMethod = ArgumentPacker.resolveMethod(-4133362114249347898L, lambdaKey);
                        Object result;
                        try {
                            result = callMethod.invoke(previousRunCount, callArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long resultKey = 44469783203763L;
                                Object[] acceptArgs = ArgumentPacker.packArgs(result);
                                Method acceptMethod = ArgumentPacker.resolveMethod(-8158435034095868534L, resultKey);
                                try {
                                    acceptMethod.invoke(lifetime, acceptArgs);
                                    return;
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                    } catch (Exception e1) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long errorKey = 50645094024374L;
                                Object[] acceptArgs = ArgumentPacker.packArgs(e1);
                                Method acceptMethod = ArgumentPacker.resolveMethod(-4196672117813907825L, errorKey);
                                try {
                                    acceptMethod.invoke(supplier, acceptArgs);
                                    return;
                                } catch (InvocationTargetException e3) {
                                    throw e3.getTargetException();
                                }
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method executeMethod = ArgumentPacker.resolveMethod(-6352185750897948094L, runCount);
            try {
                executeMethod.invoke(application, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x2730) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 81;
                    break;
                case 1:
                    shift = 140;
                    break;
                case 2:
                    shift = 181;
                    break;
                case 3:
                    shift = 151;
                    break;
                case 4:
                    shift = 190;
                    break;
                case 5:
                    shift = 239;
                    break;
                case 6:
                    shift = 213;
                    break;
                case 7:
                    shift = 156;
                    break;
                case 8:
                    shift = 132;
                    break;
                case 9:
                    shift = 21;
                    break;
                case 10:
                    shift = 225;
                    break;
                case 11:
                    shift = 222;
                    break;
                case 12:
                    shift = 8;
                    break;
                case 13:
                    shift = 107;
                    break;
                case 14:
                    shift = 91;
                    break;
                case 15:
                    shift = 108;
                    break;
                case 16:
                    shift = 196;
                    break;
                case 17:
                    shift = 114;
                    break;
                case 18:
                    shift = 125;
                    break;
                case 19:
                    shift = 35;
                    break;
                case 20:
                    shift = 204;
                    break;
                case 21:
                    shift = 25;
                    break;
                case 22:
                    shift = 30;
                    break;
                case 23:
                    shift = 137;
                    break;
                case 24:
                    shift = 253;
                    break;
                case 25:
                    shift = 141;
                    break;
                case 26:
                    shift = 17;
                    break;
                case 27:
                    shift = 187;
                    break;
                case 28:
                    shift = 174;
                    break;
                case 29:
                    shift = 244;
                    break;
                case 30:
                    shift = 160;
                    break;
                case 31:
                    shift = 76;
                    break;
                case 32:
                    shift = 67;
                    break;
                case 33:
                    shift = 88;
                    break;
                case 34:
                    shift = 139;
                    break;
                case 35:
                    shift = 2;
                    break;
                case 36:
                    shift = 182;
                    break;
                case 37:
                    shift = 97;
                    break;
                case 38:
                    shift = 205;
                    break;
                case 39:
                    shift = 127;
                    break;
                case 40:
                    shift = 183;
                    break;
                case 41:
                    shift = 254;
                    break;
                case 42:
                    shift = 72;
                    break;
                case 43:
                    shift = 15;
                    break;
                case 44:
                    shift = 89;
                    break;
                case 45:
                    shift = 165;
                    break;
                case 46:
                    shift = 1;
                    break;
                case 47:
                    shift = 121;
                    break;
                case 48:
                    shift = 48;
                    break;
                case 49:
                    shift = 173;
                    break;
                case 50:
                    shift = 126;
                    break;
                case 51:
                    shift = 73;
                    break;
                case 52:
                    shift = 40;
                    break;
                case 53:
                    shift = 223;
                    break;
                case 54:
                    shift = 80;
                    break;
                case 55:
                    shift = 113;
                    break;
                case 56:
                    shift = 53;
                    break;
                case 57:
                    shift = 74;
                    break;
                case 58:
                    shift = 206;
                    break;
                case 59:
                    shift = 103;
                    break;
                case 60:
                    shift = 192;
                    break;
                case 61:
                    shift = 229;
                    break;
                case 62:
                    shift = 118;
                    break;
                case 63:
                    shift = 245;
                    break;
                case 64:
                    shift = 26;
                    break;
                case 65:
                    shift = 120;
                    break;
                case 66:
                    shift = 101;
                    break;
                case 67:
                    shift = 221;
                    break;
                case 68:
                    shift = 202;
                    break;
                case 69:
                    shift = 123;
                    break;
                case 70:
                    shift = 216;
                    break;
                case 71:
                    shift = 243;
                    break;
                case 72:
                    shift = 172;
                    break;
                case 73:
                    shift = 167;
                    break;
                case 74:
                    shift = 144;
                    break;
                case 75:
                    shift = 212;
                    break;
                case 76:
                    shift = 191;
                    break;
                case 77:
                    shift = 240;
                    break;
                case 78:
                    shift = 188;
                    break;
                case 79:
                    shift = 3;
                    break;
                case 80:
                    shift = 226;
                    break;
                case 81:
                    shift = 66;
                    break;
                case 82:
                    shift = 255;
                    break;
                case 83:
                    shift = 117;
                    break;
                case 84:
                    shift = 200;
                    break;
                case 85:
                    shift = 83;
                    break;
                case 86:
                    shift = 210;
                    break;
                case 87:
                    shift = 111;
                    break;
                case 88:
                    shift = 154;
                    break;
                case 89:
                    shift = 184;
                    break;
                case 90:
                    shift = 209;
                    break;
                case 91:
                    shift = 230;
                    break;
                case 92:
                    shift = 232;
                    break;
                case 93:
                    shift = 33;
                    break;
                case 94:
                    shift = 96;
                    break;
                case 95:
                    shift = 82;
                    break;
                case 96:
                    shift = 62;
                    break;
                case 97:
                    shift = 58;
                    break;
                case 98:
                    shift = 166;
                    break;
                case 99:
                    shift = 79;
                    break;
                case 100:
                    shift = 247;
                    break;
                case 101:
                    shift = 224;
                    break;
                case 102:
                    shift = 20;
                    break;
                case 103:
                    shift = 78;
                    break;
                case 104:
                    shift = 63;
                    break;
                case 105:
                    shift = 92;
                    break;
                case 106:
                    shift = 10;
                    break;
                case 107:
                    shift = 152;
                    break;
                case 108:
                    shift = 153;
                    break;
                case 109:
                    shift = 37;
                    break;
                case 110:
                    shift = 56;
                    break;
                case 111:
                    shift = 68;
                    break;
                case 112:
                    shift = 231;
                    break;
                case 113:
                    shift = 90;
                    break;
                case 114:
                    shift = 55;
                    break;
                case 115:
                    shift = 116;
                    break;
                case 116:
                    shift = 207;
                    break;
                case 117:
                    shift = 252;
                    break;
                case 118:
                    shift = 169;
                    break;
                case 119:
                    shift = 150;
                    break;
                case 120:
                    shift = 199;
                    break;
                case 121:
                    shift = 175;
                    break;
                case 122:
                    shift = 128;
                    break;
                case 123:
                    shift = 87;
                    break;
                case 124:
                    shift = 122;
                    break;
                case 125:
                    shift = 61;
                    break;
                case 126:
                    shift = 233;
                    break;
                case 127:
                    shift = 159;
                    break;
                case 128:
                    shift = 251;
                    break;
                case 129:
                    shift = 50;
                    break;
                case 130:
                    shift = 12;
                    break;
                case 131:
                    shift = 85;
                    break;
                case 132:
                    shift = 14;
                    break;
                case 133:
                    shift = 241;
                    break;
                case 134:
                    shift = 29;
                    break;
                case 135:
                    shift = 177;
                    break;
                case 136:
                    shift = 93;
                    break;
                case 137:
                    shift = 109;
                    break;
                case 138:
                    shift = 236;
                    break;
                case 139:
                    shift = 28;
                    break;
                case 140:
                    shift = 98;
                    break;
                case 141:
                    shift = 16;
                    break;
                case 142:
                    shift = 135;
                    break;
                case 143:
                    shift = 5;
                    break;
                case 144:
                    shift = 194;
                    break;
                case 145:
                    shift = 138;
                    break;
                case 146:
                    shift = 249;
                    break;
                case 147:
                    shift = 94;
                    break;
                case 148:
                    shift = 220;
                    break;
                case 149:
                    shift = 237;
                    break;
                case 150:
                    shift = 9;
                    break;
                case 151:
                    shift = 49;
                    break;
                case 152:
                    shift = 142;
                    break;
                case 153:
                    shift = 39;
                    break;
                case 154:
                    shift = 71;
                    break;
                case 155:
                    shift = 217;
                    break;
                case 156:
                    shift = 130;
                    break;
                case 157:
                    shift = 134;
                    break;
                case 158:
                    shift = 242;
                    break;
                case 159:
                    shift = 32;
                    break;
                case 160:
                    shift = 162;
                    break;
                case 161:
                    shift = 211;
                    break;
                case 162:
                    shift = 148;
                    break;
                case 163:
                    shift = 24;
                    break;
                case 164:
                    shift = 13;
                    break;
                case 165:
                    shift = 158;
                    break;
                case 166:
                    shift = 99;
                    break;
                case 167:
                    shift = 168;
                    break;
                case 168:
                    shift = 41;
                    break;
                case 169:
                    shift = 46;
                    break;
                case 170:
                    shift = 70;
                    break;
                case 171:
                    shift = 11;
                    break;
                case 172:
                    shift = 64;
                    break;
                case 173:
                    shift = 7;
                    break;
                case 174:
                    shift = 104;
                    break;
                case 175:
                    shift = 131;
                    break;
                case 176:
                    shift = 214;
                    break;
                case 177:
                    shift = 43;
                    break;
                case 178:
                    shift = 238;
                    break;
                case 179:
                    shift = 65;
                    break;
                case 180:
                    shift = 110;
                    break;
                case 181:
                    shift = 147;
                    break;
                case 182:
                    shift = 171;
                    break;
                case 183:
                    shift = 161;
                    break;
                case 184:
                    shift = 228;
                    break;
                case 185:
                    shift = 115;
                    break;
                case 186:
                    shift = 31;
                    break;
                case 187:
                    shift = 180;
                    break;
                case 188:
                    shift = 185;
                    break;
                case 189:
                    shift = 51;
                    break;
                case 190:
                    shift = 201;
                    break;
                case 191:
                    shift = 193;
                    break;
                case 192:
                    shift = 136;
                    break;
                case 193:
                    shift = 52;
                    break;
                case 194:
                    shift = 178;
                    break;
                case 195:
                    shift = 246;
                    break;
                case 196:
                    shift = 45;
                    break;
                case 197:
                    shift = 170;
                    break;
                case 198:
                    shift = 38;
                    break;
                case 199:
                    shift = 149;
                    break;
                case 200:
                    shift = 84;
                    break;
                case 201:
                    shift = 195;
                    break;
                case 202:
                    shift = 235;
                    break;
                case 203:
                    shift = 197;
                    break;
                case 204:
                    shift = 102;
                    break;
                case 205:
                    shift = 34;
                    break;
                case 206:
                    shift = 179;
                    break;
                case 207:
                    shift = 57;
                    break;
                case 208:
                    shift = 133;
                    break;
                case 209:
                    shift = 145;
                    break;
                case 210:
                    shift = 22;
                    break;
                case 211:
                    shift = 106;
                    break;
                case 212:
                    shift = 42;
                    break;
                case 213:
                    shift = 227;
                    break;
                case 214:
                    shift = 54;
                    break;
                case 215:
                    shift = 36;
                    break;
                case 216:
                    shift = 4;
                    break;
                case 217:
                    shift = 189;
                    break;
                case 218:
                    shift = 157;
                    break;
                case 219:
                    shift = 218;
                    break;
                case 220:
                    shift = 119;
                    break;
                case 221:
                    shift = 163;
                    break;
                case 222:
                    shift = 250;
                    break;
                case 223:
                    shift = 23;
                    break;
                case 224:
                    shift = 86;
                    break;
                case 225:
                    shift = 203;
                    break;
                case 226:
                    shift = 18;
                    break;
                case 227:
                    shift = 208;
                    break;
                case 228:
                    shift = 164;
                    break;
                case 229:
                    shift = 146;
                    break;
                case 230:
                    shift = 75;
                    break;
                case 231:
                    shift = 59;
                    break;
                case 232:
                    shift = 69;
                    break;
                case 233:
                    shift = 27;
                    break;
                case 234:
                    shift = 0;
                    break;
                case 235:
                    shift = 198;
                    break;
                case 236:
                    shift = 47;
                    break;
                case 237:
                    shift = 44;
                    break;
                case 238:
                    shift = 124;
                    break;
                case 239:
                    shift = 19;
                    break;
                case 240:
                    shift = 219;
                    break;
                case 241:
                    shift = 77;
                    break;
                case 242:
                    shift = 60;
                    break;
                case 243:
                    shift = 176;
                    break;
                case 244:
                    shift = 143;
                    break;
                case 245:
                    shift = 105;
                    break;
                case 246:
                    shift = 186;
                    break;
                case 247:
                    shift = 215;
                    break;
                case 248:
                    shift = 100;
                    break;
                case 249:
                    shift = 248;
                    break;
                case 250:
                    shift = 155;
                    break;
                case 251:
                    shift = 129;
                    break;
                case 252:
                    shift = 95;
                    break;
                case 253:
                    shift = 234;
                    break;
                case 254:
                    shift = 112;
                    break;
                default:
                    shift = 6;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char value = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (value ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (value ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
