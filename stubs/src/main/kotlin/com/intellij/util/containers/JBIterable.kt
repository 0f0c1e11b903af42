// Stand-in for the host platform's fluent iterables and the component-tree traverser.
package com.intellij.util.containers

import java.awt.Component
import java.awt.Container

open class JBIterable<E>(private val items: Iterable<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = items.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(items.drop(count))

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(items.filter(condition))

  fun find(condition: (E) -> Boolean): E? = items.firstOrNull(condition)

  companion object {
    @JvmStatic
    fun <E> from(items: Iterable<E>): JBIterable<E> = JBIterable(items)
  }
}

class UiTraverser(private val root: Component) {
  /** The root, then each child's subtree in order. */
  fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(sequence { visit(root) }.toList())

  private suspend fun SequenceScope<Component>.visit(component: Component) {
    yield(component)
    if (component is Container) component.components.forEach { visit(it) }
  }
}
