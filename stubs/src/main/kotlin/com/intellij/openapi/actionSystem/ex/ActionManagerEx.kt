// Stand-in for the host platform's action manager internals: performing an action with its callbacks.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Whether an action was performed. */
class AnActionResult(val isPerformed: Boolean)

open class ActionManagerEx : ActionManager() {
  /** Runs [performRunnable] for [action] unless the event's presentation is disabled. */
  open fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult {
    if (!event.presentation.isEnabled) return AnActionResult(false)
    performRunnable.run()
    return AnActionResult(true)
  }
}

/** Paints the background of action buttons. */
open class ActionButtonLook {
  open fun paintBackground(g: java.awt.Graphics, component: javax.swing.JComponent) {
    val color = component.background ?: return
    g.color = color
    g.fillRect(0, 0, component.width, component.height)
  }

  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK = ActionButtonLook()
  }
}

/** An action shown in a toolbar as its own component. */
interface CustomComponentAction {
  fun createCustomComponent(presentation: com.intellij.openapi.actionSystem.Presentation, place: String): javax.swing.JComponent
}
