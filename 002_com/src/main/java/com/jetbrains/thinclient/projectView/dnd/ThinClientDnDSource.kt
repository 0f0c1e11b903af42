/*
 * Implements the drag source for the thin client project view. A drag starts from the selected
 * project view nodes and carries their name and ids, and drags of local files get a label built
 * from the dragged files. When a project view drag ends with no target accepting it and the
 * pointer is outside the IDE window, a copy request for those nodes is scheduled on the backend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.util.NlsActions
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    // Any selection allows the drag to start, even one without project view nodes, in which case
    // startDragging returns null.
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    // Selected objects that are not project view nodes are dropped, and an empty result cancels
    // the drag.
    val items = pane.selectedUserObjects
                  .filterIsInstance<ThinClientProjectViewNode>()
                  .takeIf { it.isNotEmpty() } ?: return null


    // The drag label uses only the first node's name, even when several nodes are selected.
    val nodeName = items.first().name

    // Nodes without an id are skipped, and if none has an id there is nothing to send, so no drag
    // starts.
    val ids = items.mapNotNull { it.id }.takeIf { it.any() } ?: return null

    return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(nodeName, ids))
  }

  override fun getName(bean: DnDDragStartBean): @Nls(capitalization = Nls.Capitalization.Sentence) @NlsActions.ActionText String? {
    when (val data = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        return data.name
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        return getCopiedFileName(data)
      }
      else -> {
        return null
      }
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    dragEvent ?: return
    dropEvent ?: return

    // Only drops that no target accepted need handling here.
    if (dropEvent.dropSuccess) return
    val attachedObject = dragEvent.attachedObject as? ThinClientDndAttachedObject.ProjectViewItems ?: return

    // Runs on the EDT because it reads Swing components, in a scope tied to the pane binding's
    // lifetime.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT)  {
      val mousePositionOnScreen = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // Converts the point in place, so screen point (50, 50) with the root pane at (100, 100)
      // becomes (-50, -50), which is outside the window.
      SwingUtilities.convertPointFromScreen(mousePositionOnScreen, rootPane)
      // Only a drop outside the IDE window copies the nodes to the client file system
      if (rootPane.contains(mousePositionOnScreen)) return@launch
      val action = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
      // The backend request is scheduled off the EDT.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(
      nodes = source.ids,
      action = RdDndActionType.Copy,
      order = RdDndOrderType.None
    )
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): @Nls(capitalization = Nls.Capitalization.Sentence) String {
    val filesTransferable = data.filesTransferable
    val files = when {
      // Files are read only through the Java file list flavor, and a failed read falls back to the
      // generic message.
      filesTransferable != null && filesTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) -> {
        @Suppress("UNCHECKED_CAST")
        try {
          filesTransferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
        } catch (e: UnsupportedFlavorException) {
          null
        } catch (e: IOException) {
          null
        }
      }

      else -> null
    }

    return when {
      // For example, dragging a.txt, b.txt and c.txt passes "a.txt" and 2 to the message.
      files.isNullOrEmpty() -> PlatformFrontendSplitBundle.message("dnd.to.project")
      else -> PlatformFrontendSplitBundle.message("dnd.to.project.multiple", files.first().name, files.size - 1)
    }
  }
}
