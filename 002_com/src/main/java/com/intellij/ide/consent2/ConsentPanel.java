package com.intellij.ide.consent2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.dialog.FeedbackLinkPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.beans.ProjectLink;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ActionRegistry owner;
  private ReflectiveRemoteHandler state;
  private ConsentPage navigator;
  private final String title;
  private final Runnable onFinish;
  @Nullable
  private final ConsentHeader banner;
  private static final String[] strings;
  private static final String[] decodedCache;

  // Unpacks the encoded string table used by decodeString.
  static {
    String[] decoded = new String[39];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\r';
    int position = -1;
    outer:
    while (true) {
      int seed = 88;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int xorSeed = seed;
        int checkDone;
        if (charCount <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            if (limit <= index) {
              String value = new String(buffer).intern();
              switch (currentPass) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  strings = decoded;
                  decodedCache = new String[39];
                  LOG = Logger.getInstance(ConsentPanel.class);
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 20;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int keySeed = xorSeed;
          char[] source = buffer;
          int charIndex = index;
          while (true) {
            char[] target = source;
            int targetIndex = charIndex;
            int currentSeed = keySeed;
            char ch = source[charIndex];
            int mask;
            switch (index % 7) {
              case 0: mask = 24; break;
              case 1: mask = 75; break;
              case 2: mask = 56; break;
              case 3: mask = 25; break;
              case 4: mask = 91; break;
              case 5: mask = 55; break;
              default: mask = 17; break;
            }
            target[targetIndex] = (char) (ch ^ (currentSeed ^ mask));
            index++;
            if (xorSeed != 0) {
              checkDone = 1;
              break;
            }
            keySeed = xorSeed;
            source = buffer;
            charIndex = xorSeed;
          }
        }
      }
    }
  }

  public ConsentPanel(@NotNull ActionRegistry owner, @NotNull Runnable onFinish, long key, @NotNull @NlsSafe ConsentRequest request, @NotNull @NlsSafe String title) {
    super();
    long consentKey = key ^ 0x2a77f8b447b2L;
    long headerKey = key ^ 0x2f55452034e3L;
    long listenerKey = key ^ 0x44419f7afc4dL;
    long layoutKey = key ^ 0x563c83f72e0dL;
    int layoutKeyHigh = (int) (layoutKey >>> 48);
    int layoutKeyMiddle = (int) (layoutKey << 16 >>> 32);
    int layoutKeyLow = (int) (layoutKey << 48 >>> 48);
    int alternate = ClientState.isAlternate() ? 1 : 0;
    try {
      this.title = title;
      this.owner = owner;
      this.onFinish = onFinish;
      Object consentSource = request;
      Consent consent;
      resolve: {
        InvocationTargetException e;
        if (key >= 0L) {
          if (consentSource == (ConsentRequest) ArgumentPacker.resolveField(-4557813727659464006L, key).get(null)) {
            consent = null;
            break resolve;
          }
          Object[] args = ArgumentPacker.packArgs(consentKey);
          Method method = ArgumentPacker.resolveMethod(-4522014400210156236L, key);
          try {
            consentSource = method.invoke(null, args);
          } catch (InvocationTargetException e1) {
            e = e1;
            throw e.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          consent = (Consent) consentSource;
          break resolve;
        } catch (InvocationTargetException e1) {
          e = e1;
        }
        throw e.getTargetException();
      }
      Consent resolvedConsent = consent;
      ConsentHeader header;
      try {
        header = resolvedConsent != null ? new ConsentHeader(headerKey, resolvedConsent) : null;
      } catch (IllegalArgumentException ex) {
        throw wrapException(ex);
      }
      int mode;
      try {
        this.banner = header;
        Object target = ArgumentPacker.resolveField(-4559471179543644371L, key).get(this);
        Object[] args = ArgumentPacker.packArgs(new ConsentHandler(this), listenerKey);
        Method method = ArgumentPacker.resolveMethod(-4521833739672872057L, key);
        try {
          method.invoke(target, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] layoutArgs = ArgumentPacker.packArgs((char) layoutKeyHigh, layoutKeyMiddle, (short) layoutKeyLow, request);
        Method layoutMethod = ArgumentPacker.resolveMethod(-4557897044605447898L, key);
        try {
          layoutMethod.invoke(this, layoutArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        setBackground(JBColor.background());
        Object[] ownerArgs = ArgumentPacker.packArgs(new ConsentListener(this), listenerKey);
        Method ownerMethod = ArgumentPacker.resolveMethod(-4521833739672872057L, key);
        try {
          ownerMethod.invoke(owner, ownerArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        mode = ActionContext.getMode();
        if (key > 0L) {
          if (mode == 0) {
            return;
          }
          mode = alternate;
        }
      } catch (IllegalArgumentException ex) {
        try {
          throw wrapException(ex);
        } catch (IllegalArgumentException ex1) {
          throw wrapException(ex1);
        }
      }
      ClientState.setAlternate(mode == 0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 133445164324148L;
      long checkKey = key ^ 0x30bc2f5ef9ddL;
      long disposeKey = key ^ 0x36b1e0358c72L;
      long stateDisposeKey = key ^ 0x36b1e0358c72L;
      boolean alternate = ClientState.isAlternate();
      ReflectiveRemoteHandler handler;
      resolved: {
        boolean enabled;
        checked: {
          bannerDone: {
            IllegalArgumentException e;
            try {
              Object[] args = ArgumentPacker.packArgs(checkKey, ArgumentPacker.resolveField(-2979449919000284857L, key).get(this));
              Method method = ArgumentPacker.resolveMethod(-2980039622570043532L, key);
              try {
                enabled = (Boolean) method.invoke(null, args);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              if (alternate) {
                break checked;
              }
              if (!enabled) {
                break bannerDone;
              }
            } catch (IllegalArgumentException e1) {
              try {
                throw wrapException(e1);
              } catch (IllegalArgumentException e2) {
                e = e2;
                throw wrapException(e);
              }
            }
            try {
              Object target = ArgumentPacker.resolveField(-2979449919000284857L, key).get(this);
              Object[] args = ArgumentPacker.packArgs(disposeKey);
              Method method = ArgumentPacker.resolveMethod(-2979541478964172566L, key);
              try {
                method.invoke(target, args);
                break bannerDone;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (IllegalArgumentException e1) {
              e = e1;
            }
            throw wrapException(e);
          }
          try {
            handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(-2980064435975712015L, key).get(this);
            if (alternate) {
              break resolved;
            }
            Object[] args = ArgumentPacker.packArgs(checkKey, handler);
            Method method = ArgumentPacker.resolveMethod(-2980039622570043532L, key);
            try {
              enabled = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
        }
        try {
          if (!enabled) {
            return;
          }
          handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(-2980064435975712015L, key).get(this);
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
      }
      Object[] args = ArgumentPacker.packArgs(stateDisposeKey);
      Method method = ArgumentPacker.resolveMethod(-2977749341296546632L, key);
      ReflectiveRemoteHandler target = handler;
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void buildLayout(char keyHigh, int keyMiddle, short keyLow, ConsentRequest request) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long headerKey = key ^ 0x637a1e6eb837L;
      long titleKey = key ^ 0x7cf669a133aaL;
      long listenerKey = key ^ 0x78bed4e9ba04L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      long firstCardKey = key ^ 0x6f822ef0d888L;
      long secondCardKey = key ^ 0x7e72ace22459L;
      long thirdCardKey = key ^ 0x7377a85e1669L;
      long cardKey = key ^ 0x711a7a34fb75L;
      int cardKeyHigh = (int) (cardKey >>> 48);
      int cardKeyMiddle = (int) (cardKey << 16 >>> 32);
      int cardKeyLow = (int) (cardKey << 48 >>> 48);
      long resetKey = key ^ 0x127d1c8dd240L;
      boolean enabled = ClientState.isDefault();
      setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      boolean active = enabled;
      constraints.gridy = 0;
      constraints.fill = 0;
      constraints.anchor = 10;
      constraints.weightx = 1.0;
      constraints.insets = JBInsets.emptyInsets();
      constraints.fill = 2;
      Object[] args = ArgumentPacker.packArgs(headerKey);
      Method method = ArgumentPacker.resolveMethod(-1245574784914616835L, key);
      JComponent header;
      try {
        header = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(header, constraints);
      constraints.fill = 0;
      Icon dialogIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel icon = new JLabel();
      iconDone: {
        iconAdded: {
          IllegalArgumentException e;
          try {
            if (!active) {
              break iconDone;
            }
            if (dialogIcon == null) {
              break iconAdded;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            constraints.gridy++;
            constraints.insets = JBUI.insetsBottom(24);
            icon.setIcon(dialogIcon);
            add(icon, constraints);
            break iconAdded;
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw wrapException(e);
        }
        constraints.gridy++;
        constraints.insets = JBInsets.emptyInsets();
      }
      Object[] titleArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1247210229383609927L, key).get(this), titleKey);
      Method titleMethod = ArgumentPacker.resolveMethod(-1245603037512109531L, key);
      String promptText;
      try {
        promptText = (String) titleMethod.invoke(request, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String promptMessage = promptText;
      JLabel prompt = new JLabel(promptMessage);
      prompt.setFont(JBFont.h1());
      add(prompt, constraints);
      Object stateHolder = ArgumentPacker.resolveField(-1246134655705655008L, key).get(this);
      Object[] listenerArgs = ArgumentPacker.packArgs((char) listenerKeyHigh, listenerKeyMiddle, (Element2) newState -> {
        try {
          long lambdaKey = 48352129262972L;
          Icon stateIcon;
          try {
            stateIcon = newState == (ClientState) ArgumentPacker.resolveField(2826234016912623139L, lambdaKey).get(null) ? successIcon
                : dialogIcon;
          } catch (IllegalArgumentException e3) {
            throw wrapException(e3);
          }
          String lastMessage;
          try {
            icon.setIcon(stateIcon);
            lastMessage = newState == (ClientState) ArgumentPacker.resolveField(2826234016912623139L, lambdaKey).get(null)
                ? IdeBundle.message(decodeString(-612490110 + -(char) -6419, 612621180 - (char) -2260, (int) lambdaKey),
                new Object[]{(String) ArgumentPacker.resolveField(2803534542565312992L, lambdaKey).get(this)}) : promptMessage;
          } catch (IllegalArgumentException e3) {
            throw wrapException(e3);
          }
          prompt.setText(lastMessage);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (short) listenerKeyLow);
      Method listenerMethod = ArgumentPacker.resolveMethod(-1216058500190909072L, key);
      try {
        listenerMethod.invoke(stateHolder, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgumentPacker.packArgs(firstCardKey);
      Method firstMethod = ArgumentPacker.resolveMethod(-1247142073417465697L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgumentPacker.packArgs(secondCardKey);
      Method secondMethod = ArgumentPacker.resolveMethod(-1247011747327607422L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ArgumentPacker.packArgs(thirdCardKey);
      Method thirdMethod = ArgumentPacker.resolveMethod(-1246972163539747546L, key);
      JComponent thirdCard;
      try {
        thirdCard = (JComponent) thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardLayout dialog = new CardLayout();
      JPanel panel = new JPanel(dialog);
      switcherDone: {
        addSwitcher: {
          boolean showSwitch;
          checkSwitch: {
            resetDone: {
              IllegalArgumentException e;
              try {
                panel.setOpaque(false);
                panel.add(((ClientState) ArgumentPacker.resolveField(-1197493723119354801L, key).get(null))
                    .name(), firstCard);
                panel.add(((ClientState) ArgumentPacker.resolveField(-1197412234141364614L, key).get(null))
                    .name(), secondCard);
                panel.add(decodeString(1392749820 - (char) -18648, 1392749820 - (char) -392, (int) key), thirdCard);
                Object[] cardArgs = ArgumentPacker.packArgs((char) cardKeyHigh,
                    ArgumentPacker.resolveField(-1246134655705655008L, key).get(this), cardKeyMiddle,
                    (short) cardKeyLow);
                Method cardMethod = ArgumentPacker.resolveMethod(-1247493981639366517L, key);
                String name;
                try {
                  name = (String) cardMethod.invoke(request, cardArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                dialog.show(panel, name);
                showSwitch = active;
                if (keyHigh < '\0') {
                  break checkSwitch;
                }
                if (!showSwitch) {
                  break resetDone;
                }
                if (request != (ConsentRequest) ArgumentPacker.resolveField(-1210494129819854485L, key).get(null)) {
                  break addSwitcher;
                }
              } catch (IllegalArgumentException e1) {
                try {
                  throw wrapException(e1);
                } catch (IllegalArgumentException e2) {
                  e = e2;
                  throw wrapException(e);
                }
              }
              try {
                Object target = ArgumentPacker.resolveField(-1246134655705655008L, key).get(this);
                Object[] resetArgs = ArgumentPacker.packArgs(new ResetListener(this), resetKey);
                Method resetMethod = ArgumentPacker.resolveMethod(-1210784303024491126L, key);
                try {
                  resetMethod.invoke(target, resetArgs);
                  break resetDone;
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
              } catch (IllegalArgumentException e1) {
                e = e1;
              }
              throw wrapException(e);
            }
            showSwitch = active;
          }
          if (showSwitch) {
            break switcherDone;
          }
        }
        PageSwitcher switcher = new PageSwitcher(this, dialog, panel);
        Object target = ArgumentPacker.resolveField(-1246134655705655008L, key).get(this);
        Object[] switcherArgs = ArgumentPacker.packArgs(switcher, resetKey);
        Method switcherMethod = ArgumentPacker.resolveMethod(-1210784303024491126L, key);
        try {
          switcherMethod.invoke(target, switcherArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object stateTarget = ArgumentPacker.resolveField(-1246134655705655008L, key).get(this);
        Object[] stateArgs = ArgumentPacker.packArgs((char) listenerKeyHigh, listenerKeyMiddle, switcher, (short) listenerKeyLow);
        Method stateMethod = ArgumentPacker.resolveMethod(-1216058500190909072L, key);
        try {
          stateMethod.invoke(stateTarget, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      constraints.gridy++;
      constraints.fill = 1;
      constraints.weighty = 1.0;
      add(panel, constraints);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createLinkBox(long key) {
    try {
      long listenerKey = key ^ 0x710702e36a77L;
      JBBox box = JBBox.createHorizontalBox();
      box.setMinimumSize(new Dimension(0, 75));
      box.setPreferredSize(new Dimension(0, 75));
      box.setOpaque(false);
      ActionLink link = new ActionLink(IdeBundle.message(decodeString(1298903700 + (char) -25778,
          -1298903700 + -(char) -20052, (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 45797521057253L;
          long checkKey = lambdaKey ^ 0x6045203a490cL;
          long actionKey = lambdaKey ^ 0x6648ef513ca3L;
          boolean enabled = ClientState.isDefault();
          ReflectiveRemoteHandler handler;
          resolved: {
            IllegalArgumentException e1;
            try {
              handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(7383088459579138592L, lambdaKey).get(this);
              if (!enabled) {
                break resolved;
              }
              Object[] checkArgs = ArgumentPacker.packArgs(checkKey, handler);
              Method checkMethod = ArgumentPacker.resolveMethod(7382971238865119141L, lambdaKey);
              boolean available;
              try {
                available = (Boolean) checkMethod.invoke(null, checkArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              if (!available) {
                return;
              }
            } catch (IllegalArgumentException e2) {
              try {
                throw wrapException(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                throw wrapException(e1);
              }
            }
            try {
              handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(7383088459579138592L, lambdaKey).get(this);
              break resolved;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
            throw wrapException(e1);
          }
          Object[] actionArgs = ArgumentPacker.packArgs(actionKey);
          Method actionMethod = ArgumentPacker.resolveMethod(7385261519828229225L, lambdaKey);
          ReflectiveRemoteHandler target = handler;
          try {
            actionMethod.invoke(target, actionArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      link.setVisible(false);
      link.setBorder(JBUI.Borders.empty(12));
      link.setAlignmentX(0.0F);
      link.setAlignmentY(0.0F);
      Object target = ArgumentPacker.resolveField(6234024599633453335L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(new LinkListener(this, link), listenerKey);
      Method method = ArgumentPacker.resolveMethod(6270432820015238589L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(link);
      return box;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long buttonKey = key ^ 0xb44fec461e6L;
      long feedbackKey = key ^ 0x53da40f381dcL;
      JPanel panel = new JPanel(new GridBagLayout());
      int alternate = ClientState.isAlternate() ? 1 : 0;
      panel.setOpaque(false);
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      int mode = alternate;
      int messageToken;
      headerDone: {
        strutDone: {
          JPanel container;
          addStrut: {
            IllegalArgumentException e;
            noBanner: {
              IllegalArgumentException e1;
              rethrow: {
                try {
                  constraints.gridy = 0;
                  constraints.fill = 0;
                  constraints.anchor = 10;
                  constraints.weightx = 1.0;
                  constraints.insets = JBUI.insetsTop(22);
                  container = this;
                  if (mode != 0) {
                    break addStrut;
                  }
                  if ((ConsentHeader) ArgumentPacker.resolveField(-3825288110836990592L, key).get(container)
                      == null) {
                    break noBanner;
                  }
                } catch (IllegalArgumentException e2) {
                  try {
                    throw wrapException(e2);
                  } catch (IllegalArgumentException e3) {
                    e1 = e3;
                    break rethrow;
                  }
                }
                try {
                  try {
                    panel.add((ConsentHeader) ArgumentPacker.resolveField(-3825288110836990592L, key)
                        .get(this), constraints);
                    messageToken = mode;
                    if (key >= 0L) {
                      if (messageToken != 0) {
                        break noBanner;
                      }
                      break strutDone;
                    }
                    break headerDone;
                  } catch (IllegalArgumentException e2) {
                    e1 = e2;
                  }
                } catch (IllegalArgumentException e2) {
                  e = e2;
                  throw wrapException(e);
                }
              }
              try {
                throw wrapException(e1);
              } catch (IllegalArgumentException e2) {
                e = e2;
                throw wrapException(e);
              }
            }
            try {
              container = panel;
              break addStrut;
            } catch (IllegalArgumentException e1) {
              e = e1;
            }
            throw wrapException(e);
          }
          container.add(Box.createVerticalStrut(40), constraints);
        }
        constraints.gridy++;
        messageToken = -2097120 - -(char) -11921;
        constraints.insets = JBUI.insetsTop(26);
      }
      Object[] args = ArgumentPacker.packArgs(buttonKey,
          IdeBundle.message(decodeString(messageToken, 2097120 - (char) -8016, (int) key), new Object[0]),
          (ActionListener) event -> {
            try {
              long lambdaKey = 76672341333622L;
              long callbackKey = lambdaKey ^ 0xeb48c252195L;
              Object[] callbackArgs = ArgumentPacker.packArgs((char) (int) (callbackKey >>> 48), (int) (callbackKey << 16 >>> 32),
                  (short) (int) (callbackKey << 48 >>> 48));
              Method callbackMethod = ArgumentPacker.resolveMethod(6191708015063615809L, lambdaKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
                return;
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method method = ArgumentPacker.resolveMethod(-3825470678819619924L, key);
      JButton button;
      try {
        button = (JButton) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      panel.add(button, constraints);
      constraints.gridy++;
      constraints.weighty = 1.0;
      constraints.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), constraints);
      constraints.gridy++;
      constraints.weighty = 0.0;
      constraints.anchor = 17;
      constraints.insets = JBUI.insets(0, 20, 20, 0);
      FeedbackLinkPanel feedbackPanel = new FeedbackLinkPanel(feedbackKey, (ActionRegistry) ArgumentPacker.resolveField(-3824214344741257863L, key).get(this));
      feedbackPanel.setOpaque(false);
      panel.add(feedbackPanel, constraints);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void runCallback(char keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long bannerKey = key ^ 0xa155c45d181L;
      boolean enabled = ClientState.isDefault();
      ConsentPanel self;
      resolved: {
        bannerDone: {
          IllegalArgumentException e;
          try {
            self = this;
            if (!enabled) {
              break resolved;
            }
            if ((ConsentHeader) ArgumentPacker.resolveField(8392146783113282335L, key).get(self) == null) {
              break bannerDone;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            Object target = ArgumentPacker.resolveField(8392146783113282335L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(bannerKey);
            Method method = ArgumentPacker.resolveMethod(8391878568652540972L, key);
            try {
              method.invoke(target, args);
              break bannerDone;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw wrapException(e);
        }
        self = this;
      }
      ((Runnable) ArgumentPacker.resolveField(8391820207035872015L, key).get(self)).run();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createSettingsPanel(long key) {
    try {
      long buttonKey = key ^ 0x641fa7853d6L;
      long listenerKey = key ^ 0x610ab4d3c429L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag constraints = new GridBag().setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0)
          .setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane contents = new JEditorPane();
      contents.setEditable(false);
      contents.setContentType(decodeString(-77855580 - -(char) -8422, 77855580 - (char) -15029, (int) key));
      contents.setOpaque(false);
      contents.addHyperlinkListener(new LinkHandler(this, contents));
      contents.setAlignmentX(0.5F);
      JBTextField keyField = new JBTextField();
      Object[] args = ArgumentPacker.packArgs(keyField);
      Method method = ArgumentPacker.resolveMethod(-515231538569378977L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      keyField.setAlignmentX(0.5F);
      keyField.getEmptyText()
          .setText(IdeBundle.message(decodeString(-77855580 - -(char) -8427, 77855580 - (char) -29306, (int) key),
              new Object[0]));
      keyField.setOpaque(false);
      keyField.addKeyListener(new KeyHandler(this, keyField));
      keyField.getDocument().addDocumentListener(new FieldListener(this, keyField));
      Object[] buttonArgs = ArgumentPacker.packArgs(buttonKey,
          IdeBundle.message(decodeString(-77855580 - -(char) -8428, 77855580 - (char) -12113, (int) key), new Object[0]),
          (ActionListener) event -> {
            try {
              long lambdaKey = 106186053387480L;
              Object[] inputArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x2e09d3889e2aL, keyField);
              Method inputMethod = ArgumentPacker.resolveMethod(523155069184262574L, lambdaKey);
              try {
                inputMethod.invoke(this, inputArgs);
                return;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method buttonMethod = ArgumentPacker.resolveMethod(-515310680447612516L, key);
      JButton dialogActionAuthSettings;
      try {
        dialogActionAuthSettings = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialogActionAuthSettings.setPreferredSize(new JBDimension(121, 38));
      dialogActionAuthSettings.setMinimumSize(new JBDimension(121, 38));
      Object binderTarget = ArgumentPacker.resolveField(-514074094786687159L, key).get(this);
      Object[] binderArgs = ArgumentPacker.packArgs(new InputBinder(this, contents, keyField, dialogActionAuthSettings), listenerKey);
      Method binderMethod = ArgumentPacker.resolveMethod(-478756633761733661L, key);
      try {
        binderMethod.invoke(binderTarget, binderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fieldTarget = ArgumentPacker.resolveField(-514074094786687159L, key).get(this);
      Object[] fieldArgs = ArgumentPacker.packArgs(new TextFieldListener(this, keyField), listenerKey);
      Method fieldMethod = ArgumentPacker.resolveMethod(-478756633761733661L, key);
      try {
        fieldMethod.invoke(fieldTarget, fieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(contents, constraints.nextLine().next().insets(20, 120, 0, 120));
      panel.add(keyField, constraints.nextLine().next().insets(22, 150, 0, 150));
      panel.add(dialogActionAuthSettings, constraints.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
      panel.add(Box.createVerticalGlue(), constraints.nextLine().next().weighty(1.0));
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void handleInput(long key, JTextComponent component) {
    try {
      long checkKey = key ^ 0x778beb5b61bL;
      long tooltipKey = key ^ 0x507f57927322L;
      long submitKey = key ^ 0x59146867a553L;
      int submitKeyHigh = (int) (submitKey >>> 48);
      int submitKeyMiddle = (int) (submitKey << 16 >>> 32);
      int submitKeyLow = (int) (submitKey << 48 >>> 48);
      long serviceKey = key ^ 0x3e4c916cde7eL;
      long actionKey = key ^ 0x7f32c1053d2L;
      boolean enabled = ClientState.isDefault();
      ReflectiveRemoteHandler handler;
      resolved: {
        available: {
          IllegalArgumentException e;
          try {
            handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(-7394179500217475785L, key).get(this);
            if (!enabled) {
              break resolved;
            }
            Object[] args = ArgumentPacker.packArgs(checkKey, handler);
            Method method = ArgumentPacker.resolveMethod(-7394081539162318670L, key);
            boolean ready;
            try {
              ready = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (ready) {
              break available;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            Object[] args = ArgumentPacker.packArgs(component,
                IdeBundle.message(decodeString(-1904840310 - -4219, 1904840310 - 32256, (int) key), new Object[0]),
                tooltipKey);
            Method method = ArgumentPacker.resolveMethod(-7393932556609996333L, key);
            try {
              method.invoke(null, args);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw wrapException(e);
        }
        handler = (ReflectiveRemoteHandler) ArgumentPacker.resolveField(-7394179500217475785L, key).get(this);
      }
      Object[] args = ArgumentPacker.packArgs(component.getText().trim(), (char) submitKeyHigh, submitKeyMiddle, (short) submitKeyLow);
      Method method = ArgumentPacker.resolveMethod(-7394052606078106373L, key);
      ReflectiveRemoteHandler target = handler;
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = ArgumentPacker.packArgs(serviceKey);
      Method serviceMethod = ArgumentPacker.resolveMethod(-7254029437999659386L, key);
      Object service;
      try {
        service = serviceMethod.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] actionArgs = ArgumentPacker.packArgs(actionKey);
      Method actionMethod = ArgumentPacker.resolveMethod(-7393812155323183987L, key);
      try {
        actionMethod.invoke(service, actionArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void setNameProperty(JComponent component, @Nls @Nullable String name, long key) {
    try {
      boolean alternate = ClientState.isAlternate();
      String propertyName;
      String propertyVal;
      resolved: {
        try {
          propertyName = decodeString(-639359460 - -(char) -13558, -639359460 - -29772, (int) key);
          propertyVal = name;
          if (alternate) {
            break resolved;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
        propertyVal = propertyVal != null ? decodeString(-639359460 - -(char) -13555, -639359460 - -(char) -24317, (int) key) : null;
      }
      component.putClientProperty(propertyName, propertyVal);
      component.putClientProperty(decodeString(-639359460 - -(char) -13556, 639359460 - (char) -9763, (int) key), name);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createLinksPanel(long key) {
    try {
      long captionKey = key ^ 0x26451f75f3caL;
      long listenerKey = key ^ 0x7dff327d0ac8L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag constraints = new GridBag().setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0)
          .setDefaultWeightX(1, 0.0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0.0);
      Object[] args = ArgumentPacker.packArgs(captionKey);
      Method method = ArgumentPacker.resolveMethod(3908626363048932345L, key);
      JComponent pageTitle;
      try {
        pageTitle = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel lines = new JLabel(IdeBundle.message(decodeString(2112979470 + (char) -21688, 2112979470 + (char) -27613,
          (int) key), new Object[0]));
      lines.setForeground((Color) ArgumentPacker.resolveField(3908651314509713956L, key).get(null));
      ActionLink registering = new ActionLink(IdeBundle.message(decodeString(2112979470 + (char) -21687,
          -2112979470 + -(char) -30217, (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 105979931050205L;
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] taskArgs = ArgumentPacker.packArgs((Runnable) () -> {
            try {
              long taskKey = 101169785328933L;
              long urlKey = taskKey ^ 0x9add93d7680L;
              try {
                Object[] urlArgs = ArgumentPacker.packArgs(urlKey);
                Method urlMethod = ArgumentPacker.resolveMethod(-2921733500265169479L, taskKey);
                String url;
                try {
                  url = (String) urlMethod.invoke(null, urlArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                BrowserUtil.browse(url);
              } catch (IOException e2) {
                ((Logger) ArgumentPacker.resolveField(-2973343180689157878L, taskKey).get(null))
                    .error(decodeString(1830654690 + 15073, -1830654690 - 17445, (int) taskKey), e2);
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method submitMethod = ArgumentPacker.resolveMethod(-4532804956136890028L, lambdaKey);
          try {
            submitMethod.invoke(appExecutorService, taskArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      ActionLink authorizedEmail = new ActionLink(IdeBundle.message(decodeString(2112979470 + (char) -21694,
          -2112979470 + -(char) -26673, (int) key), new Object[0]),
          event -> BrowserUtil.browse(decodeString(-1037550120 - -(char) -30135, -1037550120 - -(char) -27277,
              (int) 95939941945542L)));
      JLabel flag = new JLabel(IdeBundle.message(decodeString(2112979470 + (char) -21693, 2112979470 + (char) -21737,
          (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      ActionLink auth = new ActionLink(IdeBundle.message(decodeString(2112979470 + (char) -21692,
          -2112979470 + -(char) -14777, (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 82942274108224L;
          long checkKey = lambdaKey ^ 0x28db00bd7a9L;
          long bannerKey = lambdaKey ^ 0x4807f60a206L;
          long serviceKey = lambdaKey ^ 0x3bb99fd2bfccL;
          long actionKey = lambdaKey ^ 0x5fb166fd0c5eL;
          long stateKey = lambdaKey ^ 0x293d49a6a23fL;
          boolean alternate = ClientState.isAlternate();
          ConsentPanel dialog;
          resolved: {
            bannerDone: {
              IllegalArgumentException e1;
              try {
                dialog = this;
                if (alternate) {
                  break resolved;
                }
                Object[] checkArgs = ArgumentPacker.packArgs(checkKey,
                    ArgumentPacker.resolveField(-517091367818698957L, lambdaKey).get(dialog));
                Method checkMethod = ArgumentPacker.resolveMethod(-517641342431872768L, lambdaKey);
                boolean enabled;
                try {
                  enabled = (Boolean) checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                if (!enabled) {
                  break bannerDone;
                }
              } catch (IllegalArgumentException e2) {
                try {
                  throw wrapException(e2);
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  throw wrapException(e1);
                }
              }
              try {
                Object bannerTarget = ArgumentPacker.resolveField(-517091367818698957L, lambdaKey).get(this);
                Object[] bannerArgs = ArgumentPacker.packArgs(bannerKey);
                Method bannerMethod = ArgumentPacker.resolveMethod(-517147605200189794L, lambdaKey);
                try {
                  bannerMethod.invoke(bannerTarget, bannerArgs);
                  break bannerDone;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
              throw wrapException(e1);
            }
            Object[] serviceArgs = ArgumentPacker.packArgs(serviceKey);
            Method serviceMethod = ArgumentPacker.resolveMethod(-367457482534836428L, lambdaKey);
            Object service;
            try {
              service = serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] actionArgs = ArgumentPacker.packArgs(actionKey);
            Method actionMethod = ArgumentPacker.resolveMethod(-498559732764615690L, lambdaKey);
            try {
              actionMethod.invoke(service, actionArgs);
              dialog = this;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          Object stateTarget = ArgumentPacker.resolveField(-517469188125208763L, lambdaKey).get(dialog);
          Object[] stateArgs = ArgumentPacker.packArgs(true, null, stateKey);
          Method stateMethod = ArgumentPacker.resolveMethod(-479926117688010235L, lambdaKey);
          try {
            stateMethod.invoke(stateTarget, stateArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      JBBox authBox = JBBox.createHorizontalBox();
      authBox.add(flag);
      authBox.add(Box.createHorizontalStrut(5));
      authBox.add(auth);
      authBox.setVisible(false);
      Object target = ArgumentPacker.resolveField(3908201574633865640L, key).get(this);
      Object[] listenerArgs = ArgumentPacker.packArgs(new VisibilityListener(this, authBox), listenerKey);
      Method listenerMethod = ArgumentPacker.resolveMethod(4015523758431005954L, key);
      try {
        listenerMethod.invoke(target, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox registering1 = JBBox.createHorizontalBox();
      registering1.add(lines);
      registering1.add(Box.createHorizontalStrut(5));
      registering1.add(registering);
      registering1.setBorder(JBUI.Borders.empty());
      panel.add(Box.createHorizontalGlue(), constraints.nextLine().next());
      panel.add(pageTitle, constraints.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), constraints.next());
      panel.add(registering1, constraints.nextLine().next().coverLine(3).insetTop(22));
      panel.add(authBox, constraints.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), constraints.nextLine().next().coverLine(3).weighty(1.0));
      panel.add(authorizedEmail, constraints.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean checkEnabled(long key, ReflectiveBase target) {
    try {
      long checkKey = key ^ 0x4f93a7401724L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMiddle = (int) (checkKey << 16 >>> 32);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      boolean alternate = ClientState.isAlternate();
      boolean enabled;
      evaluated: {
        ReflectiveBase current;
        try {
          current = target;
          if (!alternate) {
            if (current == null) {
              break evaluated;
            }
            current = target;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
        try {
          Object[] args = ArgumentPacker.packArgs((char) checkKeyHigh, checkKeyMiddle, (short) checkKeyLow);
          Method method = ArgumentPacker.resolveMethod(3451908576131873540L, key);
          ReflectiveBase receiver = current;
          try {
            enabled = (Boolean) method.invoke(receiver, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (alternate) {
            return enabled;
          }
          if (!enabled) {
            return true;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
      }
      enabled = false;
      return enabled;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createAgreementPanel(long key) {
    try {
      long buttonKey = key ^ 0x3cf163a36efdL;
      long loadKey = key ^ 0x750b04468483L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag constraints = new GridBag().setDefaultWeightX(1.0).setDefaultFill(2).setDefaultPaddingX(0)
          .setDefaultInsets(JBUI.emptyInsets());
      Object[] args = ArgumentPacker.packArgs(buttonKey,
          IdeBundle.message(decodeString(1653054840 + 16673, -1653054840 - -4757, (int) key), new Object[0]),
          (ActionListener) event -> {
            try {
              long lambdaKey = 7152528214486L;
              Object[] eventArgs = ArgumentPacker.packArgs(null, event, lambdaKey ^ 0x16c35c74890L);
              Method eventMethod = ArgumentPacker.resolveMethod(5353760743178324733L, lambdaKey);
              try {
                eventMethod.invoke(this, eventArgs);
                return;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method method = ArgumentPacker.resolveMethod(-4183275494391696201L, key);
      JButton button;
      try {
        button = (JButton) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        button.setPreferredSize(new JBDimension(230, 38));
        button.setMinimumSize(new JBDimension(230, 38));
        panel.add(button, constraints.nextLine().next());
        Object[] loadArgs = ArgumentPacker.packArgs(loadKey, (Consumer<List>) list -> {
          try {
            long lambdaKey = 57783161082505L;
            long separatorKey = lambdaKey ^ 0x333f7b81125aL;
            long boxKey = lambdaKey ^ 0x7d8409743cacL;
            Object[] emptyArgs = ArgumentPacker.noArgs();
            Method emptyMethod = ArgumentPacker.resolveMethod(5986920170832056009L, lambdaKey);
            boolean empty;
            try {
              empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (!empty) {
              Object[] separatorArgs = ArgumentPacker.packArgs(separatorKey);
              Method separatorMethod = ArgumentPacker.resolveMethod(5843727018950964783L, lambdaKey);
              JComponent separator;
              try {
                separator = (JComponent) separatorMethod.invoke(null, separatorArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              panel.add(separator, constraints.nextLine().next().insets(5, 0, 5, 0));
              Object[] boxArgs = ArgumentPacker.packArgs(boxKey);
              Method boxMethod = ArgumentPacker.resolveMethod(5843788104532648042L, lambdaKey);
              JBBox box;
              try {
                box = (JBBox) boxMethod.invoke(null, boxArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              JBBox contentsBox = box;
              list.forEach((Consumer<Pair>) pair -> {
                try {
                  long itemKey = 71976984496985L;
                  long buttonItemKey = itemKey ^ 0x7cd91533e50L;
                  int buttonKeyHigh = (int) (buttonItemKey >>> 48);
                  int buttonKeyMiddle = (int) (buttonItemKey << 16 >>> 32);
                  int buttonKeyLow = (int) (buttonItemKey << 48 >>> 48);
                  boolean alternate = ClientState.isAlternate();
                  separated: {
                    IllegalArgumentException e2;
                    try {
                      if (alternate) {
                        return;
                      }
                      if (contentsBox.getComponentCount() <= 0) {
                        break separated;
                      }
                    } catch (IllegalArgumentException e3) {
                      try {
                        throw wrapException(e3);
                      } catch (IllegalArgumentException e4) {
                        e2 = e4;
                        throw wrapException(e2);
                      }
                    }
                    try {
                      contentsBox.add(Box.createHorizontalGlue());
                      break separated;
                    } catch (IllegalArgumentException e3) {
                      e2 = e3;
                    }
                    throw wrapException(e2);
                  }
                  Object[] iconArgs = ArgumentPacker.pack((ProjectLink) pair.first,
                      (char) buttonKeyHigh, buttonKeyMiddle, (short) buttonKeyLow, (Image) pair.second);
                  Method iconMethod = ArgumentPacker.resolveMethod(-3980108001478481097L, itemKey);
                  JComponent iconButton;
                  try {
                    iconButton = (JComponent) iconMethod.invoke(this, iconArgs);
                  } catch (InvocationTargetException e2) {
                    throw e2.getTargetException();
                  }
                  contentsBox.add(iconButton);
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              panel.add(contentsBox, constraints.nextLine().next());
              revalidate();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method loadMethod = ArgumentPacker.resolveMethod(-4183426021035604725L, key);
        try {
          loadMethod.invoke(this, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBBox createBox(long key) {
    return new StrutBox(0);
  }

  private JComponent createIconButton(ProjectLink link, char keyHigh, int keyMiddle, short keyLow, Image image) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long nameKey = key ^ 0x6a28755abb63L;
      JButton button = new IconButton(this);
      Icon icon;
      resolved: {
        try {
          AccessibleContext accessibleContext = button.getAccessibleContext();
          Object[] args = ArgumentPacker.packArgs(nameKey);
          Method method = ArgumentPacker.resolveMethod(-679970738911527562L, key);
          String name;
          try {
            name = (String) method.invoke(link, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          accessibleContext.setAccessibleName(name);
          if (image != null) {
            icon = new ImageIcon(image);
            break resolved;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
        icon = AllIcons.General.NotificationWarning;
      }
      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(12));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> {
        try {
          long lambdaKey = 18287438792128L;
          Object[] eventArgs = ArgumentPacker.packArgs(link, event, lambdaKey ^ 0x174c866b0486L);
          Method eventMethod = ArgumentPacker.resolveMethod(457809323637016299L, lambdaKey);
          try {
            eventMethod.invoke(this, eventArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Dimension size = button.getPreferredSize();
      size.width = 30;
      button.setPreferredSize(size);
      return button;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void loadItems(long key, Consumer consumer) {
    try {
      long requestKey = key ^ 0x3ab71af96e3bL;
      int requestKeyHigh = (int) (requestKey >>> 48);
      int requestKeyMiddle = (int) (requestKey << 16 >>> 32);
      int requestKeyLow = (int) (requestKey << 48 >>> 48);
      Object source = ArgumentPacker.resolveField(4716935593209100001L, key).get(this);
      Object[] args = ArgumentPacker.packArgs((char) requestKeyHigh, requestKeyMiddle, (short) requestKeyLow);
      Method method = ArgumentPacker.resolveMethod(4716275750298161966L, key);
      Object future;
      try {
        future = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ArgumentPacker.packArgs(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ArgumentPacker.resolveMethod(4716338682119745020L, key);
      Object limited;
      try {
        limited = timeoutMethod.invoke(future, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgumentPacker.packArgs((Function<Throwable, List>) error -> {
        try {
          long lambdaKey = 76197837799760L;
          Object[] emptyArgs = ArgumentPacker.noArgs();
          Method emptyMethod = ArgumentPacker.resolveMethod(68659669416974564L, lambdaKey);
          try {
            return (List) emptyMethod.invoke(null, emptyArgs);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method fallbackMethod = ArgumentPacker.resolveMethod(4718689902214975176L, key);
      Object recovered;
      try {
        recovered = fallbackMethod.invoke(limited, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgumentPacker.packArgs((Function<List, List>) list -> ContainerUtil.map(list,
          item -> toIconPair((ProjectLink) item)), AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ArgumentPacker.resolveMethod(4718768180429947184L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(recovered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ArgumentPacker.packArgs(consumer, EdtExecutorService.getInstance());
      Method acceptMethod = ArgumentPacker.resolveMethod(4652196251721980788L, key);
      try {
        acceptMethod.invoke(mapped, acceptArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Image loadIcon(ProjectLink link, long key) {
    try {
      long darkKey = key ^ 0x67afc3697e69L;
      long lightKey = key ^ 0x246eb5edb903L;
      int lightKeyHigh = (int) (lightKey >>> 48);
      int lightKeyMiddle = (int) (lightKey << 16 >>> 32);
      int lightKeyLow = (int) (lightKey << 48 >>> 48);
      int alternate = ClientState.isAlternate() ? 1 : 0;
      boolean underDarcula = UIUtil.isUnderDarcula();
      int mode = alternate;
      String location;
      resolved: {
        try {
          if (underDarcula) {
            Object[] args = ArgumentPacker.packArgs(darkKey);
            Method method = ArgumentPacker.resolveMethod(-1698123990186563563L, key);
            try {
              location = (String) method.invoke(link, args);
              break resolved;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IOException e) {
          throw wrapException(e);
        }
        Object[] args = ArgumentPacker.packArgs((char) lightKeyHigh, lightKeyMiddle, (short) lightKeyLow);
        Method method = ArgumentPacker.resolveMethod(-1697908381151162314L, key);
        try {
          location = (String) method.invoke(link, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String r = location;
      try {
        String content;
        inline: {
          IOException e;
          failed: {
            try {
              if (false) {
                throw (IOException) null;
              }
              content = r;
              int token = mode;
              if (key >= 0L) {
                if (token != 0) {
                  break inline;
                }
                try {
                  if (false) {
                    throw (IOException) null;
                  }
                  token = 404219880 - (char) -2863;
                } catch (IOException e1) {
                  e = e1;
                  break failed;
                }
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                if (content.equals(decodeString(token, -404088810 + -(char) -24744, (int) key))) {
                  content = decodeString(404219880 - (char) -2862, 404088810 + (char) -2307, (int) key);
                  break inline;
                }
              } catch (IOException e1) {
                e = e1;
                break failed;
              }
            } catch (IOException e1) {
              try {
                throw wrapException(e1);
              } catch (IOException e2) {
                e = e2;
                break failed;
              }
            }
            return SVGLoader.load(new URL(r), 1.0F);
          }
          throw wrapException(e);
        }
        String svg = content;
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
      } catch (IOException ex) {
        ((Logger) ArgumentPacker.resolveField(-1697944758007468071L, key).get(null))
            .warn(decodeString(404219880 - (char) -2861, -404088810 + -(char) -5803, (int) key) + r, ex);
      } catch (Exception ex) {
        ((Logger) ArgumentPacker.resolveField(-1697944758007468071L, key).get(null))
            .error(decodeString(404219880 - (char) -2860, -404219880 - -(char) -6047, (int) key), ex);
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void logEvent(ProjectLink link, ActionEvent event, long key) {
    try {
      long selectKey = key ^ 0x63de34b1675bL;
      long nameKey = key ^ 0x6af0aa0d5217L;
      long loggerKey = key ^ 0x773b793a45caL;
      long logKey = key ^ 0x10c4f5973486L;
      boolean alternate = ClientState.isAlternate();
      Object target = ArgumentPacker.resolveField(204869807906927939L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(link, selectKey);
      Method method = ArgumentPacker.resolveMethod(222092276110876318L, key);
      boolean skipCheck;
      try {
        method.invoke(target, args);
        skipCheck = alternate;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String s;
      resolved: {
        Object value;
        InvocationTargetException e;
        fetched: {
          fetch: {
            present: {
              IllegalArgumentException e1;
              try {
                value = link;
                if (key < 0L) {
                  break fetched;
                }
                if (skipCheck) {
                  break fetch;
                }
                if (value != null) {
                  break present;
                }
              } catch (IllegalArgumentException e2) {
                try {
                  throw wrapException(e2);
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  throw wrapException(e1);
                }
              }
              try {
                s = decodeString(1713347040 + 32707, 1713347040 + (char) -25917, (int) key);
                break resolved;
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
              throw wrapException(e1);
            }
            value = link;
          }
          Object[] nameArgs = ArgumentPacker.packArgs(nameKey);
          Method nameMethod = ArgumentPacker.resolveMethod(165410128498420012L, key);
          Object receiver = value;
          try {
            value = nameMethod.invoke(receiver, nameArgs);
          } catch (InvocationTargetException e1) {
            e = e1;
            throw e.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          s = (String) value;
          break resolved;
        } catch (InvocationTargetException e1) {
          e = e1;
        }
        throw e.getTargetException();
      }
      String linkName = s;
      Object[] loggerArgs = ArgumentPacker.packArgs(loggerKey);
      Method loggerMethod = ArgumentPacker.resolveMethod(63274554320706866L, key);
      Object logger;
      try {
        logger = loggerMethod.invoke(null, loggerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgumentPacker.pack(ArgumentPacker.resolveField(203817758393756639L,
          key).get(null), ArgumentPacker.resolveField(203875974104302491L, key).get(null), linkName,
          FusInputEvent.from(event), logKey);
      Method logMethod = ArgumentPacker.resolveMethod(222168209060422962L, key);
      try {
        logMethod.invoke(logger, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createCaption(long key) {
    try {
      boolean enabled = ClientState.isDefault();
      SeparatorWithText component = new SeparatorWithText();
      boolean centered = enabled;
      SeparatorWithText result;
      int code;
      checked: {
        IllegalArgumentException e;
        try {
          component.setCaption(IdeBundle.message(decodeString(-884198220 + -(char) -9091, -884198220 + -(char) -9661, (int) key),
              new Object[0]));
          result = component;
          if (key <= 0L) {
            return result;
          }
          code = 1;
          if (!centered) {
            break checked;
          }
          result.setCaptionCentered(code != 0);
          component.setFont(JBFont.regular());
          result = component;
          if (result != null) {
            return result;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw wrapException(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw wrapException(e);
          }
        }
        try {
          code = 7;
          break checked;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw wrapException(e);
      }
      Object[] args = ArgumentPacker.packArgs(code);
      Method method = ArgumentPacker.resolveMethod(4847359646311426770L, key);
      try {
        method.invoke(null, args);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showTooltip(@NotNull @Nls String s, @NotNull JComponent c, long key) {
    try {
      JPanel panel = new JPanel();
      panel.add(new JLabel(s));
      panel.setBackground(JBColor.background());
      panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] args = ArgumentPacker.packArgs(c, panel);
      Method method = ArgumentPacker.resolveMethod(-5333502008436086849L, key);
      Popup created;
      try {
        created = (Popup) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup popup = created;
      popup.show();
      new Alarm(this).addRequest(() -> popup.hide(), 3000);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Popup createPopup(JComponent owner, JComponent target) {
    Dimension preferredSize = target.getPreferredSize();
    int x = owner.getSize().width / 2 - preferredSize.width / 2;
    int y = -preferredSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, owner);
    return PopupFactory.getSharedInstance().getPopup(owner, target, point.x, point.y);
  }

  private static Pair toIconPair(ProjectLink link) {
    try {
      long key = 140551434766333L;
      Object[] args = ArgumentPacker.packArgs(link, key ^ 0x3cbb6416c0bL);
      Method method = ArgumentPacker.resolveMethod(-8906037651514064171L, key);
      Image image;
      try {
        image = (Image) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(link, image);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception wrapException(Exception e) {
    return e;
  }

  private static String decodeString(int token, int seed, int salt) {
    int index = (token ^ salt ^ 0x18f1) & 0xffff;
    if (decodedCache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0: mask = 153; break;
        case 1: mask = 163; break;
        case 2: mask = 213; break;
        case 3: mask = 184; break;
        case 4: mask = 222; break;
        case 5: mask = 162; break;
        case 6: mask = 6; break;
        case 7: mask = 101; break;
        case 8: mask = 200; break;
        case 9: mask = 246; break;
        case 10: mask = 148; break;
        case 11: mask = 39; break;
        case 12: mask = 105; break;
        case 13: mask = 27; break;
        case 14: mask = 159; break;
        case 15: mask = 38; break;
        case 16: mask = 218; break;
        case 17: mask = 52; break;
        case 18: mask = 204; break;
        case 19: mask = 88; break;
        case 20: mask = 50; break;
        case 21: mask = 120; break;
        case 22: mask = 255; break;
        case 23: mask = 36; break;
        case 24: mask = 45; break;
        case 25: mask = 189; break;
        case 26: mask = 114; break;
        case 27: mask = 238; break;
        case 28: mask = 235; break;
        case 29: mask = 228; break;
        case 30: mask = 20; break;
        case 31: mask = 145; break;
        case 32: mask = 74; break;
        case 33: mask = 217; break;
        case 34: mask = 113; break;
        case 35: mask = 172; break;
        case 36: mask = 216; break;
        case 37: mask = 198; break;
        case 38: mask = 51; break;
        case 39: mask = 227; break;
        case 40: mask = 64; break;
        case 41: mask = 151; break;
        case 42: mask = 109; break;
        case 43: mask = 30; break;
        case 44: mask = 116; break;
        case 45: mask = 9; break;
        case 46: mask = 249; break;
        case 47: mask = 104; break;
        case 48: mask = 99; break;
        case 49: mask = 202; break;
        case 50: mask = 7; break;
        case 51: mask = 140; break;
        case 52: mask = 231; break;
        case 53: mask = 229; break;
        case 54: mask = 34; break;
        case 55: mask = 137; break;
        case 56: mask = 70; break;
        case 57: mask = 49; break;
        case 58: mask = 225; break;
        case 59: mask = 208; break;
        case 60: mask = 54; break;
        case 61: mask = 138; break;
        case 62: mask = 25; break;
        case 63: mask = 175; break;
        case 64: mask = 80; break;
        case 65: mask = 31; break;
        case 66: mask = 115; break;
        case 67: mask = 160; break;
        case 68: mask = 183; break;
        case 69: mask = 233; break;
        case 70: mask = 56; break;
        case 71: mask = 150; break;
        case 72: mask = 223; break;
        case 73: mask = 182; break;
        case 74: mask = 90; break;
        case 75: mask = 244; break;
        case 76: mask = 19; break;
        case 77: mask = 8; break;
        case 78: mask = 165; break;
        case 79: mask = 72; break;
        case 80: mask = 15; break;
        case 81: mask = 157; break;
        case 82: mask = 155; break;
        case 83: mask = 23; break;
        case 84: mask = 21; break;
        case 85: mask = 187; break;
        case 86: mask = 37; break;
        case 87: mask = 147; break;
        case 88: mask = 24; break;
        case 89: mask = 127; break;
        case 90: mask = 166; break;
        case 91: mask = 40; break;
        case 92: mask = 102; break;
        case 93: mask = 174; break;
        case 94: mask = 68; break;
        case 95: mask = 95; break;
        case 96: mask = 65; break;
        case 97: mask = 181; break;
        case 98: mask = 141; break;
        case 99: mask = 167; break;
        case 100: mask = 252; break;
        case 101: mask = 67; break;
        case 102: mask = 129; break;
        case 103: mask = 143; break;
        case 104: mask = 139; break;
        case 105: mask = 168; break;
        case 106: mask = 219; break;
        case 107: mask = 106; break;
        case 108: mask = 248; break;
        case 109: mask = 55; break;
        case 110: mask = 191; break;
        case 111: mask = 170; break;
        case 112: mask = 207; break;
        case 113: mask = 194; break;
        case 114: mask = 131; break;
        case 115: mask = 3; break;
        case 116: mask = 124; break;
        case 117: mask = 35; break;
        case 118: mask = 84; break;
        case 119: mask = 18; break;
        case 120: mask = 82; break;
        case 121: mask = 210; break;
        case 122: mask = 245; break;
        case 123: mask = 43; break;
        case 124: mask = 142; break;
        case 125: mask = 16; break;
        case 126: mask = 118; break;
        case 127: mask = 71; break;
        case 128: mask = 98; break;
        case 129: mask = 94; break;
        case 130: mask = 154; break;
        case 131: mask = 100; break;
        case 132: mask = 237; break;
        case 133: mask = 240; break;
        case 134: mask = 250; break;
        case 135: mask = 53; break;
        case 136: mask = 221; break;
        case 137: mask = 169; break;
        case 138: mask = 91; break;
        case 139: mask = 243; break;
        case 140: mask = 46; break;
        case 141: mask = 199; break;
        case 142: mask = 135; break;
        case 143: mask = 13; break;
        case 144: mask = 14; break;
        case 145: mask = 81; break;
        case 146: mask = 173; break;
        case 147: mask = 123; break;
        case 148: mask = 112; break;
        case 149: mask = 78; break;
        case 150: mask = 108; break;
        case 151: mask = 47; break;
        case 152: mask = 61; break;
        case 153: mask = 76; break;
        case 154: mask = 87; break;
        case 155: mask = 242; break;
        case 156: mask = 190; break;
        case 157: mask = 130; break;
        case 158: mask = 97; break;
        case 159: mask = 176; break;
        case 160: mask = 206; break;
        case 161: mask = 232; break;
        case 162: mask = 0; break;
        case 163: mask = 149; break;
        case 164: mask = 164; break;
        case 165: mask = 41; break;
        case 166: mask = 158; break;
        case 167: mask = 144; break;
        case 168: mask = 12; break;
        case 169: mask = 29; break;
        case 170: mask = 57; break;
        case 171: mask = 121; break;
        case 172: mask = 205; break;
        case 173: mask = 69; break;
        case 174: mask = 128; break;
        case 175: mask = 111; break;
        case 176: mask = 251; break;
        case 177: mask = 126; break;
        case 178: mask = 179; break;
        case 179: mask = 75; break;
        case 180: mask = 79; break;
        case 181: mask = 77; break;
        case 182: mask = 17; break;
        case 183: mask = 44; break;
        case 184: mask = 197; break;
        case 185: mask = 196; break;
        case 186: mask = 107; break;
        case 187: mask = 203; break;
        case 188: mask = 214; break;
        case 189: mask = 224; break;
        case 190: mask = 236; break;
        case 191: mask = 220; break;
        case 192: mask = 253; break;
        case 193: mask = 209; break;
        case 194: mask = 152; break;
        case 195: mask = 63; break;
        case 196: mask = 247; break;
        case 197: mask = 5; break;
        case 198: mask = 156; break;
        case 199: mask = 83; break;
        case 200: mask = 161; break;
        case 201: mask = 119; break;
        case 202: mask = 96; break;
        case 203: mask = 85; break;
        case 204: mask = 4; break;
        case 205: mask = 136; break;
        case 206: mask = 122; break;
        case 207: mask = 171; break;
        case 208: mask = 193; break;
        case 209: mask = 211; break;
        case 210: mask = 32; break;
        case 211: mask = 178; break;
        case 212: mask = 192; break;
        case 213: mask = 125; break;
        case 214: mask = 226; break;
        case 215: mask = 215; break;
        case 216: mask = 212; break;
        case 217: mask = 10; break;
        case 218: mask = 28; break;
        case 219: mask = 117; break;
        case 220: mask = 103; break;
        case 221: mask = 42; break;
        case 222: mask = 11; break;
        case 223: mask = 133; break;
        case 224: mask = 186; break;
        case 225: mask = 62; break;
        case 226: mask = 59; break;
        case 227: mask = 22; break;
        case 228: mask = 132; break;
        case 229: mask = 234; break;
        case 230: mask = 1; break;
        case 231: mask = 185; break;
        case 232: mask = 254; break;
        case 233: mask = 73; break;
        case 234: mask = 2; break;
        case 235: mask = 66; break;
        case 236: mask = 195; break;
        case 237: mask = 33; break;
        case 238: mask = 201; break;
        case 239: mask = 110; break;
        case 240: mask = 86; break;
        case 241: mask = 230; break;
        case 242: mask = 93; break;
        case 243: mask = 89; break;
        case 244: mask = 134; break;
        case 245: mask = 239; break;
        case 246: mask = 188; break;
        case 247: mask = 146; break;
        case 248: mask = 92; break;
        case 249: mask = 180; break;
        case 250: mask = 48; break;
        case 251: mask = 58; break;
        case 252: mask = 26; break;
        case 253: mask = 177; break;
        case 254: mask = 60; break;
        default: mask = 241; break;
      }
      int combined;
      int evenKey = ((combined = seed ^ salt) & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char ch = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
