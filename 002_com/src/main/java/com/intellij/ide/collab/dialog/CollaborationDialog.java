/*
 * Shows an IDE dialog whose content and south panels are built from an access model and a session
 * context, with almost every call routed through methods and fields resolved at run time by
 * numeric id and a long key. Each key passed along is a per-method base constant XORed with
 * another constant, and some are split into char, int and short parts that finish joins back
 * together. Construction picks the title, stores the three collaborators, disables Cancel and
 * triggers initialisation, and init then registers a callback that rewrites the OK text. OK,
 * Cancel and the access panel's own action each pass a split key and an exit code to a method
 * shaped like finish, which may apply, confirm, prompt or fall back before cleaning up and
 * closing. Visible strings come from a small table that the static initialiser decodes partly and
 * decode finishes per entry on demand.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.ide.statistics.events.AccessSettings;
import com.intellij.ide.statistics.events.ActionHandler;
import com.intellij.ide.remote.AccessModel;
import com.intellij.ide.license.dialog.AccessPanel;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through ReflectionHelper by encoded keys.
public class CollaborationDialog extends DialogWrapper {
  /**
   * The three instance fields are final and set once in the second constructor, before its closing
   * reflective call on this. The other methods read instance state only through
   * ArgumentPacker.resolveField(...).get(this), never by field name.
   */
  private final AccessModel myModel;
  private final SessionContext mySession;
  private final DialogListener myConnection;
  /**
   * Thirteen partly decoded strings produced by the static initialiser. decode runs a second pass
   * over each entry when it is first needed.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache with the same length as encodedStrings. A null slot means that entry has not gone
   * through decode yet.
   */
  private static final String[] decodedStrings;

  static {
    // Fills thirteen slots, one per chunk across two blobs. count is the next free slot.
    String[] decoded = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Length of the first chunk; '!' is char 33. Each later chunk length is read from the blob
    // itself, from the character just before that chunk.
    char chunkLength = '!';
    // Starts at -1 so that the increment at the top of the loop lands on 0 for the first chunk
    // and, for later chunks, steps past the length character.
    int offset = -1;
    int mask = 84;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      // Every character of the chunk is XORed with mask ^ salt, and salt cycles through seven
      // values by position modulo 7. For the first blob, position 0 uses 84 ^ 60 = 104.
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 60;
            break;
          case 1:
            salt = 53;
            break;
          case 2:
            salt = 87;
            break;
          case 3:
            salt = 76;
            break;
          case 4:
            salt = 105;
            break;
          case 5:
            salt = 30;
            break;
          default:
            salt = 76;
            break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning lets equal strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk. If characters remain, the one at the new offset gives the next
      // chunk's length, and the increment at the top of the loop skips over it.
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      // Reaching the end of the second blob stops the loop, while reaching the end of the first
      // switches to the second.
      if (lastBlob) {
        break;
      }
      // Second encoded blob uses shorter first chunk and another mask.
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0010';
      offset = -1;
      mask = 6;
      lastBlob = true;
    }
    encodedStrings = decoded;
    // Second-pass results start out empty and are filled in by decode.
    decodedStrings = new String[13];
  }

  /**
   * Derives two keys from the caller's key by XOR. One goes to the main constructor and the other
   * to a ReflectiveProxy built over the session, which becomes the connection.
   */
  CollaborationDialog(AccessModel model, SessionContext session, long key) {
    this(key ^ 0x4ec1e224ab69L, model, session, new ReflectiveProxy(key ^ 0x21ec28ed0a50L, session));
  }

  CollaborationDialog(long key, AccessModel model, SessionContext session, DialogListener connection) {
    // DialogWrapper(true) makes the dialog able to act as a parent for other dialogs.
    super(true);
    long lookupKey = key ^ 0x362292180e4aL;
    long messageKey = key ^ 0x3ca2234c53cbL;
    try {
      // The lookup result is an object whose no-argument boolean method chooses between two title
      // entries of the string table.
      Object[] lookupArguments = ArgumentPacker.packArgs(lookupKey);
      Method lookupMethod = ArgumentPacker.resolveMethod(6568522285516902859L, key);
      Object environment = invoke(lookupMethod, null, lookupArguments);
      Object[] checkArguments = ArgumentPacker.noArgs();
      Method checkMethod = ArgumentPacker.resolveMethod(6358205969128974211L, key);
      boolean alternateTitle = (Boolean) invoke(checkMethod, environment, checkArguments);
      String title;
      // Both branches resolve the same static method id and pass messageKey and an empty varargs
      // array; only the table entry differs.
      if (alternateTitle) {
        Object[] arguments = ArgumentPacker.packArgs(decode(-268300290 - -20367, 268300290 - 9664, (int) key), messageKey,
            new Object[0]);
        Method method = ArgumentPacker.resolveMethod(6573402001387399094L, key);
        title = (String) invoke(method, null, arguments);
      } else {
        Object[] arguments = ArgumentPacker.packArgs(decode(-268300290 - -20366, -268300290 - -15908, (int) key),
            messageKey, new Object[0]);
        Method method = ArgumentPacker.resolveMethod(6573402001387399094L, key);
        title = (String) invoke(method, null, arguments);
      }
      this.setTitle(title);
      // The fields are assigned before the reflective call on this at the end. The overridden
      // panel builders read them back through field lookups, so they must already be set if that
      // call runs initialisation.
      this.myModel = model;
      this.mySession = session;
      this.myConnection = connection;
      // Cancel is disabled here, and its button is hidden later in init, once the buttons exist.
      this.getCancelAction().setEnabled(false);
      Object[] initArguments = ArgumentPacker.noArgs();
      Method initMethod = ArgumentPacker.resolveMethod(6358815385062854117L, key);
      invoke(initMethod, this, initArguments);
    } catch (Throwable t) {
      // rethrow never returns normally. Writing throw lets the compiler see that every path ends
      // here, and checked exceptions pass up unwrapped.
      throw rethrow(t);
    }
  }

  @Override
  protected void init() {
    try {
      // Each method has its own base key, from which the derived keys are formed by XOR with a
      // constant. The base is also passed to every resolveMethod and resolveField call in the
      // method.
      long key = 98416602923589L;
      long listenerKey = key ^ 0x4e718c93b00cL;
      // super.init() builds the panels and buttons, so it must run before the button lookup below.
      super.init();
      Object target = ArgumentPacker.resolveField(4621901510256076730L, key).get(this);
      // Registers updateOkText as a Boolean consumer on an object held in an instance field,
      // together with a static value and listenerKey. Later notifications then rewrite the OK
      // button text.
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(4621179941414660676L, key).get(null),
          listenerKey, (Consumer<Boolean>) this::updateOkText);
      Method method = ArgumentPacker.resolveMethod(4621684090616473543L, key);
      invoke(method, target, arguments);
      // Hides the Cancel button but keeps the action. getButton can find the button only after
      // super.init has created it.
      this.getButton(this.getCancelAction()).setVisible(false);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void show() {
    try {
      long key = 26612263185426L;
      // showKey is split into three parts: its top 16 bits as a char, its middle 32 bits as an int
      // and its low 16 bits as a short. finish shows how such parts are joined back.
      long showKey = key ^ 0x142cce50e3e4L;
      Object[] arguments = ArgumentPacker.packArgs((char) (int) (showKey >>> 48), (int) (showKey << 16 >>> 32),
          ArgumentPacker.resolveField(7958119797567725065L, key).get(this), (short) (int) (showKey << 48 >>> 48));
      Method method = ArgumentPacker.resolveMethod(7959931035331434077L, key);
      // This static call runs before super.show(), so its effect comes before the dialog becomes
      // visible.
      invoke(method, null, arguments);
      super.show();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean isActionAllowed(long key) {
    try {
      // The answer comes from a method on an instance field, which is given checkKey and a static
      // value; the Boolean result is unboxed on return.
      long checkKey = key ^ 0x35e0a28ac1d5L;
      Object target = ArgumentPacker.resolveField(-2956035484501135004L, key).get(this);
      Object[] arguments = ArgumentPacker.packArgs(checkKey,
          ArgumentPacker.resolveField(-2954364513424114534L, key).get(null));
      Method method = ArgumentPacker.resolveMethod(-2954547144516486409L, key);
      return (Boolean) invoke(method, target, arguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  @Override
  protected Border createContentPaneBorder() {
    // Returning null leaves the content pane without DialogWrapper's default padding border.
    // createSouthPanel sets its own border with createDefaultBorder instead.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 46584927232389L;
      // Passes the split finishKey and exit code 1, which is DialogWrapper's cancel code, to a
      // method on this that has finish's parameter shape (char, int, short, int).
      long finishKey = key ^ 0x775b5971fccfL;
      Object[] arguments = ArgumentPacker.pack((char) (int) (finishKey >>> 48), (int) (finishKey << 16 >>> 32),
          (short) (int) (finishKey << 48 >>> 48), 1);
      Method method = ArgumentPacker.resolveMethod(2585818244842082549L, key);
      invoke(method, this, arguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 89351407248045L;
      // Same shape as doCancelAction, but with exit code 0, which is DialogWrapper's OK code, and
      // with its own base key and method id.
      long finishKey = key ^ 0xc4681987fe7L;
      Object[] arguments = ArgumentPacker.pack((char) (int) (finishKey >>> 48), (int) (finishKey << 16 >>> 32),
          (short) (int) (finishKey << 48 >>> 48), 0);
      Method method = ArgumentPacker.resolveMethod(-6860441406664551459L, key);
      invoke(method, this, arguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
      @NotNull List<? extends JButton> rightButtons, boolean helpOnLeft) {
    try {
      long key = 80542975303085L;
      long accessKey = key ^ 0x355d4ff6e03bL;
      long panelKey = key ^ 0x1db2fdd50c7L;
      // state is read before building. A value of zero makes the loop below return the default
      // panel early.
      int state = NotificationUtil.currentState();
      // The default south panel is built first, so the buttons already exist as its children and
      // can be moved into the box.
      JPanel panel = super.createSouthPanel(leftButtons, rightButtons, helpOnLeft);
      JBBox box = JBBox.createHorizontalBox();
      Object[] accessArguments = ArgumentPacker.packArgs(accessKey);
      Method accessMethod = ArgumentPacker.resolveMethod(-6931898847872297811L, key);
      // The access panel comes from a method on this that takes one long, the shape of
      // buildAccessPanel. It sits to the left of a 20-pixel strut.
      JComponent accessPanel = (JComponent) invoke(accessMethod, this, accessArguments);
      box.add(accessPanel);
      box.add(Box.createHorizontalStrut(20));
      Object[] iteratorArguments = ArgumentPacker.noArgs();
      Method iteratorMethod = ArgumentPacker.resolveMethod(-7134871418387454088L, key);
      // Iteration over rightButtons goes through a reflectively resolved iterator, hasNext and
      // next, and each of these is resolved again on every call.
      Iterator iterator = (Iterator) invoke(iteratorMethod, rightButtons, iteratorArguments);
      while (true) {
        Object[] hasNextArguments = ArgumentPacker.noArgs();
        Method hasNextMethod = ArgumentPacker.resolveMethod(-7135751413522434880L, key);
        boolean hasNext = (Boolean) invoke(hasNextMethod, iterator, hasNextArguments);
        if (!hasNext) {
          break;
        }
        Object[] nextArguments = ArgumentPacker.noArgs();
        Method nextMethod = ArgumentPacker.resolveMethod(-7135027195787248187L, key);
        JButton button = (JButton) invoke(nextMethod, iterator, nextArguments);
        // Adding a Swing component to the box removes it from its previous parent, so each right
        // button moves out of the default panel.
        box.add(button);
        // With state zero, the default panel is returned right after the first button is moved.
        // With no right buttons, the loop ends at once and the rebuild below runs whatever the
        // state is.
        if (state == 0) {
          return panel;
        }
      }
      // Clears what is left of the default layout. It then adds a ModelPanel for the stored model
      // and the button box, under two layout constraints taken from the string table.
      panel.removeAll();
      panel.add(new ModelPanel(panelKey,
          (AccessModel) ArgumentPacker.resolveField(-6932066576298313646L, key).get(this)),
          decode(-546430830 - -30701, -546430830 - -(char) -32320, (int) key));
      panel.add(box, decode(-546430830 - -30700, -546430830 - -(char) -15995, (int) key));
      panel.setBorder(createDefaultBorder());
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long key = 69723510708490L;
      // Passes three instance fields and a derived key to a static factory that supplies the
      // centre panel. The result is cast to JPanel, so any other component type would fail with
      // ClassCastException.
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7247650778924876555L, key).get(this),
          key ^ 0x5d231ded0274L,
          ArgumentPacker.resolveField(-7248318649773069551L, key).get(this),
          ArgumentPacker.resolveField(-7247120803551387352L, key).get(this));
      Method method = ArgumentPacker.resolveMethod(-7247060575710130827L, key);
      return (JPanel) invoke(method, null, arguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent buildAccessPanel(long key) {
    try {
      // Four derived keys: one for the host lookup, one split into char, int and short parts for
      // the action, one for the panel factory and one for the refresh registration.
      long hostKey = key ^ 0x57f3a7c168d8L;
      long actionKey = key ^ 0x28dc73d6e7c5L;
      int actionHigh = (int) (actionKey >>> 48);
      int actionMiddle = (int) (actionKey << 16 >>> 32);
      int actionLow = (int) (actionKey << 48 >>> 48);
      long panelKey = key ^ 0x15ef3fcf138bL;
      long refreshKey = key ^ 0x54058f5b6037L;
      Object target = ArgumentPacker.resolveField(9220961291032041577L, key).get(this);
      Object[] hostArguments = ArgumentPacker.packArgs(hostKey,
          ArgumentPacker.resolveField(9219963256924267799L, key).get(null));
      Method hostMethod = ArgumentPacker.resolveMethod(9219489754305303546L, key);
      // The host comes from a method on an instance field, which is given hostKey and a static
      // value.
      ActionHost host = (ActionHost) invoke(hostMethod, target, hostArguments);
      // The casts to char and short keep only the low 16 bits of each int, which already hold the
      // whole part. createOkRunnable is passed as a Supplier, so each get() call yields a new
      // Runnable.
      Object[] actionArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(9219876731786488895L, key).get(null),
          (char) actionHigh, actionMiddle, (Supplier<Runnable>) this::createOkRunnable, (short) actionLow);
      Method actionMethod = ArgumentPacker.resolveMethod(9218943852116813036L, key);
      invoke(actionMethod, host, actionArguments);
      Object[] panelArguments = ArgumentPacker.packArgs(panelKey, host);
      Method panelMethod = ArgumentPacker.resolveMethod(9218906698051528586L, key);
      // The AccessPanel is built from the same host that now holds the action.
      AccessPanel panel = (AccessPanel) invoke(panelMethod, null, panelArguments);
      Object[] refreshArguments = ArgumentPacker.packArgs(refreshKey, (Runnable) this::refreshSession);
      Method refreshMethod = ArgumentPacker.resolveMethod(9219137456881622356L, key);
      // refreshSession is registered on the panel together with refreshKey, as a plain Runnable
      // bound to this dialog.
      invoke(refreshMethod, panel, refreshArguments);
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void finish(char keyHigh, int keyMiddle, short keyLow, int exitCode) {
    try {
      // Rebuilds the 64-bit key from its parts: the char gives bits 48-63, the int gives bits
      // 16-47 and the short gives bits 0-15, and the shifts remove sign extension. Example: parts
      // 0, 0x12345678 and (short) 0x9ABC give 0x123456789ABC.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long modelKey = key ^ 0x76eb0822c804L;
      long confirmKey = key ^ 0x65d514a064b5L;
      long promptKey = key ^ 0x5ce1353d35eaL;
      int promptHigh = (int) (promptKey >>> 48);
      int promptMiddle = (int) (promptKey << 16 >>> 32);
      int promptLow = (int) (promptKey << 48 >>> 48);
      long applyKey = key ^ 0x7ac69fee0bf9L;
      long fallbackKey = key ^ 0x3dc30485dd42L;
      int fallbackHigh = (int) (fallbackKey >>> 48);
      int fallbackMiddle = (int) (fallbackKey << 16 >>> 32);
      int fallbackLow = (int) (fallbackKey << 48 >>> 48);
      long cleanupKey = key ^ 0x5ed8ebffa510L;
      // A nonzero flag means apply without asking the model.
      int flag = NotificationUtil.currentFlag();
      boolean apply;
      if (flag != 0) {
        apply = true;
      } else {
        // Otherwise the model decides whether to apply; it is queried with modelKey and a static
        // value.
        Object model = ArgumentPacker.resolveField(-2365710967172220747L, key).get(this);
        Object[] arguments = ArgumentPacker.packArgs(modelKey,
            ArgumentPacker.resolveField(-2364743660635032245L, key).get(null));
        Method method = ArgumentPacker.resolveMethod(-2364930708115606746L, key);
        apply = (Boolean) invoke(method, model, arguments);
      }
      // When not applying, the user is asked to confirm first, with the session and the root pane
      // passed to a static method.
      if (!apply) {
        Object[] confirmArguments = ArgumentPacker.packArgs(confirmKey,
            ArgumentPacker.resolveField(-2366449208321200303L, key).get(this), getRootPane());
        Method confirmMethod = ArgumentPacker.resolveMethod(-2364708159177733571L, key);
        boolean confirmed = (Boolean) invoke(confirmMethod, null, confirmArguments);
        // Declining returns without cleanup or close, so the dialog stays open.
        if (!confirmed) {
          return;
        }
        // The session field is looked up again at each use instead of being kept in a local
        // variable.
        SessionContext session = (SessionContext) ArgumentPacker.resolveField(-2366449208321200303L, key).get(this);
        // This branch runs only when flag is zero. So selector is 0 when keyMiddle is negative,
        // and otherwise it is the top part of promptKey.
        int selector = flag;
        if (keyMiddle >= 0) {
          selector = (char) promptHigh;
        }
        Object[] promptArguments = ArgumentPacker.packArgs((char) selector, promptMiddle, (short) promptLow);
        Method promptMethod = ArgumentPacker.resolveMethod(-2366369193359389689L, key);
        // The session's answer becomes apply. If it is still false, a static fallback receives the
        // session and the settings, and the apply step below is skipped.
        apply = (Boolean) invoke(promptMethod, session, promptArguments);
        if (!apply) {
          session = (SessionContext) ArgumentPacker.resolveField(-2366449208321200303L, key).get(this);
          AccessSettings settings = (AccessSettings) ArgumentPacker.resolveField(-2371081318869001204L, key).get(null);
          Object[] fallbackArguments = ArgumentPacker.packArgs((char) fallbackHigh, fallbackMiddle, (short) fallbackLow,
              session, settings);
          Method fallbackMethod = ArgumentPacker.resolveMethod(-2364849762222131689L, key);
          invoke(fallbackMethod, null, fallbackArguments);
        }
      }
      if (apply) {
        // Apply path: the same model method id as above is called with a different static value.
        // Its result is passed as an ActionHandler, together with the session, applyKey and the
        // settings.
        Object session = ArgumentPacker.resolveField(-2366449208321200303L, key).get(this);
        Object settings = ArgumentPacker.resolveField(-2371081318869001204L, key).get(null);
        Object model = ArgumentPacker.resolveField(-2365710967172220747L, key).get(this);
        Object[] handlerArguments = ArgumentPacker.packArgs(modelKey,
            ArgumentPacker.resolveField(-2364549098341732507L, key).get(null));
        Method handlerMethod = ArgumentPacker.resolveMethod(-2364930708115606746L, key);
        Object handler = invoke(handlerMethod, model, handlerArguments);
        Object[] applyArguments = ArgumentPacker.packArgs(session, applyKey, settings, (ActionHandler) handler);
        Method applyMethod = ArgumentPacker.resolveMethod(-2366162125958678618L, key);
        invoke(applyMethod, null, applyArguments);
      }
      // Cleanup with the session runs on every path that did not return early, just before
      // close(exitCode) ends the dialog with the code from the caller.
      Object[] cleanupArguments = ArgumentPacker.packArgs(cleanupKey,
          ArgumentPacker.resolveField(-2366449208321200303L, key).get(this));
      Method cleanupMethod = ArgumentPacker.resolveMethod(-2366099232528493923L, key);
      invoke(cleanupMethod, null, cleanupArguments);
      this.close(exitCode);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void refreshSession() {
    try {
      long key = 134807212206641L;
      long serviceKey = key ^ 0xa4d20e56ebdL;
      long sessionKey = key ^ 0x3d4fd2d2153dL;
      long refreshKey = key ^ 0x629c38117023L;
      // Gets a service object from a static call and a value derived from an instance field. It
      // hands both, with a static value and refreshKey, to a method on that service.
      Object[] serviceArguments = ArgumentPacker.packArgs(serviceKey);
      Method serviceMethod = ArgumentPacker.resolveMethod(3141180103896364613L, key);
      Object service = invoke(serviceMethod, null, serviceArguments);
      Object staticValue = ArgumentPacker.resolveField(2910202238590479223L, key).get(null);
      Object[] sessionArguments = ArgumentPacker.packArgs(sessionKey,
          ArgumentPacker.resolveField(2904938268442283982L, key).get(this));
      Method sessionMethod = ArgumentPacker.resolveMethod(2905476314636597770L, key);
      Object sessionValue = invoke(sessionMethod, null, sessionArguments);
      Object[] refreshArguments = ArgumentPacker.packArgs(staticValue, sessionValue, refreshKey);
      Method refreshMethod = ArgumentPacker.resolveMethod(2905415793530801482L, key);
      invoke(refreshMethod, service, refreshArguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private Runnable createOkRunnable() {
    // Each call returns a new Runnable bound to this dialog. The Supplier registered in
    // buildAccessPanel produces these Runnables.
    return this::runOkAction;
  }

  private void runOkAction() {
    try {
      long key = 21347006377037L;
      // Like doOKAction, this passes a split key and exit code 0, but with its own key and method
      // id. It is the body of the Runnable that createOkRunnable hands out.
      long finishKey = key ^ 0x4e6f03c0b107L;
      Object[] arguments = ArgumentPacker.pack((char) (int) (finishKey >>> 48), (int) (finishKey << 16 >>> 32),
          (short) (int) (finishKey << 48 >>> 48), 0);
      Method method = ArgumentPacker.resolveMethod(7938318689663196477L, key);
      invoke(method, this, arguments);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void updateOkText(Boolean confirmed) {
    try {
      long key = 110827019290267L;
      long checkKey = key ^ 0x652fe75b2e3bL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMiddle = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long messageKey = key ^ 0x788c3e53cf0dL;
      long sessionTextKey = key ^ 0x7591e664fe70L;
      int flag = NotificationUtil.currentFlag();
      // confirmed is unboxed here, so a null argument throws NullPointerException.
      boolean enabled = confirmed;
      // The session is consulted only when flag is zero and the argument is false. A nonzero flag
      // keeps the argument's value as it is.
      if (flag == 0 && !enabled) {
        SessionContext session = (SessionContext) ArgumentPacker.resolveField(-4253202117216127872L, key).get(this);
        Object[] arguments = ArgumentPacker.packArgs((char) checkHigh, checkMiddle, (short) checkLow);
        Method method = ArgumentPacker.resolveMethod(-4253141808113723434L, key);
        enabled = (Boolean) invoke(method, session, arguments);
      }
      String text;
      // When enabled, the text comes from a fixed table entry through a static message lookup;
      // otherwise it is derived from the session.
      if (enabled) {
        Object[] arguments = ArgumentPacker.packArgs(decode(-316796190 - 20371, 316796190 + (char) -31699, (int) key),
            messageKey, new Object[0]);
        Method method = ArgumentPacker.resolveMethod(-4035455730183685264L, key);
        text = (String) invoke(method, null, arguments);
      } else {
        SessionContext session = (SessionContext) ArgumentPacker.resolveField(-4253202117216127872L, key).get(this);
        Object[] arguments = ArgumentPacker.packArgs(session, sessionTextKey);
        Method method = ArgumentPacker.resolveMethod(-4253314572638850929L, key);
        text = (String) invoke(method, null, arguments);
      }
      this.setOKButtonText(text);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      // Static methods are called with a null target.
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the encoded string table once and caches it.
  private static String decode(int first, int second, int seed) {
    // The table index is first ^ seed ^ 0x5d0, kept to 16 bits. It must fall in 0..12, or the
    // array access throws ArrayIndexOutOfBoundsException.
    int index = (first ^ seed ^ 0x5d0) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a shift from a fixed 256-way table.
      // Every byte value has its own case, except 255, which falls to default.
      switch (chars[0] & 0xff) {
        case 0: shift = 227; break;
        case 1: shift = 2; break;
        case 2: shift = 161; break;
        case 3: shift = 89; break;
        case 4: shift = 57; break;
        case 5: shift = 68; break;
        case 6: shift = 0; break;
        case 7: shift = 202; break;
        case 8: shift = 194; break;
        case 9: shift = 187; break;
        case 10: shift = 197; break;
        case 11: shift = 217; break;
        case 12: shift = 229; break;
        case 13: shift = 224; break;
        case 14: shift = 128; break;
        case 15: shift = 22; break;
        case 16: shift = 180; break;
        case 17: shift = 171; break;
        case 18: shift = 99; break;
        case 19: shift = 133; break;
        case 20: shift = 137; break;
        case 21: shift = 127; break;
        case 22: shift = 126; break;
        case 23: shift = 166; break;
        case 24: shift = 152; break;
        case 25: shift = 98; break;
        case 26: shift = 243; break;
        case 27: shift = 88; break;
        case 28: shift = 188; break;
        case 29: shift = 19; break;
        case 30: shift = 62; break;
        case 31: shift = 134; break;
        case 32: shift = 44; break;
        case 33: shift = 135; break;
        case 34: shift = 60; break;
        case 35: shift = 53; break;
        case 36: shift = 110; break;
        case 37: shift = 124; break;
        case 38: shift = 78; break;
        case 39: shift = 29; break;
        case 40: shift = 159; break;
        case 41: shift = 28; break;
        case 42: shift = 76; break;
        case 43: shift = 233; break;
        case 44: shift = 183; break;
        case 45: shift = 4; break;
        case 46: shift = 167; break;
        case 47: shift = 125; break;
        case 48: shift = 246; break;
        case 49: shift = 144; break;
        case 50: shift = 35; break;
        case 51: shift = 162; break;
        case 52: shift = 103; break;
        case 53: shift = 31; break;
        case 54: shift = 218; break;
        case 55: shift = 111; break;
        case 56: shift = 26; break;
        case 57: shift = 145; break;
        case 58: shift = 121; break;
        case 59: shift = 196; break;
        case 60: shift = 160; break;
        case 61: shift = 73; break;
        case 62: shift = 92; break;
        case 63: shift = 108; break;
        case 64: shift = 113; break;
        case 65: shift = 91; break;
        case 66: shift = 74; break;
        case 67: shift = 157; break;
        case 68: shift = 150; break;
        case 69: shift = 208; break;
        case 70: shift = 190; break;
        case 71: shift = 40; break;
        case 72: shift = 95; break;
        case 73: shift = 140; break;
        case 74: shift = 204; break;
        case 75: shift = 182; break;
        case 76: shift = 174; break;
        case 77: shift = 105; break;
        case 78: shift = 213; break;
        case 79: shift = 46; break;
        case 80: shift = 223; break;
        case 81: shift = 75; break;
        case 82: shift = 114; break;
        case 83: shift = 93; break;
        case 84: shift = 81; break;
        case 85: shift = 178; break;
        case 86: shift = 52; break;
        case 87: shift = 104; break;
        case 88: shift = 198; break;
        case 89: shift = 226; break;
        case 90: shift = 200; break;
        case 91: shift = 235; break;
        case 92: shift = 48; break;
        case 93: shift = 34; break;
        case 94: shift = 146; break;
        case 95: shift = 172; break;
        case 96: shift = 118; break;
        case 97: shift = 230; break;
        case 98: shift = 102; break;
        case 99: shift = 254; break;
        case 100: shift = 165; break;
        case 101: shift = 49; break;
        case 102: shift = 33; break;
        case 103: shift = 189; break;
        case 104: shift = 79; break;
        case 105: shift = 193; break;
        case 106: shift = 195; break;
        case 107: shift = 249; break;
        case 108: shift = 25; break;
        case 109: shift = 155; break;
        case 110: shift = 175; break;
        case 111: shift = 12; break;
        case 112: shift = 177; break;
        case 113: shift = 54; break;
        case 114: shift = 71; break;
        case 115: shift = 9; break;
        case 116: shift = 94; break;
        case 117: shift = 219; break;
        case 118: shift = 115; break;
        case 119: shift = 129; break;
        case 120: shift = 234; break;
        case 121: shift = 38; break;
        case 122: shift = 168; break;
        case 123: shift = 80; break;
        case 124: shift = 139; break;
        case 125: shift = 59; break;
        case 126: shift = 11; break;
        case 127: shift = 176; break;
        case 128: shift = 41; break;
        case 129: shift = 184; break;
        case 130: shift = 32; break;
        case 131: shift = 244; break;
        case 132: shift = 65; break;
        case 133: shift = 64; break;
        case 134: shift = 236; break;
        case 135: shift = 120; break;
        case 136: shift = 109; break;
        case 137: shift = 151; break;
        case 138: shift = 97; break;
        case 139: shift = 255; break;
        case 140: shift = 58; break;
        case 141: shift = 201; break;
        case 142: shift = 42; break;
        case 143: shift = 211; break;
        case 144: shift = 228; break;
        case 145: shift = 173; break;
        case 146: shift = 231; break;
        case 147: shift = 18; break;
        case 148: shift = 101; break;
        case 149: shift = 61; break;
        case 150: shift = 164; break;
        case 151: shift = 43; break;
        case 152: shift = 221; break;
        case 153: shift = 148; break;
        case 154: shift = 136; break;
        case 155: shift = 70; break;
        case 156: shift = 130; break;
        case 157: shift = 77; break;
        case 158: shift = 37; break;
        case 159: shift = 212; break;
        case 160: shift = 253; break;
        case 161: shift = 138; break;
        case 162: shift = 163; break;
        case 163: shift = 17; break;
        case 164: shift = 220; break;
        case 165: shift = 1; break;
        case 166: shift = 3; break;
        case 167: shift = 241; break;
        case 168: shift = 13; break;
        case 169: shift = 186; break;
        case 170: shift = 112; break;
        case 171: shift = 143; break;
        case 172: shift = 5; break;
        case 173: shift = 86; break;
        case 174: shift = 251; break;
        case 175: shift = 36; break;
        case 176: shift = 106; break;
        case 177: shift = 225; break;
        case 178: shift = 119; break;
        case 179: shift = 252; break;
        case 180: shift = 7; break;
        case 181: shift = 169; break;
        case 182: shift = 205; break;
        case 183: shift = 83; break;
        case 184: shift = 239; break;
        case 185: shift = 250; break;
        case 186: shift = 85; break;
        case 187: shift = 209; break;
        case 188: shift = 222; break;
        case 189: shift = 66; break;
        case 190: shift = 50; break;
        case 191: shift = 47; break;
        case 192: shift = 240; break;
        case 193: shift = 214; break;
        case 194: shift = 23; break;
        case 195: shift = 24; break;
        case 196: shift = 206; break;
        case 197: shift = 215; break;
        case 198: shift = 21; break;
        case 199: shift = 56; break;
        case 200: shift = 192; break;
        case 201: shift = 67; break;
        case 202: shift = 8; break;
        case 203: shift = 181; break;
        case 204: shift = 247; break;
        case 205: shift = 242; break;
        case 206: shift = 15; break;
        case 207: shift = 6; break;
        case 208: shift = 203; break;
        case 209: shift = 10; break;
        case 210: shift = 131; break;
        case 211: shift = 100; break;
        case 212: shift = 149; break;
        case 213: shift = 117; break;
        case 214: shift = 123; break;
        case 215: shift = 142; break;
        case 216: shift = 207; break;
        case 217: shift = 63; break;
        case 218: shift = 87; break;
        case 219: shift = 154; break;
        case 220: shift = 147; break;
        case 221: shift = 30; break;
        case 222: shift = 107; break;
        case 223: shift = 185; break;
        case 224: shift = 170; break;
        case 225: shift = 116; break;
        case 226: shift = 122; break;
        case 227: shift = 237; break;
        case 228: shift = 153; break;
        case 229: shift = 55; break;
        case 230: shift = 20; break;
        case 231: shift = 90; break;
        case 232: shift = 245; break;
        case 233: shift = 141; break;
        case 234: shift = 238; break;
        case 235: shift = 51; break;
        case 236: shift = 248; break;
        case 237: shift = 216; break;
        case 238: shift = 179; break;
        case 239: shift = 199; break;
        case 240: shift = 210; break;
        case 241: shift = 39; break;
        case 242: shift = 191; break;
        case 243: shift = 72; break;
        case 244: shift = 156; break;
        case 245: shift = 27; break;
        case 246: shift = 45; break;
        case 247: shift = 158; break;
        case 248: shift = 14; break;
        case 249: shift = 84; break;
        case 250: shift = 132; break;
        case 251: shift = 232; break;
        case 252: shift = 82; break;
        case 253: shift = 69; break;
        case 254: shift = 16; break;
        default: shift = 96; break;
      }
      // Two 8-bit starting keys come from second ^ seed: its low byte and its next byte, each
      // reduced by shift modulo 256. Example: a low byte of 16 with shift 96 gives 16 - 96 = -80,
      // which is corrected to 176.
      int combined = second ^ seed;
      int low = (combined & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((combined & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use the low key and odd positions use the high key. After each character,
      // its key is rotated right by 3 within 8 bits and XORed with the character just produced, so
      // characters must be processed in order. Example: key 176 (0b10110000) rotates to 22 before
      // the XOR.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[position]) & 0xff;
        }
      }
      // Later calls that reach the same index skip decoding and return this cached string.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
