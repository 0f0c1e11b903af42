package com.intellij.ide.license.dialog;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.DialogListener;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.remote.AccessModel;
import com.intellij.ide.remote.Component2;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseAgreementPanel extends BaseStepPanel<AccessModel> implements LicenseView {
  @NotNull
  private final LicenseList itemList;
  @NotNull
  private final DialogListener model;
  @NotNull
  private final JPanel contentPanel;
  @NotNull
  private final DefaultListModel<CacheKey> listModel = new DefaultListModel<>();
  @NotNull
  private final Disposable disposable;
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Decodes the table that decodeString reads from.
  static {
    String[] strings = new String[9];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char partLength = '"';
    int position = -1;
    int key = 55;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 37;
            break;
          case 2:
            mask = 67;
            break;
          case 3:
            mask = 71;
            break;
          case 4:
            mask = 92;
            break;
          case 5:
            mask = 8;
            break;
          default:
            mask = 105;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = ""
        .length();
      partLength = '\u0006';
      position = -1;
      key = 87;
      lastBlock = true;
    }
    stringTable = strings;
    stringCache = new String[9];
  }

  LicenseAgreementPanel(@NotNull AccessModel contentModel,
                        @NotNull SessionContext getContext,
                        @NotNull DialogListener dialogListener,
                        long clientId) throws IllegalAccessException {
    super(clientId ^ 0x56a7541464bdL, (LicenseContext)ArgumentPacker.resolveField(7430614385177020607L, clientId).get(null), contentModel);
    long panelKey = clientId ^ 0x1280eeecec85L;
    long listKey = clientId ^ 0x249844e9c4L;
    long setupKey = clientId ^ 0x286f513aa9c1L;
    long messageKey = clientId ^ 0x543c9aa96c0fL;
    long scrollKey = clientId ^ 0x7e882349d0afL;
    int scrollKeyHigh = (int)(scrollKey >>> 48);
    int scrollKeyMiddle = (int)(scrollKey << 16 >>> 32);
    int scrollKeyLow = (int)(scrollKey << 48 >>> 48);
    long listenerKey = clientId ^ 0x5f88a3dc97d0L;
    if (contentModel == null) {
      reportNull(0);
    }

    if (getContext == null) {
      reportNull(1);
    }

    if (dialogListener == null) {
      reportNull(2);
    }

    try {
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(7422097611420898880L, clientId);
      JBPanel panel;
      try {
        panel = (JBPanel)createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.contentPanel = panel;
      this.disposable = Disposer.newDisposable();
      this.model = dialogListener;
      this.itemList = new LicenseList(listKey, (DefaultListModel)ArgumentPacker.resolveField(7364607963565304066L, clientId).get(this), getContext);
      Object[] setupArgs = ArgumentPacker.packArgs(setupKey, ArgumentPacker.resolveField(7364538679603824330L, clientId).get(this));
      Method setupList = ArgumentPacker.resolveMethod(7422725920253102646L, clientId);
      try {
        setupList.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((LicenseList)ArgumentPacker.resolveField(7364538679603824330L, clientId).get(this)).setSelectionMode(0);
      ((LicenseList)ArgumentPacker.resolveField(7364538679603824330L, clientId).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((LicenseList)ArgumentPacker.resolveField(7364538679603824330L, clientId)
        .get(this)).getAccessibleContext();
      Object[] messageArgs = ArgumentPacker.packArgs(decodeString(-1239922200 - -27083, -1239922200 - -24444, (int)clientId),
        messageKey, new Object[0]);
      Method getMessage = ArgumentPacker.resolveMethod(7276975683588102258L, clientId);
      String accessibleName;
      try {
        accessibleName = (String)getMessage.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = ArgumentPacker.packArgs((char)scrollKeyHigh,
        ArgumentPacker.resolveField(7364538679603824330L, clientId).get(this), scrollKeyMiddle, (short)scrollKeyLow);
      Method createScrollPane = ArgumentPacker.resolveMethod(7449970210455240978L, clientId);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane)createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      ((JPanel)ArgumentPacker.resolveField(7365471697382278268L, clientId).get(this))
        .setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(scrollPane, -2, -2, -2)
        .addComponent((JPanel)ArgumentPacker.resolveField(7365471697382278268L, clientId).get(this));
      vertical.addComponent(scrollPane)
        .addComponent((JPanel)ArgumentPacker.resolveField(7365471697382278268L, clientId).get(this));
      ((LicenseList)ArgumentPacker.resolveField(7364538679603824330L, clientId).get(this))
        .getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long lambdaKey = 99641986099731L;
            Object[] selectionArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6256850684376464349L, lambdaKey).get(null),
              lambdaKey ^ 0x20ee580eb2e4L,
              (CacheKey)((LicenseList)ArgumentPacker.resolveField(-6215519389058217664L, lambdaKey).get(this)).getSelectedValue());
            Method onSelection = ArgumentPacker.resolveMethod(-6306392354868918696L, lambdaKey);
            try {
              onSelection.invoke(contentModel, selectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Object[] itemsListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7395359520267020189L, clientId).get(null),
        listenerKey, (Consumer<List>)list -> {
          try {
            long lambdaKey = 53179519081477L;
            long itemsKey = lambdaKey ^ 0x5bd80f137f10L;
            int flag = ContentComponent.secondaryFlag();
            List items = list;
            if (flag != 0 && items == null) {
              Object[] noArgs = ArgumentPacker.noArgs();
              Method emptyItems = ArgumentPacker.resolveMethod(2131354090605737834L, lambdaKey);
              try {
                items = (List)emptyItems.invoke(null, noArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] updateArgs = ArgumentPacker.packArgs(itemsKey, items);
            Method update = ArgumentPacker.resolveMethod(2282000879006532331L, lambdaKey);
            try {
              update.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method addItemsListener = ArgumentPacker.resolveMethod(7493871894803496987L, clientId);
      try {
        addItemsListener.invoke(contentModel, itemsListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectionListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7395228995909585833L, clientId).get(null),
        listenerKey, (Consumer<CacheKey>)item -> {
          try {
            long lambdaKey = 90746233494253L;
            Object[] selectArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x450bb58ceaf2L, item);
            Method select = ArgumentPacker.resolveMethod(1820269256472053740L, lambdaKey);
            try {
              select.invoke(this, selectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method addSelectionListener = ArgumentPacker.resolveMethod(7493871894803496987L, clientId);
      try {
        addSelectionListener.invoke(contentModel, selectionListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7395290255013324580L, clientId).get(null),
        listenerKey, (Consumer<Component2>)content -> {
          try {
            long lambdaKey = 50741036115648L;
            Object[] rebuildArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x355e30d9f063L, content);
            Method rebuild = ArgumentPacker.resolveMethod(-1914234123467784133L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method addContentListener = ArgumentPacker.resolveMethod(7493871894803496987L, clientId);
      try {
        addContentListener.invoke(contentModel, contentListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void prepare(char keyHigh, int keyMiddle, short keyLow) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable)ArgumentPacker.resolveField(3961718289581248502L, 60578124084564L).get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void apply(long actionId) {
    try {
      long actionKey = actionId ^ 0x4632726d8f80L;
      AccessModel contentModel = (AccessModel)ArgumentPacker.resolveField(-8525470249569580020L, actionId).get(this);
      Object[] actionArgs = ArgumentPacker.packArgs(actionKey);
      Method onAction = ArgumentPacker.resolveMethod(-8603608823903295413L, actionId);
      try {
        onAction.invoke(contentModel, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateItems(@NotNull long opId, @NotNull List items) {
    try {
      long selectionKey = opId ^ 0x406bea12765bL;
      long refreshKey = opId ^ 0x508e7c930a71L;
      int flag = ContentComponent.primaryFlag();
      Object selection = items;
      if (flag == 0) {
        if (selection == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(3);
          Method report = ArgumentPacker.resolveMethod(6969551504848429791L, opId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        AccessModel contentModel = (AccessModel)ArgumentPacker.resolveField(7029383262532559918L, opId).get(this);
        Object[] selectionArgs = ArgumentPacker.packArgs(selectionKey,
          ArgumentPacker.resolveField(6930198053759487269L, opId).get(null));
        Method getSelection = ArgumentPacker.resolveMethod(7021431286965964153L, opId);
        try {
          selection = getSelection.invoke(contentModel, selectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CacheKey selected = (CacheKey)selection;
      ((DefaultListModel)ArgumentPacker.resolveField(6969448048292179854L, opId).get(this)).clear();
      ((DefaultListModel)ArgumentPacker.resolveField(6969448048292179854L, opId).get(this)).addAll(items);
      Object list = ArgumentPacker.resolveField(6969385390788902982L, opId).get(this);
      Object[] refreshArgs = ArgumentPacker.packArgs(refreshKey);
      Method refreshList = ArgumentPacker.resolveMethod(6969476122777660912L, opId);
      try {
        refreshList.invoke(list, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean result = false;
      boolean checkItems = true;
      Object value = selected;
      if (opId < 0L) {
        result = (Boolean)value;
        checkItems = false;
      } else if (value != null) {
        Object[] checkArgs = ArgumentPacker.packArgs(selected);
        Method check = ArgumentPacker.resolveMethod(6998588554132892235L, opId);
        try {
          result = (Boolean)check.invoke(items, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag != 0) {
          checkItems = false;
        } else if (result) {
          ((LicenseList)ArgumentPacker.resolveField(6969385390788902982L, opId).get(this)).setSelectedValue(selected, true);
          return;
        }
      }

      if (checkItems) {
        Object[] noArgs = ArgumentPacker.noArgs();
        Method itemsCheck = ArgumentPacker.resolveMethod(7100363674666270549L, opId);
        try {
          result = (Boolean)itemsCheck.invoke(items, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (!result) {
        ((LicenseList)ArgumentPacker.resolveField(6969385390788902982L, opId).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItemValue(@Nullable long opId, @Nullable CacheKey item) {
    try {
      Object target = item;
      if (opId >= 0L) {
        if (target == null) {
          return;
        }
        target = ArgumentPacker.resolveField(-886568040429153460L, opId).get(this);
      }
      ((LicenseList)target).setSelectedValue(item, true);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildContent(@Nullable long opId, @Nullable Component2 component2) {
    try {
      long componentKey = opId ^ 0x3d05abcc1f04L;
      int flag = ContentComponent.primaryFlag();
      ((JPanel)ArgumentPacker.resolveField(1516932968608331590L, opId).get(this)).removeAll();
      GroupLayout layout = new GroupLayout((JPanel)ArgumentPacker.resolveField(1516932968608331590L, opId).get(this));
      ((JPanel)ArgumentPacker.resolveField(1516932968608331590L, opId).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addGap(JBUI.scale(20));
      vertical.addGap(JBUI.scale(20));
      if (flag != 0) {
        return;
      }
      Object target = component2;
      if (opId >= 0L) {
        if (target != null) {
          Object[] componentArgs = ArgumentPacker.packArgs(component2,
            ArgumentPacker.resolveField(1516590086041124719L, opId).get(this), componentKey,
            ArgumentPacker.resolveField(1517138764391951361L, opId).get(this));
          Method createComponent = ArgumentPacker.resolveMethod(1581049805656935880L, opId);
          ContentComponent component;
          try {
            component = (ContentComponent)createComponent.invoke(null, componentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          horizontal.addComponent(component);
          vertical.addComponent(component);
        }

        vertical.addGap(JBUI.scale(8));
        ((JPanel)ArgumentPacker.resolveField(1516932968608331590L, opId).get(this)).revalidate();
        target = ArgumentPacker.resolveField(1516932968608331590L, opId).get(this);
      }
      ((JPanel)target).repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void reportNull(int parameterIndex) {
    long key = 80690627333609L;
    int flag = ContentComponent.primaryFlag();
    String format = decodeString(-1076740050 - 9324, -1076740050 - 9647, (int)key);
    Object[] formatArgs = new Object[3];
    if (flag == 0) {
      switch (parameterIndex) {
        case 1:
          formatArgs[0] = decodeString(-1076740050 - 9326, 1076740050 + 5261, (int)key);
          break;
        case 2:
          formatArgs[0] = decodeString(-1076740050 - 9319, 1076740050 - 13286, (int)key);
          break;
        case 3:
          formatArgs[0] = decodeString(-1076740050 - 9320, -1076740050 - -6055, (int)key);
          break;
        default:
          formatArgs[0] = decodeString(-1076740050 - 9325, 1076740050 - 3455, (int)key);
          break;
      }
    }

    formatArgs[1] = decodeString(-1076740050 - 9321, -1076740050 - -4911, (int)key);
    if (flag == 0) {
      switch (parameterIndex) {
        case 3:
          formatArgs[2] = decodeString(-1076740050 - 9315, -1076740050 - -5083, (int)key);
          break;
        default:
          formatArgs[2] = decodeString(-1076740050 - 9322, 1076740050 + 15891, (int)key);
          break;
      }
    }

    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static String decodeString(int slot, int seed, int key) {
    int index = (slot ^ key ^ 0xffffd62a) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 136;
          break;
        case 1:
          shift = 108;
          break;
        case 2:
          shift = 113;
          break;
        case 3:
          shift = 155;
          break;
        case 4:
          shift = 0;
          break;
        case 5:
          shift = 176;
          break;
        case 6:
          shift = 182;
          break;
        case 7:
          shift = 219;
          break;
        case 8:
          shift = 30;
          break;
        case 9:
          shift = 67;
          break;
        case 10:
          shift = 218;
          break;
        case 11:
          shift = 10;
          break;
        case 12:
          shift = 180;
          break;
        case 13:
          shift = 76;
          break;
        case 14:
          shift = 183;
          break;
        case 15:
          shift = 127;
          break;
        case 16:
          shift = 82;
          break;
        case 17:
          shift = 133;
          break;
        case 18:
          shift = 80;
          break;
        case 19:
          shift = 83;
          break;
        case 20:
          shift = 11;
          break;
        case 21:
          shift = 189;
          break;
        case 22:
          shift = 109;
          break;
        case 23:
          shift = 9;
          break;
        case 24:
          shift = 159;
          break;
        case 25:
          shift = 137;
          break;
        case 26:
          shift = 232;
          break;
        case 27:
          shift = 206;
          break;
        case 28:
          shift = 36;
          break;
        case 29:
          shift = 48;
          break;
        case 30:
          shift = 250;
          break;
        case 31:
          shift = 188;
          break;
        case 32:
          shift = 192;
          break;
        case 33:
          shift = 224;
          break;
        case 34:
          shift = 153;
          break;
        case 35:
          shift = 84;
          break;
        case 36:
          shift = 208;
          break;
        case 37:
          shift = 94;
          break;
        case 38:
          shift = 213;
          break;
        case 39:
          shift = 41;
          break;
        case 40:
          shift = 234;
          break;
        case 41:
          shift = 17;
          break;
        case 42:
          shift = 212;
          break;
        case 43:
          shift = 105;
          break;
        case 44:
          shift = 73;
          break;
        case 45:
          shift = 54;
          break;
        case 46:
          shift = 57;
          break;
        case 47:
          shift = 46;
          break;
        case 48:
          shift = 52;
          break;
        case 49:
          shift = 179;
          break;
        case 50:
          shift = 204;
          break;
        case 51:
          shift = 13;
          break;
        case 52:
          shift = 205;
          break;
        case 53:
          shift = 7;
          break;
        case 54:
          shift = 78;
          break;
        case 55:
          shift = 207;
          break;
        case 56:
          shift = 246;
          break;
        case 57:
          shift = 144;
          break;
        case 58:
          shift = 163;
          break;
        case 59:
          shift = 251;
          break;
        case 60:
          shift = 240;
          break;
        case 61:
          shift = 148;
          break;
        case 62:
          shift = 233;
          break;
        case 63:
          shift = 103;
          break;
        case 64:
          shift = 175;
          break;
        case 65:
          shift = 56;
          break;
        case 66:
          shift = 110;
          break;
        case 67:
          shift = 230;
          break;
        case 68:
          shift = 252;
          break;
        case 69:
          shift = 95;
          break;
        case 70:
          shift = 143;
          break;
        case 71:
          shift = 154;
          break;
        case 72:
          shift = 64;
          break;
        case 73:
          shift = 8;
          break;
        case 74:
          shift = 146;
          break;
        case 75:
          shift = 239;
          break;
        case 76:
          shift = 89;
          break;
        case 77:
          shift = 187;
          break;
        case 78:
          shift = 81;
          break;
        case 79:
          shift = 131;
          break;
        case 80:
          shift = 221;
          break;
        case 81:
          shift = 70;
          break;
        case 82:
          shift = 38;
          break;
        case 83:
          shift = 50;
          break;
        case 84:
          shift = 164;
          break;
        case 85:
          shift = 149;
          break;
        case 86:
          shift = 200;
          break;
        case 87:
          shift = 44;
          break;
        case 88:
          shift = 132;
          break;
        case 89:
          shift = 100;
          break;
        case 90:
          shift = 172;
          break;
        case 91:
          shift = 116;
          break;
        case 92:
          shift = 123;
          break;
        case 93:
          shift = 244;
          break;
        case 94:
          shift = 59;
          break;
        case 95:
          shift = 124;
          break;
        case 96:
          shift = 228;
          break;
        case 97:
          shift = 135;
          break;
        case 98:
          shift = 92;
          break;
        case 99:
          shift = 160;
          break;
        case 100:
          shift = 98;
          break;
        case 101:
          shift = 68;
          break;
        case 102:
          shift = 235;
          break;
        case 103:
          shift = 106;
          break;
        case 104:
          shift = 196;
          break;
        case 105:
          shift = 231;
          break;
        case 106:
          shift = 247;
          break;
        case 107:
          shift = 173;
          break;
        case 108:
          shift = 211;
          break;
        case 109:
          shift = 165;
          break;
        case 110:
          shift = 3;
          break;
        case 111:
          shift = 181;
          break;
        case 112:
          shift = 220;
          break;
        case 113:
          shift = 177;
          break;
        case 114:
          shift = 101;
          break;
        case 115:
          shift = 195;
          break;
        case 116:
          shift = 25;
          break;
        case 117:
          shift = 88;
          break;
        case 118:
          shift = 45;
          break;
        case 119:
          shift = 194;
          break;
        case 120:
          shift = 227;
          break;
        case 121:
          shift = 37;
          break;
        case 122:
          shift = 49;
          break;
        case 123:
          shift = 222;
          break;
        case 124:
          shift = 63;
          break;
        case 125:
          shift = 29;
          break;
        case 126:
          shift = 85;
          break;
        case 127:
          shift = 126;
          break;
        case 128:
          shift = 167;
          break;
        case 129:
          shift = 118;
          break;
        case 130:
          shift = 241;
          break;
        case 131:
          shift = 62;
          break;
        case 132:
          shift = 249;
          break;
        case 133:
          shift = 161;
          break;
        case 134:
          shift = 217;
          break;
        case 135:
          shift = 214;
          break;
        case 136:
          shift = 242;
          break;
        case 137:
          shift = 186;
          break;
        case 138:
          shift = 1;
          break;
        case 139:
          shift = 51;
          break;
        case 140:
          shift = 128;
          break;
        case 141:
          shift = 72;
          break;
        case 142:
          shift = 248;
          break;
        case 143:
          shift = 12;
          break;
        case 144:
          shift = 87;
          break;
        case 145:
          shift = 120;
          break;
        case 146:
          shift = 16;
          break;
        case 147:
          shift = 20;
          break;
        case 148:
          shift = 2;
          break;
        case 149:
          shift = 142;
          break;
        case 150:
          shift = 184;
          break;
        case 151:
          shift = 111;
          break;
        case 152:
          shift = 253;
          break;
        case 153:
          shift = 55;
          break;
        case 154:
          shift = 69;
          break;
        case 155:
          shift = 210;
          break;
        case 156:
          shift = 24;
          break;
        case 157:
          shift = 202;
          break;
        case 158:
          shift = 151;
          break;
        case 159:
          shift = 53;
          break;
        case 160:
          shift = 203;
          break;
        case 161:
          shift = 215;
          break;
        case 162:
          shift = 99;
          break;
        case 163:
          shift = 216;
          break;
        case 164:
          shift = 107;
          break;
        case 165:
          shift = 21;
          break;
        case 166:
          shift = 77;
          break;
        case 167:
          shift = 93;
          break;
        case 168:
          shift = 171;
          break;
        case 169:
          shift = 185;
          break;
        case 170:
          shift = 157;
          break;
        case 171:
          shift = 237;
          break;
        case 172:
          shift = 229;
          break;
        case 173:
          shift = 4;
          break;
        case 174:
          shift = 225;
          break;
        case 175:
          shift = 66;
          break;
        case 176:
          shift = 23;
          break;
        case 177:
          shift = 122;
          break;
        case 178:
          shift = 147;
          break;
        case 179:
          shift = 145;
          break;
        case 180:
          shift = 117;
          break;
        case 181:
          shift = 191;
          break;
        case 182:
          shift = 152;
          break;
        case 183:
          shift = 243;
          break;
        case 184:
          shift = 32;
          break;
        case 185:
          shift = 34;
          break;
        case 186:
          shift = 134;
          break;
        case 187:
          shift = 139;
          break;
        case 188:
          shift = 198;
          break;
        case 189:
          shift = 47;
          break;
        case 190:
          shift = 60;
          break;
        case 191:
          shift = 112;
          break;
        case 192:
          shift = 170;
          break;
        case 193:
          shift = 199;
          break;
        case 194:
          shift = 74;
          break;
        case 195:
          shift = 245;
          break;
        case 196:
          shift = 58;
          break;
        case 197:
          shift = 138;
          break;
        case 198:
          shift = 90;
          break;
        case 199:
          shift = 169;
          break;
        case 200:
          shift = 15;
          break;
        case 201:
          shift = 121;
          break;
        case 202:
          shift = 168;
          break;
        case 203:
          shift = 197;
          break;
        case 204:
          shift = 158;
          break;
        case 205:
          shift = 125;
          break;
        case 206:
          shift = 140;
          break;
        case 207:
          shift = 209;
          break;
        case 208:
          shift = 71;
          break;
        case 209:
          shift = 141;
          break;
        case 210:
          shift = 5;
          break;
        case 211:
          shift = 119;
          break;
        case 212:
          shift = 33;
          break;
        case 213:
          shift = 190;
          break;
        case 214:
          shift = 115;
          break;
        case 215:
          shift = 114;
          break;
        case 216:
          shift = 96;
          break;
        case 217:
          shift = 102;
          break;
        case 218:
          shift = 26;
          break;
        case 219:
          shift = 162;
          break;
        case 220:
          shift = 14;
          break;
        case 221:
          shift = 40;
          break;
        case 222:
          shift = 28;
          break;
        case 223:
          shift = 6;
          break;
        case 224:
          shift = 19;
          break;
        case 225:
          shift = 166;
          break;
        case 226:
          shift = 226;
          break;
        case 227:
          shift = 193;
          break;
        case 228:
          shift = 236;
          break;
        case 229:
          shift = 22;
          break;
        case 230:
          shift = 178;
          break;
        case 231:
          shift = 18;
          break;
        case 232:
          shift = 75;
          break;
        case 233:
          shift = 254;
          break;
        case 234:
          shift = 79;
          break;
        case 235:
          shift = 150;
          break;
        case 236:
          shift = 97;
          break;
        case 237:
          shift = 104;
          break;
        case 238:
          shift = 130;
          break;
        case 239:
          shift = 255;
          break;
        case 240:
          shift = 91;
          break;
        case 241:
          shift = 156;
          break;
        case 242:
          shift = 61;
          break;
        case 243:
          shift = 129;
          break;
        case 244:
          shift = 65;
          break;
        case 245:
          shift = 86;
          break;
        case 246:
          shift = 27;
          break;
        case 247:
          shift = 31;
          break;
        case 248:
          shift = 43;
          break;
        case 249:
          shift = 39;
          break;
        case 250:
          shift = 238;
          break;
        case 251:
          shift = 35;
          break;
        case 252:
          shift = 174;
          break;
        case 253:
          shift = 223;
          break;
        case 254:
          shift = 42;
          break;
        default:
          shift = 201;
          break;
      }

      int keyBits = seed ^ key;
      int evenKey = (keyBits & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((keyBits & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      stringCache[index] = (new String(chars)).intern();
    }

    return stringCache[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
