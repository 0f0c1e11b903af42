/*
 * Builds the body of a dialog panel: a GridBag-laid-out JBPanel with an HTML text pane, a row
 * panel, a section holding option checkboxes, and a details panel whose content stacks a
 * two-button bar over a hidden progress label. Almost every factory, message lookup and helper
 * call goes through a Method or Field that ArgumentPacker resolves from a numeric id and a long
 * key, and is then invoked reflectively. Each such call unwraps InvocationTargetException so the
 * callee's own exception propagates, and the outer catch passes any Throwable out unchecked
 * through sneakyThrow. Text comes from a static string table that the static initializer unpacks
 * once and decode turns into plain strings lazily, one entry at a time. Model subscriptions
 * registered while building keep the progress label, the first button and the checkboxes in step
 * with model state, and checkbox clicks write their new state back to the model.
 */
package com.intellij.ide.u.S.M;

import com.intellij.ide.collab.CollabBundle;
import com.intellij.ide.collab.dialog.OptionHint;
import com.intellij.ide.license.dialog.BasePanel;
import com.intellij.ide.license.dialog.ContentPanel;
import com.intellij.ide.license.ui.model.BaseContext;
import com.intellij.ide.remote.Option;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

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
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Panel over a BasePanel model; createContent reads the model back through a field resolved by id
 * -4782419460422322174L, and because that same field is cast both to U and to BaseContext in
 * createContent, its value has to satisfy both types.
 */
class H extends BasePanel<com.intellij.ide.u.S.u.U> {
    /**
     * Holds the 31 table entries after the static initializer removes the per-character masks;
     * decode still has to run its second, key-dependent pass over an entry before the text can be
     * used.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache parallel to encodedStrings; a null slot means that index has not been
     * decoded yet, and once filled the slot is returned as is on every later call.
     */
    private static final String[] decodedStrings;

    // Unpacks the masked string table; each blob is a sequence of length-prefixed segments.
    static {
        // Both blobs together must yield at most 31 segments, since count indexes this array
        // directly and a 32nd segment would throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[31];
        int count = 0;
        String[] blobs = {"", ""};
        // The first segment's length is stored here rather than in the blob; every later length is
        // the single char that directly follows the previous segment.
        char[] firstLengths = {'\u001f', '\u001a'};
        // A char at offset pos inside a segment is XORed with blobKeys[blob] ^ masks[pos % 7], so
        // the mask cycle restarts at each segment; for blob 0, offset 0 uses 52 ^ 122 = 78 and
        // offset 1 uses 52 ^ 125 = 73.
        int[] blobKeys = {52, 62};
        int[] masks = {122, 125, 108, 72, 36, 91, 15};
        for (int blob = 0; blob < blobs.length; blob++) {
            String source = blobs[blob];
            int sourceLength = source.length();
            char segmentLength = firstLengths[blob];
            // Starts at -1 because the loop pre-increments: the first segment begins at 0, and for
            // later segments the increment steps over the length char that position was left on.
            int position = -1;
            while (true) {
                position++;
                // With a first length L0 the first segment is [0, L0); position then sits on the
                // length char at L0, and the next segment is [L0 + 1, L0 + 1 + L1). A segment
                // reaching past the blob's end makes substring throw.
                char[] chars = source.substring(position, position + segmentLength).toCharArray();
                int pos = 0;
                // The do-while body runs at least once, so every segment must be non-empty; a zero
                // length would index chars[0] of an empty array.
                do {
                    chars[pos] = (char) (chars[pos] ^ (blobKeys[blob] ^ masks[pos % 7]));
                    pos++;
                } while (pos < chars.length);
                // Interning lets equal entries share one String instance.
                decoded[count++] = new String(chars).intern();
                position += segmentLength;
                // Reaching or passing the blob's end after a segment ends that blob, so the last
                // segment carries no trailing length char.
                if (position >= sourceLength) {
                    break;
                }
                segmentLength = source.charAt(position);
            }
        }
        encodedStrings = decoded;
        // Sized to match encodedStrings so decode can use one index for both arrays.
        decodedStrings = new String[31];
    }

    /**
     * Passes the model, a title obtained from CollabBundle.message with a decoded table key, and a
     * key-derived long to BasePanel; (char) -17512 is 48024, so the selector evaluates to
     * -1275966450 - 48024, and decode then mixes it with the low 32 bits of key.
     */
    H(@NotNull long key, @NotNull com.intellij.ide.u.S.u.U model) {
        super(model, CollabBundle.message(decode(-1275966450 + -(char) -17512, -1275966450 - 20999, (int) key),
                key ^ 0xccb9f400c99L, new Object[0]), key ^ 0x44e883f345c7L);
    }

    /**
     * Returns an outer panel holding four rows added in order: HTML pane, row panel, option
     * section, and a details panel that takes all spare height. Every long passed to a callee is
     * key XORed with a fixed constant, computed up front, with messageKey shared by all five text
     * lookups.
     */
    @Override
    @NotNull
    protected JPanel createContent(long key) {
        try {
            long panelKey = key ^ 0x2709d9506e3aL;
            long messageKey = key ^ 0x7bc141cdb6afL;
            long buttonKey = key ^ 0x42b8340a395eL;
            long rowKey = key ^ 0x370305bb315fL;
            long subscribeKey = key ^ 0x707578b84d70L;
            long secondButtonKey = key ^ 0x60695ec374f9L;
            long buttonsKey = key ^ 0x2401b548bf7fL;
            long stackKey = key ^ 0x602ad124ea33L;
            long optionsKey = key ^ 0x1fd2b3010b78L;
            long sectionKey = key ^ 0x1de7733fd0d8L;
            long packedKey = key ^ 0x4981b2cf8f5fL;
            // The high 16 bits, middle 32 bits and low 16 bits of packedKey are later passed
            // separately as char, int and short; for example, packedKey 0x0001_0000_0002_0003
            // gives 1, 2 and 3.
            int packedHigh = (int) (packedKey >>> 48);
            int packedMiddle = (int) (packedKey << 16 >>> 32);
            int packedLow = (int) (packedKey << 48 >>> 48);
            Object[] panelArgs = ArgumentPacker.packArgs(new GridBagLayout(), panelKey);
            Method createPanel = ArgumentPacker.resolveMethod(-4782537282543475882L, key);
            JBPanel panel;
            // InvocationTargetException wraps whatever the invoked method threw; rethrowing its
            // target sends the original exception to the outer catch, and every reflective call
            // below repeats this pattern.
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST, so each cell stretches
            // to its row width and extra room collects toward the top left; weighty is left at its
            // default here.
            GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
            Object[] buttonTextArgs = ArgumentPacker.packArgs(decode(1836814980 + (char) -26691, -1836814980 + -(char) -13975, (int) key),
                    messageKey, new Object[0]);
            // The same lookup id serves the button, description, progress, title and details
            // texts; each call resolves it again and differs only in the decoded key it passes.
            Method buttonTextLookup = ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            Object buttonText;
            try {
                buttonText = buttonTextLookup.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The model is read here, ahead of the button, so that the Runnable created below can
            // capture it.
            com.intellij.ide.u.S.u.U model = (com.intellij.ide.u.S.u.U) ArgumentPacker.resolveField(-4782419460422322174L, key).get(this);
            Object[] prepareArgs = ArgumentPacker.packArgs(model);
            Method prepare = ArgumentPacker.resolveMethod(-4775783424148946122L, key);
            try {
                // Invoked statically with only the model, with its return value ignored, and it
                // runs before the button or any subscription is created.
                prepare.invoke(null, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Runnable captures the model read above and calls its i() whenever the resolved
            // factory runs it.
            Object[] buttonArgs = ArgumentPacker.packArgs(buttonText, buttonKey, (Runnable) () -> model.i());
            Method createButton = ArgumentPacker.resolveMethod(-4771911983640682923L, key);
            JButton button;
            try {
                button = (JButton) createButton.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
            // Per StyleSheet.addStyleSheet, rules added later override earlier ones, so where both
            // loaded sheets set the same property, this second-loaded sheet's value wins over the
            // first and both win over the defaults.
            styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1836814980 + (char) -26690,
                    1836814980 + (char) -28515, (int) key)));
            styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1836814980 + (char) -26689,
                    -1836814980 + -(char) -8378, (int) key)));
            // The editor kit is set before setText because installing a kit replaces the pane's
            // document, which would discard any text set earlier.
            pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
            Object[] descriptionArgs = ArgumentPacker.packArgs(decode(1836814980 + (char) -26688, 1836814980 + (char) -21400, (int) key),
                    messageKey, new Object[0]);
            Method descriptionLookup = ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            String description;
            try {
                description = (String) descriptionLookup.invoke(null, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            pane.setText(description);
            // Activated links in the description open in the external browser instead of
            // navigating inside the pane.
            pane.addHyperlinkListener(new BrowserHyperlinkListener());
            Object[] rowArgs = ArgumentPacker.packArgs(rowKey);
            Method createRow = ArgumentPacker.resolveMethod(-4954746566765876711L, key);
            JPanel row;
            try {
                // Unlike the static lookups, this factory is invoked on this, so it can reach
                // instance state of the panel.
                row = (JPanel) createRow.invoke(this, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] progressArgs = ArgumentPacker.packArgs(decode(1836814980 + (char) -26687, 1836814980 + (char) -20026, (int) key),
                    messageKey, new Object[0]);
            Method progressLookup = ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            String progressText;
            try {
                progressText = (String) progressLookup.invoke(null, progressArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Alignment 10 is SwingConstants.LEADING; the label starts hidden and only the
            // subscription below shows it.
            JLabel progressLabel = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, 10);
            progressLabel.setBorder(JBUI.Borders.emptyTop(14));
            progressLabel.setVisible(false);
            com.intellij.ide.u.S.u.U stateSource = (com.intellij.ide.u.S.u.U) ArgumentPacker.resolveField(-4782419460422322174L, key).get(this);
            // The first packed argument is a static field value (read with a null receiver) that
            // selects what is subscribed to; the Consumer receives each new state value.
            Object[] subscribeArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4803649945096439074L, key).get(null), subscribeKey,
                    (Consumer<com.intellij.ide.u.S.u.M>) state -> {
                        try {
                            // Inside the lambda the key is a fixed constant instead of one derived
                            // from createContent's key, because the lambda runs later, outside
                            // this call.
                            long stateKey = 87378009809452L;
                            long checkKey = stateKey ^ 0x26d0c1c7a5b5L;
                            boolean visible = false;
                            // A null state hides the label; otherwise a reflective check on the
                            // state object decides, and its result is unboxed, so it must return a
                            // non-null Boolean.
                            if (state != null) {
                                Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                                Method stateCheck = ArgumentPacker.resolveMethod(6943756272963689261L, stateKey);
                                try {
                                    visible = (Boolean) stateCheck.invoke(state, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            progressLabel.setVisible(visible);
                        } catch (Throwable t) {
                            // Consumer.accept cannot declare checked exceptions, so any failure
                            // leaves through sneakyThrow unchanged.
                            throw sneakyThrow(t);
                        }
                    });
            Method subscribe = ArgumentPacker.resolveMethod(-4800912839811327301L, key);
            try {
                subscribe.invoke(stateSource, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Button order in this array is the order handed to the bar factory: the model-bound
            // button first, then the second button.
            JComponent[] buttons = new JComponent[2];
            buttons[0] = button;
            Object[] secondButtonArgs = ArgumentPacker.packArgs(secondButtonKey);
            Method createSecondButton = ArgumentPacker.resolveMethod(-4773151129817028698L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            Object[] buttonsArgs = ArgumentPacker.packArgs(buttonsKey, buttons);
            Method createButtonBar = ArgumentPacker.resolveMethod(-4783318729089480174L, key);
            Object buttonBar;
            try {
                buttonBar = createButtonBar.invoke(null, buttonsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button bar and the progress label are combined into one panel, which becomes the
            // content of the details panel added last.
            Object[] stackArgs = ArgumentPacker.packArgs(buttonBar, progressLabel, stackKey);
            Method createStack = ArgumentPacker.resolveMethod(-4954578878840724077L, key);
            JPanel stack;
            try {
                stack = (JPanel) createStack.invoke(null, stackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The section receives a value from a second instance field, the model as a
            // BaseContext, a new empty JBPanel and the options component; the two nulls and false
            // fill the remaining factory parameters.
            Object sectionOwner = ArgumentPacker.resolveField(-4781972056225315941L, key).get(this);
            BaseContext sectionModel = (BaseContext) ArgumentPacker.resolveField(-4782419460422322174L,
                    key).get(this);
            JBPanel sectionContent = new JBPanel();
            // The first button is handed to the options factory along with the model, so that
            // factory can bind the button to model state.
            Object[] optionsArgs = ArgumentPacker.packArgs((com.intellij.ide.u.S.u.U) ArgumentPacker.resolveField(-4782419460422322174L, key).get(this), button,
                    optionsKey);
            Method createOptions = ArgumentPacker.resolveMethod(-4954648919542806681L, key);
            JComponent options;
            try {
                options = (JComponent) createOptions.invoke(this, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sectionArgs = ArgumentPacker.pack(sectionOwner, sectionModel, sectionKey, sectionContent, options, null, null,
                    false);
            Method createSection = ArgumentPacker.resolveMethod(-4845391060438937817L, key);
            ContentPanel section;
            try {
                section = (ContentPanel) createSection.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each add starts a new grid row at its first cell; coverLine makes the pane and the
            // row span the full width, while the section keeps a single cell.
            panel.add(pane, bag.nextLine().next().coverLine());
            panel.add(row, bag.nextLine().next().coverLine());
            panel.add(section, bag.nextLine().next());
            BaseContext detailsModel = (BaseContext) ArgumentPacker.resolveField(-4782419460422322174L,
                    key).get(this);
            Object[] titleArgs = ArgumentPacker.packArgs(decode(1836814980 + (char) -26686, 1836814980 + (char) -16242, (int) key),
                    messageKey, new Object[0]);
            Method titleLookup = ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            Object title;
            try {
                title = titleLookup.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Only the high part travels as a char; the middle part goes as an int and the low
            // part as a short in the call below.
            char packedChar = (char) packedHigh;
            Object[] detailsTextArgs = ArgumentPacker.packArgs(decode(1836814980 + (char) -26685, 1836814980 + (char) -5773, (int) key),
                    messageKey, new Object[0]);
            Method detailsTextLookup = ArgumentPacker.resolveMethod(-4729574377001565486L, key);
            Object detailsText;
            try {
                detailsText = detailsTextLookup.invoke(null, detailsTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] detailsArgs = ArgumentPacker.pack(detailsModel, stack, packedChar, title, true, detailsText, true, null,
                    packedMiddle, false, (short) packedLow);
            Method createDetails = ArgumentPacker.resolveMethod(-4782137113647241089L, key);
            ContentPanel details;
            try {
                details = (ContentPanel) createDetails.invoke(this, detailsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The 16-pixel top inset separates details from the section, and weighty 1.0 makes it
            // the only row that grows vertically, so the rows above keep their preferred heights.
            panel.add(details, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
            return panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates a panel through a resolved factory and installs a GroupLayout whose groups are left
     * empty: components added later would run left to right in the sequential group and align on
     * their baselines in the parallel one.
     */
    @NotNull
    private JPanel M(long key) {
        try {
            Object[] panelArgs = ArgumentPacker.packArgs(key ^ 0xa7e3033077aL);
            Method createPanel = ArgumentPacker.resolveMethod(-8286748061689217601L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A GroupLayout must be set on the same container it was built for, so the layout is
            // built from panel and installed on panel.
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
            GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            panel.setLayout(layout);
            return panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Places top above bottom in a panel from a resolved factory, with both left-aligned; the
     * trailing gap (minimum 0, preferred 0, maximum 32767) soaks up extra height so the pair stays
     * pinned to the top.
     */
    @NotNull
    private static JPanel u(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
        try {
            long panelKey = key ^ 0x5d57e4acdc16L;
            Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
            Method createPanel = ArgumentPacker.resolveMethod(6310626797705012947L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            // GroupLayout needs each component in both the horizontal and the vertical group, so
            // both components are added to each.
            horizontal.addComponent(top).addComponent(bottom);
            vertical.addComponent(top).addComponent(bottom).addGap(0, 0, 32767);
            return panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the options panel: binds the button's enabled state to the model, adds the first
     * checkbox row through a resolved instance method, and adds a second row only when the model
     * yields an option for the static field's key.
     */
    @NotNull
    private JComponent u(@NotNull com.intellij.ide.u.S.u.U model, @NotNull JButton button, long key) {
        try {
            long panelKey = key ^ 0x22af86893d5dL;
            long subscribeKey = key ^ 0x6fa7cbb94608L;
            long rowKey = key ^ 0x2c40a601412L;
            long optionKey = key ^ 0x53ba16dba10fL;
            long optionRowKey = key ^ 0x34da9096d8c1L;
            Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
            Method createPanel = ArgumentPacker.resolveMethod(-5271280452833818728L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            panel.setLayout(layout);
            // Each value the model publishes is unboxed into button.setEnabled, so the button
            // follows the model for the life of the subscription.
            Object[] subscribeArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-5213432330277274412L, key).get(null), subscribeKey,
                    (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
            Method subscribe = ArgumentPacker.resolveMethod(-5321103119140122173L, key);
            try {
                subscribe.invoke(model, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both rows share the layout and its groups, so each row helper appends its components
            // to the same two groups in call order.
            Object[] rowArgs = ArgumentPacker.pack(rowKey, model, layout, horizontal, vertical);
            Method addRow = ArgumentPacker.resolveMethod(-5745414960955813620L, key);
            try {
                addRow.invoke(this, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] optionArgs = ArgumentPacker.packArgs(optionKey, ArgumentPacker.resolveField(-5212619489789365037L, key).get(null));
            Method optionLookup = ArgumentPacker.resolveMethod(-5321793113081882067L, key);
            Object found;
            try {
                found = optionLookup.invoke(model, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Option option = (Option) found;
            // With no option from the model the panel keeps only the first row.
            if (option != null) {
                Object[] optionRowArgs = ArgumentPacker.pack(model, layout, horizontal, optionRowKey, vertical, option);
                Method addOptionRow = ArgumentPacker.resolveMethod(-5745250356979729783L, key);
                try {
                    addOptionRow.invoke(null, optionRowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Appends a checkbox and its hint as one row to the caller's groups, keeping the checkbox and
     * the model in sync in both directions and registering the checkbox through a resolved
     * instance method.
     */
    private void u(@NotNull long key, @NotNull com.intellij.ide.u.S.u.U model, @NotNull GroupLayout layout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical) {
        try {
            long messageKey = key ^ 0x66d7f8aca9c5L;
            long checkBoxKey = key ^ 0x1b3db627c739L;
            long subscribeKey = key ^ 0x6d63c1d9521aL;
            long registerKey = key ^ 0x575c38fb2f63L;
            long optionKey = key ^ 0x517e1cbbb51dL;
            long hintKey = key ^ 0xcf0701fa2cbL;
            Object[] textArgs = ArgumentPacker.packArgs(decode(-736220190 + -(char) -2368, -736220190 + -(char) -17384, (int) key),
                    messageKey, new Object[0]);
            Method textLookup = ArgumentPacker.resolveMethod(-6829937262182441544L, key);
            String text;
            try {
                text = (String) textLookup.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Concatenating with an empty string turns a null lookup result into the text "null"
            // instead of passing null to the factory.
            Object[] checkBoxArgs = ArgumentPacker.packArgs(text + "", checkBoxKey);
            Method createCheckBox = ArgumentPacker.resolveMethod(-6704326332432221279L, key);
            JCheckBox created;
            try {
                created = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JCheckBox checkBox = created;
            // Model-driven updates use setSelected, which does not fire ActionEvents, so they do
            // not trigger the listener below and cannot echo back into the model.
            Object[] subscribeArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6650646567673321274L, key).get(null), subscribeKey,
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method subscribe = ArgumentPacker.resolveMethod(-6758312992920697391L, key);
            try {
                subscribe.invoke(model, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // On each user click the current selection is boxed and sent to the model through a
            // resolved update, with a fixed key because the listener runs after this method
            // returns.
            checkBox.addActionListener(event -> {
                try {
                    long actionKey = 53101284980392L;
                    Object[] updateArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(8453083831613914685L, actionKey).get(null),
                            actionKey ^ 0x4a3a761b6e5fL, Boolean.valueOf(checkBox.isSelected()));
                    Method update = ArgumentPacker.resolveMethod(8412824455031118563L, actionKey);
                    try {
                        update.invoke(model, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Object[] registerArgs = ArgumentPacker.packArgs(registerKey, checkBox);
            Method register = ArgumentPacker.resolveMethod(-6724989350504680695L, key);
            try {
                register.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] optionArgs = ArgumentPacker.packArgs(optionKey, ArgumentPacker.resolveField(-6650543431832495054L, key).get(null));
            Method optionLookup = ArgumentPacker.resolveMethod(-6757875987435598273L, key);
            Object option;
            try {
                option = optionLookup.invoke(model, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The option is whatever the model lookup returned, cast without a null check, and the
            // hint is built from it.
            OptionHint hint = new OptionHint((Option) option, hintKey);
            // Checkbox then hint form one horizontal run; vertically the row follows a 14-pixel
            // scaled gap and aligns both on their baselines.
            horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(hint));
            vertical.addGap(JBUI.scale(14))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(hint));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same checkbox-and-hint row as the instance version, but the option comes from the caller,
     * there is no registration step, and the gap above is 3 scaled pixels, so this row sits close
     * under the first.
     */
    private static void u(@NotNull com.intellij.ide.u.S.u.U model, @NotNull GroupLayout layout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull long key,
            @NotNull GroupLayout.SequentialGroup vertical, @NotNull Option option) {
        try {
            long messageKey = key ^ 0x50c9625a6516L;
            long checkBoxKey = key ^ 0x2d232cd10beaL;
            long subscribeKey = key ^ 0x5b7d5b2f9ec9L;
            long hintKey = key ^ 0x3aeeeae96e18L;
            Object[] textArgs = ArgumentPacker.packArgs(decode(1324069140 + 18652, -1324069140 - 12327, (int) key), messageKey,
                    new Object[0]);
            Method textLookup = ArgumentPacker.resolveMethod(7918460786775658859L, key);
            String text;
            try {
                text = (String) textLookup.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkBoxArgs = ArgumentPacker.packArgs(text + "", checkBoxKey);
            Method createCheckBox = ArgumentPacker.resolveMethod(7937106874583922546L, key);
            JCheckBox created;
            try {
                created = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JCheckBox checkBox = created;
            // Selection pushed from the model uses setSelected, so it does not reach the action
            // listener and is not written back.
            Object[] subscribeArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(8027782159561653167L, key).get(null), subscribeKey,
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method subscribe = ArgumentPacker.resolveMethod(7991233181606529282L, key);
            try {
                subscribe.invoke(model, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            checkBox.addActionListener(event -> {
                try {
                    // Fixed key, since the listener runs later, outside this method's key.
                    long actionKey = 92536248598000L;
                    Object[] updateArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-137234510246941985L, actionKey).get(null),
                            actionKey ^ 0x2e58ab18e507L, Boolean.valueOf(checkBox.isSelected()));
                    Method update = ArgumentPacker.resolveMethod(-29203964820270661L, actionKey);
                    try {
                        update.invoke(model, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            OptionHint hint = new OptionHint(option, hintKey);
            horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(hint));
            // Only 3 scaled pixels separate this row from the one above, against 14 for the first
            // row.
            vertical.addGap(JBUI.scale(3))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(hint));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a table entry on first use and caches the result.
    private static String decode(int selector, int seed, int key) {
        // Only the low 16 bits of selector ^ key ^ 0xffff9579 form the index, which must fall in
        // 0..30; for a fixed key, XOR maps distinct low-16-bit selectors to distinct indices.
        int index = (selector ^ key ^ 0xffff9579) & 0xffff;
        if (decodedStrings[index] == null) {
            // Entries must be non-empty, because the first char is read before any decoding.
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            // The low byte of the first, still-encoded char picks an offset from a fixed table;
            // masking with 0xff limits it to 0..255, so the default branch handles only 255.
            switch (chars[0] & 0xff) {
                case 0 -> offset = 2;
                case 1 -> offset = 195;
                case 2 -> offset = 230;
                case 3 -> offset = 153;
                case 4 -> offset = 174;
                case 5 -> offset = 219;
                case 6 -> offset = 109;
                case 7 -> offset = 56;
                case 8 -> offset = 140;
                case 9 -> offset = 33;
                case 10 -> offset = 5;
                case 11 -> offset = 31;
                case 12 -> offset = 132;
                case 13 -> offset = 119;
                case 14 -> offset = 77;
                case 15 -> offset = 67;
                case 16 -> offset = 32;
                case 17 -> offset = 212;
                case 18 -> offset = 79;
                case 19 -> offset = 29;
                case 20 -> offset = 100;
                case 21 -> offset = 43;
                case 22 -> offset = 181;
                case 23 -> offset = 28;
                case 24 -> offset = 37;
                case 25 -> offset = 200;
                case 26 -> offset = 214;
                case 27 -> offset = 9;
                case 28 -> offset = 117;
                case 29 -> offset = 122;
                case 30 -> offset = 39;
                case 31 -> offset = 65;
                case 32 -> offset = 226;
                case 33 -> offset = 163;
                case 34 -> offset = 87;
                case 35 -> offset = 196;
                case 36 -> offset = 92;
                case 37 -> offset = 42;
                case 38 -> offset = 134;
                case 39 -> offset = 16;
                case 40 -> offset = 96;
                case 41 -> offset = 4;
                case 42 -> offset = 228;
                case 43 -> offset = 98;
                case 44 -> offset = 90;
                case 45 -> offset = 171;
                case 46 -> offset = 121;
                case 47 -> offset = 227;
                case 48 -> offset = 178;
                case 49 -> offset = 251;
                case 50 -> offset = 193;
                case 51 -> offset = 176;
                case 52 -> offset = 138;
                case 53 -> offset = 22;
                case 54 -> offset = 164;
                case 55 -> offset = 58;
                case 56 -> offset = 213;
                case 57 -> offset = 102;
                case 58 -> offset = 40;
                case 59 -> offset = 46;
                case 60 -> offset = 139;
                case 61 -> offset = 128;
                case 62 -> offset = 206;
                case 63 -> offset = 107;
                case 64 -> offset = 47;
                case 65 -> offset = 6;
                case 66 -> offset = 57;
                case 67 -> offset = 106;
                case 68 -> offset = 169;
                case 69 -> offset = 166;
                case 70 -> offset = 66;
                case 71 -> offset = 38;
                case 72 -> offset = 21;
                case 73 -> offset = 222;
                case 74 -> offset = 254;
                case 75 -> offset = 17;
                case 76 -> offset = 173;
                case 77 -> offset = 199;
                case 78 -> offset = 74;
                case 79 -> offset = 186;
                case 80 -> offset = 236;
                case 81 -> offset = 51;
                case 82 -> offset = 101;
                case 83 -> offset = 127;
                case 84 -> offset = 130;
                case 85 -> offset = 52;
                case 86 -> offset = 111;
                case 87 -> offset = 239;
                case 88 -> offset = 55;
                case 89 -> offset = 244;
                case 90 -> offset = 10;
                case 91 -> offset = 218;
                case 92 -> offset = 203;
                case 93 -> offset = 192;
                case 94 -> offset = 233;
                case 95 -> offset = 133;
                case 96 -> offset = 160;
                case 97 -> offset = 13;
                case 98 -> offset = 85;
                case 99 -> offset = 161;
                case 100 -> offset = 120;
                case 101 -> offset = 20;
                case 102 -> offset = 54;
                case 103 -> offset = 112;
                case 104 -> offset = 124;
                case 105 -> offset = 75;
                case 106 -> offset = 217;
                case 107 -> offset = 68;
                case 108 -> offset = 238;
                case 109 -> offset = 205;
                case 110 -> offset = 177;
                case 111 -> offset = 201;
                case 112 -> offset = 191;
                case 113 -> offset = 194;
                case 114 -> offset = 182;
                case 115 -> offset = 18;
                case 116 -> offset = 208;
                case 117 -> offset = 157;
                case 118 -> offset = 63;
                case 119 -> offset = 143;
                case 120 -> offset = 81;
                case 121 -> offset = 235;
                case 122 -> offset = 229;
                case 123 -> offset = 24;
                case 124 -> offset = 103;
                case 125 -> offset = 154;
                case 126 -> offset = 86;
                case 127 -> offset = 189;
                case 128 -> offset = 145;
                case 129 -> offset = 94;
                case 130 -> offset = 41;
                case 131 -> offset = 148;
                case 132 -> offset = 60;
                case 133 -> offset = 146;
                case 134 -> offset = 221;
                case 135 -> offset = 141;
                case 136 -> offset = 234;
                case 137 -> offset = 83;
                case 138 -> offset = 118;
                case 139 -> offset = 99;
                case 140 -> offset = 135;
                case 141 -> offset = 62;
                case 142 -> offset = 223;
                case 143 -> offset = 25;
                case 144 -> offset = 240;
                case 145 -> offset = 202;
                case 146 -> offset = 150;
                case 147 -> offset = 70;
                case 148 -> offset = 152;
                case 149 -> offset = 30;
                case 150 -> offset = 175;
                case 151 -> offset = 131;
                case 152 -> offset = 73;
                case 153 -> offset = 224;
                case 154 -> offset = 88;
                case 155 -> offset = 61;
                case 156 -> offset = 242;
                case 157 -> offset = 35;
                case 158 -> offset = 187;
                case 159 -> offset = 215;
                case 160 -> offset = 14;
                case 161 -> offset = 183;
                case 162 -> offset = 80;
                case 163 -> offset = 243;
                case 164 -> offset = 71;
                case 165 -> offset = 156;
                case 166 -> offset = 69;
                case 167 -> offset = 64;
                case 168 -> offset = 105;
                case 169 -> offset = 209;
                case 170 -> offset = 104;
                case 171 -> offset = 44;
                case 172 -> offset = 19;
                case 173 -> offset = 114;
                case 174 -> offset = 162;
                case 175 -> offset = 159;
                case 176 -> offset = 210;
                case 177 -> offset = 167;
                case 178 -> offset = 34;
                case 179 -> offset = 8;
                case 180 -> offset = 247;
                case 181 -> offset = 84;
                case 182 -> offset = 45;
                case 183 -> offset = 113;
                case 184 -> offset = 252;
                case 185 -> offset = 248;
                case 186 -> offset = 216;
                case 187 -> offset = 253;
                case 188 -> offset = 136;
                case 189 -> offset = 89;
                case 190 -> offset = 91;
                case 191 -> offset = 108;
                case 192 -> offset = 184;
                case 193 -> offset = 211;
                case 194 -> offset = 158;
                case 195 -> offset = 144;
                case 196 -> offset = 95;
                case 197 -> offset = 255;
                case 198 -> offset = 165;
                case 199 -> offset = 147;
                case 200 -> offset = 245;
                case 201 -> offset = 249;
                case 202 -> offset = 12;
                case 203 -> offset = 0;
                case 204 -> offset = 151;
                case 205 -> offset = 53;
                case 206 -> offset = 231;
                case 207 -> offset = 241;
                case 208 -> offset = 116;
                case 209 -> offset = 123;
                case 210 -> offset = 232;
                case 211 -> offset = 207;
                case 212 -> offset = 172;
                case 213 -> offset = 188;
                case 214 -> offset = 78;
                case 215 -> offset = 246;
                case 216 -> offset = 129;
                case 217 -> offset = 115;
                case 218 -> offset = 204;
                case 219 -> offset = 36;
                case 220 -> offset = 237;
                case 221 -> offset = 23;
                case 222 -> offset = 110;
                case 223 -> offset = 225;
                case 224 -> offset = 126;
                case 225 -> offset = 197;
                case 226 -> offset = 170;
                case 227 -> offset = 179;
                case 228 -> offset = 190;
                case 229 -> offset = 142;
                case 230 -> offset = 72;
                case 231 -> offset = 76;
                case 232 -> offset = 250;
                case 233 -> offset = 1;
                case 234 -> offset = 49;
                case 235 -> offset = 59;
                case 236 -> offset = 11;
                case 237 -> offset = 168;
                case 238 -> offset = 97;
                case 239 -> offset = 125;
                case 240 -> offset = 180;
                case 241 -> offset = 82;
                case 242 -> offset = 48;
                case 243 -> offset = 185;
                case 244 -> offset = 27;
                case 245 -> offset = 198;
                case 246 -> offset = 149;
                case 247 -> offset = 93;
                case 248 -> offset = 137;
                case 249 -> offset = 3;
                case 250 -> offset = 7;
                case 251 -> offset = 15;
                case 252 -> offset = 26;
                case 253 -> offset = 50;
                case 254 -> offset = 155;
                default -> offset = 220;
            }
            // Two byte keys come from seedMix: the low byte and the next byte, each minus the
            // offset and wrapped into 0..255; a low byte of 16 with an offset of 20 gives -4,
            // which becomes 252.
            int seedMix = seed ^ key;
            int evenKey = (seedMix & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seedMix & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions use oddKey; the first char is decoded
            // too, even though its encoded value already chose the offset.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits and then XORed with the char
                    // just decoded, so each key depends on all earlier decoded chars of its
                    // parity; a key of 0x01 rotates to 0x20.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Once cached, later calls for this index return this string regardless of the seed or
            // key they pass.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type is never produced and exists so callers can write throw
        // sneakyThrow(t) and end the path.
        throw (T) thrown;
    }
}
