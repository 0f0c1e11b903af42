/*
 * Builds and shows IDE notifications or an InProductNotificationDialog, parses notification
 * descriptions from XML, and defers callbacks until the application has reached APP_READY. Most
 * steps go through invoke, which calls the Method that ArgumentPacker.resolveMethod returns for a
 * numeric id and a long key, so each public method takes a key (sometimes split into char, int and
 * short parts) and XORs it into further keys for the calls it makes. Text constants come from
 * decodeString, which decodes entries of encodedStrings, filled once in the static initializer,
 * into the decodedStrings cache. The static state field, set to 72 during class initialization and
 * changeable through setState, steers many branches through getState and getStatusCode.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.collab.license.NotificationActionSpec;
import com.intellij.ide.license.NotificationPromo;
import com.intellij.ide.license.NotificationSpec;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.beans.ValidationResult;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

// Most calls are resolved at run time through ReflectionHelper, keyed by the long arguments.
public final class MessageSink {
  /**
   * Both traversal directions get a key set built the same way: a KeyStroke parsed from a decoded
   * string is packed and passed to one statically resolved method, whose result is cast to the Set
   * that setFocusTraversalKeys expects. Only the low 32 bits of key reach decodeString, as its
   * seed; the full key goes to resolveMethod.
   */
  public static void applyFocusTraversalKeys(JTextArea area, long key) {
    area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, (Set<? extends AWTKeyStroke>) invoke(null, ArgumentPacker.packArgs(KeyStroke.getKeyStroke(decodeString(1369026150 - 7626, -1369026150 - 11312, (int) key))), ArgumentPacker.resolveMethod(-1456031809239845418L, key)));
    area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, (Set<? extends AWTKeyStroke>) invoke(null, ArgumentPacker.packArgs(KeyStroke.getKeyStroke(decodeString(1369026150 - 7625, -1369026150 - 1641, (int) key))), ArgumentPacker.resolveMethod(-1456031809239845418L, key)));
  }

  /**
   * Resolves a NotificationSpec for the title and content, takes the shown title, content and type
   * from it and its promo, and hands them to a notification method along with a function that
   * attaches the spec's actions. If no spec is found while getState() is nonzero and keyMiddle is
   * not negative, the given title and content are shown unchanged with an identity function
   * instead.
   */
  public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, char keyHigh, int keyMiddle, short keyLow, NotificationType type) {
    // the key is split across the last three numeric parameters
    final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    // The rebuilt key puts keyHigh in bits 48 to 63, the 32 bits of keyMiddle in bits 16 to 47 and
    // keyLow in bits 0 to 15; the shifts on keyLow drop its sign extension. For example keyHigh
    // 0x0001, keyMiddle 0x00000002 and keyLow 0x0003 give 0x0001000000020003. Each derived key
    // below is that value XORed with its own constant.
    long specKey = key ^ 0x20fdca7f369cL;
    long notifyKey = key ^ 0x7c50022288c3L;
    // notifyKey is split back into the same char, int and short shape because the notification
    // method takes its key in those three parts: bits 48 to 63, bits 16 to 47 and bits 0 to 15.
    final int notifyHigh = (int) (notifyKey >>> 48);
    final int notifyMiddle = (int) (notifyKey << 16 >>> 32);
    final int notifyLow = (int) (notifyKey << 48 >>> 48);
    long promoKey = key ^ 0x492f14f2cc04L;
    long titleKey = key ^ 0x6a8fd6f9da17L;
    long contentKey = key ^ 0x2dd9be5c2c4fL;
    long typeKey = key ^ 0x79b520510db2L;
    // status comes from getState(), so it is 72 after class initialization unless setState has
    // been called.
    int status = getState();
    // The spec lookup receives specKey, title and content in that order; a null result is handled
    // only in the branch below.
    final NotificationSpec spec = (NotificationSpec) invoke(null, ArgumentPacker.packArgs(specKey, title, content), ArgumentPacker.resolveMethod(8396006586788319202L, key));
    Object promoSource = spec;
    if (keyMiddle >= 0) {
      if (status != 0 && spec == null) {
        // no parsed specification: show the given title and content as they are
        invoke(null, ArgumentPacker.pack(title, (char) notifyHigh, content, notifyMiddle, (short) notifyLow, type, (Function<Notification, Notification>) notification -> notification), ArgumentPacker.resolveMethod(8585298776148725453L, key));
        return;
      }
      // promoSource is replaced by the promo read from the spec with promoKey.
      promoSource = invoke(spec, ArgumentPacker.packArgs(promoKey), ArgumentPacker.resolveMethod(8395786539386439879L, key));
    }
    NotificationPromo promo = (NotificationPromo) promoSource;
    final String notificationTitle = (String) invoke(spec, ArgumentPacker.packArgs(titleKey), ArgumentPacker.resolveMethod(8395721260941081187L, key));
    final String notificationContent = (String) invoke(spec, ArgumentPacker.packArgs(contentKey), ArgumentPacker.resolveMethod(8395969056619826550L, key));
    NotificationType notificationType = type;
    // The given type is kept only when status is nonzero and there is no promo; otherwise the
    // promo supplies the type. With state 72 the type is replaced whenever a promo exists.
    if (status == 0 || promo != null) {
      notificationType = (NotificationType) invoke(promo, ArgumentPacker.packArgs(typeKey), ArgumentPacker.resolveMethod(8395889916321944812L, key));
    }
    // Applied to the Notification that the notification method builds. It fetches the spec's
    // action list, walks it through iterator calls made with invoke and adds each
    // NotificationAction made from a NotificationActionSpec. actionStatus comes from
    // getStatusCode(): when nonzero, the first added action ends the walk; with state 72 it is 0,
    // so every action is added and the original notification is returned.
    final Function<Notification, Notification> addActions = notification -> {
      // The lambda resolves its methods and derives actionsKey and actionKey from its own fixed
      // key, not from the caller's key.
      final long lambdaKey = 24635669317286L;
      long actionsKey = lambdaKey ^ 0x7ab48f7493caL;
      long actionKey = lambdaKey ^ 0x4f06d3f4a74dL;
      final int actionStatus = getStatusCode();
      Object actions = invoke(spec, ArgumentPacker.packArgs(actionsKey), ArgumentPacker.resolveMethod(-8897823743999286983L, lambdaKey));
      Iterator iterator = (Iterator) invoke(actions, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-8648705528582876117L, lambdaKey));
      while ((Boolean) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-8650314538240970805L, lambdaKey))) {
        NotificationActionSpec actionSpec = (NotificationActionSpec) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-8651391009874876722L, lambdaKey));
        Notification withAction = notification.addAction((NotificationAction) invoke(actionSpec, ArgumentPacker.packArgs(actionKey), ArgumentPacker.resolveMethod(-8897745115923191303L, lambdaKey)));
        if (actionStatus != 0) {
          return withAction;
        }
      }
      return notification;
    };
    // Same notification method as the no-spec branch above, with the same three-part notifyKey; it
    // takes title, key parts, content, type and the action function, the parameter shape of
    // notifyBus.
    invoke(null, ArgumentPacker.pack(notificationTitle, (char) notifyHigh, notificationContent, notifyMiddle, (short) notifyLow, notificationType, addActions), ArgumentPacker.resolveMethod(8585298776148725453L, key));
  }

  /**
   * Parses xml into a NotificationSpec, returning null when the root element's name differs from a
   * decoded string, when the primary child text is missing while getState() is nonzero, or when
   * parsing or any later step throws. Child names are decoded strings looked up in the root's
   * namespace. The spec receives the promo, the body text, the title argument, the primary text
   * and the action list, in that order.
   */
  private static NotificationSpec createNotificationData(@NlsContexts.NotificationTitle long key, @NlsContexts.NotificationTitle String title, String xml) {
    @NlsSafe int status = getState();
    try {
      @NlsSafe Element element = JDOMUtil.load(xml);
      if (decodeString(-1725667620 - -(char) -11633, 1725667620 - (char) -18933, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String primaryText = element.getChildText(decodeString(-1725667620 - -(char) -11634, 1725667620 - (char) -22165, (int) key), namespace);
        String bodyText = primaryText;
        // With a nonzero state a missing primary text ends parsing and the body text is read from
        // a second child; with state 0 the body repeats the primary text.
        if (status != 0) {
          if (bodyText == null) {
            return null;
          }
          bodyText = element.getChildText(decodeString(-1725667620 - -(char) -11631, 1725667620 - (char) -14786, (int) key), namespace);
        }
        String promoKind = element.getChildText(decodeString(-1725667620 - -(char) -11632, -1725667620 - -(char) -10798, (int) key), namespace);
        NotificationPromo promo;
        // The labeled block picks at most one NotificationPromo from three decoded kind names,
        // each match reading a static field that ArgumentPacker.resolveField returns for its id.
        // With a positive key and nonzero state, the first name gives the first field, else the
        // second name the second field, else the third name the third field. A kind matching none,
        // including a missing kind, leaves promo null.
        promoSelection:
        {
          boolean matches = decodeString(-1725667620 - -(char) -11629, 1725667620 - (char) -7563, (int) key).equals(promoKind);
          if (key > 0L && status != 0) {
            if (matches) {
              promo = (NotificationPromo) ArgumentPacker.resolveField(4764252553011299627L, key).get(null);
              break promoSelection;
            }
            matches = decodeString(-1725667620 - -(char) -11630, -1725667620 - -(char) -8136, (int) key).equals(promoKind);
          }
          if (status != 0) {
            if (matches) {
              promo = (NotificationPromo) ArgumentPacker.resolveField(4764374836448027491L, key).get(null);
              if (key >= 0L) {
                break promoSelection;
              }
            } else {
              matches = decodeString(-1725667620 - -(char) -11643, -1725667620 - -(char) -3984, (int) key).equals(promoKind);
            }
          }
          if (matches) {
            promo = (NotificationPromo) ArgumentPacker.resolveField(4764164101264651392L, key).get(null);
            if (status != 0) {
              break promoSelection;
            }
          }
          promo = null;
        }
        // Action elements sit as children of one container element; when the container is absent
        // and key is not negative, the list comes from a no-argument static method instead.
        Element actionsElement = element.getChild(decodeString(-1725667620 - -(char) -11644, 1725667620 - (char) -25237, (int) key), namespace);
        List actions;
        actionsSelection:
        {
          Object actionsSource = actionsElement;
          if (key >= 0L) {
            if (actionsElement != null) {
              actions = new ArrayList<>();
              // Every child with the decoded action name is visited through iterator methods
              // called by invoke. An action needs both a text and, with a positive key, a URL
              // child; an element lacking either is left out, so the list may end up empty. The
              // continue jumps to the while test, which keeps looping while state is nonzero, so
              // skipping an element does not end the walk.
              List actionElements = actionsElement.getChildren(decodeString(-1725667620 - -(char) -11641, -1725667620 - -(char) -5636, (int) key), namespace);
              Iterator iterator = (Iterator) invoke(actionElements, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(4713807095091591913L, key));
              do {
                if (!(Boolean) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(4713475842100635985L, key))) {
                  break;
                }
                Element actionElement = (Element) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(4713681367430504532L, key));
                String actionText = actionElement.getChildText(decodeString(-1725667620 - -(char) -11642, -1725667620 - -(char) -11376, (int) key), namespace);
                // With state 0 the walk stops at the first element and leaves the labeled block
                // with the list built so far.
                if (status == 0) {
                  break actionsSelection;
                }
                if (actionText == null) {
                  continue;
                }
                String actionUrl = actionElement.getChildText(decodeString(-1725667620 - -(char) -11639, 1725667620 - (char) -22969, (int) key), namespace);
                if (key > 0L && actionUrl != null) {
                  invoke(actions, ArgumentPacker.packArgs(new NotificationActionSpec(actionText, actionUrl)), ArgumentPacker.resolveMethod(4725375580032010673L, key));
                }
              } while (status != 0);
              if (key <= 0L || status != 0) {
                break actionsSelection;
              }
            }
            actionsSource = invoke(null, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(4728769978043849096L, key));
          }
          actions = (List) actionsSource;
        }
        return new NotificationSpec(promo, bodyText, title, primaryText, actions);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Shows either an InProductNotificationDialog or a regular notification for the spec. With
   * status 0, the case for state 72, the dialog path needs the event check to return true, a
   * positive key, a non-negative count from the spec and InProductNotificationDialog.enabled();
   * then the dialog is handed to the application and the method returns. A failed check falls
   * through to a notification built from the spec's title, content and promo type.
   */
  public static void showNotificationIfEnabled(ActionEvent2 event, NotificationSpec spec, long key) {
    long eventKey = key ^ 0x77ed0d684840L;
    long countKey = key ^ 0x29bd6ab70a8fL;
    long titleKey = key ^ 0x453488b16ebL;
    long contentKey = key ^ 0x4305202ee0b3L;
    long promoKey = key ^ 0x27f38a8000f8L;
    long typeKey = key ^ 0x1769be23c14eL;
    long notifyKey = key ^ 0x128c9c50443fL;
    int notifyHigh = (int) (notifyKey >>> 48);
    int notifyMiddle = (int) (notifyKey << 16 >>> 32);
    int notifyLow = (int) (notifyKey << 48 >>> 48);
    // status comes from getStatusCode(): 0 while state is nonzero, 108 when state is 0.
    int status = getStatusCode();
    Object notificationTitle;
    titleSelection:
    {
      dialogCheck:
      {
        // value starts as the event check's boolean as 0 or 1, then is reused for the spec's count
        // and finally for the enabled flag.
        int value = (Boolean) invoke(event, ArgumentPacker.packArgs(eventKey), ArgumentPacker.resolveMethod(-5165852884357838835L, key)) ? 1 : 0;
        if (status == 0) {
          if (value == 0) {
            break dialogCheck;
          }
          notificationTitle = spec;
          if (key <= 0L) {
            break titleSelection;
          }
          value = (Integer) invoke(spec, ArgumentPacker.packArgs(countKey), ArgumentPacker.resolveMethod(-5152328481884159706L, key));
        }
        if (key > 0L) {
          if (value < 0) {
            break dialogCheck;
          }
          value = InProductNotificationDialog.enabled() ? 1 : 0;
        }
        if (value == 0) {
          break dialogCheck;
        }
        Application application = ApplicationManager.getApplication();
        // The dialog is not created here: it is built inside a Runnable that is passed, together
        // with ModalityState.nonModal(), to a method called on the application. Inside, the dialog
        // id comes from the spec and the time from a static no-argument call, and show() precedes
        // handleAction().
        invoke(application, ArgumentPacker.packArgs((Runnable) () -> {
          long dialogKey = 27680132001865L;
          int dialogId = (Integer) invoke(spec, ArgumentPacker.packArgs(dialogKey ^ 0x215b6ff0c09aL), ArgumentPacker.resolveMethod(8244481701823974195L, dialogKey));
          long time = (Long) invoke(null, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(8198026730021460628L, dialogKey));
          InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogId, time);
          dialog.show();
          dialog.handleAction();
        }, ModalityState.nonModal()), ArgumentPacker.resolveMethod(-4917781869063644518L, key));
        if (status == 0) {
          return;
        }
      }
      // Reached when the dialog path was not taken; the title is read from the spec with titleKey.
      notificationTitle = invoke(spec, ArgumentPacker.packArgs(titleKey), ArgumentPacker.resolveMethod(-5152128017461102945L, key));
    }
    Object notificationContent = invoke(spec, ArgumentPacker.packArgs(contentKey), ArgumentPacker.resolveMethod(-5154343921806098038L, key));
    char high = (char) notifyHigh;
    Object promo = invoke(spec, ArgumentPacker.packArgs(promoKey), ArgumentPacker.resolveMethod(-5152191076532992965L, key));
    // The type comes only from the spec's promo, since this method has no type parameter to fall
    // back on.
    Object notificationType = invoke(promo, ArgumentPacker.packArgs(typeKey), ArgumentPacker.resolveMethod(-5154264521630181360L, key));
    invoke(null, ArgumentPacker.pack(notificationTitle, high, notificationContent, notifyMiddle, (short) notifyLow, notificationType,
        (Function<Notification, Notification>) notification -> {
          final long lambdaKey = 40119876544214L;
          long actionsKey = lambdaKey ^ 0x48ae5dd873baL;
          long actionKey = lambdaKey ^ 0x7d1c0158473dL;
          int actionStatus = getState();
          Object actions = invoke(spec, ArgumentPacker.packArgs(actionsKey), ArgumentPacker.resolveMethod(7274622264829411657L, lambdaKey));
          Iterator iterator = (Iterator) invoke(actions, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(7460655060543911003L, lambdaKey));
          while ((Boolean) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(7459046031554187195L, lambdaKey))) {
            NotificationActionSpec actionSpec = (NotificationActionSpec) invoke(iterator, ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(7458004604656715454L, lambdaKey));
            Notification withAction = notification.addAction((NotificationAction) invoke(actionSpec, ArgumentPacker.packArgs(actionKey), ArgumentPacker.resolveMethod(7274696511987026313L, lambdaKey)));
            if (actionStatus == 0) {
              return withAction;
            }
          }
          return notification;
        }), ArgumentPacker.resolveMethod(-4910765152925515215L, key));
  }

  /**
   * Rebuilds the 64-bit key from keyHigh, keyMiddle and keyLow as showNotification does, then
   * passes a callback that receives the Application, plus a derived key, to a resolved method with
   * the argument shape of invokeLaterWhenReady. The callback first expires matching notifications,
   * then lets function wrap a new AppNotification and posts the result with
   * Notifications.Bus.notify, so whatever function returns is what gets shown.
   */
  public static void notifyBus(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent char keyHigh, @NlsContexts.NotificationContent String content, int keyMiddle, short keyLow, NotificationType type, Function function) {
    final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    invoke(null, ArgumentPacker.packArgs((ApplicationCallback) application -> {
      final long callbackKey = 69896641827591L;
      long expireKey = callbackKey ^ 0x4933cfe222bcL;
      long notificationKey = callbackKey ^ 0x74fabbf89648L;
      // expire earlier notifications with the same type, title and content
      invoke(null, ArgumentPacker.packArgs((Predicate<Notification>) notification -> {
        final long predicateKey = 203990344449L;
        // With getStatusCode() 0, the usual case, a notification matches only when type, title and
        // content all pass the same two-argument comparison; with a nonzero code only the type is
        // compared.
        final int predicateStatus = getStatusCode();
        boolean matches = (Boolean) invoke(null, ArgumentPacker.packArgs(type, notification.getType()), ArgumentPacker.resolveMethod(-6722240728878121080L, predicateKey));
        if (predicateStatus == 0) {
          if (!matches) {
            return false;
          }
          matches = (Boolean) invoke(null, ArgumentPacker.packArgs(title, notification.getTitle()), ArgumentPacker.resolveMethod(-6722240728878121080L, predicateKey));
          if (!matches) {
            return false;
          }
          matches = (Boolean) invoke(null, ArgumentPacker.packArgs(content, notification.getContent()), ArgumentPacker.resolveMethod(-6722240728878121080L, predicateKey));
        }
        return matches;
      }, expireKey), ArgumentPacker.resolveMethod(-3376704997086890262L, callbackKey));
      // function's result is cast to Notification before posting; the AppNotification gets
      // notificationKey, title, content and type.
      Notification shown = (Notification) invoke(function, ArgumentPacker.packArgs(new AppNotification(notificationKey, title, content, type)), ArgumentPacker.resolveMethod(-3263821996025920858L, callbackKey));
      Notifications.Bus.notify(shown);
    }, key ^ 0x2cccfbb225f0L), ArgumentPacker.resolveMethod(-1722066800957939L, key));
  }

  /**
   * Expires each AppNotification returned by the NotificationsManager for a null project argument
   * when predicate, called through the method resolved for its id and key, returns true.
   */
  public static void expireNotifications(Predicate predicate, long key) {
    final AppNotification[] notifications =
        NotificationsManager.getNotificationsManager().getNotificationsOfType(AppNotification.class, null);
    int status = getStatusCode();
    final int count = notifications.length;
    int i = 0;
    while (i < count) {
      AppNotification notification = notifications[i];
      // Only a positive key with status 0 tests a notification and advances i; status is 0 while
      // state is nonzero.
      if (key > 0L && status == 0) {
        if ((Boolean) invoke(predicate, ArgumentPacker.packArgs(notification), ArgumentPacker.resolveMethod(-1146241408185162851L, key))) {
          notification.expire();
        }
        i++;
      }
      if (status != 0) {
        break;
      }
    }
  }

  /**
   * res and onErrorCallback travel together as one CallbackPair, passed with a derived key to a
   * single static method.
   */
  public static void invokeCallbacks(long key, Consumer res, Runnable onErrorCallback) {
    CallbackPair pair = new CallbackPair(res, onErrorCallback);

    invoke(null, ArgumentPacker.packArgs(pair, key ^ 0x492f8915b4d6L), ArgumentPacker.resolveMethod(7989249577329571627L, key));
  }

  /**
   * Hands callback the Application once it exists and APP_READY has occurred, retrying otherwise;
   * a key of zero or less makes the call do nothing. The check runs inside
   * SwingUtilities.invokeLater, so it is always deferred to the event dispatch thread, even when
   * the application is already ready.
   */
  public static void invokeLaterWhenReady(@NotNull ApplicationCallback callback, long key) {
    if (key <= 0L) {
      return;
    }
    SwingUtilities.invokeLater(() -> {
      long lambdaKey = 30858632207237L;
      long scheduleKey = lambdaKey ^ 0x6922aab49bd9L;
      long disposedKey = lambdaKey ^ 0x2516832ecd11L;
      final int status = getStatusCode();
      Application application = ApplicationManager.getApplication();
      // status is getStatusCode(), 0 while state is nonzero, so normally the retry path is taken
      // only for a missing application or an unready state.
      if (status != 0 || application == null || !LoadingState.APP_READY.isOccurred()) {
        // try again later: sooner once the application exists
        invoke(null, ArgumentPacker.packArgs(application == null ? 3000L : 100L, scheduleKey, (Runnable) () -> {
          long retryKey = 105807746801104L;
          // The retry Runnable calls a method with callback and a key, this method's argument
          // shape, so each retry repeats the whole check. Delays: 3000 ms while getApplication()
          // is null, 100 ms once it exists but is not ready.
          invoke(null, ArgumentPacker.packArgs(callback, retryKey ^ 0x4fb1e3e34643L), ArgumentPacker.resolveMethod(-7184786532818106946L, retryKey));
        }), ArgumentPacker.resolveMethod(-7376890044484524671L, lambdaKey));
        if (status == 0) {
          return;
        }
      }
      boolean disposed = application.isDisposed();
      if (disposed) {
        // A disposed application is reported to callback through a separate method that gets
        // disposedKey instead of the Application.
        invoke(callback, ArgumentPacker.packArgs(disposedKey), ArgumentPacker.resolveMethod(-7376802653392463584L, lambdaKey));
        if (status == 0) {
          return;
        }
      }
      // Normal path: callback receives the ready, undisposed Application.
      invoke(callback, ArgumentPacker.packArgs(application), ArgumentPacker.resolveMethod(-7326061910322778984L, lambdaKey));
    });
  }

  /**
   * Runs runnable through a method on AppExecutorUtil's application executor once APP_READY has
   * occurred and an Application exists. Otherwise a task is scheduled on the scheduled executor
   * 3000 ms later that calls a method with a key and runnable in this method's parameter order, so
   * the check can repeat after each delay. A negative key does nothing; zero is accepted.
   */
  public static void runInAppExecutor(@NotNull long key, @NotNull Runnable runnable) {
    LoadingState loadingState = LoadingState.APP_READY;
    if (key < 0L) {
      return;
    }
    if (loadingState.isOccurred()) {
      Application application = ApplicationManager.getApplication();
      if (key < 0L) {
        return;
      }
      if (application != null) {
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        invoke(executor, ArgumentPacker.packArgs(runnable), ArgumentPacker.resolveMethod(5280235520153561355L, key));
        return;
      }
    }

    ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
    invoke(scheduler, ArgumentPacker.packArgs((Runnable) () -> {
      long lambdaKey = 37145525009636L;
      invoke(null, ArgumentPacker.packArgs(lambdaKey ^ 0x5679b185f466L, runnable), ArgumentPacker.resolveMethod(-4691023133229977508L, lambdaKey));
    }, 3000L, TimeUnit.MILLISECONDS), ArgumentPacker.resolveMethod(5327450187480656497L, key));
  }

  /**
   * Once APP_READY has occurred and an Application exists, runnable is attached through an
   * AppStartedSubscriber on AppLifecycleListener.TOPIC, while a disposed application runs runnable
   * at once on the calling thread. Before that, a 3000 ms schedule call retries with runnable and
   * a key, this method's parameter order. A key of zero or less does nothing.
   */
  public static void runWhenAppStarted(@NotNull Runnable runnable, long key) {
    long scheduleKey = key ^ 0x66417a3307c5L;
    LoadingState loadingState = LoadingState.APP_READY;
    if (key <= 0L) {
      return;
    }
    if (loadingState.isOccurred()) {
      Application application = ApplicationManager.getApplication();
      if (application != null) {
        application = ApplicationManager.getApplication();
        if (key >= 0L && application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new AppStartedSubscriber(runnable));
        return;
      }
    }

    invoke(null, ArgumentPacker.packArgs(3000L, scheduleKey, (Runnable) () -> {
      long lambdaKey = 107218078135070L;
      invoke(null, ArgumentPacker.packArgs(runnable, lambdaKey ^ 0x72f0a23df487L), ArgumentPacker.resolveMethod(-979394739027269382L, lambdaKey));
    }), ArgumentPacker.resolveMethod(413217313595455901L, key));
  }

  /**
   * Returns the boolean from one static method given a derived key, runnable and
   * ModalityState.nonModal().
   */
  public static boolean scheduleRunnable(Runnable runnable, long key) {
    return (Boolean) invoke(null, ArgumentPacker.packArgs(key ^ 0x119778a938d1L, runnable, ModalityState.nonModal()),
        ArgumentPacker.resolveMethod(9051375706743808141L, key));
  }

  /**
   * Runs runnable on the event dispatch thread through invokeAndWaitIfNeeded, which returns only
   * after the lambda has finished, unless an Application exists and the current modality does not
   * accept state. The ValidationResult starts as TRUE, the lambda sets FALSE on refusal, and the
   * value is read back afterwards. holderKey is split into char, int and short parts, the shape
   * the ValidationResult constructor takes.
   */
  public static boolean invokeInModality(long key, @NotNull Runnable runnable, @NotNull ModalityState state) {
    long holderKey = key ^ 0x41e9baf15efcL;
    int holderHigh = (int) (holderKey >>> 48);
    int holderMiddle = (int) (holderKey << 16 >>> 32);
    int holderLow = (int) (holderKey << 48 >>> 48);
    long resultKey = key ^ 0x175d71b98323L;
    final ValidationResult<Boolean> result = new ValidationResult<>(Boolean.TRUE, (char) holderHigh, holderMiddle, (short) holderLow);
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      final long lambdaKey = 78873852769839L;
      long valueKey = lambdaKey ^ 0x34186819168dL;
      int status = getState();
      Application application = ApplicationManager.getApplication();
      if (application != null && !ModalityState.current().accepts(state)) {
        // the current modality does not accept the requested one: report that nothing ran
        invoke(result, ArgumentPacker.packArgs(valueKey, Boolean.FALSE), ArgumentPacker.resolveMethod(-852590497829499588L, lambdaKey));
        // With a nonzero state the runnable is skipped once the refusal is recorded, so true means
        // it ran; with state 0 it still runs even though FALSE was recorded.
        if (status != 0) {
          return;
        }
      }
      runnable.run();
    });

    return (Boolean) invoke(result, ArgumentPacker.packArgs(resultKey), ArgumentPacker.resolveMethod(5081541790460234318L, key));
  }

  /**
   * Holds the 21 entries produced by the static initializer; decodeString copies an entry's chars
   * before decoding, leaving the array unchanged.
   */
  private static final @NotNull String[] encodedStrings;
  /**
   * Lazily filled cache of the same length as encodedStrings: a null slot means that entry has not
   * been decoded yet.
   */
  private static final String @NotNull [] decodedStrings;

  /**
   * Shared mode flag read by many methods through getState or getStatusCode; the static
   * initializer sets it to 72.
   */
  private static int state;

  public static void setState(int state) {
    MessageSink.state = state;
  }

  public static int getState() {
    return state;
  }

  /**
   * Inverts getState into a code: state 0 gives 108 and any other state gives 0, so with the
   * initial 72 it returns 0.
   */
  public static int getStatusCode() {
    if (getState() == 0) return 108;
    return 0;
  }

  /**
   * Returns entry (id ^ seed ^ 0x7955) & 0xffff of the table, decoding it on first use. The index
   * must fall in 0 to 20, so id and the low 32 bits of the caller's key must fit each other: for
   * example id ^ seed equal to 0x7957 selects entry 2. Call sites build id and salt from constant
   * arithmetic and pass (int) key as seed.
   */
  private static String decodeString(int id, int salt, int seed) {
    int index = (id ^ seed ^ 0x7955) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The shift is looked up by the low byte of the entry's first char; bytes 0 to 254 have
      // their own case and 255 takes the default.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 164;
        case 1 -> 197;
        case 2 -> 228;
        case 3 -> 64;
        case 4 -> 166;
        case 5 -> 129;
        case 6 -> 147;
        case 7 -> 66;
        case 8 -> 189;
        case 9 -> 15;
        case 10 -> 132;
        case 11 -> 29;
        case 12 -> 204;
        case 13 -> 90;
        case 14 -> 7;
        case 15 -> 190;
        case 16 -> 236;
        case 17 -> 184;
        case 18 -> 85;
        case 19 -> 160;
        case 20 -> 185;
        case 21 -> 163;
        case 22 -> 174;
        case 23 -> 216;
        case 24 -> 82;
        case 25 -> 182;
        case 26 -> 68;
        case 27 -> 53;
        case 28 -> 74;
        case 29 -> 111;
        case 30 -> 101;
        case 31 -> 245;
        case 32 -> 3;
        case 33 -> 6;
        case 34 -> 186;
        case 35 -> 89;
        case 36 -> 238;
        case 37 -> 65;
        case 38 -> 142;
        case 39 -> 173;
        case 40 -> 220;
        case 41 -> 35;
        case 42 -> 58;
        case 43 -> 14;
        case 44 -> 133;
        case 45 -> 71;
        case 46 -> 13;
        case 47 -> 183;
        case 48 -> 91;
        case 49 -> 9;
        case 50 -> 43;
        case 51 -> 169;
        case 52 -> 104;
        case 53 -> 117;
        case 54 -> 116;
        case 55 -> 151;
        case 56 -> 149;
        case 57 -> 127;
        case 58 -> 30;
        case 59 -> 249;
        case 60 -> 195;
        case 61 -> 196;
        case 62 -> 70;
        case 63 -> 234;
        case 64 -> 20;
        case 65 -> 130;
        case 66 -> 51;
        case 67 -> 102;
        case 68 -> 253;
        case 69 -> 19;
        case 70 -> 96;
        case 71 -> 97;
        case 72 -> 4;
        case 73 -> 218;
        case 74 -> 18;
        case 75 -> 49;
        case 76 -> 31;
        case 77 -> 38;
        case 78 -> 22;
        case 79 -> 221;
        case 80 -> 24;
        case 81 -> 8;
        case 82 -> 203;
        case 83 -> 79;
        case 84 -> 162;
        case 85 -> 213;
        case 86 -> 110;
        case 87 -> 150;
        case 88 -> 26;
        case 89 -> 211;
        case 90 -> 41;
        case 91 -> 179;
        case 92 -> 239;
        case 93 -> 215;
        case 94 -> 59;
        case 95 -> 205;
        case 96 -> 244;
        case 97 -> 180;
        case 98 -> 231;
        case 99 -> 48;
        case 100 -> 192;
        case 101 -> 207;
        case 102 -> 227;
        case 103 -> 135;
        case 104 -> 106;
        case 105 -> 115;
        case 106 -> 0;
        case 107 -> 114;
        case 108 -> 88;
        case 109 -> 33;
        case 110 -> 171;
        case 111 -> 247;
        case 112 -> 100;
        case 113 -> 39;
        case 114 -> 145;
        case 115 -> 92;
        case 116 -> 210;
        case 117 -> 73;
        case 118 -> 108;
        case 119 -> 208;
        case 120 -> 230;
        case 121 -> 209;
        case 122 -> 161;
        case 123 -> 176;
        case 124 -> 193;
        case 125 -> 178;
        case 126 -> 118;
        case 127 -> 28;
        case 128 -> 232;
        case 129 -> 181;
        case 130 -> 83;
        case 131 -> 75;
        case 132 -> 23;
        case 133 -> 103;
        case 134 -> 12;
        case 135 -> 241;
        case 136 -> 170;
        case 137 -> 254;
        case 138 -> 158;
        case 139 -> 154;
        case 140 -> 202;
        case 141 -> 56;
        case 142 -> 105;
        case 143 -> 206;
        case 144 -> 222;
        case 145 -> 148;
        case 146 -> 81;
        case 147 -> 131;
        case 148 -> 188;
        case 149 -> 251;
        case 150 -> 36;
        case 151 -> 246;
        case 152 -> 121;
        case 153 -> 16;
        case 154 -> 80;
        case 155 -> 200;
        case 156 -> 109;
        case 157 -> 198;
        case 158 -> 86;
        case 159 -> 194;
        case 160 -> 122;
        case 161 -> 229;
        case 162 -> 63;
        case 163 -> 157;
        case 164 -> 112;
        case 165 -> 191;
        case 166 -> 177;
        case 167 -> 125;
        case 168 -> 62;
        case 169 -> 32;
        case 170 -> 214;
        case 171 -> 152;
        case 172 -> 55;
        case 173 -> 10;
        case 174 -> 155;
        case 175 -> 77;
        case 176 -> 217;
        case 177 -> 128;
        case 178 -> 124;
        case 179 -> 172;
        case 180 -> 165;
        case 181 -> 226;
        case 182 -> 123;
        case 183 -> 11;
        case 184 -> 255;
        case 185 -> 168;
        case 186 -> 134;
        case 187 -> 233;
        case 188 -> 144;
        case 189 -> 44;
        case 190 -> 2;
        case 191 -> 252;
        case 192 -> 94;
        case 193 -> 138;
        case 194 -> 235;
        case 195 -> 119;
        case 196 -> 137;
        case 197 -> 45;
        case 198 -> 242;
        case 199 -> 223;
        case 200 -> 120;
        case 201 -> 212;
        case 202 -> 98;
        case 203 -> 27;
        case 204 -> 37;
        case 205 -> 42;
        case 206 -> 237;
        case 207 -> 159;
        case 208 -> 156;
        case 209 -> 219;
        case 210 -> 143;
        case 211 -> 126;
        case 212 -> 67;
        case 213 -> 93;
        case 214 -> 248;
        case 215 -> 136;
        case 216 -> 57;
        case 217 -> 201;
        case 218 -> 140;
        case 219 -> 40;
        case 220 -> 87;
        case 221 -> 76;
        case 222 -> 139;
        case 223 -> 225;
        case 224 -> 34;
        case 225 -> 250;
        case 226 -> 78;
        case 227 -> 17;
        case 228 -> 21;
        case 229 -> 50;
        case 230 -> 69;
        case 231 -> 54;
        case 232 -> 61;
        case 233 -> 141;
        case 234 -> 84;
        case 235 -> 60;
        case 236 -> 72;
        case 237 -> 1;
        case 238 -> 5;
        case 239 -> 99;
        case 240 -> 113;
        case 241 -> 146;
        case 242 -> 240;
        case 243 -> 107;
        case 244 -> 187;
        case 245 -> 224;
        case 246 -> 52;
        case 247 -> 95;
        case 248 -> 46;
        case 249 -> 167;
        case 250 -> 47;
        case 251 -> 175;
        case 252 -> 243;
        case 253 -> 25;
        case 254 -> 199;
        default -> 153;
      };
      // Two 8-bit starting keys come from salt ^ seed minus the shift, wrapped into 0 to 255: the
      // low byte for even positions, the next byte for odd ones. For example mixed 0x1234 with
      // shift 0x40 gives evenKey 0x34 - 0x40 = -12, wrapped to 244, and oddKey 0x12 - 0x40 = -46,
      // wrapped to 210.
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char, the first included, is XORed with its position's key; that key is then rotated
      // right by 3 bits within a byte and XORed with the decoded char, so every output char
      // depends on all earlier chars of the same parity.
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
        }
      }
      // The first caller's salt and seed fix the cached text: later calls with the same index
      // return this interned String without decoding again, whatever salt they pass.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Calls the method and rethrows whatever its body threw, unwrapped.
  private static Object invoke(Object target, Object[] args, Method method) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable e) {
      // Any other failure, such as IllegalAccessException or an argument mismatch, is rethrown as
      // is without wrapping.
      throw sneakyThrow(e);
    }
  }

  /**
   * The unchecked cast to T lets any Throwable, checked ones included, leave a method that
   * declares none; the RuntimeException return type lets callers write throw sneakyThrow(...) so
   * Java's return rules see the branch end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Obfuscator string decoding algorithm.
   */
  static {
    // Fills the 21-entry table in two passes over two data strings; in each pass the first chunk
    // has a fixed length, 11 and then 24, and every later chunk is preceded by one char giving its
    // length.
    String[] strings = new String[21];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Sets the initial state to 72, making getState() nonzero and getStatusCode() 0 for the
    // branches above until setState changes it.
    setState(72);
    int chunkLength = 11;
    // position starts at -1 because the loop increments it first; after a chunk it points at the
    // next length char, which the next increment steps past.
    int position = -1;
    int xorKey = 34;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int k = 0;
      do {
        // Each char is XORed with xorKey ^ mask, the mask cycling through seven values by position
        // in the chunk; for example in the first pass the char at k 8 gets mask 31, so it is XORed
        // with 34 ^ 31 = 61.
        int mask = switch (k % 7) {
          case 0 -> 42;
          case 1 -> 31;
          case 2 -> 92;
          case 3 -> 35;
          case 4 -> 102;
          case 5 -> 16;
          default -> 74;
        };
        chars[k] = (char) (chars[k] ^ (xorKey ^ mask));
        k++;
      } while (k < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        // each further chunk is prefixed with its length
        chunkLength = data.charAt(position);
        continue;
      }
      // The second pass uses its own data, first-chunk length 24 and xorKey 6; the loop ends once
      // that pass runs out of data.
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = 24;
      position = -1;
      xorKey = 6;
      secondPart = true;
    }
    // decodedStrings gets the same length so each table index has a cache slot.
    encodedStrings = strings;
    decodedStrings = new String[21];
  }
}
