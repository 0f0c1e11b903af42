package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding

/** A node of a backend project-view pane as the frontend's tree shows it. */
class ThinClientProjectViewNode(val binding: ThinClientProjectViewPaneBinding, nodeModel: ProjectViewNodeModel) :
  AbstractTreeNode<ProjectViewNodeModel>(binding.project, nodeModel) {
  val id: Int? get() = value.id
  val name: String get() = value.name
  val virtualFile: VirtualFile? get() = value.path?.let(::VirtualFile)

  override fun toString(): String = name
}
