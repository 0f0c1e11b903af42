// Stand-in for the host platform's focus manager: the keyboard focus owner, and a way back to a default focus.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager

open class IdeFocusManager {
  open val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  /** Moves the focus to the focused window's default component. */
  open fun requestDefaultFocus(forced: Boolean) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow?.mostRecentFocusOwner?.requestFocusInWindow()
  }

  companion object {
    private val instance = IdeFocusManager()

    @JvmStatic
    fun getGlobalInstance(): IdeFocusManager = instance
  }
}
