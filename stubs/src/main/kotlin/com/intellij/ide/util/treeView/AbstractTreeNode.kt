// Stand-in for the host platform's tree node: a value in a project's tree.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

abstract class AbstractTreeNode<T : Any>(val project: Project, val value: T) {
  override fun toString(): String = value.toString()
}
