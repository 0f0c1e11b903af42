package com.intellij.ide.license.dialog;

import com.intellij.ide.remote.ActionHandler;
import com.intellij.ide.remote.ActionItem;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.ActionTargetWithPath;
import com.intellij.ide.license.flow.remote.HeaderItemInfo;
import com.intellij.ide.remote.IndexedItemInfo;
import com.intellij.ide.remote.ItemInfo;
import com.intellij.ide.remote.SubItemInfo;
import com.intellij.ide.remote.Task;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class ChoicePanel extends BasePanel<Task> {
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  private static final int[] STRING_SHIFTS = {
    20, 190, 151, 180, 24, 33, 0, 50, 204, 160,
    34, 127, 54, 188, 38, 200, 202, 149, 156, 243,
    126, 76, 132, 147, 18, 216, 14, 95, 241, 189,
    184, 170, 62, 21, 97, 40, 116, 229, 12, 72,
    112, 86, 143, 10, 25, 172, 186, 123, 81, 175,
    214, 209, 219, 174, 89, 225, 224, 117, 82, 222,
    217, 28, 248, 109, 171, 64, 212, 69, 43, 191,
    11, 153, 207, 44, 94, 164, 220, 70, 185, 206,
    61, 80, 145, 32, 5, 90, 242, 177, 169, 47,
    194, 120, 234, 196, 192, 15, 119, 7, 45, 16,
    215, 125, 142, 129, 205, 244, 106, 135, 138, 218,
    13, 4, 107, 152, 226, 240, 249, 67, 157, 3,
    84, 29, 239, 68, 110, 121, 87, 230, 146, 246,
    51, 155, 161, 159, 148, 187, 48, 136, 93, 113,
    42, 114, 118, 232, 23, 35, 22, 124, 231, 144,
    193, 99, 238, 134, 103, 247, 39, 223, 251, 56,
    130, 162, 167, 168, 27, 100, 111, 250, 30, 179,
    128, 115, 166, 98, 57, 85, 102, 83, 178, 41,
    78, 150, 165, 198, 2, 163, 108, 182, 6, 92,
    141, 31, 59, 213, 17, 158, 139, 137, 105, 58,
    74, 26, 63, 9, 154, 252, 79, 55, 210, 195,
    19, 36, 183, 101, 60, 71, 255, 75, 88, 73,
    236, 221, 199, 1, 96, 197, 46, 228, 208, 237,
    233, 65, 8, 91, 176, 211, 133, 181, 131, 253,
    227, 173, 52, 203, 122, 53, 245, 201, 104, 77,
    254, 49, 235, 140, 66, 37
  };

  // Unpacks the string table from two blocks; after each chunk comes the length of the next one.
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001f';
    int position = -1;
    int key = 13;
    boolean lastBlock = false;
    int[] masks = {95, 12, 76, 17, 75, 53, 83};
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char)(chars[index] ^ (key ^ masks[index % 7]));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 14;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  ChoicePanel(@NotNull Task task, long uniqueClientId) {
    super(uniqueClientId ^ 0xd54e2114434L, task);
  }

  @Override
  protected boolean isSkippable() {
    return true;
  }

  @Override
  @NotNull
  protected JPanel createContent(long x) {
    try {
      long panelKey = x ^ 0x3d7d35883625L;
      long summaryKey = x ^ 0x93efd6f1856L;
      long buttonKey = x ^ 0x77bf3ad5527dL;
      int buttonKeyHigh = (int)(buttonKey >>> 48);
      int buttonKeyMiddle = (int)(buttonKey << 16 >>> 32);
      int buttonKeyLow = (int)(buttonKey << 48 >>> 48);
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createCenterPanel = ArgumentPacker.resolveMethod(-4782618802005193504L, x);
      JBPanel panel;
      try {
        panel = (JBPanel)createCenterPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout panelLayout = new GroupLayout(panel);
      panel.setLayout(panelLayout);
      GroupLayout.SequentialGroup horizontal = panelLayout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = panelLayout.createSequentialGroup();
      panelLayout.setHorizontalGroup(horizontal);
      panelLayout.setVerticalGroup(vertical);

      Object[] summaryArgs = ArgumentPacker.packArgs(summaryKey);
      Method createSummary = ArgumentPacker.resolveMethod(-4897757917960693027L, x);
      JComponent summaryPanel;
      try {
        summaryPanel = (JComponent)createSummary.invoke(this, summaryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgumentPacker.packArgs((char)buttonKeyHigh, buttonKeyMiddle, (short)buttonKeyLow);
      Method createButtons = ArgumentPacker.resolveMethod(-4898128520554982841L, x);
      JComponent buttonPanel;
      try {
        buttonPanel = (JComponent)createButtons.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horizontal.addGap(0, 0, Short.MAX_VALUE)
        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(summaryPanel)
                    .addComponent(buttonPanel))
        .addGap(0, 0, Short.MAX_VALUE);

      vertical.addGap(0, 0, Short.MAX_VALUE)
        .addComponent(summaryPanel)
        .addGap(JBUI.scale(40))
        .addComponent(buttonPanel)
        .addGap(JBUI.scale(14))
        .addGap(0, 0, Short.MAX_VALUE);
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  int getDefaultIndex(long x) {
    return 0;
  }

  @NotNull
  private JComponent createSummaryPanel(long x) {
    try {
      long panelKey = x ^ 0x3443c8e72e73L;
      long consumerKey = x ^ 0x1963cef9419fL;
      int consumerKeyHigh = (int)(consumerKey >>> 48);
      int consumerKeyMiddle = (int)(consumerKey << 16 >>> 32);
      int consumerKeyLow = (int)(consumerKey << 48 >>> 48);
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createCenterPanel = ArgumentPacker.resolveMethod(-6487803913036671818L, x);
      JBPanel panel;
      try {
        panel = (JBPanel)createCenterPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Task task = (Task)ArgumentPacker.resolveField(-6487602491202232236L, x).get(this);
      Object[] consumeArgs = ArgumentPacker.pack(
        (char)consumerKeyHigh, consumerKeyMiddle,
        ArgumentPacker.resolveField(-6487931462103886333L, x).get(null),
        ArgumentPacker.resolveField(-6606277195345261642L, x).get(null),
        (Consumer<Pair>)pair -> {
          try {
            long lambdaKey = 43776295982891L;
            long textKey = lambdaKey ^ 0x18fc024c0a9L;
            long messageKey = lambdaKey ^ 0x3b97a5dc5ebdL;
            panel.removeAll();
            int i = BuildFlags.inactiveFlag();
            GroupLayout panelLayout = new GroupLayout(panel);
            panel.setLayout(panelLayout);
            GroupLayout.ParallelGroup horizontal = panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = panelLayout.createSequentialGroup();
            panelLayout.setHorizontalGroup(horizontal);
            panelLayout.setVerticalGroup(vertical);
            String headerText = (String)pair.first;
            ItemInfo itemInfo = (ItemInfo)pair.second;

            if (i != 0) return;

            if (headerText != null && itemInfo != null) {
              JLabel logoLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));

              boolean isHeader = itemInfo instanceof HeaderItemInfo;
              String title;
              if (isHeader) {
                title = headerText;
              }
              else {
                Object[] textArgs = ArgumentPacker.packArgs(itemInfo, textKey);
                Method getItemText = ArgumentPacker.resolveMethod(6059098267880658052L, lambdaKey);
                try {
                  title = (String)getItemText.invoke(null, textArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              JLabel titleLabel = new JLabel(title);

              JLabel subtitleLabel;
              if (isHeader) {
                Object[] messageArgs = ArgumentPacker.packArgs(
                  decodeString(-1989249390 + -(char)-27164, 1989249390 + (char)-16176, (int)lambdaKey), messageKey, new Object[0]);
                Method getMessage = ArgumentPacker.resolveMethod(6219310004732275392L, lambdaKey);
                String subtitle;
                try {
                  subtitle = (String)getMessage.invoke(null, messageArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                subtitleLabel = new JLabel(subtitle);
              }
              else {
                subtitleLabel = null;
              }

              JBFont font = JBFont.regular();
              float size = isHeader ? 17f : 11f;

              titleLabel.setFont(font.biggerOn(size).asBold());
              horizontal
                .addComponent(logoLabel)
                .addComponent(titleLabel);
              if (subtitleLabel != null) {
                horizontal.addComponent(subtitleLabel);
              }

              vertical
                .addGap(JBUI.scale(8))
                .addComponent(logoLabel)
                .addGap(JBUI.scale(14))
                .addComponent(titleLabel);
              if (subtitleLabel != null) {
                vertical
                  .addGap(JBUI.scale(6))
                  .addComponent(subtitleLabel);
              }
            }
            panel.revalidate();
            panel.repaint();
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }, (short)consumerKeyLow);
      Method consumeLoadState = ArgumentPacker.resolveMethod(-6487773927369614603L, x);
      try {
        consumeLoadState.invoke(task, consumeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  private static String getItemText(ItemInfo itemInfo, long uniqueClientId) {
    try {
      long messageKey = uniqueClientId ^ 0x3a1865f89e14L;
      long indexKey = uniqueClientId ^ 0x483a55720d0cL;
      int flag = BuildFlags.activeFlag();
      boolean matches = itemInfo instanceof SubItemInfo;
      if (flag != 0) {
        if (matches) {
          Object[] messageArgs = ArgumentPacker.packArgs(
            decodeString(1229567670 - (char)-26957, 1229567670 - 16512, (int)uniqueClientId), messageKey, new Object[0]);
          Method getMessage = ArgumentPacker.resolveMethod(-7573245942170817943L, uniqueClientId);
          try {
            return (String)getMessage.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = itemInfo instanceof IndexedItemInfo;
      }
      if (!matches) {
        return decodeString(1229567670 - (char)-26955, -1229567670 - -(char)-19433, (int)uniqueClientId);
      }

      IndexedItemInfo indexedItemInfo = (IndexedItemInfo)itemInfo;
      String pattern = decodeString(1229567670 - (char)-26956, -1229567670 - -(char)-25450, (int)uniqueClientId);
      Object[] formatArgs = new Object[1];
      Object[] indexArgs = ArgumentPacker.packArgs(indexKey);
      Method getIndex = ArgumentPacker.resolveMethod(-7728478108693894126L, uniqueClientId);
      int index;
      try {
        index = (Integer)getIndex.invoke(indexedItemInfo, indexArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = index;
      Object[] messageArgs = ArgumentPacker.packArgs(pattern, messageKey, formatArgs);
      Method getMessage = ArgumentPacker.resolveMethod(-7573245942170817943L, uniqueClientId);
      try {
        return (String)getMessage.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createButtonPanel(char x, int x2, short x3) {
    try {
      long uniqueClientId = (long)x << 48 | (long)x2 << 32 >>> 16 | (long)x3 << 48 >>> 48;
      long panelKey = uniqueClientId ^ 0x4ac20f5d6458L;
      long consumerKey = uniqueClientId ^ 0x7ca426d1f0dL;
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createCenterPanel = ArgumentPacker.resolveMethod(-1162546394235068771L, uniqueClientId);
      JBPanel panel;
      try {
        panel = (JBPanel)createCenterPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Task task = (Task)ArgumentPacker.resolveField(-1163026660907685249L, uniqueClientId).get(this);
      Object[] consumeArgs = ArgumentPacker.packArgs(
        ArgumentPacker.resolveField(-1166682508236334518L, uniqueClientId).get(null), consumerKey,
        (Consumer<List>)actionItems -> {
          try {
            long lambdaKey = 7559225139347L;
            long buttonKey = lambdaKey ^ 0x40f9f514bd40L;
            long setupKey = lambdaKey ^ 0x508f7e7fb251L;
            long finishKey = lambdaKey ^ 0x2b2c17f46fa3L;
            long cancelKey = lambdaKey ^ 0x4611c5b7d304L;
            panel.removeAll();
            int i = BuildFlags.activeFlag();
            GroupLayout panelLayout = new GroupLayout(panel);
            panel.setLayout(panelLayout);
            GroupLayout.ParallelGroup horizontal = panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = panelLayout.createSequentialGroup();
            panelLayout.setHorizontalGroup(horizontal);
            panelLayout.setVerticalGroup(vertical);
            List<JButton> buttons = new ArrayList<>();

            if (i == 0) return;

            if (actionItems != null) {
              int index = 0;
              while (true) {
                Object[] sizeArgs = ArgumentPacker.noArgs();
                Method size = ArgumentPacker.resolveMethod(-2110770057201238310L, lambdaKey);
                int itemCount;
                try {
                  itemCount = (Integer)size.invoke(actionItems, sizeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (index >= itemCount) {
                  break;
                }
                Object[] getArgs = ArgumentPacker.packArgs(index);
                Method get = ArgumentPacker.resolveMethod(-2110267549587651522L, lambdaKey);
                Object actionItem;
                try {
                  actionItem = get.invoke(actionItems, getArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] buttonArgs = ArgumentPacker.packArgs((ActionItem)actionItem, buttonKey);
                Method createItemButton = ArgumentPacker.resolveMethod(-2040392074420686220L, lambdaKey);
                JButton button;
                try {
                  button = (JButton)createItemButton.invoke(this, buttonArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // the first button gets extra setup
                if (index == 0) {
                  Object[] setupArgs = ArgumentPacker.packArgs(button, setupKey);
                  Method setupButton = ArgumentPacker.resolveMethod(-2147051433206129681L, lambdaKey);
                  try {
                    setupButton.invoke(this, setupArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] finishArgs = ArgumentPacker.packArgs(finishKey, button);
                  Method finishButton = ArgumentPacker.resolveMethod(-2131199189908098103L, lambdaKey);
                  try {
                    finishButton.invoke(this, finishArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                Object[] addArgs = ArgumentPacker.packArgs(button);
                Method add = ArgumentPacker.resolveMethod(-2111446941611734798L, lambdaKey);
                try {
                  add.invoke(buttons, addArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                int width = JBUI.scale(286);
                int height = JBUI.scale(46);
                horizontal.addComponent(button, GroupLayout.DEFAULT_SIZE, width, width);
                vertical.addComponent(button, GroupLayout.DEFAULT_SIZE, height, height);
                Object[] countArgs = ArgumentPacker.noArgs();
                Method count = ArgumentPacker.resolveMethod(-2110770057201238310L, lambdaKey);
                int currentCount;
                try {
                  currentCount = (Integer)count.invoke(actionItems, countArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (index < currentCount - 1) {
                  vertical.addGap(JBUI.scale(6));
                }
                index++;
              }
              vertical.addGap(JBUI.scale(24));
              Object[] cancelArgs = ArgumentPacker.packArgs(cancelKey);
              Method createCancelButton = ArgumentPacker.resolveMethod(-2040290155966314950L, lambdaKey);
              JButton cancelButton;
              try {
                cancelButton = (JButton)createCancelButton.invoke(null, cancelArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              horizontal.addComponent(cancelButton);
              vertical.addComponent(cancelButton);
              vertical.addGap(JBUI.scale(8));
            }
            Object[] toArrayArgs = ArgumentPacker.packArgs(new JButton[0]);
            Method toArray = ArgumentPacker.resolveMethod(-2040266739075968801L, lambdaKey);
            Object buttonArray;
            try {
              buttonArray = toArray.invoke(buttons, toArrayArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panelLayout.linkSize(SwingConstants.HORIZONTAL, (Component[])buttonArray);
            panel.revalidate();
            panel.repaint();
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      Method consumeLoadState = ArgumentPacker.resolveMethod(-1215184054820124474L, uniqueClientId);
      try {
        consumeLoadState.invoke(task, consumeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JButton createItemButton(@NotNull ActionItem actionItem, long uniqueClientId) {
    try {
      long nameKey = uniqueClientId ^ 0x76b17086c3c9L;
      long handlerButtonKey = uniqueClientId ^ 0x5673fef8ad30L;
      long disclaimerKey = uniqueClientId ^ 0xbc91de9cb2L;
      long pathButtonKey = uniqueClientId ^ 0x6eedce7f4864L;
      long targetButtonKey = uniqueClientId ^ 0x310cf9c48881L;
      int flag = BuildFlags.inactiveFlag();
      Object[] nameArgs = ArgumentPacker.packArgs(nameKey);
      Method getName = ArgumentPacker.resolveMethod(6840552263791541240L, uniqueClientId);
      String text;
      try {
        text = (String)getName.invoke(actionItem, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = actionItem instanceof ActionHandler;
      if (flag == 0) {
        if (uniqueClientId > 0L) {
          if (matches) {
            ActionHandler actionHandler = (ActionHandler)actionItem;
            Object[] buttonArgs = ArgumentPacker.packArgs(handlerButtonKey, text);
            Method createActionButton = ArgumentPacker.resolveMethod(6840471032546983535L, uniqueClientId);
            JButton actionButton;
            try {
              actionButton = (JButton)createActionButton.invoke(this, buttonArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            actionButton.addActionListener(event -> {
              try {
                long listenerKey = 120728077482643L;
                Object[] handleArgs = ArgumentPacker.packArgs(listenerKey ^ 0x1ee8c44c16f6L);
                Method handle = ArgumentPacker.resolveMethod(4155925172482128818L, listenerKey);
                try {
                  handle.invoke(actionHandler, handleArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            return actionButton;
          }
          matches = actionItem instanceof ActionTargetWithPath;
        }
        if (matches) {
          ActionTargetWithPath actionTarget = (ActionTargetWithPath)actionItem;
          Object[] disclaimerArgs = ArgumentPacker.packArgs(disclaimerKey);
          Method getDisclaimer = ArgumentPacker.resolveMethod(6840206015781897409L, uniqueClientId);
          String additionalText;
          try {
            additionalText = (String)getDisclaimer.invoke(actionTarget, disclaimerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] buttonArgs = ArgumentPacker.packArgs(text, additionalText, pathButtonKey,
                                                      (Supplier<CompletionStage>)actionTarget::perform);
          Method createActionTargetButton = ArgumentPacker.resolveMethod(6840164615902240319L, uniqueClientId);
          JButton actionTargetButton;
          try {
            actionTargetButton = (JButton)createActionTargetButton.invoke(this, buttonArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return actionTargetButton;
        }
        matches = actionItem instanceof ActionTarget;
      }
      if (!matches) {
        String itemText = String.valueOf(actionItem);
        throw new IllegalArgumentException(decodeString(235270650 + (char)-1961, 235270650 + (char)-16133, (int)uniqueClientId)
                                           + itemText);
      }
      ActionTarget actionTarget = (ActionTarget)actionItem;
      Object[] buttonArgs = ArgumentPacker.packArgs(text, targetButtonKey,
                                                  ArgumentPacker.resolveField(6866059098780230001L, uniqueClientId).get(this));
      Method createActionTargetButton = ArgumentPacker.resolveMethod(6878108767265411111L, uniqueClientId);
      JButton actionTargetButton;
      try {
        actionTargetButton = (JButton)createActionTargetButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      actionTargetButton.addActionListener(event -> {
        try {
          long listenerKey = 14385281109774L;
          Object[] handleArgs = ArgumentPacker.packArgs(listenerKey ^ 0x65bd63c6fad3L);
          Method handle = ArgumentPacker.resolveMethod(878587347929743591L, listenerKey);
          try {
            handle.invoke(actionTarget, handleArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return actionTargetButton;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeString(int selector, int key, int seed) {
    int index = (selector ^ seed ^ 0xffffb781) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift = STRING_SHIFTS[chars[0] & 0xff];
      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
