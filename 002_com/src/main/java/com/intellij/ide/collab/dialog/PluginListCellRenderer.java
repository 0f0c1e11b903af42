/*
 * Renders each row of a plugin list as a Swing component: a plugin icon, a bold name, a detail
 * line, and at group boundaries a GroupHeaderSeparator caption above the row.
 * getListCellRendererComponent builds a 64-bit key and forwards its arguments to a method invoked
 * on this, and createCellComponent assembles the row. The helpers are reached through Method
 * objects that ArgumentPacker resolves from a numeric id and the call key; the argument lists
 * passed match the signatures of getPluginIcon, getPluginName, getPluginDetail, isCurrentPlugin
 * and createGroupPanel. The constructor starts a plugin load whose consumer fills an icon cache,
 * so later icon lookups depend on that load having delivered its list. Flags from RenderFlags and
 * StateFlags choose between branches, and layout constraints and message keys come from decrypt,
 * which lazily fills strCache from the static str table.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.collab.CacheEntry;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.StateFlags;
import com.intellij.ide.license.DialogTarget;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
    private boolean ready;

    /**
     * Table of 18 strings filled once by the static initializer; decrypt transforms an entry the
     * first time it is asked for it.
     */
    private static final String[] str;

    /**
     * Per-slot memo for decrypt, the same length as str; a null slot means that entry has not been
     * transformed yet.
     */
    private static final String[] strCache;

    // Decodes the encrypted string table in two parts
    static {
        // Sized for exactly 18 entries; count advances once per chunk, so the two parts together
        // must hold at most 18 chunks or the store throws ArrayIndexOutOfBoundsException.
        final String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Only the first chunk's length is fixed here; each later chunk's length is read from the
        // character just after the previous chunk.
        int chunkLength = 4;
        // Starts at -1 because the loop pre-increments, so the first chunk begins at index 0;
        // later pre-increments step over the length character. For a first chunk of 4, the chunk
        // is at 0 to 3, its successor's length is at 4, and the next chunk starts at 5.
        int position = -1;
        int base = 122;
        boolean lastPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                final int mask;
                // The mask cycles through seven values by position inside the chunk, so characters
                // 0 and 7 share a mask. Each character is XORed with base ^ mask, and applying the
                // same XOR again would restore it.
                switch (j % 7) {
                    case 0:
                        mask = 89;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 83;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (base ^ mask));
                j++;
            } while (j < chars.length);
            // Interned so that equal results share one String instance.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // More data remains in the current part: read the next chunk length and continue with
            // that chunk.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Both parts consumed ends the loop; otherwise the second part starts with its own
            // chunk length and base, and lastPart marks that no third part follows.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 17;
            position = -1;
            base = 87;
            lastPart = true;
        }
        str = decoded;
        // Starts with every slot null; decrypt fills slots on demand.
        strCache = new String[18];
    }

    /**
     * Hands a plugin list to consumer by one of two paths chosen by RenderFlags.get(). The char,
     * int and short arguments rebuild one 64-bit key: c fills bits 48 to 63, i bits 16 to 47 and s
     * bits 0 to 15. For example c=1, i=2, s=3 gives 0x0001000000020003. That key, together with
     * the fixed ids, selects the Method objects ArgumentPacker returns.
     */
    private static void loadEnabledPlugins(final char c, final int i, final short s, final Consumer consumer) {
        try {
            final long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
            final int flag = RenderFlags.get();
            // Synchronous path, taken only when the flag is set and PluginManagerCore reports
            // plugins initialized: the plugin array goes through a static method, and its result
            // is passed to a method invoked on consumer, so the consumer runs before this method
            // returns.
            if (flag != 0 && PluginManagerCore.arePluginsInitialized()) {
                Object[] args = ArgumentPacker.packArgs(PluginManagerCore.getPlugins());
                Method method = ArgumentPacker.resolveMethod(-5539676765335580651L, key);
                final Object plugins;
                try {
                    plugins = method.invoke(null, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ArgumentPacker.packArgs(plugins);
                method = ArgumentPacker.resolveMethod(-5735880638399243477L, key);
                try {
                    method.invoke(consumer, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            // Asynchronous path: the enabled-plugin future receives consumer together with an
            // Executor that posts each task through SwingUtilities.invokeLater, so any work
            // submitted to that executor runs later on the Swing event thread.
            final CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            final Object[] args = ArgumentPacker.packArgs(consumer,
                    (Executor) runnable -> SwingUtilities.invokeLater(runnable));
            final Method method = ArgumentPacker.resolveMethod(-5514213708561438590L, key);
            try {
                method.invoke(enabledPluginRawList, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Map from String keys to Icon values, created empty with each renderer instance.
     */
    private final Map<String, Icon> iconCache = new HashMap<>();

    /**
     * Session passed to the constructor, assigned as its last step, after the plugin load call has
     * been made.
     */
    private final SessionContext owner;

    /**
     * Splits key XOR a constant into char, int and short parts, the inverse of the packing in
     * loadEnabledPlugins: for x = 0x0001000000020003 the parts are high 1, middle 2 and low 3. It
     * then sets a boolean field to true and starts the plugin load with a consumer that stores one
     * logo per descriptor.
     */
    public PluginListCellRenderer(final long key, final SessionContext owner) {
        try {
            final long x = key ^ 0x44175e04c0b9L;
            final int high = (int) (x >>> 48);
            final int middle = (int) (x << 16 >>> 32);
            final int low = (int) (x << 48 >>> 48);
            // Written before the loader is invoked, so the field is already true if the consumer
            // below runs inline during that call.
            ArgumentPacker.resolveField(8341489436756654564L, key).setBoolean(this, true);
            // The consumer walks the list through an Iterator obtained and advanced with resolved
            // methods; its lookupKey is a fixed value, independent of the constructor's key.
            final Object[] loadArgs = ArgumentPacker.packArgs((char) high, middle, (short) low, (Consumer<List>) list -> {
                try {
                    final long lookupKey = 57232770332528L;
                    // Read once per consumer run, so a single flag value governs the whole walk.
                    final int flag = RenderFlags.get();
                    Object[] callArgs = ArgumentPacker.noArgs();
                    Method call = ArgumentPacker.resolveMethod(-709697981926683227L, lookupKey);
                    final Iterator iterator;
                    try {
                        iterator = (Iterator) call.invoke(list, callArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    do {
                        callArgs = ArgumentPacker.noArgs();
                        call = ArgumentPacker.resolveMethod(-709938542362517987L, lookupKey);
                        final boolean hasNext;
                        try {
                            hasNext = (Boolean) call.invoke(iterator, callArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Ends the walk once the iterator has no further element; an empty list
                        // returns on the first check.
                        if (!hasNext) {
                            return;
                        }
                        callArgs = ArgumentPacker.noArgs();
                        call = ArgumentPacker.resolveMethod(-709818469712521448L, lookupKey);
                        final Object next;
                        try {
                            next = call.invoke(iterator, callArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        final IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        // With the flag set, descriptors without a product code are skipped,
                        // because the product code is the key the icon is stored under below.
                        if (flag != 0 && descriptor.getProductCode() == null) {
                            continue;
                        }
                        // Logo requested at 40 by 40, the same size as the application icon
                        // getPluginIcon falls back to.
                        final Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                        // Reads a cache object from a field of this renderer and stores the icon
                        // there under the descriptor's product code.
                        final Object cache = ArgumentPacker.resolveField(-785507860987079058L, lookupKey).get(this);
                        callArgs = ArgumentPacker.packArgs(descriptor.getProductCode(), icon);
                        call = ArgumentPacker.resolveMethod(-709625943809213932L, lookupKey);
                        try {
                            call.invoke(cache, callArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } while (flag != 0);
                } catch (final Throwable t) {
                    throw rethrow(t);
                }
            });
            // Static call, with a null receiver and char, int, short and Consumer arguments, the
            // parameter shape of loadEnabledPlugins.
            final Method loader = ArgumentPacker.resolveMethod(8342654462040430105L, key);
            try {
                loader.invoke(null, loadArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.owner = owner;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Writes ready into a boolean field that resolveField locates from the key packed from c, i
     * and s, using the same bit layout as loadEnabledPlugins.
     */
    public void setReady(final boolean ready, final char c, final int i, final short s) {
        try {
            ArgumentPacker.resolveField(-6663179838365996639L,
                    (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48).setBoolean(this, ready);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds one row. c, i and s pack into key, and each derived key below is key XOR its own
     * constant, handed to a helper so it can build its own lookups. Apart from key packing, i and
     * s also steer branches: i > 0 enables the state query and part of the header decision, s >= 0
     * selects popup selection styling and governs the final flag write-back, and s > 0 compares
     * against the previous row in the list model.
     */
    public Component createCellComponent(final char c, final int i, final JList list, final short s,
                                         final CacheKey value, final int index, final boolean selected,
                                         final boolean hasFocus) {
        try {
            final long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
            final long entryKey = key ^ 0x2b1eabf71e2dL;
            final long eventKey = key ^ 0x7b2000bbbd03L;
            // Split into char, int and short so the event getter receives the key in the same
            // three-part form; detailKey below is split the same way for the detail lookup.
            final int eventHigh = (int) (eventKey >>> 48);
            final int eventMiddle = (int) (eventKey << 16 >>> 32);
            final int eventLow = (int) (eventKey << 48 >>> 48);
            final long excludedKey = key ^ 0x203a1dbd42bL;
            final long stateKey = key ^ 0x3a229ded3456L;
            final long iconKey = key ^ 0x23671ec95f9bL;
            final long nameKey = key ^ 0x4a44442bc2cdL;
            final long detailKey = key ^ 0x1107b846b4caL;
            final int detailHigh = (int) (detailKey >>> 48);
            final int detailMiddle = (int) (detailKey << 16 >>> 32);
            final int detailLow = (int) (detailKey << 48 >>> 48);
            final long colorKey = key ^ 0x26e5a9847350L;
            final long currentKey = key ^ 0x30d689c9652bL;
            final long messageKey = key ^ 0x2b38e2460195L;
            final long groupKey = key ^ 0x20d76f29384eL;
            // Not final, since it may be incremented before being written back through
            // RenderFlags.set at the end.
            int flag = RenderFlags.get();
            Object[] args;
            Method method;

            // Transparent so that the SelectablePanel wrapping it paints the background and the
            // selection.
            final JPanel itemPanel = new JPanel(new BorderLayout());
            itemPanel.setOpaque(false);

            // Name color follows the selection state, with focus passed as true.
            final Color nameColor = UIUtil.getListForeground(selected, true);

            // Cache entry for this row, looked up from a holder field with entryKey and the row
            // value; the result may be null.
            final Object entryHolder = ArgumentPacker.resolveField(750167865317448231L, key).get(this);
            args = ArgumentPacker.packArgs(entryKey, value);
            method = ArgumentPacker.resolveMethod(727658934116033683L, key);
            final CacheEntry entry;
            try {
                entry = (CacheEntry) method.invoke(entryHolder, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }

            final ActionEvent2 event;
            // With the flag set, a missing entry gives a null event instead of invoking a getter
            // on null.
            if (flag != 0 && entry == null) {
                event = null;
            } else {
                args = ArgumentPacker.packArgs((char) eventHigh, eventMiddle, (short) eventLow);
                method = ArgumentPacker.resolveMethod(682603165258457757L, key);
                try {
                    event = (ActionEvent2) method.invoke(entry, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Static check on the row value; when it holds, the row is never drawn as disabled.
            args = ArgumentPacker.packArgs(value, excludedKey);
            method = ArgumentPacker.resolveMethod(708303381891552636L, key);
            final boolean excluded;
            try {
                excluded = (Boolean) method.invoke(null, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final boolean disabled;
            if (excluded) {
                disabled = false;
            } else if (i > 0 && flag != 0 && event == null) {
                disabled = true;
            } else {
                Object state = event;
                if (i > 0) {
                    args = ArgumentPacker.packArgs(stateKey);
                    method = ArgumentPacker.resolveMethod(682342020946932740L, key);
                    try {
                        state = method.invoke(event, args);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                disabled = (Boolean) state;
            }

            // The disabled state is passed along so the icon helper can overlay the Disabled
            // badge.
            args = ArgumentPacker.packArgs(value, iconKey, disabled);
            method = ArgumentPacker.resolveMethod(750228085842702239L, key);
            final Icon pluginIcon;
            try {
                pluginIcon = (Icon) method.invoke(this, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }

            final JLabel pluginTypeLabel = new JLabel(pluginIcon);
            // Six pixels above and below the icon, ten to its left and right.
            pluginTypeLabel.setBorder(JBUI.Borders.empty(6, 10));
            // The constraint string comes from decrypt salted with the low 32 bits of key; every
            // decrypt call in this method uses that same (int) key salt.
            itemPanel.add(pluginTypeLabel, decrypt(822595320 + 26367, -822595320 + -(char) -26266, (int) key));

            // Glue goes above the text now; the matching glue below is added only together with
            // the detail label, which centers the text block vertically.
            final Box itemCommonPanel = new JBBox(BoxLayout.Y_AXIS);
            itemCommonPanel.add(Box.createVerticalGlue());
            itemCommonPanel.setBorder(JBUI.Borders.emptyRight(10));

            args = ArgumentPacker.packArgs(nameKey, value);
            method = ArgumentPacker.resolveMethod(750333124446830189L, key);
            final String name;
            try {
                name = (String) method.invoke(this, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final JLabel nameLabel = new JLabel(name);
            // 13 point bold: deriveFont(float) sets the size and deriveFont(int) sets the style.
            nameLabel.setFont(nameLabel.getFont().deriveFont(13f).deriveFont(Font.BOLD));
            nameLabel.setForeground(nameColor);
            itemCommonPanel.add(nameLabel);
            // JBUI.scale keeps the three-pixel gap proportional on scaled displays.
            itemCommonPanel.add(Box.createVerticalStrut(JBUI.scale(3)));

            args = ArgumentPacker.packArgs(value, (char) detailHigh, detailMiddle, (short) detailLow);
            method = ArgumentPacker.resolveMethod(750366474672490848L, key);
            final String detail;
            try {
                detail = (String) method.invoke(this, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final JLabel detailLabel = new JLabel(detail);

            final Color detailColor;
            // Detail color: with the flag set, a null event or a false state reuses the name
            // color. Otherwise the flag replaces the state with the selection; true then takes a
            // color from a no-argument static call, false passes colorKey to another static call,
            // the argument shapes of getPinkColor and getAccentColor.
            if (flag != 0 && event == null) {
                detailColor = nameColor;
            } else {
                args = ArgumentPacker.packArgs(stateKey);
                method = ArgumentPacker.resolveMethod(682342020946932740L, key);
                boolean highlighted;
                try {
                    highlighted = (Boolean) method.invoke(event, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != 0 && !highlighted) {
                    detailColor = nameColor;
                } else {
                    if (flag != 0) {
                        highlighted = selected;
                    }
                    if (highlighted) {
                        args = ArgumentPacker.noArgs();
                        method = ArgumentPacker.resolveMethod(749877386138327294L, key);
                    } else {
                        args = ArgumentPacker.packArgs(colorKey);
                        method = ArgumentPacker.resolveMethod(749930657709188520L, key);
                    }
                    try {
                        detailColor = (JBColor) method.invoke(null, args);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            detailLabel.setForeground(detailColor);

            // The detail label, the bottom glue and the text box are attached only with the flag
            // set; outside Windows the detail font is one point smaller than the label's default.
            if (flag != 0) {
                if (!SystemInfo.isWindows) {
                    final Font detailFont = detailLabel.getFont();
                    detailLabel.setFont(detailFont.deriveFont(detailFont.getSize() - 1f));
                }
                itemCommonPanel.add(detailLabel);
                itemCommonPanel.add(Box.createVerticalGlue());

                itemPanel.add(itemCommonPanel, decrypt(822595320 + 26366, 822595320 + (char) -26602, (int) key));
            }
            // The wrapper paints the selection whose color, arc and insets are set below.
            final SelectablePanel selectablePanel = SelectablePanel.wrap(itemPanel);

            // Vertical inset starts at 1 when a boolean field read through resolveField is true
            // and at 0 otherwise; the horizontal inset starts at the flag value.
            int selectionHeight = ArgumentPacker.resolveField(750644387181084748L, key).getBoolean(this) ? 1 : 0;
            int marginLeftRight = flag;
            // For s >= 0 popup styling applies: with the flag set the panel turns transparent when
            // that field was false, takes the list background and the theme arc, and gets a
            // selection color only when selected, and the vertical inset drops to 0. The
            // horizontal inset then becomes the theme's left and right inset.
            if (s >= 0) {
                if (flag != 0) {
                    if (selectionHeight == 0) {
                        selectablePanel.setOpaque(false);
                    }
                    if (selected) {
                        selectablePanel.setSelectionColor(UIUtil.getListBackground(selected, true));
                    }
                    selectablePanel.setBackground(UIUtil.getListBackground());
                    selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
                    selectionHeight = 0;
                }
                marginLeftRight = JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get();
            }
            // One JBInsets serves as both the selection inset and an empty border, so the painted
            // selection and the content keep the same margins; insets(0, 6) means 0 above and
            // below and 6 left and right.
            final JBInsets insets = JBUI.insets(selectionHeight, marginLeftRight);

            selectablePanel.setSelectionInsets(insets);
            selectablePanel.setBorder(JBUI.Borders.empty(insets));

            // Stays the bare SelectablePanel unless a header branch replaces it with a group
            // panel.
            Component result = selectablePanel;
            int marker;
            int nextFlag;
            // The labeled blocks route the header choice: leaving separated builds a header with
            // its line drawn, finishing inside separated builds one with the line hidden, leaving
            // grouped skips any further header work, and leaving decided skips the accessible name
            // and goes straight to the opacity step.
            finish:
            {
                decided:
                {
                    grouped:
                    {
                        separated:
                        {
                            // marker first holds whether the row passes the (value, currentKey)
                            // check; a zero flag jumps straight to the opacity step.
                            args = ArgumentPacker.packArgs(value, currentKey);
                            method = ArgumentPacker.resolveMethod(750596853604009015L, key);
                            try {
                                marker = (Boolean) method.invoke(this, args) ? 1 : 0;
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flag == 0) {
                                break decided;
                            }
                            // When the check passed: with s > 0, row 0 takes the drawn-line header
                            // and any other row checks the previous row instead; then, with i > 0,
                            // a failing result takes the drawn-line header and a passing one
                            // re-checks the current row.
                            if (marker != 0) {
                                marker = index;
                                if (s > 0) {
                                    if (index == 0) {
                                        break separated;
                                    }
                                    args = ArgumentPacker.packArgs((CacheKey) list.getModel().getElementAt(index - 1),
                                            currentKey);
                                    method = ArgumentPacker.resolveMethod(750596853604009015L, key);
                                    try {
                                        marker = (Boolean) method.invoke(this, args) ? 1 : 0;
                                    } catch (final InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (i > 0) {
                                    if (marker == 0) {
                                        break separated;
                                    }
                                    args = ArgumentPacker.packArgs(value, currentKey);
                                    method = ArgumentPacker.resolveMethod(750596853604009015L, key);
                                    try {
                                        marker = (Boolean) method.invoke(this, args) ? 1 : 0;
                                    } catch (final InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            } else {
                                // When the check failed, it is repeated once more on the same row.
                                args = ArgumentPacker.packArgs(value, currentKey);
                                method = ArgumentPacker.resolveMethod(750596853604009015L, key);
                                try {
                                    marker = (Boolean) method.invoke(this, args) ? 1 : 0;
                                } catch (final InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            // A true marker at this point means the row gets no header at all.
                            if (marker != 0) {
                                break grouped;
                            }
                            // Otherwise the row index decides: a negative i skips to the opacity
                            // step, a nonzero index adds no header, and only index 0 gets the
                            // hidden-line header.
                            marker = index;
                            if (i < 0) {
                                break decided;
                            }
                            if (marker != 0) {
                                break grouped;
                            }
                            // group header without separator line
                            args = ArgumentPacker.packArgs(decrypt(822595320 + 26364, -822595320 - 22360, (int) key),
                                    messageKey, new Object[0]);
                            // The caption is a message from a static call with a decrypted key,
                            // messageKey and an empty parameter array.
                            method = ArgumentPacker.resolveMethod(677648602247722472L, key);
                            final Object caption;
                            try {
                                caption = method.invoke(null, args);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The group panel built here wraps selectablePanel and becomes the row
                            // returned.
                            args = ArgumentPacker.packArgs(list, selectablePanel, groupKey, caption, true);
                            method = ArgumentPacker.resolveMethod(750037687235866695L, key);
                            try {
                                result = (JPanel) method.invoke(this, args);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            break grouped;
                        }
                        // group header with separator line
                        args = ArgumentPacker.packArgs(decrypt(822595320 + 26365, 822595320 + 31580, (int) key),
                                messageKey, new Object[0]);
                        // Only the hideLine argument passed below differs from the other header
                        // branch.
                        method = ArgumentPacker.resolveMethod(677648602247722472L, key);
                        final Object caption;
                        try {
                            caption = method.invoke(null, args);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ArgumentPacker.packArgs(list, selectablePanel, groupKey, caption, false);
                        method = ArgumentPacker.resolveMethod(750037687235866695L, key);
                        try {
                            result = (JPanel) method.invoke(this, args);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // After header handling: s <= 0 keeps the current flag for write-back, and a
                    // zero flag takes its next value from StateFlags.current().
                    if (s <= 0) {
                        nextFlag = flag;
                        break finish;
                    }
                    if (flag == 0) {
                        nextFlag = StateFlags.current();
                        break finish;
                    }
                    // The accessible name joins the name text, a decrypted separator string and
                    // the detail text, so assistive tools announce both lines as one.
                    final String accessibleName = AccessibleContextUtil.combineAccessibleStrings(
                            nameLabel.getText(), decrypt(822595320 + 26363, 822595320 + 17081, (int) key),
                            detailLabel.getText()
                    );
                    ((JPanel) result).getAccessibleContext().setAccessibleName(accessibleName);
                    // marker now holds the same boolean field that set the vertical inset; when it
                    // is false the result is made transparent.
                    marker = ArgumentPacker.resolveField(750644387181084748L, key).getBoolean(this) ? 1 : 0;
                }
                if (marker == 0) {
                    ((JPanel) result).setOpaque(false);
                }
                nextFlag = StateFlags.current();
            }
            // Flag write-back: with s >= 0 a zero next flag returns without writing, and otherwise
            // the stored flag is the old flag plus one, so 2 becomes 3; with s < 0, nextFlag is
            // stored as it is.
            if (s >= 0) {
                if (nextFlag == 0) {
                    return result;
                }
                flag++;
                nextFlag = flag;
            }
            RenderFlags.set(nextFlag);
            return result;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Name text for a row. A value identical (==) to a static CacheKey read through resolveField
     * gets a message from a static call with a decrypted key and messageKey; any other value goes
     * to a lookup on a holder field of this renderer. Because the test compares references, an
     * equal but distinct CacheKey takes the second path.
     */
    @Nls
    private String getPluginName(final long key, final CacheKey value) {
        try {
            final long messageKey = key ^ 0x617ca66dc358L;
            if (value == (CacheKey) ArgumentPacker.resolveField(-3975754526612471758L, key).get(null)) {
                final Object[] args = ArgumentPacker.packArgs(decrypt(1965263580 + 27747, -1965263580 - 16010,
                        (int) key), messageKey, new Object[0]);
                final Method method = ArgumentPacker.resolveMethod(-3771140627032951003L, key);
                try {
                    return (String) method.invoke(null, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            final Object names = ArgumentPacker.resolveField(-3988944662784960278L, key).get(this);
            final Object[] args = ArgumentPacker.packArgs(value);
            final Method method = ArgumentPacker.resolveMethod(-3964185529151075683L, key);
            try {
                return (String) method.invoke(names, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Stacks the row under a caption. A horizontal box holds a GroupHeaderSeparator with insets of
     * 0 top, 20 left, 8 bottom and 0 right, a left-aligned caption, and its line hidden when
     * hideLine is true. A PluginGroupPanel with BorderLayout then holds the row and the box at two
     * decrypted constraint strings. The box's opacity follows a boolean field, and it takes the
     * list's background so an opaque header matches the list.
     */
    @NotNull
    private JPanel createGroupPanel(final JList list, final SelectablePanel selectablePanel,
                                    @Nls final long key,
                                    @Nls final String caption, final boolean hideLine) {
        try {
            final Box b = new JBBox(BoxLayout.X_AXIS);
            b.setOpaque(ArgumentPacker.resolveField(3613280810200266754L, key).getBoolean(this));
            b.setBackground(list.getBackground());

            final GroupHeaderSeparator groupHeaderSeparator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
            groupHeaderSeparator.setCaption(caption);
            groupHeaderSeparator.setHideLine(hideLine);
            groupHeaderSeparator.setCaptionCentered(false);
            b.add(groupHeaderSeparator);

            final JPanel groupPanel = new PluginGroupPanel(this,
                    new BorderLayout());
            groupPanel.add(selectablePanel, decrypt(1579262430 - (char) -27617, -1579262430 - -26886, (int) key));
            groupPanel.add(b, decrypt(1579262430 - (char) -27616, -1579262430 - -(char) -29680, (int) key));

            return groupPanel;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Compares the row value with a CacheKey returned by a getter on a holder field, called with
     * key XOR a constant split into char, int and short parts. equals is invoked on value, so a
     * null value throws NullPointerException. A nonzero RenderFlags value inverts the result.
     */
    private boolean isCurrentPlugin(final CacheKey value, final long key) {
        try {
            final long x = key ^ 0x35d066de5e4L;
            final int high = (int) (x >>> 48);
            final int middle = (int) (x << 16 >>> 32);
            final int low = (int) (x << 48 >>> 48);
            final int flag = RenderFlags.get();
            final Object holder = ArgumentPacker.resolveField(8016989409610153740L, key).get(this);
            final Object[] args = ArgumentPacker.packArgs((char) high, middle, (short) low);
            final Method method = ArgumentPacker.resolveMethod(8012159559911409091L, key);
            final CacheKey current;
            try {
                current = (CacheKey) method.invoke(holder, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equals = value.equals(current);
            if (flag != 0) {
                equals = !equals;
            }
            return equals;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @NlsContexts.Label
    private String getPluginDetail(final CacheKey value, final char c, final int i, final short s) {
        try {
            final long key = (long) c << 48 | (long) i << 32 >>> 16 | (long) s << 48 >>> 48;
            final long blankKey = key ^ 0x1304199d60e1L;
            final long entryKey = key ^ 0x3a1913b1aae7L;
            final long eventKey = key ^ 0x6a27b8fd09c9L;
            final int eventHigh = (int) (eventKey >>> 48);
            final int eventMiddle = (int) (eventKey << 16 >>> 32);
            final int eventLow = (int) (eventKey << 48 >>> 48);
            final long currentKey = key ^ 0x21d1318fd1e1L;
            final long messageKey = key ^ 0x3a3f5a00b55fL;
            final long stateKey = key ^ 0x2b2525ab809cL;
            final long dateKey = key ^ 0x42a46e6441aL;
            final int flag = RenderFlags.get();

            // Reference comparison with a static CacheKey read through resolveField.
            if (flag != 0 && value == (CacheKey) ArgumentPacker.resolveField(-4696107545768380875L, key).get(null)) {
                return " ";
            }

            Object[] args = ArgumentPacker.packArgs(value, blankKey);
            Method method = ArgumentPacker.resolveMethod(-4819283520535125578L, key);
            final boolean blank;
            try {
                blank = (Boolean) method.invoke(null, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (blank) {
                return " ";
            }

            final Object entryHolder = ArgumentPacker.resolveField(-4709867229902115091L, key).get(this);
            args = ArgumentPacker.packArgs(entryKey, value);
            method = ArgumentPacker.resolveMethod(-4696347356031446951L, key);
            final CacheEntry entry;
            try {
                entry = (CacheEntry) method.invoke(entryHolder, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }

            final ActionEvent2 actionEvent;
            // A null event is allowed only when s < 0 and the flag is set; in every other case the
            // getter is invoked on entry.
            if (s < 0 && flag != 0 && entry == null) {
                actionEvent = null;
            } else {
                // The first event argument is the current flag when s >= 0 and the high part of
                // eventKey otherwise.
                args = ArgumentPacker.packArgs((char) (s >= 0 ? flag : eventHigh), eventMiddle, (short) eventLow);
                method = ArgumentPacker.resolveMethod(-4777467143601056169L, key);
                try {
                    actionEvent = (ActionEvent2) method.invoke(entry, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (s < 0 && flag != 0 && actionEvent == null) {
                args = ArgumentPacker.packArgs(value, currentKey);
                method = ArgumentPacker.resolveMethod(-4710564157629304579L, key);
                final boolean current;
                try {
                    current = (Boolean) method.invoke(this, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (current) {
                    args = ArgumentPacker.packArgs(decrypt(-1991346510 - -2691, 1991346510 - (char) -31250, (int) key),
                            messageKey, new Object[0]);
                } else {
                    args = ArgumentPacker.packArgs(decrypt(-1991346510 - -2690, -1991346510 - -25076, (int) key),
                            messageKey, new Object[0]);
                }
                method = ArgumentPacker.resolveMethod(-4779043956685717214L, key);
                try {
                    return (String) method.invoke(null, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // With the flag set, a true state on the event returns a fixed message before the date
            // is consulted.
            if (flag != 0) {
                args = ArgumentPacker.packArgs(stateKey);
                method = ArgumentPacker.resolveMethod(-4777690883848175410L, key);
                final boolean active;
                try {
                    active = (Boolean) method.invoke(actionEvent, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (active) {
                    args = ArgumentPacker.packArgs(decrypt(-1991346510 - -2693, -1991346510 - -30784, (int) key),
                            messageKey, new Object[0]);
                    method = ArgumentPacker.resolveMethod(-4779043956685717214L, key);
                    try {
                        return (String) method.invoke(null, args);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // The date is read from the event with dateKey; a null date falls through to the
            // fallback message at the end.
            args = ArgumentPacker.packArgs(dateKey);
            method = ArgumentPacker.resolveMethod(-4700101096734199521L, key);
            final Object date;
            try {
                date = method.invoke(actionEvent, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Date lastEdited = (Date) date;

            if (s >= 0) {
                return (String) (Object) lastEdited;
            }

            // The message index is a fixed constant when i > 0, and 1 or 0 by DialogTarget type
            // otherwise; when i > 0, a DialogTarget event skips to the fallback message.
            if (lastEdited != null && !(i > 0 && actionEvent instanceof DialogTarget)) {
                final int index = i > 0 ? -1991346510 - -2687 : (actionEvent instanceof DialogTarget ? 1 : 0);
                args = ArgumentPacker.packArgs(decrypt(index, -1991346510 - -(char) -30712, (int) key),
                        messageKey, new Object[]{});
                method = ArgumentPacker.resolveMethod(-4779043956685717214L, key);
                try {
                    return (String) method.invoke(null, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            args = ArgumentPacker.packArgs(decrypt(-1991346510 - -2692, -1991346510 - -25761, (int) key),
                    messageKey, new Object[0]);
            method = ArgumentPacker.resolveMethod(-4779043956685717214L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Icon for a row. With the secondary RenderFlags value at zero, a check on (value, cachedKey)
     * chooses between an icon fetched from a cache field by the value's code and the 40 pixel
     * application icon. Afterwards a non-negative key with a value identical to a static CacheKey
     * forces the generic plugin logo, as does a null icon when the secondary flag is zero;
     * disabled adds the Disabled badge as a second layer.
     */
    private Icon getPluginIcon(final CacheKey value, final long key, final boolean disabled) {
        try {
            final long cachedKey = key ^ 0x13b197003ab0L;
            final long codeKey = key ^ 0x2bce54844a44L;
            final int flag = RenderFlags.getSecondary();
            final Icon icon;
            if (flag != 0) {
                icon = (Icon) (Object) this;
            } else {
                Object[] args = ArgumentPacker.packArgs(value, cachedKey);
                Method method = ArgumentPacker.resolveMethod(6192876903760567212L, key);
                final boolean cached;
                try {
                    cached = (Boolean) method.invoke(this, args);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (cached) {
                    final Object cache = ArgumentPacker.resolveField(6192855029261940358L, key).get(this);
                    args = ArgumentPacker.packArgs(codeKey);
                    method = ArgumentPacker.resolveMethod(6263543129492630044L, key);
                    final Object code;
                    try {
                        code = method.invoke(value, args);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ArgumentPacker.packArgs(code);
                    method = ArgumentPacker.resolveMethod(6267722450450311055L, key);
                    try {
                        icon = (Icon) method.invoke(cache, args);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    // Fallback when the check reports no cached icon for this value.
                    icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
                }
            }

            Icon result = icon;
            if (key >= 0L && value == (CacheKey) ArgumentPacker.resolveField(6162368437931629924L, key).get(null)) {
                result = AllIcons.Plugins.PluginLogo;
            }
            if (flag == 0 && result == null) {
                result = AllIcons.Plugins.PluginLogo;
            }
            if (disabled) {
                // LayeredIcon(2) reserves two layers: the plugin icon in layer 0 and the Disabled
                // badge painted over it in layer 1.
                final LayeredIcon layeredIcon = new LayeredIcon(2);
                layeredIcon.setIcon(result, 0, 0);
                layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
                result = layeredIcon;
            }
            return result;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Named theme color whose key comes from decrypt salted with key; when the theme defines no
     * such color, the fallback JBColor uses RGB 13050413 (0xC7222D) in light themes and
     * DarculaColors.RED in dark ones.
     */
    @NotNull
    private static JBColor getAccentColor(final long key) {
        return JBColor.namedColor(decrypt(-1735628940 - 8394, 1735628940 + 16132, (int) key),
                new JBColor(new Color(13050413), DarculaColors.RED));
    }

    /**
     * Returns the shared JBColor.PINK constant; it takes no key and uses no theme lookup.
     */
    private static JBColor getPinkColor() {
        return JBColor.PINK;
    }

    /**
     * Swing entry point: packs a fixed key XOR a constant into char, int and short parts and
     * forwards all Swing arguments, with value cast to CacheKey, in createCellComponent's
     * parameter order to a method invoked on this. A non-null value that is not a CacheKey throws
     * ClassCastException at that cast.
     */
    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                                                  final boolean isSelected, final boolean cellHasFocus) {
        try {
            final long key = 55655994184984L;
            final long x = key ^ 0x5e15acb5d1bL;
            final Object[] args = ArgumentPacker.pack((char) (int) (x >>> 48), (int) (x << 16 >>> 32), list,
                    (short) (int) (x << 48 >>> 48), (CacheKey) value, index, isSelected, cellHasFocus);
            final Method method = ArgumentPacker.resolveMethod(6271200379242121752L, key);
            try {
                return (Component) method.invoke(this, args);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    // Decrypts an entry of the string table once and caches the result
    private static String decrypt(final int index, final int seed, final int salt) {
        // Slot is index XOR salt XOR 0x3df4, kept to 16 bits, and it must land in 0 to 17, the
        // length of str and strCache, or the array access throws. Index 5 with salt 0 gives
        // 0x3df1, out of range, so index and salt only work in matching pairs.
        final int slot = (index ^ salt ^ 0x3df4) & 0xffff;
        // Each slot is transformed at most once; later calls return the cached string even when
        // they pass a different seed.
        if (strCache[slot] == null) {
            final char[] chars = str[slot].toCharArray();
            // The shift comes from a 256-case table indexed by the low byte of the entry's first
            // character.
            final int shift = switch (chars[0] & 0xff) {
                case 0 -> 130;
                case 1 -> 105;
                case 2 -> 247;
                case 3 -> 150;
                case 4 -> 226;
                case 5 -> 35;
                case 6 -> 237;
                case 7 -> 108;
                case 8 -> 205;
                case 9 -> 42;
                case 10 -> 119;
                case 11 -> 200;
                case 12 -> 186;
                case 13 -> 19;
                case 14 -> 31;
                case 15 -> 25;
                case 16 -> 185;
                case 17 -> 148;
                case 18 -> 65;
                case 19 -> 236;
                case 20 -> 238;
                case 21 -> 253;
                case 22 -> 184;
                case 23 -> 90;
                case 24 -> 139;
                case 25 -> 59;
                case 26 -> 98;
                case 27 -> 189;
                case 28 -> 13;
                case 29 -> 224;
                case 30 -> 23;
                case 31 -> 127;
                case 32 -> 128;
                case 33 -> 204;
                case 34 -> 141;
                case 35 -> 235;
                case 36 -> 239;
                case 37 -> 58;
                case 38 -> 216;
                case 39 -> 45;
                case 40 -> 136;
                case 41 -> 158;
                case 42 -> 116;
                case 43 -> 163;
                case 44 -> 113;
                case 45 -> 162;
                case 46 -> 9;
                case 47 -> 242;
                case 48 -> 50;
                case 49 -> 123;
                case 50 -> 109;
                case 51 -> 41;
                case 52 -> 151;
                case 53 -> 22;
                case 54 -> 193;
                case 55 -> 87;
                case 56 -> 34;
                case 57 -> 144;
                case 58 -> 195;
                case 59 -> 146;
                case 60 -> 187;
                case 61 -> 75;
                case 62 -> 210;
                case 63 -> 223;
                case 64 -> 206;
                case 65 -> 46;
                case 66 -> 106;
                case 67 -> 14;
                case 68 -> 220;
                case 69 -> 137;
                case 70 -> 53;
                case 71 -> 134;
                case 72 -> 234;
                case 73 -> 6;
                case 74 -> 99;
                case 75 -> 174;
                case 76 -> 179;
                case 77 -> 89;
                case 78 -> 177;
                case 79 -> 67;
                case 80 -> 208;
                case 81 -> 190;
                case 82 -> 95;
                case 83 -> 173;
                case 84 -> 166;
                case 85 -> 207;
                case 86 -> 142;
                case 87 -> 83;
                case 88 -> 32;
                case 89 -> 227;
                case 90 -> 115;
                case 91 -> 250;
                case 92 -> 101;
                case 93 -> 70;
                case 94 -> 230;
                case 95 -> 222;
                case 96 -> 8;
                case 97 -> 143;
                case 98 -> 82;
                case 99 -> 7;
                case 100 -> 48;
                case 101 -> 157;
                case 102 -> 117;
                case 103 -> 241;
                case 104 -> 11;
                case 105 -> 221;
                case 106 -> 74;
                case 107 -> 30;
                case 108 -> 196;
                case 109 -> 92;
                case 110 -> 229;
                case 111 -> 178;
                case 112 -> 39;
                case 113 -> 251;
                case 114 -> 5;
                case 115 -> 114;
                case 116 -> 168;
                case 117 -> 244;
                case 118 -> 233;
                case 119 -> 49;
                case 120 -> 56;
                case 121 -> 249;
                case 122 -> 62;
                case 123 -> 96;
                case 124 -> 102;
                case 125 -> 86;
                case 126 -> 64;
                case 127 -> 121;
                case 128 -> 51;
                case 129 -> 170;
                case 130 -> 217;
                case 131 -> 188;
                case 132 -> 149;
                case 133 -> 60;
                case 134 -> 180;
                case 135 -> 78;
                case 136 -> 133;
                case 137 -> 24;
                case 138 -> 15;
                case 139 -> 47;
                case 140 -> 91;
                case 141 -> 52;
                case 142 -> 243;
                case 143 -> 124;
                case 144 -> 198;
                case 145 -> 118;
                case 146 -> 156;
                case 147 -> 211;
                case 148 -> 254;
                case 149 -> 176;
                case 150 -> 171;
                case 151 -> 18;
                case 152 -> 33;
                case 153 -> 76;
                case 154 -> 43;
                case 155 -> 160;
                case 156 -> 175;
                case 157 -> 219;
                case 158 -> 183;
                case 159 -> 81;
                case 160 -> 36;
                case 161 -> 66;
                case 162 -> 202;
                case 163 -> 169;
                case 164 -> 126;
                case 165 -> 69;
                case 166 -> 110;
                case 167 -> 38;
                case 168 -> 77;
                case 169 -> 10;
                case 170 -> 164;
                case 171 -> 12;
                case 172 -> 120;
                case 173 -> 107;
                case 174 -> 100;
                case 175 -> 212;
                case 176 -> 165;
                case 177 -> 54;
                case 178 -> 79;
                case 179 -> 73;
                case 180 -> 145;
                case 181 -> 85;
                case 182 -> 88;
                case 183 -> 68;
                case 184 -> 63;
                case 185 -> 197;
                case 186 -> 28;
                case 187 -> 93;
                case 188 -> 155;
                case 189 -> 191;
                case 190 -> 161;
                case 191 -> 55;
                case 192 -> 231;
                case 193 -> 192;
                case 194 -> 135;
                case 195 -> 17;
                case 196 -> 61;
                case 197 -> 125;
                case 198 -> 252;
                case 199 -> 140;
                case 200 -> 3;
                case 201 -> 111;
                case 202 -> 97;
                case 203 -> 129;
                case 204 -> 209;
                case 205 -> 27;
                case 206 -> 16;
                case 207 -> 26;
                case 208 -> 20;
                case 209 -> 214;
                case 210 -> 147;
                case 211 -> 104;
                case 212 -> 194;
                case 213 -> 246;
                case 214 -> 245;
                case 215 -> 228;
                case 216 -> 172;
                case 217 -> 181;
                case 218 -> 218;
                case 219 -> 153;
                case 220 -> 103;
                case 221 -> 159;
                case 222 -> 213;
                case 223 -> 203;
                case 224 -> 40;
                case 225 -> 71;
                case 226 -> 72;
                case 227 -> 84;
                case 228 -> 1;
                case 229 -> 94;
                case 230 -> 167;
                case 231 -> 37;
                case 232 -> 255;
                case 233 -> 57;
                case 234 -> 29;
                case 235 -> 201;
                case 236 -> 80;
                case 237 -> 225;
                case 238 -> 240;
                case 239 -> 131;
                case 240 -> 152;
                case 241 -> 182;
                case 242 -> 44;
                case 243 -> 215;
                case 244 -> 122;
                case 245 -> 248;
                case 246 -> 4;
                case 247 -> 199;
                case 248 -> 232;
                case 249 -> 138;
                case 250 -> 2;
                case 251 -> 21;
                case 252 -> 132;
                case 253 -> 0;
                case 254 -> 154;
                default -> 112;
            };
            // Two 8-bit running keys start from the low byte and the second byte of seed ^ salt,
            // each minus shift and wrapped into 0 to 255; a low byte of 10 with a shift of 20
            // gives -10, wrapped to 246.
            final int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use one key and odd positions the other. After each character the key
            // is rotated right by 3 within a byte (1 becomes 32) and XORed with the character just
            // produced, so each output depends on all earlier characters of the same parity.
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            // Interned and stored in its slot so later calls skip the transform.
            strCache[slot] = new String(chars).intern();
        }
        return strCache[slot];
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is unchecked and erased, so checked
     * exceptions pass through as they are. The RuntimeException return type lets callers write
     * throw rethrow(t), which tells the compiler the catch block cannot complete normally; the
     * method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
