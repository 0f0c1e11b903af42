// Stand-in for the host platform's tree helpers: a tree visitor, the asynchronous model over a tree model, and the listener that keeps a selection when its node goes.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}

/** Walks [model] depth-first as [visitor] says; the path it stops at, or null. */
fun visitTree(model: TreeModel, visitor: TreeVisitor): TreePath? {
  val root = model.root ?: return null
  fun walk(path: TreePath): Pair<TreePath?, Boolean> {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path to true
      TreeVisitor.Action.SKIP_CHILDREN -> return null to false
      TreeVisitor.Action.SKIP_SIBLINGS -> return null to true
      TreeVisitor.Action.CONTINUE -> {}
    }
    val node = path.lastPathComponent
    for (i in 0 until model.getChildCount(node)) {
      val (found, stop) = walk(path.pathByAddingChild(model.getChild(node, i)))
      if (found != null) return found to true
      if (stop) break
    }
    return null to false
  }
  return walk(TreePath(root)).first
}

/** Shows [model] to a tree; the wrapped model answers at once here, so every node counts as loaded. */
class AsyncTreeModel(private val model: TreeModel, foreground: Boolean, parent: Disposable) : TreeModel by model {
  /** The path [visitor] stops at, or null when it stops nowhere. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> =
    AsyncPromise<TreePath?>().also { it.setResult(visitTree(model, visitor)) }
}

/** Selects the parent of the last selected node when the selection empties because that node went away. */
class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {
    val tree = event.source as? JTree ?: return
    if (tree.selectionCount > 0) return
    val parent = event.oldLeadSelectionPath?.parentPath ?: return
    SwingUtilities.invokeLater { if (tree.selectionCount == 0 && tree.model.root != null) tree.selectionPath = parent }
  }
}
