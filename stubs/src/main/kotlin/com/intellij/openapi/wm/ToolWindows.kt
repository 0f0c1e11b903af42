// Stand-in for the host platform's tool-window types: anchors, types, factories and the per-project (per-client) tool-window manager.
package com.intellij.openapi.wm

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import javax.swing.JComponent

class ToolWindowAnchor private constructor(private val id: String) {
  override fun toString(): String = id

  companion object {
    @JvmField val TOP = ToolWindowAnchor("top")
    @JvmField val LEFT = ToolWindowAnchor("left")
    @JvmField val BOTTOM = ToolWindowAnchor("bottom")
    @JvmField val RIGHT = ToolWindowAnchor("right")

    @JvmStatic
    fun fromText(text: String): ToolWindowAnchor = listOf(TOP, LEFT, BOTTOM, RIGHT).firstOrNull { it.id.equals(text, ignoreCase = true) }
                                                   ?: throw IllegalArgumentException("Unknown anchor $text")
  }
}

enum class ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }

enum class ToolWindowContentUiType { TABBED, COMBO }

interface ToolWindowFactory {
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
  fun init(toolWindow: ToolWindow) {}
  fun shouldBeAvailable(project: Project): Boolean = true
  /** Keeps managing the tool window (availability, title, …) while the coroutine runs. */
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
}

abstract class ToolWindowManager(val project: Project) {
  abstract fun getToolWindow(id: String?): ToolWindow?
  abstract val toolWindowIds: Array<String>
  abstract val activeToolWindowId: String?
  open fun invokeLater(runnable: Runnable) = javax.swing.SwingUtilities.invokeLater(runnable)

  companion object {
    /** The manager of the current client: the client's own per-client service, else the project's. */
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager =
      ClientSessionsManager.getProjectSession(project, ClientId.current)?.getService(ToolWindowManager::class.java)
      ?: project.getService(ToolWindowManager::class.java)
      ?: throw IllegalStateException("No tool-window manager for $project")
  }
}

interface ToolWindowManagerListener
