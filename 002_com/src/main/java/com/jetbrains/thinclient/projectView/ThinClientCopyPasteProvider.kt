package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.codeWithMe.model.ProjectViewClipboardAction
import com.jetbrains.codeWithMe.model.ProjectViewClipboardRequest
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.Collections

/** Copy, cut, paste and delete of the selected nodes, run by the backend of their pane. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /** Ids of the nodes cut and not pasted yet. */
  val cutMarker: MutableSet<Int> = Collections.synchronizedSet(HashSet())

  private fun selectedNodes(dataContext: DataContext): List<ThinClientProjectViewNode> =
    dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.filterIsInstance<ThinClientProjectViewNode>().orEmpty()

  private fun send(dataContext: DataContext, action: ProjectViewClipboardAction): List<Int> {
    val nodes = selectedNodes(dataContext)
    val ids = nodes.mapNotNull { it.id }
    nodes.firstOrNull()?.binding?.model?.clipboard?.fire(ProjectViewClipboardRequest(action, ids))
    return ids
  }

  override fun performCopy(dataContext: DataContext) {
    send(dataContext, ProjectViewClipboardAction.Copy)
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    cutMarker += send(dataContext, ProjectViewClipboardAction.Cut)
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performPaste(dataContext: DataContext) {
    send(dataContext, ProjectViewClipboardAction.Paste)
    cutMarker.clear()
  }

  override fun isPasteEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).size == 1

  override fun deleteElement(dataContext: DataContext) {
    send(dataContext, ProjectViewClipboardAction.Delete)
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()
}
