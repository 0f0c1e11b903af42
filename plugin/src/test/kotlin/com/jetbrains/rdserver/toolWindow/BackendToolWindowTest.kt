package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JLabel

class BackendToolWindowTest {
  private val fixture = RemoteSessionFixture()
  private val model = BeToolWindow("Files", "Files", BeToolWindowPosition.Left, canCloseContents = true, sideTool = false)

  @Test
  fun `the client has its own manager, and a tool window is initialised by its factory, filled on first show, shown and hidden through the model`() {
    val manager = ClientId.withClientId(fixture.appSession.clientId) { ToolWindowManager.getInstance(fixture.project) }
    assertTrue(manager is BackendServerToolWindowManager)
    val factory = findToolWindowFactory("Files") as FilesToolWindowFactory
    factory.filled = 0
    val toolWindow = (manager as BackendServerToolWindowManager).createToolWindow(model)
    assertTrue(factory.initialized)
    assertNull(toolWindow.contentManagerIfCreated)
    assertFalse(toolWindow.isVisible)
    assertEquals(BeToolWindowPosition.Left.name.lowercase(), toolWindow.anchor.toString())

    toolWindow.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertEquals("All files", toolWindow.title)
    assertEquals(1, factory.filled)
    assertSame(toolWindow.contentManager, toolWindow.contentManagerIfCreated)
    assertEquals(1, factory.filled)

    toolWindow.hide(null)
    assertEquals(BeToolWindowState.Hidden, model.state.valueOrNull)
    assertFalse(toolWindow.isVisible)
  }

  @Test
  fun `registering a tool window asks the mode policy, which stops at its hidden string table`() {
    val manager = ClientId.withClientId(fixture.appSession.clientId) { ToolWindowManager.getInstance(fixture.project) } as BackendServerToolWindowManager
    val error = assertThrows<ExceptionInInitializerError> { manager.registerToolWindow(model) }
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith(BackendToolWindowModeProvider::class.java.name) })
  }
}

/** The test descriptor's tool window: it counts how often it is filled. */
class FilesToolWindowFactory : ToolWindowFactory {
  var initialized = false
  var filled = 0
  override fun init(toolWindow: ToolWindow) { initialized = true }
  override fun shouldBeAvailable(project: Project) = true
  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
    filled++
    toolWindow.contentManager.addContent(object : Content {
      override fun getComponent() = JLabel("files")
      override fun getDisplayName() = "All files"
      override fun setDisplayName(displayName: String?) {}
    })
  }
}
