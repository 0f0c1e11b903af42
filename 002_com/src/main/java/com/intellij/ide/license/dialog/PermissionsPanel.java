/*
 * Builds the Swing content for a collaboration group: an HTML description, an option hint, a
 * bold-titled list of participant checkboxes, an add-participants button and a participants table,
 * stacked in one GroupLayout column. Nearly every call is resolved at run time through
 * ArgumentPacker.resolveMethod or resolveField, keyed by a long id plus the incoming data value,
 * then invoked reflectively; each key argument is data XORed with its own constant. UI strings
 * come from decodeString, which lazily decodes and caches entries of a table the static
 * initializer fills. Callbacks handed to the group drive the table link and the button's enabled
 * state, while checkbox and button actions call back into the group. Every method unwraps
 * InvocationTargetException to its cause and rethrows it, and any other throwable as is, through
 * sneakyThrow.
 */
package com.intellij.ide.license.dialog;

import com.intellij.ide.collab.CollabBundle;
import com.intellij.ide.collab.dialog.OptionHint;
import com.intellij.ide.remote.Group;
import com.intellij.ide.license.ui.model.BaseContext;
import com.intellij.ide.remote.Option;
import com.intellij.ide.remote.ParticipantInfo;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Panel for one Group built on BasePanel; the same field of this is read as a BaseContext for the
 * table and as a Group everywhere else, so one object fills both roles.
 */
class PermissionsPanel extends BasePanel<Group> {
  /**
   * Raw entries filled by the static initializer and indexed by decodeString; its 18 slots are
   * shared by both filling passes.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a null slot means not yet decoded, and decodeString fills a
   * slot the first time it finds it null.
   */
  private static final String[] decodedStrings;

  static {
    // Splits the packed string table into its encoded entries.
    String[] entries = new String[18];
    // Next free slot in entries; both passes append here, so their combined chunk count must stay
    // within 18.
    int entryCount = 0;
    String encoded = "";
    int encodedLength = "".length();
    // Length of the first chunk only; every later chunk's length is the single char that precedes
    // it in the packed string.
    char chunkLength = '\u001f';
    // Starts at -1 because each chunk read first advances offset by one, which steps past the
    // length char, or onto index 0 for the first chunk.
    int offset = -1;
    outer:
    while (true) {
      // Base key for the first pass; the second pass switches to 43 below.
      int key = 74;
      offset++;
      String chunk = encoded.substring(offset, offset + chunkLength);
      // -1 marks the first pass, handled by the default branch, and 0 the second, handled by case
      // 0.
      int pass = -1;
      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int position = 0;
        int currentKey = key;
        // For chunks longer than one char the end test runs first; a single-char chunk goes
        // straight to the XOR step, so in both cases each char is transformed once before the end
        // test succeeds.
        boolean checkDone = length > 1;
        while (true) {
          if (checkDone) {
            if (length <= position) {
              // Interned so equal entries share one instance.
              String value = new String(chars).intern();
              switch (currentPass) {
                case 0:
                  entries[entryCount++] = value;
                  // Second pass: while chunks remain, read the next length char and continue this
                  // pass; after the last chunk the table is published and the whole loop ends.
                  if ((offset += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(offset);
                    break;
                  }
                  encodedStrings = entries;
                  decodedStrings = new String[18];
                  break outer;
                default:
                  entries[entryCount++] = value;
                  // First pass: while chunks remain, restart the outer loop, which resets the key
                  // to 74 and reads the next chunk.
                  if ((offset += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(offset);
                    continue outer;
                  }
                  // Loads the second packed string and its first chunk length; offset resets to -1
                  // so the increment below lands on index 0 before the second pass starts with key
                  // 43.
                  encoded = "";
                  encodedLength = "".length();
                  chunkLength = '\u0015';
                  offset = -1;
                  break;
              }
              key = 43;
              offset++;
              chunk = encoded.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          // Per-position mask cycling through seven values, so char i is XORed with key ^ mask(i %
          // 7); position 8, for example, uses case 1 and therefore key ^ 41.
          int mask;
          switch (position % 7) {
            case 0:
              mask = 32;
              break;
            case 1:
              mask = 41;
              break;
            case 2:
              mask = 33;
              break;
            case 3:
              mask = 31;
              break;
            case 4:
              mask = 41;
              break;
            case 5:
              mask = 28;
              break;
            default:
              mask = 93;
              break;
          }
          // The XOR key is the pass key combined with the mask, so a char's result depends only on
          // its own value, its position modulo 7 and the pass.
          chars[position] = (char) (chars[position] ^ (currentKey ^ mask));
          position++;
          checkDone = true;
        }
      }
    }
  }

  /**
   * Passes BasePanel the group, a title looked up in CollabBundle under a decoded key, and two
   * longs derived from data by XOR; the low 32 bits of data serve as the decode seed.
   */
  PermissionsPanel(@NotNull Group group, long data) {
    super(group, CollabBundle.message(decodeString(515105100 - 10761, 515105100 + 7710, (int) data), data ^ 0x1CA532024BDCL, new Object[0]), data ^ 0x54862EB10282L);
  }

  /**
   * Builds the full content panel: resolves each sub-component, gives the group Boolean callbacks
   * for the table link and the add button, wires the button's click back to the group, then lays
   * everything out top to bottom. One incoming data value drives every lookup, each through its
   * own XOR constant.
   */
  @NotNull
  @Override
  protected JPanel createContent(long data) {
    try {
      long data1 = data ^ 0x3D7D35883625L;
      long data2 = data ^ 0x7BC141CDB6AFL;
      long data3 = data ^ 0xDD77465733AL;
      // Splits data3 into its low 16 bits, middle 32 bits and top 16 bits; createPanel rejoins
      // them, so 0x0001_0000_0002_0003 splits into high 0x0001, mid 0x00000002 and low 0x0003 and
      // comes back unchanged.
      short optionsKeyLow = (short)(int)(data3 << 48 >>> 48);
      int optionsKeyMid = (int)(data3 << 16 >>> 32);
      char optionsKeyHigh = (char)(int)(data3 >>> 48);
      long participantsData = data ^ 0x140112E71F8FL;
      long data4 = data ^ 0x71D98B08EB24L;
      long data5 = data ^ 0x2401B548BF7FL;
      long data6 = data ^ 0x4981B2CF8F5FL;
      // Same 16/32/16 split, used for the participants table call.
      short tableKeyLow = (short)(int)(data6 << 48 >>> 48);
      int tableKeyMid = (int)(data6 << 16 >>> 32);
      char tableKeyHigh = (char)(int)(data6 >>> 48);
      long data7 = data ^ 0x707578B84D70L;
      long data8 = data ^ 0x31E9E811EDFBL;
      // Created first because the GroupLayout must be built for this same container.
      final JBPanel panel = (JBPanel) ArgumentPacker.resolveMethod(-4782618802005193504L, data).invoke(null, ArgumentPacker.packArgs(data1));
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // The HTML kit on the default stylesheet is installed before setText, so the decoded message
      // text is parsed and rendered as HTML by that kit.
      JEditorPane descriptionText = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      HTMLEditorKit htmlEditorKit = new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build();
      descriptionText.setEditorKit(htmlEditorKit);
      descriptionText.setText((String) ArgumentPacker.resolveMethod(-4729574377001565486L, data).invoke(null, ArgumentPacker.packArgs(decodeString(1836814980 + (char) -18515, 1836814980 + 30324, (int) data), data2, new Object[0])));
      // The arguments, the group plus the char, int and short parts of data3, match createPanel's
      // signature, which wraps the group's option in an OptionHint.
      JComponent allCheckBox = (JComponent) ArgumentPacker.resolveMethod(-4783143764826432060L, data).invoke(null, ArgumentPacker.packArgs((Group) ArgumentPacker.resolveField(-4782419460422322174L, data).get(this), optionsKeyHigh, optionsKeyMid, optionsKeyLow));
      // Invoked on this with its own key; the argument shape matches createParticipantsPanel.
      JComponent participantsPanel = (JComponent) ArgumentPacker.resolveMethod(-4783184452168979325L, data).invoke(this, ArgumentPacker.packArgs(participantsData));
      Object buttonText = ArgumentPacker.resolveMethod(-4729574377001565486L, data).invoke(null, ArgumentPacker.packArgs(decodeString(1836814980 + (char) -18514, -1836814980 + -(char) -6289, (int) data), data2, new Object[0]));
      // Button made from decoded label text and a field of this; it is not placed in the layout
      // here but handed to a method on this further down.
      JButton addParticipantsButton = (JButton) ArgumentPacker.resolveMethod(-4784193240917212560L, data).invoke(null, ArgumentPacker.packArgs(buttonText, ArgumentPacker.resolveField(-4781972056225315941L, data).get(this), data4));
      // Link pane created with an empty component array and given an empty top border of 18 scaled
      // pixels, then passed into the table builder rather than added to the layout.
      JComponent linkPane = (JComponent) ArgumentPacker.resolveMethod(-4783318729089480174L, data).invoke(null, ArgumentPacker.packArgs(data5, new JComponent[]{}));
      linkPane.setBorder(JBUI.Borders.emptyTop(18));
      BaseContext model = (BaseContext) ArgumentPacker.resolveField(-4782419460422322174L, data).get(this);
      Object tableTitle = ArgumentPacker.resolveMethod(-4729574377001565486L, data).invoke(null, ArgumentPacker.packArgs(decodeString(1836814980 + (char) -18513, -1836814980 + -(char) -30065, (int) data), data2, new Object[0]));
      Object tableDescription = ArgumentPacker.resolveMethod(-4729574377001565486L, data).invoke(null, ArgumentPacker.packArgs(decodeString(1836814980 + (char) -18512, 1836814980 + (char) -18754, (int) data), data2, new Object[0]));
      // Table builder call: the char, int and short parts of data6 are interleaved with the model,
      // link pane, title, description, two true flags, a null and a false flag, in the order pack
      // receives them.
      ContentPanel participantsTable = (ContentPanel) ArgumentPacker.resolveMethod(-4782137113647241089L, data).invoke(this, ArgumentPacker.pack(model, linkPane, tableKeyHigh, tableTitle, true, tableDescription, true, null, tableKeyMid, false, tableKeyLow));
      Group group = (Group) ArgumentPacker.resolveField(-4782419460422322174L, data).get(this);
      // Gives the group a static field, data7 and a Boolean callback; the callback fetches a
      // TableLink from participantsTable and passes the flag on to it.
      ArgumentPacker.resolveMethod(-4800912839811327301L, data).invoke(group, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4782901501768183267L, data).get(null), data7, (Consumer<Boolean>) enabled -> {
        try {
          // Lambdas use their own fixed data constant instead of the captured data, and split
          // lambdaKey 16/32/16 in the same way as the outer keys.
          long lambdaData = 22075146917753L;
          long lambdaKey = lambdaData ^ 0x623430C89883L;
          TableLink link = (TableLink) ArgumentPacker.resolveMethod(6189115859536802374L, lambdaData).invoke(participantsTable, ArgumentPacker.packArgs((char) (int) (lambdaKey >>> 48), (int) (lambdaKey << 16 >>> 32), (short) (int) (lambdaKey << 48 >>> 48)));
          ArgumentPacker.resolveMethod(6183995445649605240L, lambdaData).invoke(link, ArgumentPacker.packArgs(enabled.booleanValue()));
        } catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the callback throws the real cause.
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }));
      Group buttonGroup = (Group) ArgumentPacker.resolveField(-4782419460422322174L, data).get(this);
      // Second registration with a different static field and the same data7; this callback sets
      // the add button's enabled state directly.
      ArgumentPacker.resolveMethod(-4800912839811327301L, data).invoke(buttonGroup, ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4782858570245050301L, data).get(null), data7, (Consumer<Boolean>) enabled -> addParticipantsButton.setEnabled(enabled)));
      // A click reads the group through a field of this and invokes a method on it with lambdaKey;
      // failures are rethrown unchecked because ActionListener cannot declare them.
      addParticipantsButton.addActionListener((event) -> {
        try {
          long lambdaData = 13666485256018L;
          long lambdaKey = lambdaData ^ 0x2C02D3668532L;
          Group actionGroup = (Group) ArgumentPacker.resolveField(-4770995092911507351L, lambdaData).get(this);
          ArgumentPacker.resolveMethod(-4757305114841231822L, lambdaData).invoke(actionGroup, ArgumentPacker.packArgs(lambdaKey));
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // Hands the add button to a method on this; the layout below does not include it, so this is
      // where it leaves createContent.
      ArgumentPacker.resolveMethod(-4783309345424210875L, data).invoke(this, ArgumentPacker.packArgs(addParticipantsButton, data8));
      // A leading-aligned parallel group puts every component in one left-aligned column.
      horizontalGroup.addComponent(descriptionText)
        .addComponent(allCheckBox)
        .addComponent(participantsPanel)
        .addComponent(participantsTable);
      // Vertical order: the description capped at its preferred height, a related gap, the option
      // hint, 26 scaled px, the checkbox list, 8 scaled px, the table capped at preferred height,
      // then a gap from 0 to 32767 that absorbs spare height so the content stays at the top. Each
      // -1 is GroupLayout.DEFAULT_SIZE.
      verticalGroup.addComponent(descriptionText, -1, -1, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(allCheckBox)
        .addGap(JBUI.scale(26))
        .addComponent(participantsPanel)
        .addGap(JBUI.scale(8))
        .addComponent(participantsTable, -1, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 32767);
      // GroupLayout needs every component on both axes; all four appear in each group.
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      return panel;
    } catch (InvocationTargetException e) {
      // Reflective failures surface as their underlying cause; anything else is rethrown unchanged
      // and unchecked.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the participant list: a bold label followed by one checkbox per participant the group
   * returns, each on its own row in a left-aligned column, in the collection's order.
   */
  @NotNull
  private JComponent createParticipantsPanel(long data) {
    try {
      long data1 = data ^ 0x297C276F29AAL;
      long data2 = data ^ 0x6FC0532AA920L;
      long data3 = data ^ 0x5869B73DB5F8L;
      JBPanel panel = (JBPanel) ArgumentPacker.resolveMethod(-6759993712131484817L, data).invoke(null, ArgumentPacker.packArgs(data1));
      final GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // The label text is a decoded key passed through the same resolved lookup used for the other
      // UI strings.
      JLabel mainLabel = new JLabel((String) ArgumentPacker.resolveMethod(-6786298842201498275L, data).invoke(null, ArgumentPacker.packArgs(decodeString(2140897380 - 10922, -2140897380 - -16603, (int) data), data2, new Object[0])));
      mainLabel.setFont(JBFont.regular().asBold());
      Group group = (Group) ArgumentPacker.resolveField(-6760330923100887155L, data).get(this);
      // Participants come from a group call with data3 and a static field; the result is then
      // treated as a Collection.
      Object participants = ArgumentPacker.resolveMethod(-6714239705526546726L, data).invoke(group, ArgumentPacker.packArgs(data3, ArgumentPacker.resolveField(-6768021374758430258L, data).get(null)));
      // ContainerUtil.map keeps iteration order, so checkboxes follow the participant order; each
      // comes from a method on this whose arguments match createCheckBox.
      List checkBoxes = ContainerUtil.map((Collection) participants, participant -> {
        try {
          long lambdaData = 39057276910251L;
          return (JCheckBox) ArgumentPacker.resolveMethod(-5187520292053963365L, lambdaData).invoke(this, ArgumentPacker.packArgs(lambdaData ^ 0x793982946E1CL, (ParticipantInfo) participant));
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      horizontalGroup.addComponent(mainLabel);
      // The resolved calls act as an iteration: one yields an Iterator, one gives the Boolean loop
      // test and one returns the next JCheckBox.
      Iterator iterator = (Iterator) ArgumentPacker.resolveMethod(-6782171483572037021L, data).invoke(checkBoxes, ArgumentPacker.noArgs());
      while ((Boolean) ArgumentPacker.resolveMethod(-6781421435907028517L, data).invoke(iterator, ArgumentPacker.noArgs())) {
        JCheckBox checkBox = (JCheckBox) ArgumentPacker.resolveMethod(-6782297520470802210L, data).invoke(iterator, ArgumentPacker.noArgs());
        horizontalGroup.addComponent(checkBox);
      }
      verticalGroup.addComponent(mainLabel);
      // A fresh iterator is needed because the first walk used up its own; this second walk fills
      // the vertical axis.
      Iterator verticalIterator = (Iterator) ArgumentPacker.resolveMethod(-6782171483572037021L, data).invoke(checkBoxes, ArgumentPacker.noArgs());
      while ((Boolean) ArgumentPacker.resolveMethod(-6781421435907028517L, data).invoke(verticalIterator, ArgumentPacker.noArgs())) {
        JCheckBox checkBox = (JCheckBox) ArgumentPacker.resolveMethod(-6782297520470802210L, data).invoke(verticalIterator, ArgumentPacker.noArgs());
        // A related gap comes before each checkbox, so an empty list leaves only the label.
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        verticalGroup.addComponent(checkBox);
      }
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      return panel;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates one participant's checkbox, labelled with a name read from the participant. It starts
   * ticked when the group's set for a static field contains the participant, and each click
   * reports the participant and the new state back to the group.
   */
  @NotNull
  private JCheckBox createCheckBox(@NotNull long data, @NotNull ParticipantInfo participant) {
    try {
      long data1 = data ^ 0x3B11A44CB3DDL;
      long data2 = data ^ 0x71520ED0C1F9L;
      Object participantName = ArgumentPacker.resolveMethod(-3021579488153473192L, data).invoke(participant, ArgumentPacker.noArgs());
      JCheckBox checkBox = (JCheckBox) ArgumentPacker.resolveMethod(-3021543075831935163L, data).invoke(null, ArgumentPacker.packArgs(participantName, data1));
      Group group = (Group) ArgumentPacker.resolveField(-3013097350905801844L, data).get(this);
      Set selectedParticipants = (Set) ArgumentPacker.resolveMethod(-2967006065446012197L, data).invoke(group, ArgumentPacker.packArgs(data2, ArgumentPacker.resolveField(-3021187935156900667L, data).get(null)));
      // Membership uses the Set's own equality for ParticipantInfo; a participant not in the set
      // starts unticked.
      boolean selected = (Boolean) ArgumentPacker.resolveMethod(-3065719665137617448L, data).invoke(selectedParticipants, ArgumentPacker.packArgs(participant));
      checkBox.setSelected(selected);
      // isSelected is read inside the listener, so the value sent is the state after the click has
      // toggled it.
      checkBox.addActionListener((event) -> {
        try {
          long lambdaData = 94065637915901L;
          long lambdaKey = lambdaData ^ 0x2FFF35E76C0AL;
          Group actionGroup = (Group) ArgumentPacker.resolveField(-115584111154693178L, lambdaData).get(this);
          // The key parts from lambdaKey are interleaved around the participant and the selection
          // flag.
          ArgumentPacker.resolveMethod(-120148823046192146L, lambdaData).invoke(actionGroup, ArgumentPacker.pack((char) (int) (lambdaKey >>> 48), participant, checkBox.isSelected(), (int) (lambdaKey << 16 >>> 32), (short) (int) (lambdaKey << 48 >>> 48)));
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      return checkBox;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rejoins the 64-bit key from its three parts, asks the group for an Option with that key and a
   * static field, and wraps it in an OptionHint. The int part is shifted left 32, dropping its
   * sign-extended bits, then right 16 into bits 16 to 47; the short part is masked to 16 bits the
   * same way.
   */
  @NotNull
  private static JComponent createPanel(@NotNull Group group, char keyHigh, int keyMid, short keyLow) {
    try {
      long data = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long variable1 = data ^ 0x41BFD1BFD94DL;
      long variable2 = data ^ 0x1C31BD1BCE9BL;
      Object option = ArgumentPacker.resolveMethod(-3573848910616714641L, data).invoke(group, ArgumentPacker.packArgs(variable1, ArgumentPacker.resolveField(-3554620127728430544L, data).get(null)));
      return new OptionHint((Option) option, variable2);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Maps indexKey and seed to a slot and returns that slot's decoded string, decoding it on the
   * first request and returning the cached interned string afterwards.
   */
  private static String decodeString(int indexKey, int cipherKey, int seed) {
    // Only the low 16 bits choose the slot, and the result has to fall below 18, the table size,
    // or the array access throws.
    int index = (indexKey ^ seed ^ 0xfffff509) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first stored char selects a shift from a fixed 256-entry table; the
      // first char is then decoded like all the others.
      switch (chars[0] & 0xff) {
        case 0: shift = 46; break;
        case 1: shift = 122; break;
        case 2: shift = 51; break;
        case 3: shift = 102; break;
        case 4: shift = 132; break;
        case 5: shift = 29; break;
        case 6: shift = 159; break;
        case 7: shift = 184; break;
        case 8: shift = 251; break;
        case 9: shift = 242; break;
        case 10: shift = 185; break;
        case 11: shift = 238; break;
        case 12: shift = 126; break;
        case 13: shift = 2; break;
        case 14: shift = 189; break;
        case 15: shift = 144; break;
        case 16: shift = 202; break;
        case 17: shift = 253; break;
        case 18: shift = 79; break;
        case 19: shift = 225; break;
        case 20: shift = 87; break;
        case 21: shift = 12; break;
        case 22: shift = 69; break;
        case 23: shift = 106; break;
        case 24: shift = 198; break;
        case 25: shift = 26; break;
        case 26: shift = 196; break;
        case 27: shift = 109; break;
        case 28: shift = 205; break;
        case 29: shift = 211; break;
        case 30: shift = 152; break;
        case 31: shift = 141; break;
        case 32: shift = 162; break;
        case 33: shift = 195; break;
        case 34: shift = 215; break;
        case 35: shift = 137; break;
        case 36: shift = 35; break;
        case 37: shift = 181; break;
        case 38: shift = 96; break;
        case 39: shift = 108; break;
        case 40: shift = 99; break;
        case 41: shift = 107; break;
        case 42: shift = 70; break;
        case 43: shift = 230; break;
        case 44: shift = 4; break;
        case 45: shift = 248; break;
        case 46: shift = 97; break;
        case 47: shift = 149; break;
        case 48: shift = 154; break;
        case 49: shift = 30; break;
        case 50: shift = 139; break;
        case 51: shift = 210; break;
        case 52: shift = 38; break;
        case 53: shift = 255; break;
        case 54: shift = 95; break;
        case 55: shift = 55; break;
        case 56: shift = 118; break;
        case 57: shift = 127; break;
        case 58: shift = 239; break;
        case 59: shift = 213; break;
        case 60: shift = 98; break;
        case 61: shift = 135; break;
        case 62: shift = 18; break;
        case 63: shift = 41; break;
        case 64: shift = 44; break;
        case 65: shift = 147; break;
        case 66: shift = 90; break;
        case 67: shift = 180; break;
        case 68: shift = 171; break;
        case 69: shift = 193; break;
        case 70: shift = 218; break;
        case 71: shift = 250; break;
        case 72: shift = 179; break;
        case 73: shift = 76; break;
        case 74: shift = 19; break;
        case 75: shift = 200; break;
        case 76: shift = 163; break;
        case 77: shift = 66; break;
        case 78: shift = 92; break;
        case 79: shift = 52; break;
        case 80: shift = 169; break;
        case 81: shift = 138; break;
        case 82: shift = 226; break;
        case 83: shift = 157; break;
        case 84: shift = 61; break;
        case 85: shift = 252; break;
        case 86: shift = 168; break;
        case 87: shift = 47; break;
        case 88: shift = 13; break;
        case 89: shift = 247; break;
        case 90: shift = 17; break;
        case 91: shift = 224; break;
        case 92: shift = 249; break;
        case 93: shift = 133; break;
        case 94: shift = 23; break;
        case 95: shift = 214; break;
        case 96: shift = 42; break;
        case 97: shift = 63; break;
        case 98: shift = 221; break;
        case 99: shift = 117; break;
        case 100: shift = 136; break;
        case 101: shift = 208; break;
        case 102: shift = 153; break;
        case 103: shift = 134; break;
        case 104: shift = 83; break;
        case 105: shift = 228; break;
        case 106: shift = 176; break;
        case 107: shift = 151; break;
        case 108: shift = 190; break;
        case 109: shift = 158; break;
        case 110: shift = 21; break;
        case 111: shift = 222; break;
        case 112: shift = 174; break;
        case 113: shift = 140; break;
        case 114: shift = 167; break;
        case 115: shift = 245; break;
        case 116: shift = 113; break;
        case 117: shift = 94; break;
        case 118: shift = 15; break;
        case 119: shift = 197; break;
        case 120: shift = 183; break;
        case 121: shift = 62; break;
        case 122: shift = 241; break;
        case 123: shift = 199; break;
        case 124: shift = 128; break;
        case 125: shift = 33; break;
        case 126: shift = 178; break;
        case 127: shift = 53; break;
        case 128: shift = 45; break;
        case 129: shift = 86; break;
        case 130: shift = 229; break;
        case 131: shift = 191; break;
        case 132: shift = 60; break;
        case 133: shift = 68; break;
        case 134: shift = 48; break;
        case 135: shift = 236; break;
        case 136: shift = 73; break;
        case 137: shift = 39; break;
        case 138: shift = 142; break;
        case 139: shift = 56; break;
        case 140: shift = 72; break;
        case 141: shift = 3; break;
        case 142: shift = 237; break;
        case 143: shift = 175; break;
        case 144: shift = 81; break;
        case 145: shift = 156; break;
        case 146: shift = 227; break;
        case 147: shift = 10; break;
        case 148: shift = 71; break;
        case 149: shift = 80; break;
        case 150: shift = 20; break;
        case 151: shift = 203; break;
        case 152: shift = 186; break;
        case 153: shift = 243; break;
        case 154: shift = 1; break;
        case 155: shift = 220; break;
        case 156: shift = 172; break;
        case 157: shift = 209; break;
        case 158: shift = 148; break;
        case 159: shift = 188; break;
        case 160: shift = 16; break;
        case 161: shift = 240; break;
        case 162: shift = 182; break;
        case 163: shift = 84; break;
        case 164: shift = 58; break;
        case 165: shift = 192; break;
        case 166: shift = 74; break;
        case 167: shift = 11; break;
        case 168: shift = 22; break;
        case 169: shift = 234; break;
        case 170: shift = 105; break;
        case 171: shift = 187; break;
        case 172: shift = 177; break;
        case 173: shift = 216; break;
        case 174: shift = 120; break;
        case 175: shift = 75; break;
        case 176: shift = 129; break;
        case 177: shift = 67; break;
        case 178: shift = 207; break;
        case 179: shift = 124; break;
        case 180: shift = 110; break;
        case 181: shift = 217; break;
        case 182: shift = 254; break;
        case 183: shift = 50; break;
        case 184: shift = 91; break;
        case 185: shift = 123; break;
        case 186: shift = 164; break;
        case 187: shift = 100; break;
        case 188: shift = 77; break;
        case 189: shift = 114; break;
        case 190: shift = 54; break;
        case 191: shift = 78; break;
        case 192: shift = 112; break;
        case 193: shift = 143; break;
        case 194: shift = 146; break;
        case 195: shift = 204; break;
        case 196: shift = 194; break;
        case 197: shift = 235; break;
        case 198: shift = 89; break;
        case 199: shift = 231; break;
        case 200: shift = 173; break;
        case 201: shift = 27; break;
        case 202: shift = 25; break;
        case 203: shift = 246; break;
        case 204: shift = 64; break;
        case 205: shift = 8; break;
        case 206: shift = 155; break;
        case 207: shift = 206; break;
        case 208: shift = 9; break;
        case 209: shift = 244; break;
        case 210: shift = 36; break;
        case 211: shift = 59; break;
        case 212: shift = 223; break;
        case 213: shift = 121; break;
        case 214: shift = 119; break;
        case 215: shift = 170; break;
        case 216: shift = 131; break;
        case 217: shift = 166; break;
        case 218: shift = 104; break;
        case 219: shift = 161; break;
        case 220: shift = 103; break;
        case 221: shift = 201; break;
        case 222: shift = 82; break;
        case 223: shift = 7; break;
        case 224: shift = 93; break;
        case 225: shift = 88; break;
        case 226: shift = 150; break;
        case 227: shift = 116; break;
        case 228: shift = 43; break;
        case 229: shift = 85; break;
        case 230: shift = 232; break;
        case 231: shift = 6; break;
        case 232: shift = 31; break;
        case 233: shift = 111; break;
        case 234: shift = 5; break;
        case 235: shift = 40; break;
        case 236: shift = 219; break;
        case 237: shift = 65; break;
        case 238: shift = 160; break;
        case 239: shift = 145; break;
        case 240: shift = 32; break;
        case 241: shift = 34; break;
        case 242: shift = 101; break;
        case 243: shift = 130; break;
        case 244: shift = 28; break;
        case 245: shift = 57; break;
        case 246: shift = 165; break;
        case 247: shift = 212; break;
        case 248: shift = 115; break;
        case 249: shift = 14; break;
        case 250: shift = 125; break;
        case 251: shift = 233; break;
        case 252: shift = 0; break;
        case 253: shift = 24; break;
        case 254: shift = 49; break;
        default: shift = 37; break;
      }
      // There are two running keys, one for even and one for odd positions, taken from the low and
      // second bytes of cipherKey ^ seed and each reduced by shift modulo 256. A low byte of 16
      // with a shift of 46 gives -30, corrected to 226.
      int mixed = cipherKey ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // After each char is XORed, its key is rotated right by 3 within 8 bits and XORed with the
      // decoded char, so each output depends on every earlier char of the same parity; a key of 1
      // rotates to 32 before that XOR.
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and stored so later lookups of this slot skip decoding.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any throwable, checked or not, propagates
    // unchanged. Callers write throw sneakyThrow(...) only to satisfy the compiler, because this
    // method never returns.
    throw (T) thrown;
  }
}
