package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * The tool-window manager of a remote client in a project (a per-client project service): each tool window the client
 * may see becomes a [BackendToolWindow] over its model, shown, hidden and activated through that model's state.
 */
class BackendServerToolWindowManager(private val session: ClientProjectSession) : ToolWindowManagerImpl(session.project) {
  private val lifetime = LifetimeDefinition()
  private val lifetimes = HashMap<String, LifetimeDefinition>()
  private val models = java.util.concurrent.ConcurrentHashMap<String, BeToolWindow>()

  /** Makes a tool window for the client, unless its mode hides it from this client. */
  fun registerToolWindow(model: BeToolWindow): BackendToolWindow? {
    val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(model.id, session)
    if (mode.isUnsupported) return null
    return createToolWindow(model)
  }

  internal fun createToolWindow(model: BeToolWindow): BackendToolWindow {
    val toolWindowLifetime = LifetimeDefinition(lifetime)
    val toolWindow = BackendToolWindow(model.id, session, model, findToolWindowFactory(model.id), toolWindowLifetime)
    synchronized(lifetimes) { lifetimes.put(model.id, toolWindowLifetime)?.terminate() }
    models[model.id] = model
    toolWindows[model.id] = toolWindow
    toolWindow.init()
    return toolWindow
  }

  fun isActiveToolWindow(id: String): Boolean = activeToolWindowId == id

  fun showToolWindow(id: String) {
    val toolWindow = toolWindows[id] as? BackendToolWindow ?: return
    toolWindow.createContentIfNeeded()
    models[id]?.state?.set(BeToolWindowState.Shown)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    deactivate(id)
    models[id]?.state?.set(BeToolWindowState.Hidden)
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    showToolWindow(id)
    models[id]?.state?.set(BeToolWindowState.Active)
    super.activateToolWindow(id, runnable, autoFocusContents)
  }

  fun unregisterToolWindow(id: String) {
    deactivate(id)
    toolWindows.remove(id)
    models.remove(id)
    synchronized(lifetimes) { lifetimes.remove(id)?.terminate() }
  }

  /** The host's own tool window of that id, as the local user sees it. */
  fun getHostToolWindow(id: String): ToolWindowEx? =
    ClientId.withClientId(ClientId.localId) { ToolWindowManager.getInstance(project).getToolWindow(id) as? ToolWindowEx }
}

/** The view-model extractor that takes the tool window [id] for this client, if one does. */
fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  ToolWindowViewModelExtractor.EP_NAME.extensionList.firstOrNull { it.isApplicable(id, session) }

/** The factory the descriptors register for the tool window [id] (`<toolWindow id="…" factoryClass="…"/>`). */
fun findToolWindowFactory(id: String): ToolWindowFactory? =
  PluginDescriptors.extensions("com.intellij.toolWindow").firstOrNull { it["id"] == id }
    ?.let { ExtensionPointName.instanceOf(it) as? ToolWindowFactory }
