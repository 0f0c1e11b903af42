package com.jetbrains.thinclient.projectView

import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The backend's tree of a pane; a node's children are asked for when first needed and kept until refreshed. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(binding, ProjectViewNodeModel(null, null, binding.model.name, null))
  private val children = HashMap<Int?, List<ThinClientProjectViewNode>>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  override fun getRoot(): Any = root

  private fun childrenOf(parent: Any?): List<ThinClientProjectViewNode> {
    val node = parent as? ThinClientProjectViewNode ?: return emptyList()
    synchronized(children) { children[node.id] }?.let { return it }
    val loaded = binding.loadChildren(node.id).map { ThinClientProjectViewNode(binding, it) }
    return synchronized(children) { children.getOrPut(node.id) { loaded } }
  }

  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]

  override fun getChildCount(parent: Any?): Int = childrenOf(parent).size

  override fun isLeaf(node: Any?): Boolean = getChildCount(node) == 0

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)

  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun addTreeModelListener(l: TreeModelListener) { listeners += l }

  override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }

  /** Forgets every loaded node; the tree asks again. */
  fun invalidate() {
    synchronized(children) { children.clear() }
    runOrInvokeLater { listeners.forEach { it.treeStructureChanged(TreeModelEvent(this, TreePath(root))) } }
  }

  /** Shows the nodes at [paths] again; with [structure], their children are asked for again too. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      if (structure) {
        synchronized(children) { children.remove((path.lastPathComponent as? ThinClientProjectViewNode)?.id) }
        listeners.forEach { it.treeStructureChanged(event) }
      } else {
        listeners.forEach { it.treeNodesChanged(event) }
      }
    }
  }

  fun runOrInvokeLater(task: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) task() else SwingUtilities.invokeLater(task)
  }
}
