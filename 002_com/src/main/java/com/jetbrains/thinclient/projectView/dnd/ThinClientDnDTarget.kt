package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDTarget
import com.jetbrains.codeWithMe.model.DndProjectViewNodesToNode
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Drops a pane's nodes onto another of its nodes: the backend moves them there, or copies them for a copy drag. */
class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDTarget {
  private fun request(event: DnDEvent): DndProjectViewNodesToNode? {
    val items = event.attachedObject as? ThinClientDndAttachedObject.ProjectViewItems ?: return null
    val point = event.point ?: return null
    val node = pane.tree.getPathForLocation(point.x, point.y)?.lastPathComponent as? ThinClientProjectViewNode ?: return null
    val target = node.id?.takeIf { it !in items.ids } ?: return null
    val action = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    return DndProjectViewNodesToNode(items.ids, target, action, RdDndOrderType.None)
  }

  override fun update(event: DnDEvent): Boolean {
    event.isDropPossible = request(event) != null
    return event.isDropPossible
  }

  override fun drop(event: DnDEvent) {
    scheduleRunDndActionOnBackend(request(event) ?: return, pane)
  }
}
