// Stand-in for the host platform's popup services: the popup factory's guess of a popup's place, and the dispatcher of stacked popups.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import java.awt.Point
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JPanel

open class JBPopupFactory {
  /** A builder of a popup that lets the user choose from [list]. */
  open fun <T> createPopupChooserBuilder(list: javax.swing.JList<T>): IPopupChooserBuilder<T> = PopupChooserBuilder(list)

  /** Under the context component's top-left corner, or at the origin of an empty panel when the context has none. */
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint {
    val component = PlatformCoreDataKeys.CONTEXT_COMPONENT.getData(dataContext) ?: JPanel()
    return RelativePoint(component, Point(0, component.height))
  }

  companion object {
    private val instance = JBPopupFactory()

    /** The current client's factory when it has its own, else the application's. */
    @JvmStatic
    fun getInstance(): JBPopupFactory =
      com.intellij.openapi.client.ClientSessionsManager.getAppSession()?.getService(JBPopupFactory::class.java)
      ?: com.intellij.openapi.application.ApplicationManager.getApplication().getService(JBPopupFactory::class.java)
      ?: instance
  }
}

/** The popups shown on top of each other: the top one gets the keys. */
open class StackingPopupDispatcher {
  private val stack = CopyOnWriteArrayList<JBPopup>()

  val popups: List<JBPopup> get() = stack

  fun onPopupShown(popup: JBPopup) {
    stack += popup
  }

  fun onPopupHidden(popup: JBPopup) {
    stack.remove(popup)
  }

  companion object {
    private val instance = StackingPopupDispatcher()

    @JvmStatic
    fun getInstance(): StackingPopupDispatcher = instance
  }
}
