package com.intellij.ide.license.dialog;

import com.intellij.ide.consent2.ClientState;
import com.intellij.ide.license.ui.model.BaseContext;
import com.intellij.ide.remote.Condition;
import com.intellij.ide.remote.Context;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import org.jetbrains.annotations.NotNull;

class OptionsPanel extends BasePanel<Context> {

  private JButton actionButton;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // decodes the string table
  static {
    String[] decoded = new String[16];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u000f';
    int position = -1;
    outer:
    while (true) {
      int xorKey = 10;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int keyCopy = xorKey;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        }
        else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyValue = keyCopy;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              xorKey = 122;
              position++;
              chunk = data.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int outerKey = keyCopy;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] targetArray = target;
            int slot = targetIndex;
            int keyPart = outerKey;
            char original = target[targetIndex];
            int rotation;
            switch (charIndex % 7) {
              case 0:
                rotation = 126;
                break;
              case 1:
                rotation = 35;
                break;
              case 2:
                rotation = 55;
                break;
              case 3:
                rotation = 82;
                break;
              case 4:
                rotation = 121;
                break;
              case 5:
                rotation = 28;
                break;
              default:
                rotation = 41;
                break;
            }
            targetArray[slot] = (char)(original ^ (keyPart ^ rotation));
            charIndex++;
            if (keyCopy != 0) {
              decoding = 1;
              break;
            }
            outerKey = keyCopy;
            target = buffer;
            targetIndex = keyCopy;
          }
        }
      }
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[16];
  }

  OptionsPanel(long packedData, @NotNull final Context context) {
    super(packedData ^ 0x7f81c568c8f5L, context);
  }

  @NotNull
  @Override
  protected JPanel createContent(long packedData) {
    try {
      long panelKey = packedData ^ 0x2709d9506e3aL;
      long htmlPanelKey = packedData ^ 0x5c3bd7cb09bfL;
      long messageKey = packedData ^ 0x7bc141cdb6afL;
      long buttonKey = packedData ^ 0x4cdc3d0faf8bL;
      long expandableKey = packedData ^ 0x140c4f8e0358L;
      int expandableChar = (int)(expandableKey >>> 48);
      int expandableInt = (int)(expandableKey << 16 >>> 32);
      int expandableShort = (int)(expandableKey << 48 >>> 48);
      long bindKey = packedData ^ 0xbed4f4ab16dL;
      long listenerKey = packedData ^ 0x105d339659c9L;
      int listenerChar = (int)(listenerKey >>> 48);
      int listenerInt = (int)(listenerKey << 16 >>> 32);
      int listenerShort = (int)(listenerKey << 48 >>> 48);
      long secondButtonKey = packedData ^ 0x60695ec374f9L;
      long buttonRowKey = packedData ^ 0x2401b548bf7fL;
      long checkKey = packedData ^ 0x2c1aff582f21L;
      long contentKey = packedData ^ 0x4981b2cf8f5fL;
      int contentChar = (int)(contentKey >>> 48);
      int contentInt = (int)(contentKey << 16 >>> 32);
      int contentShort = (int)(contentKey << 48 >>> 48);
      long optionsKey = packedData ^ 0x4923239d5e3aL;
      long dialogKey = packedData ^ 0x1de7733fd0d8L;

      Object[] rootArgs = ArgumentPacker.packArgs(new GridBagLayout(), panelKey);
      Method createRootPanel = ArgumentPacker.resolveMethod(-4782537282543475882L, packedData);
      JBPanel rootValue;
      try {
        rootValue = (JBPanel)createRootPanel.invoke(null, rootArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel rootPanel = rootValue;
      GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
      int flag = BuildFlags.isEnabled();

      Object[] htmlArgs = ArgumentPacker.packArgs(htmlPanelKey);
      Method createHtml = ArgumentPacker.resolveMethod(-4865968261921756141L, packedData);
      JPanel htmlValue;
      try {
        htmlValue = (JPanel)createHtml.invoke(this, htmlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel htmlPanel = htmlValue;

      Object[] firstLabelArgs = ArgumentPacker.packArgs(decodeString(-1836814980 + -(char) -17542,
                                                                   1836814980 + (char) -14959, (int) packedData), messageKey, new Object[0]);
      Method firstLabelMethod = ArgumentPacker.resolveMethod(-4729574377001565486L, packedData);
      Object firstLabel;
      try {
        firstLabel = firstLabelMethod.invoke(null, firstLabelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLabelArgs = ArgumentPacker.packArgs(decodeString(-1836814980 + -(char) -17543,
                                                                    -1836814980 + -(char) -9064, (int) packedData), messageKey, new Object[0]);
      Method secondLabelMethod = ArgumentPacker.resolveMethod(-4729574377001565486L, packedData);
      Object secondLabel;
      try {
        secondLabel = secondLabelMethod.invoke(null, secondLabelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Context context = (Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this);
      Object[] contextArgs = ArgumentPacker.packArgs(context);
      Method prepareContext = ArgumentPacker.resolveMethod(-4775783424148946122L, packedData);
      try {
        prepareContext.invoke(null, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonArgs = ArgumentPacker.packArgs(firstLabel, secondLabel, (Supplier<CompletionStage>) () -> context.completion(), buttonKey);
      Method createButton = ArgumentPacker.resolveMethod(-4843045604720282047L, packedData);
      Object button;
      try {
        button = createButton.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArgumentPacker.resolveField(-4865158899701762365L, packedData).set(this, button);

      ExpandableOptionsPanel expandablePanel = new ExpandableOptionsPanel((char) expandableChar, expandableInt, this, (short) expandableShort,
                                                                          (Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this));
      Object[] bindArgs = ArgumentPacker.packArgs((Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this),
                                                ArgumentPacker.resolveField(-4865158899701762365L, packedData).get(this), bindKey);
      Method bindButton = ArgumentPacker.resolveMethod(-4954329638305854307L, packedData);
      try {
        bindButton.invoke(null, bindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgsOuter = ArgumentPacker.packArgs(new BorderLayout(), panelKey);
      Method createStatePanel = ArgumentPacker.resolveMethod(-4782537282543475882L, packedData);
      JBPanel statePanel;
      try {
        statePanel = (JBPanel)createStatePanel.invoke(null, stateArgsOuter);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object owner;
      try {
        rootPanel.add(statePanel, bag.nextLine());
        Context listenerContext = (Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this);
        Object[] listenerArgs = ArgumentPacker.pack((char) listenerChar, listenerInt,
                                                      ArgumentPacker.resolveField(-4808456266583367401L, packedData).get(null),
                                                      ArgumentPacker.resolveField(-4886812729634116390L, packedData).get(null),
                                                      (Consumer<Pair>) pair -> {
          try {
            long lambdaKey = 134165225794354L;
            long stateKey = lambdaKey ^ 0xbebecdd1d60L;
            int lambdaFlag = BuildFlags.isEnabled();
            statePanel.removeAll();
            Condition condition = (Condition)pair.first;
            Boolean visible = (Boolean)pair.second;
            Object[] stateArgs = ArgumentPacker.packArgs(stateKey);
            Method stateMethod = ArgumentPacker.resolveMethod(-1630907886279386227L, lambdaKey);
            Object stateValue;
            try {
              stateValue = stateMethod.invoke(condition, stateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ClientState state = (ClientState)stateValue;
            if (lambdaFlag != 0) {
              return;
            }
            if (state != null) {
              // the expandable panel for one state, otherwise the HTML panel when visible
              JPanel selected;
              if (state == (ClientState)ArgumentPacker.resolveField(-1623937849020577683L, lambdaKey).get(null)) {
                selected = expandablePanel;
              }
              else {
                selected = visible.booleanValue() ? htmlPanel : null;
              }
              if (selected != null) {
                statePanel.add(selected, decodeString(-962578080 - 21332, 962578080 + 26002, (int) lambdaKey));
              }
            }
            revalidate();
            repaint();
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, (short) listenerShort);
        Method addListener = ArgumentPacker.resolveMethod(-4782608664152718685L, packedData);
        try {
          addListener.invoke(listenerContext, listenerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        JComponent[] buttons = new JComponent[2];
        buttons[0] = (JButton)ArgumentPacker.resolveField(-4865158899701762365L, packedData).get(this);
        Object[] secondButtonArgs = ArgumentPacker.packArgs(secondButtonKey);
        Method createSecondButton = ArgumentPacker.resolveMethod(-4773151129817028698L, packedData);
        JButton secondButton;
        try {
          secondButton = (JButton)createSecondButton.invoke(this, secondButtonArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        buttons[1] = secondButton;
        Object[] rowArgs = ArgumentPacker.packArgs(buttonRowKey, buttons);
        Method createRow = ArgumentPacker.resolveMethod(-4783318729089480174L, packedData);
        JComponent buttonRow;
        try {
          buttonRow = (JComponent)createRow.invoke(null, rowArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        rootPanel.add(buttonRow, bag.nextLine().insetTop(22));
        rootPanel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

        owner = this;
        if (packedData >= 0L) {
          if (flag == 0) {
            Context checkedContext = (Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(owner);
            Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
            Method check = ArgumentPacker.resolveMethod(-4954289456421128613L, packedData);
            boolean enabled;
            try {
              enabled = (Boolean)check.invoke(checkedContext, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (enabled) {
              BaseContext baseContext = (BaseContext)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this);
              Object[] titleArgs = ArgumentPacker.packArgs(decodeString(-1836814980 + -(char) -17540,
                                                                      1836814980 + 29652, (int) packedData), messageKey, new Object[0]);
              Method titleMethod = ArgumentPacker.resolveMethod(-4729574377001565486L, packedData);
              Object title;
              try {
                title = titleMethod.invoke(null, titleArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              char contentCharValue = (char) contentChar;
              Object[] textArgs = ArgumentPacker.packArgs(decodeString(-1836814980 + -(char) -17541,
                                                                     1836814980 + (char) -18703, (int) packedData), messageKey, new Object[0]);
              Method textMethod = ArgumentPacker.resolveMethod(-4729574377001565486L, packedData);
              Object text;
              try {
                text = textMethod.invoke(null, textArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] contentArgs = ArgumentPacker.pack(baseContext, rootPanel, contentCharValue, title, false, text,
                                                           false, null, contentInt, true, (short) contentShort);
              Method createContentPanel = ArgumentPacker.resolveMethod(-4782137113647241089L, packedData);
              ContentPanel contentPanel;
              try {
                contentPanel = (ContentPanel)createContentPanel.invoke(this, contentArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return contentPanel;
            }
          }
          owner = ArgumentPacker.resolveField(-4781972056225315941L, packedData).get(owner);
        }
      }
      catch (IllegalArgumentException e) {
        throw unwrap(e);
      }

      try {
        BaseContext baseContext = (BaseContext)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this);
        Object[] optionsArgs = ArgumentPacker.packArgs((Context)ArgumentPacker.resolveField(-4782419460422322174L, packedData).get(this), optionsKey);
        Method optionsMethod = ArgumentPacker.resolveMethod(-4958154616338899154L, packedData);
        Object options;
        try {
          options = optionsMethod.invoke(null, optionsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] dialogArgs = ArgumentPacker.pack(owner, baseContext, dialogKey, rootPanel, rootPanel, options, null, false);
        Method createDialogPanel = ArgumentPacker.resolveMethod(-4845391060438937817L, packedData);
        ContentPanel contentPanel;
        try {
          contentPanel = (ContentPanel)createDialogPanel.invoke(null, dialogArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return contentPanel;
      }
      catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createLayoutComponent(@NotNull Context context, long packedData) {
    try {
      long panelKey = packedData ^ 0x745e1615681fL;
      long componentKey = packedData ^ 0x2eb3d14cb6ddL;
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(-2046058464094121254L, packedData);
      JBPanel panelValue;
      try {
        panelValue = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] componentArgs = ArgumentPacker.packArgs(context, componentKey);
      Method createComponent = ArgumentPacker.resolveMethod(-1942242727833088066L, packedData);
      JComponent component;
      try {
        component = (JComponent)createComponent.invoke(null, componentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        horizontalGroup.addComponent(component, -1, -1, -2).addGap(0, 0, 32767);
        verticalGroup.addComponent(component, -1, -1, -2).addGap(0, 0, 32767);
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long packedData) {
    try {
      long panelKey = packedData ^ 0x7b320e9b6785L;
      long listenerKey = packedData ^ 0x2c4eaf7344cfL;
      Object[] panelArgs = ArgumentPacker.packArgs(new BorderLayout(), panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(-5467827800215639319L, packedData);
      JPanel panelValue;
      try {
        panelValue = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel panel = panelValue;
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      try {
        Context context = (Context)ArgumentPacker.resolveField(-5467876903667387971L, packedData).get(this);
        Object[] listenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-5467535215409526806L, packedData).get(null), listenerKey, (Consumer<String>) s -> {
          try {
            long lambdaKey = 121503047855579L;
            long sourceKey = lambdaKey ^ 0x7846c01bf9ccL;
            long formatterKey = lambdaKey ^ 0x6f86ad974f6aL;
            long textKey = lambdaKey ^ 0xf760d3e9a57L;
            Object[] sourceArgs = ArgumentPacker.packArgs(sourceKey);
            Method sourceMethod = ArgumentPacker.resolveMethod(-6003761937396324787L, lambdaKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatterArgs = ArgumentPacker.packArgs(formatterKey);
            Method formatterMethod = ArgumentPacker.resolveMethod(-6026037680035458127L, lambdaKey);
            Object formatter;
            try {
              formatter = formatterMethod.invoke(source, formatterArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] textArgs = ArgumentPacker.packArgs(s, textKey);
            Method textMethod = ArgumentPacker.resolveMethod(-6209407853248782496L, lambdaKey);
            String text;
            try {
              text = (String)textMethod.invoke(formatter, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            pane.setText(text);
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method addListener = ArgumentPacker.resolveMethod(-5413072701719571708L, packedData);
        try {
          addListener.invoke(context, listenerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        panel.add(pane, decodeString(1162459830 - (char) -259, -1162459830 - -(char) -16916, (int) packedData));
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException exception) {
    return exception;
  }

  private static String decodeString(int id, int key, int salt) {
    int index = (id ^ salt ^ 0xd3b) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 124;
          break;
        case 1:
          seed = 109;
          break;
        case 2:
          seed = 233;
          break;
        case 3:
          seed = 113;
          break;
        case 4:
          seed = 201;
          break;
        case 5:
          seed = 86;
          break;
        case 6:
          seed = 223;
          break;
        case 7:
          seed = 248;
          break;
        case 8:
          seed = 20;
          break;
        case 9:
          seed = 221;
          break;
        case 10:
          seed = 119;
          break;
        case 11:
          seed = 97;
          break;
        case 12:
          seed = 206;
          break;
        case 13:
          seed = 198;
          break;
        case 14:
          seed = 100;
          break;
        case 15:
          seed = 231;
          break;
        case 16:
          seed = 42;
          break;
        case 17:
          seed = 96;
          break;
        case 18:
          seed = 15;
          break;
        case 19:
          seed = 176;
          break;
        case 20:
          seed = 37;
          break;
        case 21:
          seed = 68;
          break;
        case 22:
          seed = 178;
          break;
        case 23:
          seed = 142;
          break;
        case 24:
          seed = 31;
          break;
        case 25:
          seed = 208;
          break;
        case 26:
          seed = 40;
          break;
        case 27:
          seed = 154;
          break;
        case 28:
          seed = 185;
          break;
        case 29:
          seed = 187;
          break;
        case 30:
          seed = 165;
          break;
        case 31:
          seed = 48;
          break;
        case 32:
          seed = 107;
          break;
        case 33:
          seed = 234;
          break;
        case 34:
          seed = 64;
          break;
        case 35:
          seed = 7;
          break;
        case 36:
          seed = 91;
          break;
        case 37:
          seed = 243;
          break;
        case 38:
          seed = 216;
          break;
        case 39:
          seed = 77;
          break;
        case 40:
          seed = 209;
          break;
        case 41:
          seed = 19;
          break;
        case 42:
          seed = 171;
          break;
        case 43:
          seed = 227;
          break;
        case 44:
          seed = 75;
          break;
        case 45:
          seed = 27;
          break;
        case 46:
          seed = 132;
          break;
        case 47:
          seed = 236;
          break;
        case 48:
          seed = 93;
          break;
        case 49:
          seed = 217;
          break;
        case 50:
          seed = 94;
          break;
        case 51:
          seed = 210;
          break;
        case 52:
          seed = 163;
          break;
        case 53:
          seed = 160;
          break;
        case 54:
          seed = 34;
          break;
        case 55:
          seed = 11;
          break;
        case 56:
          seed = 197;
          break;
        case 57:
          seed = 145;
          break;
        case 58:
          seed = 35;
          break;
        case 59:
          seed = 0;
          break;
        case 60:
          seed = 49;
          break;
        case 61:
          seed = 194;
          break;
        case 62:
          seed = 102;
          break;
        case 63:
          seed = 76;
          break;
        case 64:
          seed = 164;
          break;
        case 65:
          seed = 8;
          break;
        case 66:
          seed = 87;
          break;
        case 67:
          seed = 151;
          break;
        case 68:
          seed = 30;
          break;
        case 69:
          seed = 159;
          break;
        case 70:
          seed = 103;
          break;
        case 71:
          seed = 196;
          break;
        case 72:
          seed = 5;
          break;
        case 73:
          seed = 110;
          break;
        case 74:
          seed = 16;
          break;
        case 75:
          seed = 95;
          break;
        case 76:
          seed = 170;
          break;
        case 77:
          seed = 182;
          break;
        case 78:
          seed = 224;
          break;
        case 79:
          seed = 230;
          break;
        case 80:
          seed = 126;
          break;
        case 81:
          seed = 127;
          break;
        case 82:
          seed = 38;
          break;
        case 83:
          seed = 62;
          break;
        case 84:
          seed = 202;
          break;
        case 85:
          seed = 65;
          break;
        case 86:
          seed = 253;
          break;
        case 87:
          seed = 191;
          break;
        case 88:
          seed = 128;
          break;
        case 89:
          seed = 172;
          break;
        case 90:
          seed = 247;
          break;
        case 91:
          seed = 240;
          break;
        case 92:
          seed = 239;
          break;
        case 93:
          seed = 45;
          break;
        case 94:
          seed = 175;
          break;
        case 95:
          seed = 14;
          break;
        case 96:
          seed = 136;
          break;
        case 97:
          seed = 22;
          break;
        case 98:
          seed = 80;
          break;
        case 99:
          seed = 92;
          break;
        case 100:
          seed = 244;
          break;
        case 101:
          seed = 28;
          break;
        case 102:
          seed = 200;
          break;
        case 103:
          seed = 169;
          break;
        case 104:
          seed = 73;
          break;
        case 105:
          seed = 131;
          break;
        case 106:
          seed = 245;
          break;
        case 107:
          seed = 112;
          break;
        case 108:
          seed = 98;
          break;
        case 109:
          seed = 26;
          break;
        case 110:
          seed = 79;
          break;
        case 111:
          seed = 23;
          break;
        case 112:
          seed = 188;
          break;
        case 113:
          seed = 158;
          break;
        case 114:
          seed = 139;
          break;
        case 115:
          seed = 51;
          break;
        case 116:
          seed = 12;
          break;
        case 117:
          seed = 117;
          break;
        case 118:
          seed = 193;
          break;
        case 119:
          seed = 43;
          break;
        case 120:
          seed = 138;
          break;
        case 121:
          seed = 211;
          break;
        case 122:
          seed = 61;
          break;
        case 123:
          seed = 85;
          break;
        case 124:
          seed = 99;
          break;
        case 125:
          seed = 235;
          break;
        case 126:
          seed = 66;
          break;
        case 127:
          seed = 25;
          break;
        case 128:
          seed = 105;
          break;
        case 129:
          seed = 46;
          break;
        case 130:
          seed = 2;
          break;
        case 131:
          seed = 143;
          break;
        case 132:
          seed = 21;
          break;
        case 133:
          seed = 114;
          break;
        case 134:
          seed = 78;
          break;
        case 135:
          seed = 214;
          break;
        case 136:
          seed = 52;
          break;
        case 137:
          seed = 106;
          break;
        case 138:
          seed = 180;
          break;
        case 139:
          seed = 199;
          break;
        case 140:
          seed = 220;
          break;
        case 141:
          seed = 192;
          break;
        case 142:
          seed = 237;
          break;
        case 143:
          seed = 215;
          break;
        case 144:
          seed = 63;
          break;
        case 145:
          seed = 44;
          break;
        case 146:
          seed = 162;
          break;
        case 147:
          seed = 141;
          break;
        case 148:
          seed = 186;
          break;
        case 149:
          seed = 157;
          break;
        case 150:
          seed = 251;
          break;
        case 151:
          seed = 74;
          break;
        case 152:
          seed = 81;
          break;
        case 153:
          seed = 166;
          break;
        case 154:
          seed = 232;
          break;
        case 155:
          seed = 225;
          break;
        case 156:
          seed = 58;
          break;
        case 157:
          seed = 207;
          break;
        case 158:
          seed = 140;
          break;
        case 159:
          seed = 39;
          break;
        case 160:
          seed = 57;
          break;
        case 161:
          seed = 72;
          break;
        case 162:
          seed = 249;
          break;
        case 163:
          seed = 146;
          break;
        case 164:
          seed = 24;
          break;
        case 165:
          seed = 104;
          break;
        case 166:
          seed = 54;
          break;
        case 167:
          seed = 83;
          break;
        case 168:
          seed = 174;
          break;
        case 169:
          seed = 189;
          break;
        case 170:
          seed = 56;
          break;
        case 171:
          seed = 254;
          break;
        case 172:
          seed = 144;
          break;
        case 173:
          seed = 121;
          break;
        case 174:
          seed = 150;
          break;
        case 175:
          seed = 184;
          break;
        case 176:
          seed = 123;
          break;
        case 177:
          seed = 205;
          break;
        case 178:
          seed = 4;
          break;
        case 179:
          seed = 167;
          break;
        case 180:
          seed = 1;
          break;
        case 181:
          seed = 101;
          break;
        case 182:
          seed = 137;
          break;
        case 183:
          seed = 59;
          break;
        case 184:
          seed = 252;
          break;
        case 185:
          seed = 3;
          break;
        case 186:
          seed = 122;
          break;
        case 187:
          seed = 222;
          break;
        case 188:
          seed = 111;
          break;
        case 189:
          seed = 183;
          break;
        case 190:
          seed = 32;
          break;
        case 191:
          seed = 130;
          break;
        case 192:
          seed = 118;
          break;
        case 193:
          seed = 241;
          break;
        case 194:
          seed = 84;
          break;
        case 195:
          seed = 181;
          break;
        case 196:
          seed = 168;
          break;
        case 197:
          seed = 89;
          break;
        case 198:
          seed = 18;
          break;
        case 199:
          seed = 125;
          break;
        case 200:
          seed = 135;
          break;
        case 201:
          seed = 203;
          break;
        case 202:
          seed = 219;
          break;
        case 203:
          seed = 218;
          break;
        case 204:
          seed = 6;
          break;
        case 205:
          seed = 156;
          break;
        case 206:
          seed = 53;
          break;
        case 207:
          seed = 149;
          break;
        case 208:
          seed = 90;
          break;
        case 209:
          seed = 155;
          break;
        case 210:
          seed = 9;
          break;
        case 211:
          seed = 173;
          break;
        case 212:
          seed = 190;
          break;
        case 213:
          seed = 47;
          break;
        case 214:
          seed = 33;
          break;
        case 215:
          seed = 153;
          break;
        case 216:
          seed = 115;
          break;
        case 217:
          seed = 246;
          break;
        case 218:
          seed = 55;
          break;
        case 219:
          seed = 67;
          break;
        case 220:
          seed = 70;
          break;
        case 221:
          seed = 60;
          break;
        case 222:
          seed = 120;
          break;
        case 223:
          seed = 213;
          break;
        case 224:
          seed = 88;
          break;
        case 225:
          seed = 133;
          break;
        case 226:
          seed = 229;
          break;
        case 227:
          seed = 134;
          break;
        case 228:
          seed = 50;
          break;
        case 229:
          seed = 177;
          break;
        case 230:
          seed = 228;
          break;
        case 231:
          seed = 212;
          break;
        case 232:
          seed = 250;
          break;
        case 233:
          seed = 41;
          break;
        case 234:
          seed = 242;
          break;
        case 235:
          seed = 129;
          break;
        case 236:
          seed = 13;
          break;
        case 237:
          seed = 108;
          break;
        case 238:
          seed = 195;
          break;
        case 239:
          seed = 29;
          break;
        case 240:
          seed = 152;
          break;
        case 241:
          seed = 148;
          break;
        case 242:
          seed = 147;
          break;
        case 243:
          seed = 36;
          break;
        case 244:
          seed = 71;
          break;
        case 245:
          seed = 179;
          break;
        case 246:
          seed = 161;
          break;
        case 247:
          seed = 82;
          break;
        case 248:
          seed = 10;
          break;
        case 249:
          seed = 255;
          break;
        case 250:
          seed = 238;
          break;
        case 251:
          seed = 116;
          break;
        case 252:
          seed = 226;
          break;
        case 253:
          seed = 204;
          break;
        case 254:
          seed = 69;
          break;
        default:
          seed = 17;
          break;
      }
      int shift = seed;
      int mask;
      int lowKey = ((mask = key ^ salt) & 0xff) - shift;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((mask & 0xffff) >>> 8) - shift;
      if (highKey < 0) {
        highKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char original = chars[slot];
        if (parity == 0) {
          chars[slot] = (char)(original ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[slot] = (char)(original ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
