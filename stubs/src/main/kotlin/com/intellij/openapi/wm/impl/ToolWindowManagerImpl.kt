// Stand-in for the host platform's tool-window manager: the tool windows registered in a project, which of them is active, and its decorator component.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JPanel

open class ToolWindowManagerImpl(project: Project) : ToolWindowManager(project) {
  protected val toolWindows: MutableMap<String, ToolWindow> = ConcurrentHashMap()

  @Volatile
  private var activeId: String? = null

  override fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }

  override val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  override val activeToolWindowId: String? get() = activeId

  open fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    if (id !in toolWindows) return
    activeId = id
    runnable?.let { invokeLater(it) }
  }

  protected fun deactivate(id: String) {
    if (activeId == id) activeId = null
  }
}

/** The component that holds a tool window's content and header. */
abstract class InternalDecorator : JPanel()
