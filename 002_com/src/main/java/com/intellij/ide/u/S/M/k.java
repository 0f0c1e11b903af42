package com.intellij.ide.u.S.M;

import com.intellij.ide.u.S.u.uC;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.u.V.Mq;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class k extends p<uC> {
    @NotNull
    private final com.intellij.ide.u.S.B N;
    private static final String[] f;
    private static final String[] g;

    // Decrypts the encoded string table into f; g caches the strings decoded on demand by c(int, int, int)
    static {
        String[] table = new String[38];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char partLength = '\u0006';
        int position = -1;
        l1: while (true) {
            int salt = 109;
            position++;
            String part = data.substring(position, position + partLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                int end = charCount;
                char[] buffer = chars;
                int currentSalt = salt;
                int checking;
                if (charCount <= 1) {
                    checking = 0;
                } else {
                    checking = 1;
                }
                while (true) {
                    if (checking != 0) {
                        int endCopy = end;
                        char[] bufferCopy = buffer;
                        int saltCopy = currentSalt;
                        end = endCopy;
                        if (endCopy <= charIndex) {
                            String value = new String(buffer).intern();
                            int endAlias = end;
                            switch (currentMode) {
                                case 0:
                                    table[count++] = value;
                                    if ((position += partLength) < dataLength) {
                                        partLength = data.charAt(position);
                                        break;
                                    }
                                    f = table;
                                    g = new String[38];
                                    break l1;
                                default:
                                    table[count++] = value;
                                    if ((position += partLength) < dataLength) {
                                        partLength = data.charAt(position);
                                        continue l1;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    partLength = '\n';
                                    position = -1;
                                    break;
                            }
                            salt = 75;
                            position++;
                            part = data.substring(position, position + partLength);
                            mode = 0;
                            break;
                        }
                        checking = 0;
                        continue;
                    }
                    int mask = currentSalt;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char[] targetAlias = target;
                        int slot = targetIndex;
                        int slotMask = mask;
                        char ch = target[targetIndex];
                        int step;
                        switch (charIndex % 7) {
                            case 0:
                                step = 106;
                                break;
                            case 1:
                                step = 79;
                                break;
                            case 2:
                                step = 116;
                                break;
                            case 3:
                                step = 80;
                                break;
                            case 4:
                                step = 7;
                                break;
                            case 5:
                                step = 59;
                                break;
                            default:
                                step = 34;
                                break;
                        }
                        targetAlias[slot] = (char) (ch ^ (slotMask ^ step));
                        charIndex++;
                        if (currentSalt != 0) {
                            checking = 1;
                            break;
                        }
                        mask = currentSalt;
                        target = buffer;
                        targetIndex = currentSalt;
                    }
                }
            }
        }
    }

    private static int c() {
        return 8;
    }

    k(@NotNull long key, @NotNull LicenseContext parent, @NotNull uC model, @NotNull com.intellij.ide.u.S.B owner) {
        super(model, key ^ 0x6a4421d1c3abL);
        long borderKey = key ^ 0x5bf53a2a6c10L;
        long callbackKey = key ^ 0x30e82ca9405fL;
        int callbackHigh = (int) (callbackKey >>> 48);
        int callbackMid = (int) (callbackKey << 16 >>> 32);
        int callbackLow = (int) (callbackKey << 48 >>> 48);
        if (parent == null) {
            z(0);
        }
        if (model == null) {
            z(1);
        }
        if (owner == null) {
            z(2);
        }
        try {
            setLayout(new BorderLayout());
            N = owner;
            Object[] borderArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(borderKey);
            Method borderMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6605976945408010388L, key);
            Border border;
            try {
                border = (Border) borderMethod.invoke(this, borderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setBorder(border);
            // Rebuilds the panel content whenever the model publishes a new state
            Object[] subscribeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack((char) callbackHigh, callbackMid,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6567814094105525667L, key).get(null),
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6568847920364346541L, key).get(null), (Consumer<Pair>) pair -> {
                try {
                    long stateKey = 84426815178875L;
                    long refreshBorderKey = stateKey ^ 0x500f91c2c2c4L;
                    long flagKey = stateKey ^ 0x2561a0afcfe2L;
                    long loadingKey = stateKey ^ 0x263747e45349L;
                    int loadingHigh = (int) (loadingKey >>> 48);
                    int loadingMid = (int) (loadingKey << 16 >>> 32);
                    int loadingLow = (int) (loadingKey << 48 >>> 48);
                    long contentKey = stateKey ^ 0x67c998cbc70fL;
                    int contentHigh = (int) (contentKey >>> 48);
                    int contentMid = (int) (contentKey << 16 >>> 32);
                    int contentLow = (int) (contentKey << 48 >>> 48);
                    long listKey = stateKey ^ 0x3d270c16fe29L;
                    long buttonBarKey = stateKey ^ 0x5655530c4f8L;
                    long singleKey = stateKey ^ 0x66d895a4e630L;
                    long multipleKey = stateKey ^ 0x68a058c7b6f3L;
                    int flowFlag = j.M();
                    Object[] refreshBorderArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(refreshBorderKey);
                    Method refreshBorderMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758523443126843832L, stateKey);
                    Border refreshedBorder;
                    try {
                        refreshedBorder = (Border) refreshBorderMethod.invoke(this, refreshBorderArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    setBorder(refreshedBorder);
                    com.intellij.ide.u.S.u.M first = (com.intellij.ide.u.S.u.M) pair.getFirst();
                    com.intellij.ide.collab.CacheKey second = (com.intellij.ide.collab.CacheKey) pair.getSecond();
                    int flag = flowFlag;
                    Object result;
                    l1: {
                        IllegalArgumentException e1;
                        l2: {
                            l3: {
                                IllegalArgumentException e2;
                                l4: {
                                    IllegalArgumentException e3;
                                    l5: {
                                        IllegalArgumentException e4;
                                        l6: {
                                            try {
                                                if (flag != 0) {
                                                    break l3;
                                                }
                                                if (first == null) {
                                                    break l4;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                try {
                                                    throw a(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l6;
                                                }
                                            }
                                            try {
                                                try {
                                                    result = first;
                                                    if (flag != 0) {
                                                        break l1;
                                                    }
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                    break l6;
                                                }
                                                Object[] flagArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(flagKey);
                                                Method flagMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(723441521244533114L,
                                                        stateKey);
                                                Object target = result;
                                                boolean flagged;
                                                try {
                                                    flagged = (Boolean) flagMethod.invoke(target, flagArgs);
                                                } catch (InvocationTargetException e5) {
                                                    throw e5.getTargetException();
                                                }
                                                if (flagged) {
                                                    break l4;
                                                }
                                                break l2;
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l5;
                                            }
                                        }
                                        try {
                                            throw a(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                        }
                                    }
                                    try {
                                        throw a(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        throw a(e2);
                                    }
                                }
                                try {
                                    Object[] loadingArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) loadingHigh, loadingMid,
                                            first, (short) loadingLow);
                                    Method loadingMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758497501854036302L, stateKey);
                                    Object loading;
                                    try {
                                        loading = loadingMethod.invoke(null, loadingArgs);
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                    Object[] contentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) contentHigh, contentMid,
                                            (short) contentLow, loading);
                                    Method contentMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758087272329204679L, stateKey);
                                    try {
                                        contentMethod.invoke(this, contentArgs);
                                        break l3;
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                                throw a(e2);
                            }
                            try {
                                if (flag == 0) {
                                    return;
                                }
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                                throw a(e1);
                            }
                        }
                        try {
                            Object[] listArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(listKey);
                            Method listMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(726468394859428036L, stateKey);
                            try {
                                result = (Object) listMethod.invoke(first, listArgs);
                                break l1;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw a(e1);
                    }
                    List list = (List) result;
                    List checkedList;
                    try {
                        checkedList = list;
                        if (flag == 0) {
                            if (checkedList == null) {
                                return;
                            }
                            checkedList = list;
                        }
                    } catch (IllegalArgumentException e1) {
                        throw a(e1);
                    }
                    int count;
                    l7: {
                        IllegalArgumentException e1;
                        l8: {
                            IllegalArgumentException e2;
                            l9: {
                                try {
                                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                                    Method emptyMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(713724232597410875L, stateKey);
                                    List emptyTarget = checkedList;
                                    try {
                                        count = ((Boolean) emptyMethod.invoke(emptyTarget, emptyArgs)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                    if (flag != 0) {
                                        break l7;
                                    }
                                    if (count == 0) {
                                        break l8;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw a(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l9;
                                    }
                                }
                                try {
                                    try {
                                        Object[] barArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(buttonBarKey);
                                        Method barMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758022020011180861L, stateKey);
                                        Object bar;
                                        try {
                                            bar = barMethod.invoke(this, barArgs);
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        Object[] contentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) contentHigh, contentMid,
                                                (short) contentLow, bar);
                                        Method contentMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758087272329204679L, stateKey);
                                        try {
                                            contentMethod.invoke(this, contentArgs);
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        if (flag != 0) {
                                            break l8;
                                        }
                                        return;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw a(e1);
                                }
                            }
                            try {
                                throw a(e2);
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                throw a(e1);
                            }
                        }
                        try {
                            Object[] sizeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                            Method sizeMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(746827853618009650L, stateKey);
                            try {
                                count = (Integer) sizeMethod.invoke(list, sizeArgs);
                                break l7;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw a(e1);
                    }
                    IllegalArgumentException e1;
                    try {
                        if (count == 1) {
                            Object[] getArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(0);
                            Method getMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(747202749169577174L, stateKey);
                            Object element;
                            try {
                                element = getMethod.invoke(list, getArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] singleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Mq) element, singleKey, second);
                            Method singleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758233624846319167L, stateKey);
                            Object single;
                            try {
                                single = singleMethod.invoke(this, singleArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] contentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) contentHigh, contentMid,
                                    (short) contentLow, single);
                            Method contentMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758087272329204679L, stateKey);
                            try {
                                contentMethod.invoke(this, contentArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            if (flag == 0) {
                                return;
                            }
                        }
                    } catch (IllegalArgumentException e2) {
                        try {
                            throw a(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            throw a(e1);
                        }
                    }
                    try {
                        Object[] multipleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(list, multipleKey, second);
                        Method multipleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758197121010997190L, stateKey);
                        Object multiple;
                        try {
                            multiple = multipleMethod.invoke(this, multipleArgs);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                        Object[] contentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) contentHigh, contentMid,
                                (short) contentLow, multiple);
                        Method contentMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(758087272329204679L, stateKey);
                        try {
                            contentMethod.invoke(this, contentArgs);
                            return;
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                    } catch (IllegalArgumentException e2) {
                        e1 = e2;
                    }
                    throw a(e1);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }, (short) callbackLow);
            Method subscribeMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6613849999899370699L, key);
            try {
                subscribeMethod.invoke(model, subscribeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private Border M(long key) {
        try {
            long insetsKey = key ^ 0x77f6866bd4ecL;
            try {
                Object[] insetsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(insetsKey);
                Method insetsMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3909769275641751568L, key);
                JBInsets insets;
                try {
                    insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Border border = JBUI.Borders.empty(insets);
                if (key >= 0L && border == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(3);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4015886269588607939L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JBInsets u_3(long key) {
        try {
            long marginKey = key ^ 0x2883ca07f2d8L;
            Object[] topArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method topMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(2075773565529028114L, key);
            int top;
            try {
                top = (Integer) topMethod.invoke(null, topArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int scaledTop = JBUI.scale(top);
            Object[] leftArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(marginKey);
            Method leftMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(2074975538628960220L, key);
            int left;
            try {
                left = (Integer) leftMethod.invoke(this, leftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] rightArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(marginKey);
            Method rightMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(2074975538628960220L, key);
            int right;
            try {
                right = (Integer) rightMethod.invoke(this, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBInsets(scaledTop, left, 0, right);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private Border u(char keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            Object[] marginArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(key ^ 0x51c1b34fa09bL);
            Method marginMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(5658968645948329375L, key);
            int margin;
            try {
                margin = (Integer) marginMethod.invoke(this, marginArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] offsetArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method offsetMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(5697195474159127972L, key);
            int horizontal;
            try {
                horizontal = margin - ((Integer) offsetMethod.invoke(null, offsetArgs)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                JBEmptyBorder border = JBUI.Borders.empty(4, horizontal, 8, horizontal);
                if (keyHigh >= '\0' && border == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(4);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(5686843480793344658L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static int z() {
        return 16;
    }

    @Override
    void z(char keyHigh, int keyMid, short keyLow) {}

    private void u(@NotNull char keyHigh, int keyMid, short keyLow, @NotNull JComponent component) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                if (component == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(5);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3634541852712736266L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            removeAll();
            add(component, c(-1096793760 + -(char) -19793, -1096793760 - 30610, (int) key));
            revalidate();
            repaint();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private static JComponent u(char keyHigh, int keyMid, com.intellij.ide.u.S.u.M state, short keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long panelKey = key ^ 0x3005c6bbd22eL;
            long borderKey = key ^ 0x6cc84e759adaL;
            long messageKey = key ^ 0x76b9b2fe52a4L;
            long linkKey = key ^ 0x32447a7933bL;
            int linkHigh = (int) (linkKey >>> 48);
            int linkMid = (int) (linkKey << 16 >>> 32);
            int linkLow = (int) (linkKey << 48 >>> 48);
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
            Method panelMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6461457037729704171L, key);
            JBPanel created;
            try {
                created = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBPanel panel = created;
            Object[] borderArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(borderKey);
            Method borderMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6470929049752216254L, key);
            JBEmptyBorder border;
            try {
                border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.setBorder(border);
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            Object[] textArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(1638899280 + 31910, 1638899280 + (char) -22165, (int) key),
                    messageKey, new Object[0]);
            Method textMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6509425845474141913L, key);
            String text;
            try {
                text = (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(text);
            label.setIcon(AnimatedIcon.Default.INSTANCE);
            Object[] linkTextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(1638899280 + 31909, -1638899280 + -(char) -15915,
                    (int) key), messageKey, new Object[0]);
            Method linkTextMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6509425845474141913L, key);
            Object linkText;
            try {
                linkText = linkTextMethod.invoke(null, linkTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) linkHigh, linkText, (ActionListener) event -> {
                try {
                    long actionKey = 71378306098937L;
                    Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(actionKey ^ 0x4a7b9f969fa1L);
                    Method actionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7348665864391962038L, actionKey);
                    try {
                        actionMethod.invoke(state, actionArgs);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }, linkMid, (short) linkLow);
            Method linkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6454252392361262674L, key);
            ActionLink link;
            try {
                link = (ActionLink) linkMethod.invoke(null, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                horizontal.addComponent(label).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, 32767);
                vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
                        .addComponent(link)).addGap(0, 0, 32767);
                if (keyHigh >= '\0' && panel == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(6);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6469916262702775728L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private static JBEmptyBorder u_5(long key) {
        try {
            try {
                JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
                if (key >= 0L && border == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(7);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4389973589196118166L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JComponent M_4(long key) {
        try {
            long stateKey = key ^ 0x6242443dd9cdL;
            long detailsKey = key ^ 0x384259263ad1L;
            long nameKey = key ^ 0x3cdef0ef9af3L;
            long messageKey = key ^ 0x55eba02ac515L;
            long buttonKey = key ^ 0x3eb97b5919d1L;
            long styleKey = key ^ 0x1fc309f69e41L;
            long defaultKey = key ^ 0x6460607d43b3L;
            long secondButtonKey = key ^ 0x4e43bf240743L;
            long linkKey = key ^ 0x519774224ea7L;
            long rowKey = key ^ 0xa2b54afccc5L;
            long layoutKey = key ^ 0x1c094107000fL;
            int flowFlag = j.M();
            uC model = (uC) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-3595208425652630600L, key).get(this);
            Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(stateKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-3536251759407889568L, key).get(null));
            Method stateMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3537858276756282641L, key);
            Object stateValue;
            try {
                stateValue = stateMethod.invoke(model, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.u.S.u.M state = (com.intellij.ide.u.S.u.M) stateValue;
            int flag = flowFlag;
            com.intellij.ide.u.S.q details;
            l1: {
                Object value;
                l2: {
                    l3: {
                        IllegalArgumentException e;
                        try {
                            value = state;
                            if (flag != 0) {
                                break l2;
                            }
                            if (value != null) {
                                break l3;
                            }
                        } catch (IllegalArgumentException e1) {
                            try {
                                throw a(e1);
                            } catch (IllegalArgumentException e2) {
                                e = e2;
                                throw a(e);
                            }
                        }
                        try {
                            details = null;
                            break l1;
                        } catch (IllegalArgumentException e1) {
                            e = e1;
                        }
                        throw a(e);
                    }
                    Object[] detailsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(detailsKey);
                    Method detailsMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3536194035300156356L, key);
                    try {
                        value = (Object) detailsMethod.invoke(state, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                details = (com.intellij.ide.u.S.q) value;
            }
            com.intellij.ide.u.S.q currentDetails = details;
            String name;
            l4: {
                Object value;
                InvocationTargetException e;
                l5: {
                    l6: {
                        l7: {
                            IllegalArgumentException e1;
                            try {
                                value = currentDetails;
                                if (key <= 0L) {
                                    break l5;
                                }
                                if (flag != 0) {
                                    break l6;
                                }
                                if (value != null) {
                                    break l7;
                                }
                            } catch (IllegalArgumentException e2) {
                                try {
                                    throw a(e2);
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw a(e1);
                                }
                            }
                            try {
                                name = null;
                                break l4;
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                            throw a(e1);
                        }
                        value = currentDetails;
                    }
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(nameKey);
                    Method nameMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3562759976236389681L, key);
                    Object target = value;
                    try {
                        value = nameMethod.invoke(target, nameArgs);
                    } catch (InvocationTargetException e1) {
                        e = e1;
                        throw e.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    name = (String) value;
                    break l4;
                } catch (InvocationTargetException e1) {
                    e = e1;
                }
                throw e.getTargetException();
            }
            String shownName = name;
            Object[] titleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(1936034970 - (char) -171, 1936034970 - (char) -14388,
                    (int) key), messageKey, new Object[]{});
            Method titleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3609913262848659096L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(title);
            Object[] buttonTextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(1936034970 - (char) -168, -1936034970 - -(char) -16540,
                    (int) key), messageKey, new Object[0]);
            Method buttonTextMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3609913262848659096L, key);
            Object buttonText;
            try {
                buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(buttonText, buttonKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-3595794539844997087L, key).get(this));
            Method buttonMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3592750112163020425L, key);
            JButton created;
            try {
                created = (JButton) buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JButton button = created;
            button.addActionListener(event -> {
                try {
                    long actionKey = 51898660397724L;
                    long actionArgsKey = actionKey ^ 0x4766c041e547L;
                    uC actionModel = (uC) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6916360917782846041L, actionKey).get(this);
                    Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(actionArgsKey);
                    Method actionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6801528545728590455L, actionKey);
                    try {
                        actionMethod.invoke(actionModel, actionArgs);
                        return;
                    } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Object[] styleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(button, styleKey);
            Method styleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3592628591281014785L, key);
            try {
                styleMethod.invoke(this, styleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] defaultArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(defaultKey, button);
            Method defaultMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3567912016605323303L, key);
            try {
                defaultMethod.invoke(this, defaultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JComponent[] components = new JComponent[3];
            components[0] = button;
            Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(secondButtonKey);
            Method secondMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3568976824268024804L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = secondButton;
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(linkKey);
            Method linkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3568911723025134783L, key);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = link;
            Object[] rowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(rowKey, components);
            Method rowMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3592725852124513880L, key);
            Object row;
            try {
                row = rowMethod.invoke(null, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] layoutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(label, layoutKey, row);
            Method layoutMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3567052925477449176L, key);
            try {
                return (JComponent) layoutMethod.invoke(null, layoutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JComponent u(@NotNull Mq item, @Nullable long key, @Nullable com.intellij.ide.collab.CacheKey extra) {
        try {
            long builderKey = key ^ 0x74f47dbce9d4L;
            long rowKey = key ^ 0x5b300777a46L;
            int rowHigh = (int) (rowKey >>> 48);
            int rowMid = (int) (rowKey << 16 >>> 32);
            int rowLow = (int) (rowKey << 48 >>> 48);
            long selectKey = key ^ 0xda32202d8eaL;
            long secondKey = key ^ 0x2dfe7fb0258bL;
            long linkKey = key ^ 0x322ab4b66c6fL;
            long barKey = key ^ 0x6996943bee0dL;
            long layoutKey = key ^ 0x7fb4819322c7L;
            try {
                if (item == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(8);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1391468935917123383L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] builderArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(extra, builderKey);
            Method builderMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1389534322943769091L, key);
            V created;
            try {
                created = (V) builderMethod.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            V builder = created;
            JBBox box = JBBox.createHorizontalBox();
            Object[] rowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack((char) rowHigh, rowMid, (short) rowLow, item, false);
            Method rowMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1348161339468348031L, key);
            JComponent row;
            try {
                row = (JComponent) rowMethod.invoke(builder, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.add(row);
            box.add(Box.createHorizontalGlue());
            JComponent[] components = new JComponent[3];
            Object[] selectArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(selectKey, (Supplier<Mq>) () -> item);
            Method selectMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1389442557738664732L, key);
            JButton selectButton;
            try {
                selectButton = (JButton) selectMethod.invoke(this, selectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[0] = selectButton;
            Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(secondKey);
            Method secondMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1391592763938359596L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = secondButton;
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(linkKey);
            Method linkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1391385718306625143L, key);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = link;
            Object[] barArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(barKey, components);
            Method barMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1374599117844161696L, key);
            Object bar;
            try {
                bar = barMethod.invoke(null, barArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] layoutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(box, layoutKey, bar);
            Method layoutMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1389593587255988000L, key);
            try {
                return (JComponent) layoutMethod.invoke(null, layoutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private V u(@Nullable com.intellij.ide.collab.CacheKey extra, long key) {
        try {
            long builderKey = key ^ 0x5748c4800f28L;
            long configureKey = key ^ 0x7a80dfec22d7L;
            long optionKey = key ^ 0x6c77ef585a11L;
            long finishKey = key ^ 0x466fc44d378dL;
            V builder = new V((com.intellij.ide.u.S.B) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(332864267609350923L, key).get(this),
                    builderKey);
            Object[] configureArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(extra, configureKey);
            Method configureMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(332932056415894110L, key);
            Object configured;
            try {
                configured = configureMethod.invoke(builder, configureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] optionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(optionKey);
            Method optionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(332542803824050886L, key);
            Object withOption;
            try {
                withOption = optionMethod.invoke(configured, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] finishArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(finishKey);
            Method finishMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(332467606190583788L, key);
            try {
                return (V) finishMethod.invoke(withOption, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JComponent u(@NotNull List list, @Nullable long key, @Nullable com.intellij.ide.collab.CacheKey extra) {
        try {
            long builderKey = key ^ 0x7a8cb0dfb917L;
            long optionKey = key ^ 0x7c612bbbfd06L;
            long panelKey = key ^ 0x7e92d9983794L;
            long rowKey = key ^ 0x762650de6166L;
            long selectKey = key ^ 0x3dbef618829L;
            long secondKey = key ^ 0x2386b2d37548L;
            long linkKey = key ^ 0x3c5279d53cacL;
            long barKey = key ^ 0x67ee5958beceL;
            long scrollKey = key ^ 0x129a143d0bbeL;
            int scrollHigh = (int) (scrollKey >>> 48);
            int scrollMid = (int) (scrollKey << 16 >>> 32);
            int scrollLow = (int) (scrollKey << 48 >>> 48);
            long wrapKey = key ^ 0x51ae66411a19L;
            long layoutKey = key ^ 0x71cc4cf07204L;
            int flowFlag = j.M();
            try {
                if (list == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(9);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867392734131382262L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] builderArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(extra, builderKey);
            Method builderMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867142573005073090L, key);
            Object created;
            try {
                created = builderMethod.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] optionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(optionKey);
            Method optionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867022989446941930L, key);
            V configured;
            try {
                configured = (V) optionMethod.invoke(created, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            V builder = configured;
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
            Method panelMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4894856003604951727L, key);
            JBPanel createdPanel;
            try {
                createdPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBPanel panel = createdPanel;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            ButtonGroup buttons = new ButtonGroup();
            AtomicReference<Mq> selected = new AtomicReference<>();
            int index = 0;
            while (true) {
                int current = index;
                Object[] sizeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                Method sizeMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4850892085172936511L, key);
                int size;
                try {
                    size = (Integer) sizeMethod.invoke(list, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int done;
                if (current < size) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    int componentCount;
                    l2: {
                        if (done == 0) {
                            Object[] getArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(index);
                            Method getMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4850956991319434715L, key);
                            Object element;
                            try {
                                element = getMethod.invoke(list, getArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Mq item = (Mq) element;
                            Object[] gapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                            Method gapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4866983180096160790L, key);
                            int gap;
                            try {
                                gap = (Integer) gapMethod.invoke(null, gapArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            vertical.addGap(JBUI.scale(gap));
                            Object[] rowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(item, layout, horizontal, rowKey, vertical, false);
                            Method rowMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867429647150389132L, key);
                            Object row;
                            try {
                                row = rowMethod.invoke(builder, rowArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] radioArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(row);
                            Method radioMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4897592402615254393L, key);
                            Object radio;
                            try {
                                radio = radioMethod.invoke(null, radioArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            JRadioButton radioButton = (JRadioButton) radio;
                            int flag;
                            l3: {
                                l4: {
                                    IllegalArgumentException e;
                                    IllegalArgumentException e1;
                                    l5: {
                                        try {
                                            buttons.add(radioButton);
                                            flag = flowFlag;
                                            if (key <= 0L) {
                                                break l3;
                                            }
                                            if (flag != 0) {
                                                break l4;
                                            }
                                            componentCount = index;
                                            if (flowFlag != 0) {
                                                break l2;
                                            }
                                        } catch (IllegalArgumentException e2) {
                                            try {
                                                throw a(e2);
                                            } catch (IllegalArgumentException e3) {
                                                e = e3;
                                                break l5;
                                            }
                                        }
                                        l6: {
                                            try {
                                                try {
                                                    if (componentCount != 0) {
                                                        break l6;
                                                    }
                                                } catch (IllegalArgumentException e2) {
                                                    e = e2;
                                                    break l5;
                                                }
                                                // The first entry starts out selected
                                                radioButton.setSelected(true);
                                                Object[] storeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(item);
                                                Method storeMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4664923770260517688L,
                                                        key);
                                                try {
                                                    storeMethod.invoke(selected, storeArgs);
                                                } catch (InvocationTargetException e2) {
                                                    throw e2.getTargetException();
                                                }
                                            } catch (IllegalArgumentException e2) {
                                                e1 = e2;
                                                throw a(e1);
                                            }
                                        }
                                        radioButton.addActionListener(event -> {
                                            try {
                                                long actionKey = 106318755073837L;
                                                Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(item);
                                                Method actionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1073994508811255149L,
                                                        actionKey);
                                                try {
                                                    actionMethod.invoke(selected, actionArgs);
                                                    return;
                                                } catch (InvocationTargetException failure) {
                                                    throw failure.getTargetException();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw rethrow$(undeclared$);
                                            }
                                        });
                                        Object[] trailingGapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                                        Method trailingGapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4866983180096160790L, key);
                                        int trailingGap;
                                        try {
                                            trailingGap = (Integer) trailingGapMethod.invoke(null, trailingGapArgs);
                                        } catch (InvocationTargetException e2) {
                                            throw e2.getTargetException();
                                        }
                                        vertical.addGap(JBUI.scale(trailingGap));
                                        index++;
                                        break l4;
                                    }
                                    try {
                                        throw a(e);
                                    } catch (IllegalArgumentException e2) {
                                        e1 = e2;
                                    }
                                    throw a(e1);
                                }
                                flag = flowFlag;
                            }
                            if (flag != 0) {
                                done = 1;
                                continue;
                            }
                            break;
                        }
                        if (key < 0L) {
                            done = 0;
                            continue;
                        }
                        componentCount = 3;
                    }
                    JComponent[] components = new JComponent[componentCount];
                    Object[] requireArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(selected);
                    Method requireMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4897592402615254393L, key);
                    try {
                        requireMethod.invoke(null, requireArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] selectArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(selectKey, (Supplier<Mq>) () -> selected.get());
                    Method selectMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867059541582386137L, key);
                    JButton selectButton;
                    try {
                        selectButton = (JButton) selectMethod.invoke(this, selectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[0] = selectButton;
                    Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(secondKey);
                    Method secondMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867511889135901161L, key);
                    JButton secondButton;
                    try {
                        secondButton = (JButton) secondMethod.invoke(this, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[1] = secondButton;
                    Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(linkKey);
                    Method linkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867335153050224310L, key);
                    JComponent link;
                    try {
                        link = (JComponent) linkMethod.invoke(this, linkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[2] = link;
                    Object[] barArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(barKey, components);
                    Method barMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4886547319195563101L, key);
                    JComponent createdBar;
                    try {
                        createdBar = (JComponent) barMethod.invoke(null, barArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JComponent bar = createdBar;
                    Object[] scrollArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) scrollHigh, panel, scrollMid, (short) scrollLow);
                    Method scrollMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867563825524008445L, key);
                    Object scroll;
                    try {
                        scroll = scrollMethod.invoke(null, scrollArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] wrapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(scroll, wrapKey, bar);
                    Method wrapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4866848275228894366L, key);
                    Object wrapped;
                    try {
                        wrapped = wrapMethod.invoke(this, wrapArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] layoutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(wrapped, layoutKey, bar);
                    Method layoutMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4867224038145957853L, key);
                    try {
                        return (JComponent) layoutMethod.invoke(null, layoutArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JComponent u(@NotNull JScrollPane pane, @NotNull long key, @NotNull JComponent component) {
        try {
            long panelKey = key ^ 0x2f3cbfd92d8dL;
            long separatorKey = key ^ 0x6589f386cbeL;
            int separatorHigh = (int) (separatorKey >>> 48);
            int separatorMid = (int) (separatorKey << 16 >>> 32);
            int separatorLow = (int) (separatorKey << 48 >>> 48);
            long scrolledKey = key ^ 0x67b55067e881L;
            int scrolledHigh = (int) (scrolledKey >>> 48);
            int scrolledMid = (int) (scrolledKey << 16 >>> 32);
            int scrolledLow = (int) (scrolledKey << 48 >>> 48);
            long borderKey = key ^ 0x6901af446e2eL;
            long viewportKey = key ^ 0x34b445293478L;
            int flowFlag = j.M();
            Object value;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        value = pane;
                        if (flowFlag != 0) {
                            break l1;
                        }
                        if (value != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw a(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(10);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6455103339216961005L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                value = component;
            }
            InvocationTargetException e;
            l3: {
                try {
                    if (key <= 0L) {
                        break l3;
                    }
                    if (value == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(11);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6455103339216961005L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e1) {
                    throw a(e1);
                }
                Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
                Method panelMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6482742786235738296L, key);
                try {
                    value = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            JBPanel created;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                created = (JBPanel) value;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            JBPanel panel = created;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
            Object[] topArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(verticalScrollBar.isVisible(), (char) separatorHigh,
                    separatorMid, (short) separatorLow);
            Method topMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372253886609142885L, key);
            JSeparator createdTop;
            try {
                createdTop = (JSeparator) topMethod.invoke(null, topArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JSeparator topSeparator = createdTop;
            Object[] bottomArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(verticalScrollBar.isVisible(), (char) separatorHigh,
                    separatorMid, (short) separatorLow);
            Method bottomMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372253886609142885L, key);
            JSeparator createdBottom;
            try {
                createdBottom = (JSeparator) bottomMethod.invoke(null, bottomArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JSeparator bottomSeparator = createdBottom;
            int lineHeight = JBUI.scale(1);
            Object[] outerGapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method outerGapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6481594689694774064L, key);
            int outerGap;
            try {
                outerGap = (Integer) outerGapMethod.invoke(null, outerGapArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            Object[] innerGapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method innerGapMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6454694848312106509L, key);
            int innerGap;
            try {
                innerGap = (Integer) innerGapMethod.invoke(null, innerGapArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JBEmptyBorder topBorder = JBUI.Borders.emptyTop(outerGap - innerGap);
            Border panelBorder;
            l4: {
                Object candidate;
                InvocationTargetException e1;
                l5: {
                    try {
                        candidate = verticalScrollBar;
                        if (key <= 0L) {
                            break l5;
                        }
                        if (((JScrollBar) candidate).isVisible()) {
                            Object[] scrolledArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) scrolledHigh, scrolledMid,
                                    (short) scrolledLow);
                            Method scrolledMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372142434917197337L, key);
                            try {
                                panelBorder = (Border) scrolledMethod.invoke(this, scrolledArgs);
                                break l4;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                    } catch (IllegalArgumentException e2) {
                        throw a(e2);
                    }
                    Object[] plainArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(borderKey);
                    Method plainMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6454529065206999726L, key);
                    try {
                        candidate = plainMethod.invoke(this, plainArgs);
                    } catch (InvocationTargetException e2) {
                        e1 = e2;
                        throw e1.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    panelBorder = (Border) candidate;
                    break l4;
                } catch (InvocationTargetException e2) {
                    e1 = e2;
                }
                throw e1.getTargetException();
            }
            JBEmptyBorder viewportBorder;
            try {
                setBorder(panelBorder);
                viewportBorder = verticalScrollBar.isVisible() ? topBorder : null;
            } catch (IllegalArgumentException e1) {
                throw a(e1);
            }
            JBEmptyBorder paneBorder;
            l6: {
                int verticalInset;
                int horizontalInset;
                l7: {
                    try {
                        Object[] viewportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(viewportKey, pane, viewportBorder);
                        Method viewportMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372487543649531253L, key);
                        try {
                            viewportMethod.invoke(null, viewportArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        verticalInset = verticalScrollBar.isVisible() ? 1 : 0;
                        horizontalInset = flowFlag;
                        if (key < 0L) {
                            break l7;
                        }
                        if (horizontalInset == 0) {
                            if (verticalInset == 0) {
                                paneBorder = null;
                                break l6;
                            }
                            verticalInset = 0;
                        }
                    } catch (IllegalArgumentException e1) {
                        throw a(e1);
                    }
                    Object[] insetArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                    Method insetMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372058370986203867L, key);
                    try {
                        horizontalInset = (Integer) insetMethod.invoke(null, insetArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                paneBorder = JBUI.Borders.empty(verticalInset, horizontalInset);
            }
            JBEmptyBorder componentBorder;
            l8: {
                int verticalInset;
                int horizontalInset;
                l9: {
                    try {
                        pane.setBorder(paneBorder);
                        verticalInset = verticalScrollBar.isVisible() ? 1 : 0;
                        horizontalInset = flowFlag;
                        if (key <= 0L) {
                            break l9;
                        }
                        if (horizontalInset == 0) {
                            if (verticalInset == 0) {
                                componentBorder = null;
                                break l8;
                            }
                            verticalInset = 0;
                        }
                    } catch (IllegalArgumentException e1) {
                        throw a(e1);
                    }
                    Object[] insetArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                    Method insetMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6372058370986203867L, key);
                    try {
                        horizontalInset = (Integer) insetMethod.invoke(null, insetArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                componentBorder = JBUI.Borders.empty(verticalInset, horizontalInset);
            }
            try {
                component.setBorder(componentBorder);
                // Keeps separators and borders in sync with the scroll bar's visibility
                verticalScrollBar.addComponentListener(new w(this, topSeparator, bottomSeparator, pane, topBorder, component));
                horizontal.addComponent(topSeparator).addComponent(pane, -1, -1, 32767).addComponent(bottomSeparator);
                vertical.addComponent(topSeparator, lineHeight, lineHeight, lineHeight).addComponent(pane)
                        .addComponent(bottomSeparator, lineHeight, lineHeight, lineHeight);
                if (key > 0L && panel == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(12);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6455103339216961005L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e1) {
                throw a(e1);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void u(@NotNull long key, @NotNull @Nullable JScrollPane pane, @Nullable Border border) {
        try {
            int flowFlag = j.M();
            Component view;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        view = pane;
                        if (flowFlag != 0) {
                            break l1;
                        }
                        if (view != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw a(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(13);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7921012595889260949L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                view = pane.getViewport().getView();
            }
            Component viewCopy = view;
            Component target;
            l3: {
                IllegalArgumentException e;
                try {
                    target = viewCopy;
                    if (flowFlag != 0) {
                        break l3;
                    }
                    if (!(target instanceof JComponent)) {
                        return;
                    }
                } catch (IllegalArgumentException e1) {
                    try {
                        throw a(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    target = viewCopy;
                    break l3;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw a(e);
            }
            ((JComponent) target).setBorder(border);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    static JSeparator u(boolean visible, char keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            int flowFlag = j.M();
            JSeparator separator = new JSeparator(0);
            int flag = flowFlag;
            JSeparator result;
            int code;
            l1: {
                IllegalArgumentException e;
                try {
                    separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
                    separator.setVisible(visible);
                    result = separator;
                    code = 1;
                    if (flag != 0) {
                        break l1;
                    }
                    result.setOpaque(code != 0);
                    result = separator;
                    if (result != null) {
                        return result;
                    }
                } catch (IllegalArgumentException e1) {
                    try {
                        throw a(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    code = 14;
                    break l1;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw a(e);
            }
            Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(code);
            Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3831195566886261075L, key);
            try {
                errorMethod.invoke(null, errorArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private static JComponent u(@NotNull JComponent top, @NotNull long key, @NotNull JComponent bottom) {
        try {
            long panelKey = key ^ 0xf5e95684590L;
            int flowFlag = j.M();
            Object value;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        value = top;
                        if (flowFlag != 0) {
                            break l1;
                        }
                        if (value != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw a(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(15);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3569105090424313330L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                value = bottom;
            }
            InvocationTargetException e;
            l3: {
                try {
                    if (key < 0L) {
                        break l3;
                    }
                    if (value == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(16);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3569105090424313330L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e1) {
                    throw a(e1);
                }
                Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
                Method panelMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3596815163606417579L, key);
                try {
                    value = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            JBPanel created;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                created = (JBPanel) value;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            JBPanel panel = created;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            l4: {
                IllegalArgumentException e1;
                try {
                    layout.setHorizontalGroup(horizontal);
                    layout.setVerticalGroup(vertical);
                    horizontal.addComponent(top).addComponent(bottom);
                    if (key > 0L) {
                        vertical.addComponent(top, -1, -1, -2).addGap(JBUI.scale(16))
                                .addComponent(bottom, -1, -1, -2);
                        if (flowFlag != 0) {
                            break l4;
                        }
                    }
                    if (key < 0L || top instanceof JScrollPane) {
                        break l4;
                    }
                } catch (IllegalArgumentException e2) {
                    try {
                        throw a(e2);
                    } catch (IllegalArgumentException e3) {
                        e1 = e3;
                        throw a(e1);
                    }
                }
                try {
                    vertical.addGap(0, 0, 32767);
                    break l4;
                } catch (IllegalArgumentException e2) {
                    e1 = e2;
                }
                throw a(e1);
            }
            try {
                if (key > 0L && panel == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(17);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-3569105090424313330L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e1) {
                throw a(e1);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JButton u(@NotNull long key, @NotNull Supplier supplier) {
        try {
            long textKey = key ^ 0x3bf542bc3f37L;
            long buttonKey = key ^ 0x28c377bb0c6L;
            long styleKey = key ^ 0xa7e82ebb991L;
            try {
                if (supplier == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(18);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3772485706172698659L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] textArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(-1846383090 - -2387, -1846383090 - 7130, (int) key), textKey,
                    new Object[0]);
            Method textMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(4018738216427965258L, key);
            Object text;
            try {
                text = textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(text, buttonKey, (Runnable) () -> {
                try {
                    long actionKey = 27568142030929L;
                    long selectKey = actionKey ^ 0x2afdab06c396L;
                    uC actionModel = (uC) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(1930091794873130858L, actionKey).get(this);
                    Object[] getArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                    Method getMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1860318096462528755L, actionKey);
                    Object selected;
                    try {
                        selected = getMethod.invoke(supplier, getArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    Object[] selectArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(selectKey, (Mq) selected);
                    Method selectMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1922723730614707758L, actionKey);
                    try {
                        selectMethod.invoke(actionModel, selectArgs);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method buttonMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3773597992043108301L, key);
            JButton button;
            try {
                button = (JButton) buttonMethod.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] styleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(styleKey, button);
                Method styleMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3773546937466398203L, key);
                try {
                    styleMethod.invoke(this, styleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && button == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(19);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3772485706172698659L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return button;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JComponent u_6(long key) {
        try {
            long textKey = key ^ 0x47cd4088bb2L;
            long linkKey = key ^ 0x71e121514a2dL;
            int linkHigh = (int) (linkKey >>> 48);
            int linkMid = (int) (linkKey << 16 >>> 32);
            int linkLow = (int) (linkKey << 48 >>> 48);
            try {
                Object[] textArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(c(122026170 + (char) -13523, 122026170 + (char) -3368,
                        (int) key), textKey, new Object[0]);
                Method textMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-8989094060391301169L, key);
                Object text;
                try {
                    text = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) linkHigh, text, (ActionListener) event -> {
                    try {
                        long actionKey = 111579281876125L;
                        long openKey = actionKey ^ 0x4a170471060fL;
                        uC actionModel = (uC) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-1871971136830774362L, actionKey).get(this);
                        Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(openKey);
                        Method actionMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1866409516740450353L, actionKey);
                        try {
                            actionMethod.invoke(actionModel, actionArgs);
                            return;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, linkMid, (short) linkLow);
                Method linkMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-9186095707669485756L, key);
                ActionLink link;
                try {
                    link = (ActionLink) linkMethod.invoke(null, linkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && link == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(20);
                    Method errorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-9160409282185976666L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return link;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Throws the error reported for a null argument or a null result, identified by code
    private static void z(int code) {
        long key = 46405264957868L;
        int flowFlag = j.u();
        String format;
        l1: {
            try {
                switch (code) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        break;
                    default:
                        format = c(-1856737620 - -(char) -20030, -1856737620 - -(char) -22842, (int) key);
                        break l1;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            format = c(-1856737620 - -(char) -20043, 1856737620 - (char) -1461, (int) key);
        }
        int argCount;
        l3: {
            IllegalArgumentException e;
            try {
                argCount = code;
                if (flowFlag == 0) {
                    break l3;
                }
                switch (argCount) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        argCount = 2;
                        break l3;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e1) {
                try {
                    throw a(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                argCount = 3;
                break l3;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw a(e);
        }
        Object[] args;
        l5: {
            IllegalArgumentException e;
            l6: {
                IllegalArgumentException e1;
                l7: {
                    l8: {
                        IllegalArgumentException e2;
                        l9: {
                            l10: {
                                IllegalArgumentException e3;
                                l11: {
                                    l12: {
                                        IllegalArgumentException e4;
                                        l13: {
                                            l14: {
                                                IllegalArgumentException e5;
                                                l15: {
                                                    l16: {
                                                        IllegalArgumentException e6;
                                                        l17: {
                                                            l18: {
                                                                IllegalArgumentException e7;
                                                                l19: {
                                                                    l20: {
                                                                        IllegalArgumentException e8;
                                                                        l21: {
                                                                            l22: {
                                                                                IllegalArgumentException e9;
                                                                                l23: {
                                                                                    l24: {
                                                                                        IllegalArgumentException e10;
                                                                                        l25: {
                                                                                            try {
                                                                                                args = new Object[argCount];
                                                                                                if (flowFlag == 0) {
                                                                                                    break l5;
                                                                                                }
                                                                                                switch (code) {
                                                                                                    case 1:
                                                                                                        break l24;
                                                                                                    case 2:
                                                                                                        break l22;
                                                                                                    case 3:
                                                                                                    case 4:
                                                                                                    case 6:
                                                                                                    case 7:
                                                                                                    case 12:
                                                                                                    case 14:
                                                                                                    case 17:
                                                                                                    case 19:
                                                                                                    case 20:
                                                                                                        break l20;
                                                                                                    case 5:
                                                                                                    case 15:
                                                                                                        break l18;
                                                                                                    case 8:
                                                                                                        break l16;
                                                                                                    case 9:
                                                                                                        break l14;
                                                                                                    case 10:
                                                                                                        break l12;
                                                                                                    case 11:
                                                                                                    case 16:
                                                                                                        break l10;
                                                                                                    case 13:
                                                                                                        break l8;
                                                                                                    case 18:
                                                                                                        break l6;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            } catch (IllegalArgumentException e11) {
                                                                                                try {
                                                                                                    throw a(e11);
                                                                                                } catch (IllegalArgumentException e12) {
                                                                                                    e10 = e12;
                                                                                                    break l25;
                                                                                                }
                                                                                            }
                                                                                            try {
                                                                                                try {
                                                                                                    args[0] = c(-1856737620 - -(char) -20044,
                                                                                                            1856606550 + (char) -2404, (int) key);
                                                                                                    if (flowFlag == 0) {
                                                                                                        break l24;
                                                                                                    }
                                                                                                    break l5;
                                                                                                } catch (IllegalArgumentException e11) {
                                                                                                    e10 = e11;
                                                                                                }
                                                                                            } catch (IllegalArgumentException e11) {
                                                                                                e9 = e11;
                                                                                                break l23;
                                                                                            }
                                                                                        }
                                                                                        try {
                                                                                            throw a(e10);
                                                                                        } catch (IllegalArgumentException e11) {
                                                                                            e9 = e11;
                                                                                            break l23;
                                                                                        }
                                                                                    }
                                                                                    try {
                                                                                        try {
                                                                                            args[0] = c(-1856737620 - -(char) -20041,
                                                                                                    1856737620 - (char) -26941, (int) key);
                                                                                            if (flowFlag == 0) {
                                                                                                break l22;
                                                                                            }
                                                                                            break l5;
                                                                                        } catch (IllegalArgumentException e10) {
                                                                                            e9 = e10;
                                                                                        }
                                                                                    } catch (IllegalArgumentException e10) {
                                                                                        e8 = e10;
                                                                                        break l21;
                                                                                    }
                                                                                }
                                                                                try {
                                                                                    throw a(e9);
                                                                                } catch (IllegalArgumentException e10) {
                                                                                    e8 = e10;
                                                                                    break l21;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    args[0] = c(-1856737620 - -(char) -20042,
                                                                                            -1856606550 + -(char) -1717, (int) key);
                                                                                    if (flowFlag == 0) {
                                                                                        break l20;
                                                                                    }
                                                                                    break l5;
                                                                                } catch (IllegalArgumentException e9) {
                                                                                    e8 = e9;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                e7 = e9;
                                                                                break l19;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw a(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l19;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            args[0] = c(-1856737620 - -(char) -20039,
                                                                                    1856737620 - (char) -15509, (int) key);
                                                                            if (flowFlag == 0) {
                                                                                break l18;
                                                                            }
                                                                            break l5;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l17;
                                                                    }
                                                                }
                                                                try {
                                                                    throw a(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l17;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    args[0] = c(-1856737620 - -(char) -20040,
                                                                            -1856737620 - -(char) -13869, (int) key);
                                                                    if (flowFlag == 0) {
                                                                        break l16;
                                                                    }
                                                                    break l5;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l15;
                                                            }
                                                        }
                                                        try {
                                                            throw a(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l15;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            args[0] = c(-1856737620 - -(char) -20037,
                                                                    -1856737620 - -(char) -12783, (int) key);
                                                            if (flowFlag == 0) {
                                                                break l14;
                                                            }
                                                            break l5;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l13;
                                                    }
                                                }
                                                try {
                                                    throw a(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l13;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[0] = c(-1856737620 - -(char) -20038,
                                                            -1856737620 - -(char) -24119, (int) key);
                                                    if (flowFlag == 0) {
                                                        break l12;
                                                    }
                                                    break l5;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l11;
                                            }
                                        }
                                        try {
                                            throw a(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l11;
                                        }
                                    }
                                    try {
                                        try {
                                            args[0] = c(-1856737620 - -(char) -20019, 1856737620 - (char) -5594, (int) key);
                                            if (flowFlag == 0) {
                                                break l10;
                                            }
                                            break l5;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l9;
                                    }
                                }
                                try {
                                    throw a(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l9;
                                }
                            }
                            try {
                                try {
                                    args[0] = c(-1856737620 - -(char) -20020, -1856606550 + -(char) -3999, (int) key);
                                    if (flowFlag == 0) {
                                        break l8;
                                    }
                                    break l5;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l7;
                            }
                        }
                        try {
                            throw a(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l7;
                        }
                    }
                    try {
                        try {
                            args[0] = c(-1856737620 - -(char) -20017, -1856737620 - -(char) -8483, (int) key);
                            if (flowFlag == 0) {
                                break l6;
                            }
                            break l5;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    throw a(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                args[0] = c(-1856737620 - -(char) -20018, 1856606550 + (char) -420, (int) key);
                break l5;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw a(e);
        }
        l27: {
            IllegalArgumentException e;
            l28: {
                IllegalArgumentException e1;
                l29: {
                    l30: {
                        IllegalArgumentException e2;
                        l31: {
                            l32: {
                                IllegalArgumentException e3;
                                l33: {
                                    l34: {
                                        IllegalArgumentException e4;
                                        l35: {
                                            l36: {
                                                IllegalArgumentException e5;
                                                l37: {
                                                    l38: {
                                                        IllegalArgumentException e6;
                                                        l39: {
                                                            l40: {
                                                                IllegalArgumentException e7;
                                                                l41: {
                                                                    l42: {
                                                                        IllegalArgumentException e8;
                                                                        l43: {
                                                                            try {
                                                                                switch (code) {
                                                                                    case 3:
                                                                                        break;
                                                                                    case 4:
                                                                                        break l42;
                                                                                    case 6:
                                                                                        break l40;
                                                                                    case 7:
                                                                                        break l38;
                                                                                    case 12:
                                                                                        break l36;
                                                                                    case 14:
                                                                                        break l34;
                                                                                    case 17:
                                                                                        break l32;
                                                                                    case 19:
                                                                                        break l30;
                                                                                    case 20:
                                                                                        break l28;
                                                                                    default:
                                                                                        args[1] = c(-1856737620 - -(char) -20015,
                                                                                                -1856737620 - -(char) -16220, (int) key);
                                                                                        if (flowFlag == 0) {
                                                                                            break;
                                                                                        }
                                                                                        break l27;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                try {
                                                                                    throw a(e9);
                                                                                } catch (IllegalArgumentException e10) {
                                                                                    e8 = e10;
                                                                                    break l43;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    args[1] = c(-1856737620 - -(char) -20016,
                                                                                            1856737620 - (char) -22923, (int) key);
                                                                                    if (flowFlag == 0) {
                                                                                        break l42;
                                                                                    }
                                                                                    break l27;
                                                                                } catch (IllegalArgumentException e9) {
                                                                                    e8 = e9;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                e7 = e9;
                                                                                break l41;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw a(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l41;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            args[1] = c(-1856737620 - -(char) -20013,
                                                                                    -1856737620 - -(char) -6337, (int) key);
                                                                            if (flowFlag == 0) {
                                                                                break l40;
                                                                            }
                                                                            break l27;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l39;
                                                                    }
                                                                }
                                                                try {
                                                                    throw a(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l39;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    args[1] = c(-1856737620 - -(char) -20014,
                                                                            -1856737620 - -(char) -4290, (int) key);
                                                                    if (flowFlag == 0) {
                                                                        break l38;
                                                                    }
                                                                    break l27;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l37;
                                                            }
                                                        }
                                                        try {
                                                            throw a(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l37;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            args[1] = c(-1856737620 - -(char) -20027,
                                                                    -1856737620 - -(char) -28090, (int) key);
                                                            if (flowFlag == 0) {
                                                                break l36;
                                                            }
                                                            break l27;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l35;
                                                    }
                                                }
                                                try {
                                                    throw a(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l35;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[1] = c(-1856737620 - -(char) -20028, 1856737620 - (char) -8855,
                                                            (int) key);
                                                    if (flowFlag == 0) {
                                                        break l34;
                                                    }
                                                    break l27;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l33;
                                            }
                                        }
                                        try {
                                            throw a(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l33;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = c(-1856737620 - -(char) -20025, 1856737620 - (char) -23290, (int) key);
                                            if (flowFlag == 0) {
                                                break l32;
                                            }
                                            break l27;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l31;
                                    }
                                }
                                try {
                                    throw a(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l31;
                                }
                            }
                            try {
                                try {
                                    args[1] = c(-1856737620 - -(char) -20026, 1856737620 - (char) -2290, (int) key);
                                    if (flowFlag == 0) {
                                        break l30;
                                    }
                                    break l27;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l29;
                            }
                        }
                        try {
                            throw a(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l29;
                        }
                    }
                    try {
                        try {
                            args[1] = c(-1856737620 - -(char) -20023, 1856737620 - (char) -27108, (int) key);
                            if (flowFlag == 0) {
                                break l28;
                            }
                            break l27;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    throw a(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                args[1] = c(-1856737620 - -(char) -20024, 1856737620 - (char) -24579, (int) key);
                break l27;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw a(e);
        }
        l45: {
            IllegalArgumentException e;
            l46: {
                IllegalArgumentException e1;
                l47: {
                    l48: {
                        IllegalArgumentException e2;
                        l49: {
                            l50: {
                                IllegalArgumentException e3;
                                l51: {
                                    l52: {
                                        IllegalArgumentException e4;
                                        l53: {
                                            l54: {
                                                IllegalArgumentException e5;
                                                l55: {
                                                    l56: {
                                                        IllegalArgumentException e6;
                                                        l57: {
                                                            l58: {
                                                                IllegalArgumentException e7;
                                                                l59: {
                                                                    try {
                                                                        switch (code) {
                                                                            case 3:
                                                                            case 4:
                                                                            case 6:
                                                                            case 7:
                                                                            case 12:
                                                                            case 14:
                                                                            case 17:
                                                                            case 19:
                                                                            case 20:
                                                                                break;
                                                                            case 5:
                                                                                break l58;
                                                                            case 8:
                                                                                break l56;
                                                                            case 9:
                                                                                break l54;
                                                                            case 10:
                                                                            case 11:
                                                                                break l52;
                                                                            case 13:
                                                                                break l50;
                                                                            case 15:
                                                                            case 16:
                                                                                break l48;
                                                                            case 18:
                                                                                break l46;
                                                                            default:
                                                                                args[2] = c(-1856737620 - -(char) -20021,
                                                                                        1856606550 + (char) -1080, (int) key);
                                                                                if (flowFlag == 0) {
                                                                                    break;
                                                                                }
                                                                                break l45;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        try {
                                                                            throw a(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l59;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            if (flowFlag == 0) {
                                                                                break l58;
                                                                            }
                                                                            break l45;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l57;
                                                                    }
                                                                }
                                                                try {
                                                                    throw a(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l57;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    args[2] = c(-1856737620 - -(char) -20022,
                                                                            1856737620 - (char) -6125, (int) key);
                                                                    if (flowFlag == 0) {
                                                                        break l56;
                                                                    }
                                                                    break l45;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l55;
                                                            }
                                                        }
                                                        try {
                                                            throw a(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l55;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            args[2] = c(-1856737620 - -(char) -20067,
                                                                    -1856737620 - -(char) -24158, (int) key);
                                                            if (flowFlag == 0) {
                                                                break l54;
                                                            }
                                                            break l45;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l53;
                                                    }
                                                }
                                                try {
                                                    throw a(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l53;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[2] = c(-1856737620 - -(char) -20068, 1856737620 - (char) -20397,
                                                            (int) key);
                                                    if (flowFlag == 0) {
                                                        break l52;
                                                    }
                                                    break l45;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l51;
                                            }
                                        }
                                        try {
                                            throw a(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l51;
                                        }
                                    }
                                    try {
                                        try {
                                            args[2] = c(-1856737620 - -(char) -20065, 1856606550 + (char) -2204, (int) key);
                                            if (flowFlag == 0) {
                                                break l50;
                                            }
                                            break l45;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l49;
                                    }
                                }
                                try {
                                    throw a(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l49;
                                }
                            }
                            try {
                                try {
                                    args[2] = c(-1856737620 - -(char) -20066, 1856606550 + (char) -3547, (int) key);
                                    if (flowFlag == 0) {
                                        break l48;
                                    }
                                    break l45;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l47;
                            }
                        }
                        try {
                            throw a(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l47;
                        }
                    }
                    try {
                        try {
                            args[2] = c(-1856737620 - -(char) -20063, 1856606550 + (char) -553, (int) key);
                            if (flowFlag == 0) {
                                break l46;
                            }
                            break l45;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    throw a(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                args[2] = c(-1856737620 - -(char) -20064, -1856606550 + -(char) -1535, (int) key);
                break l45;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw a(e);
        }
        RuntimeException error;
        l61: {
            String message;
            try {
                message = String.format(format, args);
                switch (code) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        break;
                    default:
                        error = new IllegalArgumentException(message);
                        break l61;
                }
            } catch (IllegalArgumentException e1) {
                throw a(e1);
            }
            error = new IllegalStateException(message);
        }
        throw error;
    }

    private static IllegalArgumentException a(IllegalArgumentException e) {
        return e;
    }

    // Decodes and caches the string table entry picked by selector and key
    private static String c(int selector, int seed, int key) {
        int slot = (selector ^ key ^ 0x41c5) & 0xffff;
        if (g[slot] == null) {
            char[] chars = f[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 244; break;
                case 1: offset = 162; break;
                case 2: offset = 202; break;
                case 3: offset = 78; break;
                case 4: offset = 114; break;
                case 5: offset = 2; break;
                case 6: offset = 158; break;
                case 7: offset = 225; break;
                case 8: offset = 143; break;
                case 9: offset = 67; break;
                case 10: offset = 66; break;
                case 11: offset = 59; break;
                case 12: offset = 64; break;
                case 13: offset = 159; break;
                case 14: offset = 191; break;
                case 15: offset = 147; break;
                case 16: offset = 48; break;
                case 17: offset = 97; break;
                case 18: offset = 69; break;
                case 19: offset = 27; break;
                case 20: offset = 123; break;
                case 21: offset = 52; break;
                case 22: offset = 23; break;
                case 23: offset = 140; break;
                case 24: offset = 213; break;
                case 25: offset = 74; break;
                case 26: offset = 132; break;
                case 27: offset = 93; break;
                case 28: offset = 49; break;
                case 29: offset = 152; break;
                case 30: offset = 101; break;
                case 31: offset = 184; break;
                case 32: offset = 61; break;
                case 33: offset = 38; break;
                case 34: offset = 223; break;
                case 35: offset = 39; break;
                case 36: offset = 235; break;
                case 37: offset = 4; break;
                case 38: offset = 251; break;
                case 39: offset = 121; break;
                case 40: offset = 187; break;
                case 41: offset = 28; break;
                case 42: offset = 172; break;
                case 43: offset = 210; break;
                case 44: offset = 56; break;
                case 45: offset = 19; break;
                case 46: offset = 220; break;
                case 47: offset = 188; break;
                case 48: offset = 192; break;
                case 49: offset = 120; break;
                case 50: offset = 51; break;
                case 51: offset = 245; break;
                case 52: offset = 72; break;
                case 53: offset = 169; break;
                case 54: offset = 5; break;
                case 55: offset = 137; break;
                case 56: offset = 34; break;
                case 57: offset = 205; break;
                case 58: offset = 104; break;
                case 59: offset = 226; break;
                case 60: offset = 13; break;
                case 61: offset = 94; break;
                case 62: offset = 50; break;
                case 63: offset = 55; break;
                case 64: offset = 252; break;
                case 65: offset = 0; break;
                case 66: offset = 243; break;
                case 67: offset = 116; break;
                case 68: offset = 106; break;
                case 69: offset = 11; break;
                case 70: offset = 153; break;
                case 71: offset = 239; break;
                case 72: offset = 179; break;
                case 73: offset = 80; break;
                case 74: offset = 224; break;
                case 75: offset = 178; break;
                case 76: offset = 167; break;
                case 77: offset = 168; break;
                case 78: offset = 206; break;
                case 79: offset = 21; break;
                case 80: offset = 10; break;
                case 81: offset = 174; break;
                case 82: offset = 182; break;
                case 83: offset = 229; break;
                case 84: offset = 107; break;
                case 85: offset = 238; break;
                case 86: offset = 29; break;
                case 87: offset = 228; break;
                case 88: offset = 62; break;
                case 89: offset = 118; break;
                case 90: offset = 36; break;
                case 91: offset = 177; break;
                case 92: offset = 136; break;
                case 93: offset = 127; break;
                case 94: offset = 79; break;
                case 95: offset = 1; break;
                case 96: offset = 195; break;
                case 97: offset = 146; break;
                case 98: offset = 129; break;
                case 99: offset = 41; break;
                case 100: offset = 234; break;
                case 101: offset = 124; break;
                case 102: offset = 198; break;
                case 103: offset = 35; break;
                case 104: offset = 109; break;
                case 105: offset = 154; break;
                case 106: offset = 211; break;
                case 107: offset = 119; break;
                case 108: offset = 25; break;
                case 109: offset = 76; break;
                case 110: offset = 122; break;
                case 111: offset = 227; break;
                case 112: offset = 209; break;
                case 113: offset = 128; break;
                case 114: offset = 53; break;
                case 115: offset = 232; break;
                case 116: offset = 42; break;
                case 117: offset = 181; break;
                case 118: offset = 141; break;
                case 119: offset = 15; break;
                case 120: offset = 199; break;
                case 121: offset = 91; break;
                case 122: offset = 173; break;
                case 123: offset = 71; break;
                case 124: offset = 44; break;
                case 125: offset = 176; break;
                case 126: offset = 194; break;
                case 127: offset = 96; break;
                case 128: offset = 131; break;
                case 129: offset = 240; break;
                case 130: offset = 7; break;
                case 131: offset = 100; break;
                case 132: offset = 201; break;
                case 133: offset = 197; break;
                case 134: offset = 84; break;
                case 135: offset = 68; break;
                case 136: offset = 90; break;
                case 137: offset = 218; break;
                case 138: offset = 215; break;
                case 139: offset = 115; break;
                case 140: offset = 95; break;
                case 141: offset = 236; break;
                case 142: offset = 88; break;
                case 143: offset = 171; break;
                case 144: offset = 92; break;
                case 145: offset = 87; break;
                case 146: offset = 149; break;
                case 147: offset = 58; break;
                case 148: offset = 26; break;
                case 149: offset = 110; break;
                case 150: offset = 237; break;
                case 151: offset = 17; break;
                case 152: offset = 24; break;
                case 153: offset = 217; break;
                case 154: offset = 185; break;
                case 155: offset = 180; break;
                case 156: offset = 18; break;
                case 157: offset = 155; break;
                case 158: offset = 221; break;
                case 159: offset = 85; break;
                case 160: offset = 125; break;
                case 161: offset = 151; break;
                case 162: offset = 47; break;
                case 163: offset = 212; break;
                case 164: offset = 255; break;
                case 165: offset = 166; break;
                case 166: offset = 108; break;
                case 167: offset = 60; break;
                case 168: offset = 20; break;
                case 169: offset = 6; break;
                case 170: offset = 3; break;
                case 171: offset = 16; break;
                case 172: offset = 22; break;
                case 173: offset = 112; break;
                case 174: offset = 203; break;
                case 175: offset = 14; break;
                case 176: offset = 126; break;
                case 177: offset = 98; break;
                case 178: offset = 204; break;
                case 179: offset = 138; break;
                case 180: offset = 134; break;
                case 181: offset = 156; break;
                case 182: offset = 111; break;
                case 183: offset = 105; break;
                case 184: offset = 193; break;
                case 185: offset = 208; break;
                case 186: offset = 102; break;
                case 187: offset = 242; break;
                case 188: offset = 163; break;
                case 189: offset = 117; break;
                case 190: offset = 250; break;
                case 191: offset = 32; break;
                case 192: offset = 46; break;
                case 193: offset = 57; break;
                case 194: offset = 99; break;
                case 195: offset = 135; break;
                case 196: offset = 161; break;
                case 197: offset = 219; break;
                case 198: offset = 54; break;
                case 199: offset = 214; break;
                case 200: offset = 249; break;
                case 201: offset = 164; break;
                case 202: offset = 82; break;
                case 203: offset = 207; break;
                case 204: offset = 65; break;
                case 205: offset = 253; break;
                case 206: offset = 246; break;
                case 207: offset = 33; break;
                case 208: offset = 200; break;
                case 209: offset = 133; break;
                case 210: offset = 216; break;
                case 211: offset = 77; break;
                case 212: offset = 89; break;
                case 213: offset = 139; break;
                case 214: offset = 230; break;
                case 215: offset = 8; break;
                case 216: offset = 183; break;
                case 217: offset = 247; break;
                case 218: offset = 241; break;
                case 219: offset = 231; break;
                case 220: offset = 145; break;
                case 221: offset = 83; break;
                case 222: offset = 63; break;
                case 223: offset = 103; break;
                case 224: offset = 150; break;
                case 225: offset = 73; break;
                case 226: offset = 189; break;
                case 227: offset = 233; break;
                case 228: offset = 113; break;
                case 229: offset = 144; break;
                case 230: offset = 45; break;
                case 231: offset = 222; break;
                case 232: offset = 186; break;
                case 233: offset = 165; break;
                case 234: offset = 157; break;
                case 235: offset = 170; break;
                case 236: offset = 31; break;
                case 237: offset = 9; break;
                case 238: offset = 37; break;
                case 239: offset = 86; break;
                case 240: offset = 160; break;
                case 241: offset = 175; break;
                case 242: offset = 43; break;
                case 243: offset = 130; break;
                case 244: offset = 30; break;
                case 245: offset = 81; break;
                case 246: offset = 248; break;
                case 247: offset = 254; break;
                case 248: offset = 190; break;
                case 249: offset = 40; break;
                case 250: offset = 142; break;
                case 251: offset = 12; break;
                case 252: offset = 196; break;
                case 253: offset = 70; break;
                case 254: offset = 148; break;
                default: offset = 75; break;
            }
            int base = offset;
            int mixed;
            int evenMask = ((mixed = seed ^ key) & 0xff) - base;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - base;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[index]) & 0xff;
                }
            }
            g[slot] = new String(chars).intern();
        }
        return g[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
