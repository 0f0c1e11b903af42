/*
 * Puts an IntelliJ popup on a remote client by describing it in a popup model rather than opening
 * a local window, unless a reflection handler was supplied, in which case most calls defer to
 * AbstractPopup. In that model mode, setters record values in BePopupSettings, and each show
 * variant first stores a position context through trySetContext and then calls the internal
 * show(owner). That method builds the BeAbstractPopup model under a nested lifetime and, for
 * non-local sessions, publishes it in the host's activePopups map. A removal from that map, or a
 * CLOSE result, drives teardown, while dispose and cancel push results back into the model.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * Runs in one of two modes, chosen once by whether reflectionHandler is non-null; the content
 * provider may be replaced later because it is a var.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  /**
   * Comes from a counter shared by all instances, so ids start at 1 and are distinct within the
   * process; it is the key in activePopups and the fallback key when looking up the client window.
   */
  private val popupId = idCounter.incrementAndGet();

  private var isShown = false
  private var isVisible = false
  private var isDisposed = false
  /**
   * Is null until show builds the model and is set back to null when the client removes the popup,
   * which is why most uses go through safe calls.
   */
  private var popupModel: BeAbstractPopup? = null

  init {
    // The provider adjusts the settings before any setter or show call can read them.
    popupContentProvider.modifySettings(settings)
  }

  /**
   * Is true when a reflection handler was passed; many overrides use it to pick between
   * AbstractPopup behaviour and recording into settings.
   */
  private fun isOriginalWithReflection() = reflectionHandler != null

  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    // Listeners are kept in both places because show calls beforeShown on the settings copy, not
    // on AbstractPopup's list.
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (!isOriginalWithReflection()) {
      settings.adText = s
      return
    }
    super.setAdText(s, alignment)
  }

  /**
   * In model mode, returns a TitlePanel with the settings icons only when the title is non-empty;
   * a null or empty title gives a bare CaptionPanel.
   */
  override fun getTitle(): CaptionPanel {
    if (!isOriginalWithReflection()) {
      var captionPanel = CaptionPanel()

      val text = settings.title
      if (!text.isNullOrEmpty()) {
        var panel = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive)
        panel.setText(text)
        captionPanel = panel
      }
      return captionPanel
    }
    return super.getTitle()
  }

  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super.setCaption(title)
    }
    // The title is recorded in settings in both modes, so the model sees it even when the
    // superclass also got it.
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    val isWithReflection = isOriginalWithReflection()
    return if (isWithReflection) super.isModalContext()
    else settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (!isOriginalWithReflection()) {
      // In model mode the runnable is stored on the provider and runs only after the client
      // removes the popup, inside the removal handler in show.
      popupContentProvider.finalRunnable = finalRunnable
    }
    else super.setFinalRunnable(finalRunnable)
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) super.setRequestFocus(requestFocus)
    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) super.setMinimumSize(size)
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) super.setSpeedSearchAlwaysShown()
    settings.setSpeedSearchAlwaysShown(true)
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) super.setSpeedSearchEmptyText(text)
    settings.setSpeedSearchEmptyText(text)
  }

  /**
   * In model mode, visibility needs both the local flag set by show and a model still bound; with
   * no model the answer is false.
   */
  override fun isVisible(): Boolean {
    return if (!isOriginalWithReflection()) {
      if (popupModel != null) {
        isVisible && popupModel!!.isBound
      }
      else false
    }
    else super.isVisible()
  }

  override fun isPersistent(): Boolean {
    return if (!isOriginalWithReflection()) {
      // The popup counts as persistent only when neither click-outside nor other-window-open
      // cancels it; for example, cancelOnClickOutside=false and cancelOnOtherWindowOpen=true gives
      // false.
      !settings.cancelOnClickOutside && !settings.cancelOnOtherWindowOpen
    }
    else super.isPersistent()
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component the session has no id for cannot be referenced by the client, so positioning
    // falls back to the superclass.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) {
      super.showInCenterOf(aComponent)
      return
    }
    // Places the popup's top-left corner at the component's centre, using the component id as the
    // anchor element.
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)

    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) {
      super.showUnderneathOf(aComponent)
      return
    }
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }
    // Uses the component's bottom-left as the anchor, so the popup's top-left sits just below it.
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)

    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (!isOriginalWithReflection()) {
      // A preferred size, when set, wins over the current size for the point-to-context
      // conversion.
      val dimension = if (content.isPreferredSizeSet) content.preferredSize else content.size
      // The provider may not be able to express the point; then no context is set here, and an
      // earlier context or none stays in effect.
      val context = BeBackendContextProvider.getPointContext(settings.session, point, dimension)
      if (context != null) {
        trySetContext(context)
      }
      show(point.component)
    }
    else {
      super.show(point)
    }
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val component: Component? = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // For a component under direct transfer, other than the popup's own content, the factory's
    // guessed location is shown through show(RelativePoint), which turns it into a point context.
    if (component != null && component != content && component.isUnderDirectTransfer()) {
      show(JBPopupFactory.getInstance().guessBestPopupLocation(dataContext))
      return
    }
    trySetContext(BePopupPositionDataContextContext())
    // The component may be null here; the data-context position is left for the client to resolve.
    show(component)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(editor)
      return
    }
    // Without a text control id the editor cannot be referenced remotely, so the call returns
    // without showing anything.
    val textControlId = editor.textControlId ?: return
    // A stored anchor position, when present, is converted from visual to logical coordinates,
    // because the editor anchor is built from line, column and leansForward.
    val point: VisualPosition? = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    if (point == null) {
      trySetContext(BePopupPositionEditorContext(textControlId))
    }
    else {
      val logicalPosition = editor.visualToLogicalPosition(point)
      val anchor = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
      trySetContext(BePopupPositionEditorAnchorContext(anchor, textControlId))
    }
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (!isOriginalWithReflection()) {
      // The focused component may be null; it only becomes the owner, since the position comes
      // from the focus context.
      val focusedComponent: Component? = WindowManager.getInstance().getFocusedComponent(project)
      trySetContext(BePopupPositionFocusContext())
      show(focusedComponent)
    }
    else {
      super.showInFocusCenter()
    }
  }

  /**
   * Unlike most overrides here, the reflection branch does not return, so the model path below
   * runs in both modes.
   */
  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) super.showImpl(showOptions)

    val options = showOptions.build()
    val componentId = ConverterStorage.getComponentId(options.owner, settings.session)
    val ownerAnchor = options.ownerAnchor

    // Both a known owner id and an owner anchor are needed for a component-relative position;
    // otherwise the screen coordinates from the options are used.
    if (componentId != null && ownerAnchor != null) {
      val point = BePopupRelativePoint(UIElementId(componentId.toString()), ownerAnchor.toBeComponentAnchor(),
                                       options.popupAnchor.toBeComponentAnchor())

      trySetContext(BePopupPositionComponentContext(point))
    }
    else {
      trySetContext(BePopupPositionScreenPointContext(options.screenX, options.screenY))
    }

    show(options.owner)
  }

  override fun show(owner: Component) {
    // Delegates to the variant that also accepts a missing owner.
    show(owner as Component?)
  }

  /**
   * Does the real showing for every show variant: it notifies listeners, builds the model and
   * registers it with the client session. The owner may be null, and the position context must
   * already be in settings.
   */
  internal fun show(owner: Component?) {
    settings.popupListeners.forEach { it?.beforeShown(LightweightWindowEvent(this)) }
    // Everything advised below is bound to this nested lifetime, so terminating it in the removal
    // handler drops those subscriptions together.
    val lifetimeDefinition = defineNestedLifetime()
    settings.owner = owner
    popupModel = settings.getBeModel(lifetimeDefinition, this, popupContentProvider)

    content.putClientProperty(decryptString(-649320780 + 55636, 649189710 + 51477, 108916724921065L.toInt()), true)
    // Captured once so that the protocol's pumping modality and the removal callback both use the
    // modality in effect at show time.
    val modalityForPumping = ModalityState.current()

    val session = settings.session
    if (!session.isLocal) {
      val host = BackendPopupModelHost.getInstance(session)
      val uiModel = host.uiModel
      // Only a focusable popup in a controller session gets a client window stored for it and a
      // result subscription.
      val supportsAcceptResult = settings.focusable && session.isController
      if (supportsAcceptResult) {
        ConverterStorage.getInstance(session).storeComponent(
          BackendPopupWindow(ComponentUtil.getWindow(owner)),
          popupModel!!, lifetimeDefinition
        )

        popupModel!!.result.advise(lifetimeDefinition) { result ->
          if (result == DialogResult.CLOSE) {
            // The window is looked up by the model's dataId when one is set, falling back to
            // popupId; a null lookup means there is nothing to dispose.
            getPopupWindow(popupModel!!.dataId.valueOrNull ?: popupId, session)?.dispose()
          }
        }
      }

      logger<BackendBeAbstractPopup>().trace(
        decryptString(-649320780 + 55641, -649320780 + 62193, 108916724921065L.toInt()) + popupId +
        decryptString(-649320780 + 55640, -649189710 - 56391, 108916724921065L.toInt()) + session.clientId)
      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(
        lifetimeDefinition,
        popupModel!!,
        modalityForPumping
      )
      // Putting the model into activePopups is what makes the popup appear for this client
      // session.
      uiModel.activePopups.put(popupId, popupModel!!)

      // Runs when the client side removes this popup's entry: it copies the ok flag, drops the
      // model, then terminates the lifetime, cancels and runs finalRunnable inside the
      // UI-interaction marker.
      uiModel.activePopups.adviseRemoveItem(lifetimeDefinition, popupId, modalityForPumping) {
        logger<BackendBeAbstractPopup>().trace(
          decryptString(755880690 + 1774, -755880690 + 12299, 8709437795121L.toInt()) + popupId +
          decryptString(755880690 + 1781, 755880690 - 834, 8709437795121L.toInt()) + session.clientId)
        setOk(settings.ok)
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          logger<BackendBeAbstractPopup>().trace(
            decryptString(-1740740670 + 59334, 1740740670 - 48429, 9553747950943L.toInt()) + session.clientId)
          lifetimeDefinition.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }

    // beforeShow is called only for the controller session.
    if (session.isController) {
      beforeShow()
    }

    // The handler check repeats isOriginalWithReflection so that the compiler accepts
    // reflectionHandler as non-null in the call.
    if (isOriginalWithReflection() && (reflectionHandler != null)) {
      reflectionHandler.reflectedPopupWasShown(this, popupModel!!)
    }

    // Signals the model as loaded and requests default sizing; this uses popupModel!! and relies
    // on getBeModel having produced a model above.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.DefaultSize)

    UIUtil.markAsShowing(content, true)
    // Making the owner the foster parent lets the content, which has no real window here, behave
    // as if it were inside the owner.
    UIUtil.setFosterParent(content, owner)

    val windowAncestor = SwingUtilities.getWindowAncestor(component)
    val window = windowAncestor as? JWindow
    val rootPane = window?.rootPane
    // Only if the popup component sits in a JWindow is its root pane tagged with this popup.
    rootPane?.putClientProperty(decryptString(-649320780 + 55631, -649189710 - 46694, 108916724921065L.toInt()), this)

    // Set last, so isVisible stays false if anything above throws.
    isShown = true
    isVisible = true
  }

  companion object {
    private val STRING_MASKS = intArrayOf(111, 31, 68, 107, 21, 28, 25)
    private val SHIFT_TABLE = intArrayOf(
      114, 242, 230, 167, 188, 146, 240, 247, 53, 55, 25, 155, 219, 32, 33, 96,
      43, 13, 91, 16, 120, 110, 62, 56, 233, 49, 184, 85, 145, 68, 92, 196,
      63, 48, 224, 82, 199, 59, 135, 38, 151, 222, 174, 128, 57, 71, 116, 10,
      102, 147, 149, 180, 238, 137, 22, 95, 106, 161, 169, 195, 7, 255, 136, 69,
      72, 8, 227, 76, 60, 83, 181, 209, 220, 98, 5, 111, 157, 212, 2, 225,
      74, 183, 28, 163, 105, 77, 213, 165, 21, 54, 52, 40, 216, 139, 65, 39,
      121, 35, 37, 207, 229, 99, 221, 176, 239, 244, 205, 153, 36, 234, 14, 179,
      94, 109, 84, 159, 50, 44, 126, 186, 141, 103, 86, 156, 124, 64, 182, 204,
      237, 134, 100, 201, 170, 189, 123, 236, 78, 27, 75, 193, 166, 231, 144, 47,
      31, 250, 254, 206, 251, 23, 127, 223, 252, 131, 200, 187, 175, 41, 132, 173,
      232, 112, 214, 125, 129, 177, 58, 160, 108, 107, 0, 142, 26, 253, 104, 246,
      241, 218, 168, 208, 133, 140, 51, 3, 87, 119, 162, 152, 185, 164, 171, 211,
      202, 15, 24, 215, 148, 243, 249, 198, 122, 97, 46, 158, 42, 192, 12, 226,
      79, 19, 150, 9, 138, 154, 194, 217, 178, 210, 11, 73, 61, 197, 235, 89,
      203, 101, 228, 4, 66, 70, 118, 80, 248, 93, 172, 117, 143, 81, 29, 30,
      88, 34, 6, 115, 113, 130, 190, 90, 18, 67, 20, 17, 1, 191, 45, 245
    )
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    private val decryptedStrings = arrayOfNulls<String>(38)
    private val idCounter = AtomicInteger()

    /**
     * Returns the component stored for the given data id only when it is a Window, as stored by
     * show for focusable controller popups; any other component or none gives null.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val component = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      if (component is Window) return component
      return null
    }

    // Each packed block holds records made of a length char followed by that many masked chars.
    private fun loadEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(38)
      var count = 0
      for ((packed, firstLength, mask) in listOf(Triple("", 8, 4), Triple("", 13, 27))) {
        var offset = 0
        var length = firstLength
        while (true) {
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (index in chars.indices) {
            chars[index] = (chars[index].code xor (mask xor STRING_MASKS[index % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= packed.length) break
          length = packed[offset].code
          offset++
        }
      }
      return strings
    }

    // Decodes a protected string constant selected by its keys and caches the result.
    private fun decryptString(key: Int, seed: Int, salt: Int): String {
      val index = (key xor salt xor 0xfffff2f2.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * Turns an AWT dimension into a custom control size with the same width and height.
   */
  private fun Dimension.toBeControlSize(): BeControlSize = BeControlSizeCustom(width, height)

  override fun canShow(): Boolean {
    // In model mode showing is always allowed, because no local window checks apply.
    return if (isOriginalWithReflection()) super.canShow() else true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) return super.getContent()
    // In model mode the content is the provider's initial component, not AbstractPopup's content.
    return popupContentProvider.initialContent
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) {
      super.showCenteredInCurrentWindow(project)
    }
    val window: Window? = getCurrentWindow(project)
    // The reflection branch also falls through to here, and the active-window context is keyed by
    // the project's rd id.
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    show(window)
  }

  /**
   * Keeps the first context written; for example, showInCenterOf stores a component context, and
   * nested show calls cannot replace it.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context == null) {
      settings.context = popupContext
    }
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) super.setSize(size)
    settings.size = size
    // Resize is pushed to an existing model only for Lux content providers; other providers just
    // record the size.
    if (popupContentProvider is BeLuxPopupContentProvider) {
      popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.DefaultSize)
    }
  }

  override fun getSize(): Dimension {
    // Falls back from the settings size to the superclass size, then to the preferred size of the
    // provider's initial content.
    val s = settings.size ?: super.getSize()
    return s ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Tells the model the popup was cancelled before the superclass cancels; when there is no
    // model, nothing is sent.
    popupModel?.result?.set(DialogResult.CANCEL)
    // The stacking dispatcher is notified only when an application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) super.pack(width, height)
    // Fires a default-size resize so the client recomputes the layout; this happens in both modes
    // whenever a model exists.
    popupModel?.resize?.fire(BeControlSizes.DefaultSize)
  }

  override fun dispose() {
    // A repeated dispose returns at once, so the result is sent and the entry removed at most
    // once.
    if (isDisposed) return
    // CLOSE is set before cancel(null) sets CANCEL, so the CLOSE subscription from show sees it
    // first and disposes the stored client window.
    popupModel?.result?.set(DialogResult.CLOSE)

    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    // Removing the entry from activePopups for a remote session withdraws the popup from the
    // client.
    if (session.isRemote) {
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) return super.isDisposed()
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    // In model mode the client does the positioning, so a zero point is returned instead of a
    // computed one.
    if (!isOriginalWithReflection()) return Point()
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    // Model-mode popups have no local window, so they never count as focused or native here.
    return if (!isOriginalWithReflection()) false
    else super.isFocused()
  }

  override fun moveToFitScreen() {
    // Screen fitting only applies to a local window; in model mode this does nothing.
    if (isOriginalWithReflection()) super.moveToFitScreen()
  }

  /**
   * Ignores hint requests in both modes.
   */
  override fun setShowHints(show: Boolean) {
  }

  override fun isNativePopup(): Boolean {
    return if (!isOriginalWithReflection()) false
    else super.isNativePopup()
  }
}
