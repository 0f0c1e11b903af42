/*
 * Builds the content of a BasePanel whose model is an x. The content is a GridBagLayout panel with
 * four rows: an HTML text pane, a hint, a section holding check box rows, and an options panel
 * that wraps two buttons above a hidden busy label. Nearly every component and message is obtained
 * by invoking methods or reading fields that ArgumentPacker resolves from 64-bit constants and a
 * long key. Each helper derives its own sub-keys from that key by XOR. Strings come from d, which
 * decodes entries of table h (filled by the static initializer) and caches them in i. Check boxes,
 * the button's enabled state and the label's visibility all track the model through subscriptions.
 */
package com.intellij.ide.u.S.M;

import com.intellij.ide.collab.CollabBundle;
import com.intellij.ide.collab.dialog.OptionHint;
import com.intellij.ide.license.dialog.BasePanel;
import com.intellij.ide.license.dialog.ContentPanel;
import com.intellij.ide.license.ui.model.BaseContext;
import com.intellij.ide.remote.Option;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor passes the model and a bundle message to BasePanel, and createContent assembles
 * the rows. The private u overloads build the sub-rows. Each of them receives the model as a
 * parameter, or reads it back through a reflectively resolved field.
 */
class Q extends BasePanel<com.intellij.ide.u.S.u.x> {
    /**
     * Table of still-encoded strings produced by the static initializer. d(int, int, int) reads an
     * entry by slot and never writes to it.
     */
    private static final String[] h;
    /**
     * Cache parallel to h, created with 34 slots. A null slot means the entry has not been decoded
     * yet. Once d stores a string in a slot, every later call for that slot returns it.
     */
    private static final String[] i;

    // Unpacks the encoded string table; entries are decoded lazily by d(int, int, int).
    static {
        // decoded has room for 34 entries, the same size as the cache i. The packed data must hold
        // no more entries than that, or the store throws ArrayIndexOutOfBoundsException.
        String[] decoded = new String[34];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk's length is given here rather than read from data. Each later chunk's
        // length is the char found at the offset where the previous chunk ended.
        char chunkLength = '\u001b';
        // offset starts at -1 because each pass increments it before taking the substring. So the
        // first chunk starts at index 0, and each later chunk starts one past its length char.
        int offset = -1;
        outer:
        while (true) {
            // Stage one XORs each char with 101 combined with a position mask. Stage two, entered
            // after the first data string is used up, uses 127 instead. For example, at index 0
            // the mask is 73, so stage one XORs with 101 ^ 73 = 44 and stage two with 127 ^ 73 =
            // 54.
            int key = 101;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            // stage -1 marks the first data string. It is copied into currentStage so that, when a
            // chunk finishes, the switch below knows whether to move on to the second data string
            // or to publish the table.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                // For chunks longer than one char, the loop checks for the end before each XOR. A
                // one-char chunk skips the first check, so its single char is XORed once and the
                // end test then finishes it.
                boolean checkEnd = length > 1;
                while (true) {
                    if (checkEnd) {
                        if (length <= index) {
                            // Each finished chunk is interned, so equal decoded strings share one
                            // instance and are appended to decoded in the order they appear in the
                            // data.
                            String value = new String(chars).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    // offset moves past the chunk just processed. If data remains,
                                    // the char there is the next chunk's length, and the offset++
                                    // at the top of the loop skips that char before the substring
                                    // is taken.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    // The table is published only after the second data string is
                                    // exhausted. So h is assigned exactly once, and i is created
                                    // with the same 34 slots at the same moment.
                                    h = decoded;
                                    i = new String[34];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    // Switching to the second data string resets offset and sets
                                    // that string's own first chunk length of 19. The code after
                                    // the switch then selects key 127 and stage 0.
                                    data = "";
                                    dataLength = "".length();
                                    chunkLength = '\u0013';
                                    offset = -1;
                                    break;
                            }
                            // Reached both when stage two has more chunks and right after
                            // switching to the second string. In both cases the next chunk is
                            // decoded with key 127, and the enclosing loop re-reads it as a fresh
                            // char array.
                            key = 127;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int position = index;
                    while (true) {
                        int mask;
                        // The mask cycles through seven values by position, so index 7 uses the
                        // same mask as index 0 and index 9 the same as index 2.
                        switch (index % 7) {
                            case 0:
                                mask = 73;
                                break;
                            case 1:
                                mask = 94;
                                break;
                            case 2:
                                mask = 31;
                                break;
                            case 3:
                                mask = 39;
                                break;
                            case 4:
                                mask = 44;
                                break;
                            case 5:
                                mask = 71;
                                break;
                            default:
                                mask = 2;
                                break;
                        }
                        // Each char is XORed in place. Applying the same value twice restores the
                        // input, so key ^ mask at each position has to match the value used when
                        // the data was packed.
                        chars[position] = (char) (chars[position] ^ (key ^ mask));
                        index++;
                        // key here is only ever 101 or 127, never zero. So this branch always
                        // runs, and exactly one char is processed per pass before the end check.
                        if (key != 0) {
                            checkEnd = true;
                            break;
                        }
                        position = key;
                    }
                }
            }
        }
    }

    /**
     * Hands condition and a bundle message to BasePanel, then checks condition for null. The
     * message key string comes from d using the int part of key. The two longs passed on are key
     * XORed with fixed constants, so each receiver gets its own derived key. The null test runs
     * only after the superclass constructor has already received condition. If condition is null,
     * c(0) throws, so no instance is returned.
     */
    Q(@NotNull long key, @NotNull com.intellij.ide.u.S.u.x condition) {
        super(condition,
                CollabBundle.message(d(443409810 + (char) -18697, 443409810 + (char) -10455, (int) key), key ^ 0x298ac920d576L,
                new Object[0]), key ^ 0x61a9d5939c28L);
        if (condition == null) {
            c(0);
        }
    }

    /**
     * Builds the returned panel in dependency order. The first button comes first, because both
     * the inner check box panel and the button row take it. Then come the HTML pane, the hidden
     * status label and its subscription, the button row, the status row and the section. The
     * options panel comes last because it wraps the status row. The four rows are then added top
     * to bottom to one GridBagLayout panel.
     */
    @Override
    @NotNull
    protected JPanel createContent(long key) {
        try {
            // Methods and fields are resolved reflectively from keys derived from the caller's key.
            long panelKey = key ^ 0x2709d9506e3aL;
            long messageKey = key ^ 0x7bc141cdb6afL;
            long buttonKey = key ^ 0x42b8340a395eL;
            long listenerKey = key ^ 0x707578b84d70L;
            long secondButtonKey = key ^ 0x60695ec374f9L;
            long buttonRowKey = key ^ 0x2401b548bf7fL;
            long statusRowKey = key ^ 0x3c2a5bcacbddL;
            long dependentKey = key ^ 0x5703c593bce1L;
            long sectionKey = key ^ 0x1de7733fd0d8L;
            long hintKey = key ^ 0x651c46170b12L;
            // The hint key is split into a char-sized top 16 bits, an int of the middle 32 bits
            // and a short-sized bottom 16 bits, the same split that u(char, int, x, short)
            // reassembles. For example, 0x0001000200038004 gives 0x0001, 0x00020003 and 0x8004.
            // The last part becomes the negative short -32764 when packed, and the receiver's mask
            // shift restores it.
            int hintKeyHigh = (int) (hintKey >>> 48);
            int hintKeyMiddle = (int) (hintKey << 16 >>> 32);
            int hintKeyLow = (int) (hintKey << 48 >>> 48);
            // optionsKey is split the same way, but its three parts go to separate positions of
            // the options call: the char third, the int ninth and the short last.
            long optionsKey = key ^ 0x4981b2cf8f5fL;
            int optionsKeyHigh = (int) (optionsKey >>> 48);
            int optionsKeyMiddle = (int) (optionsKey << 16 >>> 32);
            int optionsKeyLow = (int) (optionsKey << 48 >>> 48);
            // The root panel comes from a static factory given a new GridBagLayout. Every later
            // add call passes GridBag constraints, so this layout has to be a GridBagLayout.
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(new GridBagLayout(), panelKey);
            Method panelFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4782537282543475882L, key);
            JBPanel panel;
            try {
                // Reflection wraps whatever the target throws in InvocationTargetException.
                // Rethrowing getTargetException() lets callers see the original exception. The
                // same unwrapping follows every reflective call in this class.
                panel = (JBPanel) panelFactory.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST. With a horizontal
            // weight of 1.0, each row stretches to the panel width and cells start at the
            // top-left.
            GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
            // A message-style lookup whose arguments are a decoded key string, messageKey and an
            // empty parameter array. The same resolver constant and argument shape are used below
            // for the HTML text, the status text, and the options title and description.
            Object[] buttonTextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-1836814980 - 28203, -1836814980 - 30995,
                    (int) key), messageKey, new Object[0]);
            Method buttonTextLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            Object buttonText;
            try {
                buttonText = buttonTextLookup.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The model is read from a field of this object. The same field constant is read again
            // for the listener, the section, the inner panel, the hint and the options. Each of
            // those parts therefore receives whatever the field holds at the moment it is read.
            com.intellij.ide.u.S.u.x model = (com.intellij.ide.u.S.u.x) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -4782419460422322174L, key).get(this);
            Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(model);
            // A static call taking only the model, whose result is discarded. It runs before any
            // component that depends on the model is created.
            Method modelCheck = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4775783424148946122L, key);
            try {
                modelCheck.invoke(null, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Runnable captures the model read above, so when it runs it calls q() on that
            // instance even if the field later changes. Unlike the row factories, this factory is
            // invoked on this rather than statically.
            Object[] buttonArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(buttonText, buttonKey, (Runnable) () -> model.q());
            Method buttonFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4771911983640682923L, key);
            JButton button;
            try {
                button = (JButton) buttonFactory.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JEditorPane htmlViewer = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
            // Two more style sheets, produced by StyleSheetUtil.loadStyleSheet from decoded
            // strings, are appended to the default sheet before the editor kit is built from it.
            defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1836814980 - 28202,
                    1836814980 + (char) -14366, (int) key)));
            defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1836814980 - 28201,
                    1836814980 + (char) -21730, (int) key)));
            // The kit is installed before setText because JEditorPane.setEditorKit installs a
            // fresh document, which would discard text set earlier. With this order the HTML is
            // parsed with all three style sheets in effect.
            htmlViewer.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
            Object[] htmlArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-1836814980 - 28200, 1836814980 + (char) -29341,
                    (int) key), messageKey, new Object[0]);
            Method htmlLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            String html;
            try {
                html = (String) htmlLookup.invoke(null, htmlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The HTML string comes from the same message-style lookup as the button text, with a
            // different decoded key string.
            htmlViewer.setText(html);
            Object[] statusArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-1836814980 - 28199, -1836814980 + -(char) -16457,
                    (int) key), messageKey, new Object[0]);
            Method statusLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            String statusText;
            try {
                statusText = (String) statusLookup.invoke(null, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // 10 is SwingConstants.LEADING, so the AnimatedIcon sits on the leading side of the
            // text. The label is final because the listener lambda captures it. It starts hidden,
            // with a 14-unit top border scaled by JBUI.
            final JLabel status = new JLabel(statusText, AnimatedIcon.Default.INSTANCE, 10);
            status.setBorder(JBUI.Borders.emptyTop(14));
            status.setVisible(false);
            // The subscription below is invoked on this object. Its arguments are a static field
            // value, listenerKey and the Consumer that follows.
            com.intellij.ide.u.S.u.x listenedModel = (com.intellij.ide.u.S.u.x) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -4782419460422322174L, key).get(this);
            // Shows the status label while the reported state is busy.
            Object[] listenerArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -4803649945096439074L, key).get(null), listenerKey, (Consumer<com.intellij.ide.u.S.u.M>) state -> {
                try {
                    long stateKey = 109291268805748L;
                    long busyKey = stateKey ^ 0xaceddbad3edL;
                    // mode from j.u() decides how state is read. When mode is nonzero, a null
                    // state skips the call and yields false, and a non-null state yields the
                    // Boolean the call returns. When mode is zero, the call is made on state
                    // without a null check, and its result is used directly.
                    int mode = j.u();
                    boolean busy;
                    resolved: {
                        absent: {
                            com.intellij.ide.u.S.u.M current;
                            try {
                                current = state;
                                if (mode != 0) {
                                    if (current == null) {
                                        break absent;
                                    }
                                    current = state;
                                }
                            } catch (IllegalArgumentException e) {
                                throw a(e);
                            }
                            try {
                                Object[] busyArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(busyKey);
                                // The lambda uses its own constant key here, not the key given to
                                // createContent, and derives busyKey from that constant.
                                Method busyCheck = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1586676180840967541L, stateKey);
                                try {
                                    // The returned Boolean is unboxed, so a null return throws
                                    // NullPointerException at this line.
                                    busy = (Boolean) busyCheck.invoke(current, busyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (mode == 0) {
                                    break resolved;
                                }
                                if (busy) {
                                    busy = true;
                                    break resolved;
                                }
                            } catch (IllegalArgumentException e) {
                                throw a(e);
                            }
                        }
                        busy = false;
                    }
                    // Each reported state sets visibility afresh, so the label hides again as soon
                    // as a later report yields false.
                    status.setVisible(busy);
                } catch (Throwable undeclared$) {
                    // Consumer.accept declares no checked exceptions. Any throwable, including an
                    // unwrapped reflective one, therefore leaves through rethrow$.
                    throw rethrow$(undeclared$);
                }
            });
            Method subscribe = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4800912839811327301L, key);
            try {
                // From this call on, every state the model object passes to the Consumer updates
                // the label's visibility.
                subscribe.invoke(listenedModel, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The row gets exactly two components: the first button, and the JButton made by the
            // factory invoked on this with secondButtonKey.
            JComponent[] buttons = new JComponent[2];
            buttons[0] = button;
            Object[] secondButtonArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(secondButtonKey);
            Method secondButtonFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4773151129817028698L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonFactory.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            // In this call the key comes first and the component array second.
            Object[] buttonRowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(buttonRowKey, buttons);
            Method buttonRowFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4783318729089480174L, key);
            Object buttonRow;
            try {
                buttonRow = buttonRowFactory.invoke(null, buttonRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The argument shape (component, long, component) matches the static u(JComponent,
            // long, JComponent), which stacks its two components vertically. Here the button row
            // goes first and the status label second.
            Object[] statusRowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(buttonRow, statusRowKey, status);
            Method statusRowFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4954900805924303978L, key);
            JPanel statusRow;
            try {
                statusRow = (JPanel) statusRowFactory.invoke(null, statusRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // sectionOwner is read from a different field than the model. Both go to the static
            // section factory, along with an empty JBPanel as the header, the inner panel, two
            // nulls and false.
            Object sectionOwner = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-4781972056225315941L, key).get(this);
            BaseContext sectionModel = (BaseContext) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -4782419460422322174L, key).get(this);
            JBPanel sectionHeader = new JBPanel();
            Object[] dependentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(
                    (com.intellij.ide.u.S.u.x) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-4782419460422322174L, key).get(this),
                    dependentKey, button);
            Method dependentFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4954108279950939824L, key);
            JComponent dependentPanel;
            try {
                // Invoked on this with the model, dependentKey and the first button, matching the
                // shape of the instance u(x, long, JButton). The same JButton object is thus
                // passed both to this call and, through the buttons array, to the button row.
                dependentPanel = (JComponent) dependentFactory.invoke(this, dependentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sectionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(sectionOwner, sectionModel, sectionKey,
                    sectionHeader, dependentPanel, null, null, false);
            Method sectionFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4845391060438937817L, key);
            ContentPanel section;
            try {
                section = (ContentPanel) sectionFactory.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // The order of the add calls is the row order. nextLine().next() starts a new row
                // at its first cell, and coverLine makes the HTML pane span the whole row.
                panel.add(htmlViewer, bag.nextLine().next().coverLine());
                // The three hint-key parts surround the model in the argument list: the char
                // first, the int second, the model third and the short last.
                Object[] hintArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) hintKeyHigh, hintKeyMiddle,
                        (com.intellij.ide.u.S.u.x) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-4782419460422322174L, key)
                        .get(this), (short) hintKeyLow);
                Method hintFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4954236106943035163L, key);
                JComponent hint;
                try {
                    hint = (JComponent) hintFactory.invoke(null, hintArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The hint and the section rows do not cover the line, so they occupy the first
                // cell of their rows. The default horizontal weight of 1.0 still lets them widen.
                panel.add(hint, bag.nextLine().next());
                panel.add(section, bag.nextLine().next());
                BaseContext optionsModel = (BaseContext) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                        -4782419460422322174L, key).get(this);
                Object[] optionsTitleArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-1836814980 - 28198,
                        1836814980 + (char) -28580, (int) key), messageKey, new Object[0]);
                Method optionsTitleLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4729574377001565486L, key);
                Object optionsTitle;
                try {
                    optionsTitle = optionsTitleLookup.invoke(null, optionsTitleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only the top 16 bits of optionsKey travel as a char, placed third. The middle
                // and low parts go further along the same argument list.
                char optionsKeyChar = (char) optionsKeyHigh;
                Object[] optionsDescriptionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-1836814980 - 28197,
                        -1836814980 + -(char) -27602, (int) key), messageKey, new Object[0]);
                Method optionsDescriptionLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4729574377001565486L, key);
                Object optionsDescription;
                try {
                    optionsDescription = optionsDescriptionLookup.invoke(null, optionsDescriptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The status row, which holds the two buttons and the busy label, is passed into
                // the options factory. So those components appear inside the options panel rather
                // than as a row of their own.
                Object[] optionsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(optionsModel, statusRow, optionsKeyChar,
                        optionsTitle, false, optionsDescription, false, null, optionsKeyMiddle, false,
                        (short) optionsKeyLow);
                Method optionsFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4782137113647241089L, key);
                ContentPanel options;
                try {
                    options = (ContentPanel) optionsFactory.invoke(this, optionsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // insetTop(16) leaves space above the options. weighty 1.0 gives this row all the
                // extra vertical space, since no earlier row sets a vertical weight, and with fill
                // BOTH the options panel grows to fill it.
                panel.add(options, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
                if (key >= 0L && panel == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(1);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4954014429718471709L, key);
                    try {
                        report.invoke(null, reportArgs);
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

    /**
     * Lays out component above component2 in a JBPanel using GroupLayout and returns that panel.
     * mode from j.M() and the sign of key decide where the panel comes from. With a positive key,
     * a new panel comes from a static factory called with panelKey. Otherwise no panel is created,
     * and the value cast to JBPanel is component2 when mode is zero, or component otherwise. Null
     * checks pack codes 2 and 3.
     */
    @NotNull
    private static JPanel u(@NotNull JComponent component, @NotNull long key, @NotNull JComponent component2) {
        try {
            // The only key derived here, used solely for the panel factory.
            long panelKey = key ^ 0x1576e42fdf8L;
            int mode = j.M();
            Object created = component;
            // With mode zero, component is checked for null and then replaced by component2, so
            // the later positive-key check tests component2 instead.
            if (mode == 0) {
                try {
                    if (created == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(2);
                        Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8134330190520275006L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                created = component2;
            }
            // Only a positive key creates a fresh panel. A zero or negative key keeps the value
            // chosen above.
            if (key > 0L) {
                try {
                    if (created == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(3);
                        Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8134330190520275006L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
                Method panelFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8538127406402799421L, key);
                try {
                    created = panelFactory.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) created;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            // Both components share one LEADING parallel group horizontally, so their left edges
            // line up. Vertically they follow each other in the order they are added.
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            try {
                // The groups are set on the layout while still empty. GroupLayout keeps these
                // group objects, so the components added on the next lines still take effect.
                layout.setHorizontalGroup(horizontal);
                layout.setVerticalGroup(vertical);
                horizontal.addComponent(component).addComponent(component2);
                // addGap(0, 0, 32767) is a gap with no minimum or preferred size that can grow to
                // Short.MAX_VALUE. Extra height therefore goes below both components, and they
                // stay at the top of the panel.
                vertical.addComponent(component).addComponent(component2).addGap(0, 0, 32767);
                if (key >= 0L && panel == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(4);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8134330190520275006L, key);
                    try {
                        report.invoke(null, reportArgs);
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

    /**
     * Rebuilds the long key from its three parts and returns an OptionHint for an Option taken
     * from condition. The Option comes from a method invoked on condition with hintKey and a
     * static field value, and the result is cast to Option. The OptionHint gets its own derived
     * componentKey.
     */
    @NotNull
    private static JComponent u(@NotNull char keyHigh, int keyMiddle, @NotNull com.intellij.ide.u.S.u.x condition,
            short keyLow) {
        try {
            // The int cast to long sign-extends, but << 32 drops those bits and >>> 16 puts the 32
            // bits at positions 16 to 47. The short is also sign-extended, and << 48 >>> 48 keeps
            // only its low 16 bits. For example, parts 0x0001, 0x00020003 and (short) 0x8004 give
            // 0x0001000000000000 | 0x0000000200030000 | 0x8004 = 0x0001000200038004.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long hintKey = key ^ 0x2974e3cda165L;
            long componentKey = key ^ 0x74fa8f69b6b3L;
            try {
                // Packs code 5 for a null condition. In c(int), any code other than 1, 4 and 8
                // produces an IllegalArgumentException.
                if (condition == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(5);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-5751753115708714767L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] hintArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(hintKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-5205839936825984811L, key).get(null));
            Method hintLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-5309942341388969401L, key);
            Object hint;
            try {
                hint = hintLookup.invoke(condition, hintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A null result passes the cast to Option unchanged. The OptionHint then receives it
            // as is.
            return new OptionHint((Option) hint, componentKey);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds the panel placed inside the section. It is a GroupLayout panel whose rows are a bound
     * check box with a link, and optionally a second bound check box. It also ties the given
     * button's enabled state to a value reported by condition, which is why the button is a
     * parameter. Null checks pack codes 6 and 7, and code 8 before returning.
     */
    @NotNull
    private JComponent u(@NotNull com.intellij.ide.u.S.u.x condition, @NotNull long key,
            @NotNull JButton button) {
        try {
            long panelKey = key ^ 0x6a7ef01b8ac4L;
            long enabledKey = key ^ 0x2776bd2bf191L;
            long checkBoxKey = key ^ 0x16d0b32dff05L;
            long hintKey = key ^ 0x1b6b60491696L;
            long hintRowKey = key ^ 0x6a83efbb41L;
            try {
                if (condition == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(6);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(567058950477522690L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object created = button;
            // A fresh panel is made only when key is positive, through a static factory given
            // panelKey. Otherwise the value cast to JBPanel below is button.
            if (key > 0L) {
                try {
                    if (created == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(7);
                        Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(567058950477522690L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(panelKey);
                Method panelFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(90615745069969409L, key);
                try {
                    created = panelFactory.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) created;
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            // horizontal and vertical start empty and are set on the layout straight away. The two
            // row builders called below append to these same group objects, which is how their
            // components reach this panel.
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            panel.setLayout(layout);
            // Subscribes on condition with a static field value, enabledKey and a Consumer that
            // copies each Boolean into button.setEnabled. The button's enabled state thus follows
            // that value for as long as the subscription holds.
            Object[] enabledArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    14029825736789605L, key).get(null), enabledKey,
                    (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
            Method subscribe = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(125797559053362778L, key);
            try {
                subscribe.invoke(condition, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The argument shape matches the instance u(x, long, GroupLayout, ParallelGroup,
            // SequentialGroup). It is invoked on this and appends the first check box row and its
            // link.
            Object[] checkBoxArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(condition, checkBoxKey, layout, horizontal,
                    vertical);
            Method addCheckBox = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(567240380110024902L, key);
            try {
                addCheckBox.invoke(this, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] hintArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(hintKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(14316484978419169L, key).get(null));
            Method hintLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(125108537770700212L, key);
            Object hintValue;
            try {
                hintValue = hintLookup.invoke(condition, hintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second row depends on this Option. When the lookup returns null, or key is not
            // positive, the panel keeps only the first row.
            Option hint = (Option) hintValue;
            try {
                if (key > 0L && hint != null) {
                    // Called after the first row, so its gap and row come later in the sequential
                    // vertical group and appear below. The argument shape matches the static
                    // u(long, x, GroupLayout, ParallelGroup, SequentialGroup, Option).
                    Object[] hintRowArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(hintRowKey, condition, layout,
                            horizontal, vertical, hint);
                    Method addHintRow = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(567268519652265945L, key);
                    try {
                        addHintRow.invoke(null, hintRowArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key > 0L && panel == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(8);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(567058950477522690L, key);
                    try {
                        report.invoke(null, reportArgs);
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

    /**
     * Appends one check box row with an OptionHint, and a link row beneath it, to the caller's
     * GroupLayout groups. The check box is bound both ways to condition. A subscription copies
     * each Boolean into the box, and the box's action listener sends its new state back through an
     * update method invoked on condition. Code 9 is packed for a null condition with any key,
     * codes 10 and 11 only with a non-negative key, and code 12 only with a positive one.
     */
    private void u(@NotNull com.intellij.ide.u.S.u.x condition, @NotNull long key, @NotNull GroupLayout layout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical) {
        try {
            long messageKey = key ^ 0x3a123773f54bL;
            long checkBoxKey = key ^ 0x47f879f89bb7L;
            long selectedKey = key ^ 0x31a60e060e94L;
            long registerKey = key ^ 0xb99f72473edL;
            long linkKey = key ^ 0x6172adafbf72L;
            long hintKey = key ^ 0xdbbd364e993L;
            long hintComponentKey = key ^ 0x5035bfc0fe45L;
            long indentKey = key ^ 0xb0e8b9b3fe7L;
            try {
                if (condition == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(9);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-514659622330116089L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key >= 0L && layout == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(10);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-514659622330116089L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key >= 0L && horizontal == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(11);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-514659622330116089L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object text = vertical;
            // The label text is looked up only for a positive key, with the same message-style
            // arguments used in createContent. For other keys, the value cast to String is
            // vertical.
            if (key > 0L) {
                try {
                    if (text == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(12);
                        Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-514659622330116089L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                Object[] textArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-465691710 - 24326, 465691710 + 10406,
                        (int) key), messageKey, new Object[0]);
                Method textLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-163980086419783370L, key);
                try {
                    text = textLookup.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String label = (String) text;
            // label + "" passes the text through unchanged, or yields the string "null" if the
            // lookup returned null.
            Object[] checkBoxArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(label + "", checkBoxKey);
            Method checkBoxFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-109442651286460625L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) checkBoxFactory.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The model-to-box direction: each Boolean that condition reports through this
            // subscription becomes the box's selected state.
            Object[] selectedArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -57193442767228576L, key).get(null), selectedKey,
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method subscribe = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-91203501281945249L, key);
            try {
                subscribe.invoke(condition, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // JCheckBox.setSelected does not fire ActionEvents. So values pushed in by the
            // subscription do not loop back through this listener. Only user clicks or doClick
            // send the state to condition.
            checkBox.addActionListener(event -> {
                try {
                    // The listener uses its own constant key and derives the update key from it
                    // with a fixed XOR, independent of the key given to this method.
                    long listenerKey = 115149423154132L;
                    Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                            -8053139604885479831L, listenerKey).get(null), listenerKey ^ 0x12cbbd578b23L,
                            Boolean.valueOf(checkBox.isSelected()));
                    Method update = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-7945471566587510881L, listenerKey);
                    try {
                        update.invoke(condition, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            // Hands the check box, together with registerKey, to a method invoked on this.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(registerKey, checkBox);
            Method register = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-134451489191137401L, key);
            try {
                register.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkTextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-465691710 - 24325,
                    465691710 + (char) -27411, (int) key), messageKey, new Object[0]);
            Method linkTextLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-163980086419783370L, key);
            Object linkText;
            try {
                linkText = linkTextLookup.invoke(null, linkTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The link is a JEditorPane created with JBFont.medium(). Hyperlink events from it go
            // to the BrowserHyperlinkListener added on the next line.
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(linkText, linkKey, JBFont.medium());
            Method linkFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-27954937039838081L, key);
            JEditorPane link;
            try {
                link = (JEditorPane) linkFactory.invoke(null, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            link.addHyperlinkListener(new BrowserHyperlinkListener());
            Object[] hintArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(hintKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-56502467671610562L, key).get(null));
            Method hintLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-91919868619844943L, key);
            Object hint;
            try {
                hint = hintLookup.invoke(condition, hintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The hint beside the check box comes from a second Option lookup on condition,
            // wrapped with its own derived hintComponentKey.
            OptionHint hintComponent = new OptionHint((Option) hint, hintComponentKey);
            // ParallelGroup.addGroup returns the same group, so row is horizontal itself. The
            // indented link group therefore becomes a sibling of the check box row, not part of
            // it.
            GroupLayout.ParallelGroup row = horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox)
                    .addComponent(hintComponent));
            GroupLayout.SequentialGroup indented = layout.createSequentialGroup();
            Object[] indentArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(checkBox, indentKey);
            Method indentLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-514580493205860715L, key);
            int indent;
            try {
                // The shape (JCheckBox, long) matches the static u(JCheckBox, long). For example,
                // an indent of 28 at scale 1 and a left link inset of 3 give a 25-unit gap before
                // the link.
                indent = (Integer) indentLookup.invoke(null, indentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The link text lines up with the check box text.
            row.addGroup(indented.addGap(JBUI.scale(indent) - link.getInsets().left).addComponent(link));
            // Vertically, the caller's sequential group gets a scaled 14-unit gap. Then the check
            // box and hint follow, aligned on their text baseline, then a scaled 1-unit gap and
            // the link.
            vertical.addGap(JBUI.scale(14))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(hintComponent)).addGap(JBUI.scale(1)).addComponent(link);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns an int derived from the box's UI. With a nonzero mode from j.u(), the result is the
     * x of the text rectangle from DarculaCheckBoxUI.getTextRect, or 28 for any other UI. With
     * mode zero, it returns 1 or 0 for whether the UI is a DarculaCheckBoxUI.
     */
    private static int u(@NotNull JCheckBox box, long key) {
        try {
            int mode = j.u();
            try {
                // The null check runs only for a nonzero mode. With mode zero, a null box fails at
                // getUI with NullPointerException.
                if (mode != 0 && box == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(13);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4090248391368513568L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            ButtonUI ui = box.getUI();
            try {
                int darcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
                if (mode == 0) {
                    return darcula;
                }
                if (darcula == 0) {
                    return 28;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // Reached only when the UI is a DarculaCheckBoxUI, so the cast matches the instanceof
            // test above.
            return ((DarculaCheckBoxUI) ui).getTextRect(box).x;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Appends a second check box row with an OptionHint beside it. The box is bound to condition
     * in both directions, like the first row's box, but through different field and method
     * constants. Code 14 is packed for a null condition with any key. Codes 15 to 17 need a
     * positive key, and code 18 a non-negative key.
     */
    private static void u(@NotNull long key, @NotNull com.intellij.ide.u.S.u.x condition, @NotNull GroupLayout layout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical,
            @NotNull Option hint) {
        try {
            long messageKey = key ^ 0x2ca807b1b10fL;
            long checkBoxKey = key ^ 0x5142493adff3L;
            long selectedKey = key ^ 0x271c3ec44ad0L;
            long hintComponentKey = key ^ 0x468f8f02ba01L;
            try {
                if (condition == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(14);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4854993137203635133L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key > 0L && layout == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(15);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4854993137203635133L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key > 0L && horizontal == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(16);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4854993137203635133L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                if (key > 0L && vertical == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(17);
                    Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4854993137203635133L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object text = hint;
            // Here the label is looked up for any non-negative key, while the first row's builder
            // requires a positive key. For a negative key, the value cast to String is hint.
            if (key >= 0L) {
                try {
                    if (text == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(18);
                        Method report = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4854993137203635133L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                Object[] textArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(d(-721409280 - 12806,
                        721409280 + (char) -28430, (int) key), messageKey, new Object[0]);
                Method textLookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-5044741588556429966L, key);
                try {
                    text = textLookup.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String label = (String) text;
            // Creates the box with the same label + "" handling as the first row, through a static
            // factory given checkBoxKey.
            Object[] checkBoxArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(label + "", checkBoxKey);
            Method checkBoxFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-5026236230731734165L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) checkBoxFactory.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The subscription on condition copies each reported Boolean into this box with
            // setSelected.
            Object[] selectedArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                    -4939431586594616697L, key).get(null), selectedKey,
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method subscribe = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4971995583057027813L, key);
            try {
                subscribe.invoke(condition, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // As in the first row, setSelected from the subscription fires no ActionEvent. Only
            // user actions reach this listener and the update call.
            checkBox.addActionListener(event -> {
                try {
                    long listenerKey = 105620327086441L;
                    Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(
                            -5006932118567974025L, listenerKey).get(null), listenerKey ^ 0x1a7e4b32a19eL,
                            Boolean.valueOf(checkBox.isSelected()));
                    Method update = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-4971680414936558302L, listenerKey);
                    try {
                        update.invoke(condition, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            // The hint Option is used directly here, because the caller only calls this builder
            // when the Option is not null.
            OptionHint hintComponent = new OptionHint(hint, hintComponentKey);
            horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(hintComponent));
            // A scaled 3-unit gap precedes the baseline-aligned box and hint, which are appended
            // after whatever the sequential group already holds.
            vertical.addGap(JBUI.scale(3))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(hintComponent));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Throws the error for a null parameter (IllegalArgumentException) or a null result (IllegalStateException).
    private static void c(int code) {
        // A fixed constant feeds every d call in this method, so its strings do not depend on any
        // caller's key.
        long key = 49967466936656L;
        // mode decides the length of args. A nonzero mode gives two slots for codes 1, 4 and 8,
        // and three for every other code. A zero mode makes the array exactly code slots long.
        int mode = j.u();
        String format;
        switch (code) {
            case 1:
            case 4:
            case 8:
                // Codes 1, 4 and 8 use one format string and all other codes another. The same
                // split chooses the exception type at the end.
                format = d(-182580510 - 20909, -182580510 - 3549, (int) key);
                break;
            default:
                format = d(-182580510 - 20912, -182580510 - 21461, (int) key);
                break;
        }
        int size = code;
        if (mode != 0) {
            switch (code) {
                case 1:
                case 4:
                case 8:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        // args[0] is picked per code. Pairs that test the same parameter in different builders
        // share an entry: 10 and 15 (layout), 11 and 16 (horizontal), 12 and 17 (vertical). The
        // default entry covers codes 0, 5, 6, 9 and 14, each a null test on condition.
        if (mode != 0) {
            switch (code) {
                case 1:
                case 4:
                case 8:
                    args[0] = d(-182580510 - 20907, 182580510 + 19588, (int) key);
                    break;
                case 2:
                    args[0] = d(-182580510 - 20908, -182580510 - 5653, (int) key);
                    break;
                case 3:
                    args[0] = d(-182580510 - 20921, -182580510 - 22248, (int) key);
                    break;
                case 7:
                    args[0] = d(-182580510 - 20922, 182580510 + 20989, (int) key);
                    break;
                case 10:
                case 15:
                    args[0] = d(-182580510 - 20919, 182580510 + (char) -31065, (int) key);
                    break;
                case 11:
                case 16:
                    args[0] = d(-182580510 - 20920, 182580510 + 13527, (int) key);
                    break;
                case 12:
                case 17:
                    args[0] = d(-182580510 - 20917, 182580510 + 17567, (int) key);
                    break;
                case 13:
                    args[0] = d(-182580510 - 20918, -182580510 - 18086, (int) key);
                    break;
                case 18:
                    args[0] = d(-182580510 - 20915, 182580510 + 5601, (int) key);
                    break;
                default:
                    args[0] = d(-182580510 - 20910, 182580510 + 5329, (int) key);
                    break;
            }
        }
        // When mode is zero each case falls through to the next one.
        switch (code) {
            // With a nonzero mode, args[1] gets one of four entries: separate ones for codes 1, 4
            // and 8, and one shared by all other codes.
            default:
                args[1] = d(-182580510 - 20916, 182580510 + 23627, (int) key);
                if (mode != 0) {
                    break;
                }
            case 1:
                args[1] = d(-182580510 - 20929, 182580510 + 8017, (int) key);
                if (mode != 0) {
                    break;
                }
            case 4:
                args[1] = d(-182580510 - 20930, -182580510 - 11269, (int) key);
                if (mode != 0) {
                    break;
                }
            case 8:
                args[1] = d(-182580510 - 20927, -182580510 - 7223, (int) key);
        }
        // With a nonzero mode, codes 1, 4 and 8 leave args[2] unset, matching their two-slot
        // array. Other codes share one entry per builder that packs them: 2 and 3, 5, 6 and 7, 9
        // to 12, 13, and 14 to 18. The default entry serves code 0 from the constructor.
        switch (code) {
            default:
                args[2] = d(-182580510 - 20928, 182580510 + 24521, (int) key);
                if (mode != 0) {
                    break;
                }
            case 1:
            case 4:
            case 8:
                if (mode != 0) {
                    break;
                }
            case 2:
            case 3:
                args[2] = d(-182580510 - 20925, -182580510 - 32228, (int) key);
                if (mode != 0) {
                    break;
                }
            case 5:
                args[2] = d(-182580510 - 20926, -182580510 - 10654, (int) key);
                if (mode != 0) {
                    break;
                }
            case 6:
            case 7:
                args[2] = d(-182580510 - 20923, -182580510 - 23520, (int) key);
                if (mode != 0) {
                    break;
                }
            case 9:
            case 10:
            case 11:
            case 12:
                args[2] = d(-182580510 - 20924, 182580510 + 23226, (int) key);
                if (mode != 0) {
                    break;
                }
            case 13:
                args[2] = d(-182580510 - 20937, 182580510 + (char) -30933, (int) key);
                if (mode != 0) {
                    break;
                }
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                args[2] = d(-182580510 - 20938, 182580510 + 11102, (int) key);
        }
        // String.format fills the format's placeholders in order from args.
        String message = String.format(format, args);
        RuntimeException e;
        // Codes 1, 4 and 8 are the ones packed just before a method returns its panel, after a
        // panel == null test. They become IllegalStateException, and every other code
        // IllegalArgumentException.
        switch (code) {
            case 1:
            case 4:
            case 8:
                e = new IllegalStateException(message);
                break;
            default:
                e = new IllegalArgumentException(message);
                break;
        }
        throw e;
    }

    /**
     * Returns its argument unchanged, so throw a(e) rethrows the same IllegalArgumentException
     * with its original stack trace.
     */
    private static IllegalArgumentException a(IllegalArgumentException e) {
        return e;
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private static String d(int id, int salt, int key) {
        // slot is the low 16 bits of id ^ key ^ 0x4069, and it has to fall in 0 to 33, the size of
        // h and i. For example, id ^ key equal to 0x406B gives 0x406B ^ 0x4069 = 2.
        int slot = (id ^ key ^ 0x4069) & 0xffff;
        // Decoding happens once per slot. Later calls return the cached string regardless of the
        // salt and key they pass.
        if (Q.i[slot] == null) {
            char[] chars = h[slot].toCharArray();
            final int seed;
            // The low byte of the encoded entry's first char picks a seed through this switch.
            // Cases 0 to 254 are listed, and the default covers 255.
            switch (chars[0] & 0xff) {
                case 0: {
                    seed = 214;
                    break;
                }
                case 1: {
                    seed = 21;
                    break;
                }
                case 2: {
                    seed = 41;
                    break;
                }
                case 3: {
                    seed = 100;
                    break;
                }
                case 4: {
                    seed = 93;
                    break;
                }
                case 5: {
                    seed = 56;
                    break;
                }
                case 6: {
                    seed = 197;
                    break;
                }
                case 7: {
                    seed = 209;
                    break;
                }
                case 8: {
                    seed = 242;
                    break;
                }
                case 9: {
                    seed = 143;
                    break;
                }
                case 10: {
                    seed = 232;
                    break;
                }
                case 11: {
                    seed = 81;
                    break;
                }
                case 12: {
                    seed = 104;
                    break;
                }
                case 13: {
                    seed = 17;
                    break;
                }
                case 14: {
                    seed = 48;
                    break;
                }
                case 15: {
                    seed = 107;
                    break;
                }
                case 16: {
                    seed = 244;
                    break;
                }
                case 17: {
                    seed = 4;
                    break;
                }
                case 18: {
                    seed = 224;
                    break;
                }
                case 19: {
                    seed = 202;
                    break;
                }
                case 20: {
                    seed = 13;
                    break;
                }
                case 21: {
                    seed = 181;
                    break;
                }
                case 22: {
                    seed = 168;
                    break;
                }
                case 23: {
                    seed = 23;
                    break;
                }
                case 24: {
                    seed = 226;
                    break;
                }
                case 25: {
                    seed = 239;
                    break;
                }
                case 26: {
                    seed = 223;
                    break;
                }
                case 27: {
                    seed = 110;
                    break;
                }
                case 28: {
                    seed = 251;
                    break;
                }
                case 29: {
                    seed = 50;
                    break;
                }
                case 30: {
                    seed = 108;
                    break;
                }
                case 31: {
                    seed = 159;
                    break;
                }
                case 32: {
                    seed = 185;
                    break;
                }
                case 33: {
                    seed = 11;
                    break;
                }
                case 34: {
                    seed = 36;
                    break;
                }
                case 35: {
                    seed = 74;
                    break;
                }
                case 36: {
                    seed = 183;
                    break;
                }
                case 37: {
                    seed = 66;
                    break;
                }
                case 38: {
                    seed = 178;
                    break;
                }
                case 39: {
                    seed = 8;
                    break;
                }
                case 40: {
                    seed = 169;
                    break;
                }
                case 41: {
                    seed = 180;
                    break;
                }
                case 42: {
                    seed = 171;
                    break;
                }
                case 43: {
                    seed = 189;
                    break;
                }
                case 44: {
                    seed = 237;
                    break;
                }
                case 45: {
                    seed = 134;
                    break;
                }
                case 46: {
                    seed = 208;
                    break;
                }
                case 47: {
                    seed = 58;
                    break;
                }
                case 48: {
                    seed = 63;
                    break;
                }
                case 49: {
                    seed = 18;
                    break;
                }
                case 50: {
                    seed = 53;
                    break;
                }
                case 51: {
                    seed = 75;
                    break;
                }
                case 52: {
                    seed = 150;
                    break;
                }
                case 53: {
                    seed = 250;
                    break;
                }
                case 54: {
                    seed = 114;
                    break;
                }
                case 55: {
                    seed = 254;
                    break;
                }
                case 56: {
                    seed = 141;
                    break;
                }
                case 57: {
                    seed = 233;
                    break;
                }
                case 58: {
                    seed = 47;
                    break;
                }
                case 59: {
                    seed = 125;
                    break;
                }
                case 60: {
                    seed = 32;
                    break;
                }
                case 61: {
                    seed = 132;
                    break;
                }
                case 62: {
                    seed = 1;
                    break;
                }
                case 63: {
                    seed = 153;
                    break;
                }
                case 64: {
                    seed = 123;
                    break;
                }
                case 65: {
                    seed = 120;
                    break;
                }
                case 66: {
                    seed = 2;
                    break;
                }
                case 67: {
                    seed = 26;
                    break;
                }
                case 68: {
                    seed = 192;
                    break;
                }
                case 69: {
                    seed = 40;
                    break;
                }
                case 70: {
                    seed = 212;
                    break;
                }
                case 71: {
                    seed = 89;
                    break;
                }
                case 72: {
                    seed = 211;
                    break;
                }
                case 73: {
                    seed = 179;
                    break;
                }
                case 74: {
                    seed = 65;
                    break;
                }
                case 75: {
                    seed = 64;
                    break;
                }
                case 76: {
                    seed = 230;
                    break;
                }
                case 77: {
                    seed = 219;
                    break;
                }
                case 78: {
                    seed = 112;
                    break;
                }
                case 79: {
                    seed = 19;
                    break;
                }
                case 80: {
                    seed = 200;
                    break;
                }
                case 81: {
                    seed = 85;
                    break;
                }
                case 82: {
                    seed = 24;
                    break;
                }
                case 83: {
                    seed = 9;
                    break;
                }
                case 84: {
                    seed = 101;
                    break;
                }
                case 85: {
                    seed = 113;
                    break;
                }
                case 86: {
                    seed = 187;
                    break;
                }
                case 87: {
                    seed = 61;
                    break;
                }
                case 88: {
                    seed = 94;
                    break;
                }
                case 89: {
                    seed = 128;
                    break;
                }
                case 90: {
                    seed = 14;
                    break;
                }
                case 91: {
                    seed = 7;
                    break;
                }
                case 92: {
                    seed = 10;
                    break;
                }
                case 93: {
                    seed = 131;
                    break;
                }
                case 94: {
                    seed = 215;
                    break;
                }
                case 95: {
                    seed = 175;
                    break;
                }
                case 96: {
                    seed = 205;
                    break;
                }
                case 97: {
                    seed = 77;
                    break;
                }
                case 98: {
                    seed = 51;
                    break;
                }
                case 99: {
                    seed = 20;
                    break;
                }
                case 100: {
                    seed = 38;
                    break;
                }
                case 101: {
                    seed = 176;
                    break;
                }
                case 102: {
                    seed = 42;
                    break;
                }
                case 103: {
                    seed = 69;
                    break;
                }
                case 104: {
                    seed = 151;
                    break;
                }
                case 105: {
                    seed = 33;
                    break;
                }
                case 106: {
                    seed = 16;
                    break;
                }
                case 107: {
                    seed = 161;
                    break;
                }
                case 108: {
                    seed = 111;
                    break;
                }
                case 109: {
                    seed = 102;
                    break;
                }
                case 110: {
                    seed = 3;
                    break;
                }
                case 111: {
                    seed = 146;
                    break;
                }
                case 112: {
                    seed = 73;
                    break;
                }
                case 113: {
                    seed = 245;
                    break;
                }
                case 114: {
                    seed = 136;
                    break;
                }
                case 115: {
                    seed = 0;
                    break;
                }
                case 116: {
                    seed = 30;
                    break;
                }
                case 117: {
                    seed = 231;
                    break;
                }
                case 118: {
                    seed = 135;
                    break;
                }
                case 119: {
                    seed = 62;
                    break;
                }
                case 120: {
                    seed = 221;
                    break;
                }
                case 121: {
                    seed = 84;
                    break;
                }
                case 122: {
                    seed = 117;
                    break;
                }
                case 123: {
                    seed = 70;
                    break;
                }
                case 124: {
                    seed = 206;
                    break;
                }
                case 125: {
                    seed = 6;
                    break;
                }
                case 126: {
                    seed = 91;
                    break;
                }
                case 127: {
                    seed = 80;
                    break;
                }
                case 128: {
                    seed = 49;
                    break;
                }
                case 129: {
                    seed = 29;
                    break;
                }
                case 130: {
                    seed = 222;
                    break;
                }
                case 131: {
                    seed = 145;
                    break;
                }
                case 132: {
                    seed = 99;
                    break;
                }
                case 133: {
                    seed = 227;
                    break;
                }
                case 134: {
                    seed = 139;
                    break;
                }
                case 135: {
                    seed = 217;
                    break;
                }
                case 136: {
                    seed = 160;
                    break;
                }
                case 137: {
                    seed = 241;
                    break;
                }
                case 138: {
                    seed = 238;
                    break;
                }
                case 139: {
                    seed = 5;
                    break;
                }
                case 140: {
                    seed = 243;
                    break;
                }
                case 141: {
                    seed = 234;
                    break;
                }
                case 142: {
                    seed = 22;
                    break;
                }
                case 143: {
                    seed = 195;
                    break;
                }
                case 144: {
                    seed = 252;
                    break;
                }
                case 145: {
                    seed = 126;
                    break;
                }
                case 146: {
                    seed = 76;
                    break;
                }
                case 147: {
                    seed = 133;
                    break;
                }
                case 148: {
                    seed = 186;
                    break;
                }
                case 149: {
                    seed = 167;
                    break;
                }
                case 150: {
                    seed = 86;
                    break;
                }
                case 151: {
                    seed = 172;
                    break;
                }
                case 152: {
                    seed = 188;
                    break;
                }
                case 153: {
                    seed = 31;
                    break;
                }
                case 154: {
                    seed = 25;
                    break;
                }
                case 155: {
                    seed = 15;
                    break;
                }
                case 156: {
                    seed = 44;
                    break;
                }
                case 157: {
                    seed = 235;
                    break;
                }
                case 158: {
                    seed = 96;
                    break;
                }
                case 159: {
                    seed = 142;
                    break;
                }
                case 160: {
                    seed = 196;
                    break;
                }
                case 161: {
                    seed = 45;
                    break;
                }
                case 162: {
                    seed = 170;
                    break;
                }
                case 163: {
                    seed = 198;
                    break;
                }
                case 164: {
                    seed = 52;
                    break;
                }
                case 165: {
                    seed = 164;
                    break;
                }
                case 166: {
                    seed = 105;
                    break;
                }
                case 167: {
                    seed = 147;
                    break;
                }
                case 168: {
                    seed = 130;
                    break;
                }
                case 169: {
                    seed = 97;
                    break;
                }
                case 170: {
                    seed = 82;
                    break;
                }
                case 171: {
                    seed = 236;
                    break;
                }
                case 172: {
                    seed = 148;
                    break;
                }
                case 173: {
                    seed = 88;
                    break;
                }
                case 174: {
                    seed = 79;
                    break;
                }
                case 175: {
                    seed = 177;
                    break;
                }
                case 176: {
                    seed = 124;
                    break;
                }
                case 177: {
                    seed = 46;
                    break;
                }
                case 178: {
                    seed = 138;
                    break;
                }
                case 179: {
                    seed = 109;
                    break;
                }
                case 180: {
                    seed = 154;
                    break;
                }
                case 181: {
                    seed = 39;
                    break;
                }
                case 182: {
                    seed = 162;
                    break;
                }
                case 183: {
                    seed = 194;
                    break;
                }
                case 184: {
                    seed = 127;
                    break;
                }
                case 185: {
                    seed = 225;
                    break;
                }
                case 186: {
                    seed = 59;
                    break;
                }
                case 187: {
                    seed = 90;
                    break;
                }
                case 188: {
                    seed = 95;
                    break;
                }
                case 189: {
                    seed = 174;
                    break;
                }
                case 190: {
                    seed = 116;
                    break;
                }
                case 191: {
                    seed = 173;
                    break;
                }
                case 192: {
                    seed = 37;
                    break;
                }
                case 193: {
                    seed = 122;
                    break;
                }
                case 194: {
                    seed = 204;
                    break;
                }
                case 195: {
                    seed = 118;
                    break;
                }
                case 196: {
                    seed = 210;
                    break;
                }
                case 197: {
                    seed = 119;
                    break;
                }
                case 198: {
                    seed = 182;
                    break;
                }
                case 199: {
                    seed = 54;
                    break;
                }
                case 200: {
                    seed = 98;
                    break;
                }
                case 201: {
                    seed = 83;
                    break;
                }
                case 202: {
                    seed = 87;
                    break;
                }
                case 203: {
                    seed = 34;
                    break;
                }
                case 204: {
                    seed = 203;
                    break;
                }
                case 205: {
                    seed = 218;
                    break;
                }
                case 206: {
                    seed = 71;
                    break;
                }
                case 207: {
                    seed = 249;
                    break;
                }
                case 208: {
                    seed = 213;
                    break;
                }
                case 209: {
                    seed = 163;
                    break;
                }
                case 210: {
                    seed = 155;
                    break;
                }
                case 211: {
                    seed = 137;
                    break;
                }
                case 212: {
                    seed = 140;
                    break;
                }
                case 213: {
                    seed = 253;
                    break;
                }
                case 214: {
                    seed = 247;
                    break;
                }
                case 215: {
                    seed = 246;
                    break;
                }
                case 216: {
                    seed = 68;
                    break;
                }
                case 217: {
                    seed = 103;
                    break;
                }
                case 218: {
                    seed = 43;
                    break;
                }
                case 219: {
                    seed = 220;
                    break;
                }
                case 220: {
                    seed = 229;
                    break;
                }
                case 221: {
                    seed = 207;
                    break;
                }
                case 222: {
                    seed = 12;
                    break;
                }
                case 223: {
                    seed = 60;
                    break;
                }
                case 224: {
                    seed = 149;
                    break;
                }
                case 225: {
                    seed = 156;
                    break;
                }
                case 226: {
                    seed = 28;
                    break;
                }
                case 227: {
                    seed = 35;
                    break;
                }
                case 228: {
                    seed = 184;
                    break;
                }
                case 229: {
                    seed = 115;
                    break;
                }
                case 230: {
                    seed = 228;
                    break;
                }
                case 231: {
                    seed = 248;
                    break;
                }
                case 232: {
                    seed = 190;
                    break;
                }
                case 233: {
                    seed = 201;
                    break;
                }
                case 234: {
                    seed = 216;
                    break;
                }
                case 235: {
                    seed = 106;
                    break;
                }
                case 236: {
                    seed = 240;
                    break;
                }
                case 237: {
                    seed = 78;
                    break;
                }
                case 238: {
                    seed = 27;
                    break;
                }
                case 239: {
                    seed = 55;
                    break;
                }
                case 240: {
                    seed = 255;
                    break;
                }
                case 241: {
                    seed = 199;
                    break;
                }
                case 242: {
                    seed = 57;
                    break;
                }
                case 243: {
                    seed = 67;
                    break;
                }
                case 244: {
                    seed = 152;
                    break;
                }
                case 245: {
                    seed = 193;
                    break;
                }
                case 246: {
                    seed = 165;
                    break;
                }
                case 247: {
                    seed = 72;
                    break;
                }
                case 248: {
                    seed = 92;
                    break;
                }
                case 249: {
                    seed = 144;
                    break;
                }
                case 250: {
                    seed = 166;
                    break;
                }
                case 251: {
                    seed = 129;
                    break;
                }
                case 252: {
                    seed = 121;
                    break;
                }
                case 253: {
                    seed = 157;
                    break;
                }
                case 254: {
                    seed = 191;
                    break;
                }
                default: {
                    seed = 158;
                    break;
                }
            }
            int mixed;
            // Both starting keys come from salt ^ key. The even key is its low byte and the odd
            // key its next byte, each minus seed and wrapped into 0 to 255. For example, a low
            // byte of 16 with seed 40 gives 16 - 40 = -24, wrapped to 232.
            int evenKey = ((mixed = salt ^ key) & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each char, its key is
            // rotated right by three bits within a byte and XORed with the decoded char, so every
            // output depends on all earlier chars of the same parity. For example, key 232
            // (11101000) rotates to 29 (00011101) before that XOR.
            for (int index = 0; index < chars.length; index++) {
                char c = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // The decoded string is interned and cached. Any later d call that maps to this slot
            // returns this instance.
            Q.i[slot] = new String(chars).intern();
        }
        return Q.i[slot];
    }

    /**
     * Throws any Throwable without a checked-exception declaration. The cast to T is unchecked,
     * and with T inferred as an unchecked type at the call site, the compiler accepts it. The
     * declared RuntimeException return type lets callers write throw rethrow$(x), so the compiler
     * treats the path as ended. The method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
