// Stand-in for the maker's tree traversal: depth-first descendants and the path to the root.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    val stack = ArrayDeque<T>().apply { add(root) }
    while (stack.isNotEmpty()) {
      val node = stack.removeLast()
      yield(node)
      children(node).toList().asReversed().forEach(stack::addLast)
    }
  }

  /** The Swing form: a component and the components inside it. */
  fun descendantsDfs(root: javax.swing.JComponent, children: (javax.swing.JComponent) -> Sequence<javax.swing.JComponent>): Sequence<javax.swing.JComponent> =
    descendantsDfs<javax.swing.JComponent>(root, children)

  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
