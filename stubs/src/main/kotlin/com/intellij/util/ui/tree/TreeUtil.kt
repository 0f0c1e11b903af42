// Stand-in for the host platform's tree utilities: finding, showing and selecting a path.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.visitTree
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Swing's tree has its own keys for moving through it; the host's extra ones are not here. */
  @JvmStatic
  fun installActions(tree: JTree) {}

  /** Finds the path [visitor] stops at and expands its parents; rejected when there is none. */
  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    val model = tree.model
    val path = if (model is AsyncTreeModel) model.accept(visitor, true).blockingGet(0) else visitTree(model, visitor)
    if (path == null) {
      promise.setError(IllegalStateException("not found"))
    } else {
      tree.makeVisible(path)
      tree.scrollPathToVisible(path)
      promise.setResult(path)
    }
    return promise
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
