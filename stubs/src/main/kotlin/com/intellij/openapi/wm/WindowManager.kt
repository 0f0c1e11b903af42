// Stand-in for the host platform's window manager: the focused component of a project's frame (the keyboard focus owner here).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.KeyboardFocusManager

open class WindowManager {
  open fun getMostRecentFocusedWindow(): java.awt.Window? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow

  open fun getFocusedComponent(project: Project?): Component? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  companion object {
    private val instance = WindowManager()

    @JvmStatic
    fun getInstance(): WindowManager = instance
  }
}
