package com.jetbrains.thinclient.projectView

import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewNavigateRequest
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Binds a project-view pane of the frontend to the backend's tree. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ProjectViewPaneModel, val lifetime: Lifetime) {
  /** Ids of the nodes whose children have arrived (null: the root). */
  val nodesWithChildrenLoaded: MutableSet<Int?> = HashSet()

  private val childrenLoaded = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  init {
    childrenLoaded.tryEmit(Unit)
  }

  fun onChildrenLoaded(parentId: Int?) {
    synchronized(nodesWithChildrenLoaded) { nodesWithChildrenLoaded += parentId }
    childrenLoaded.tryEmit(Unit)
  }

  suspend fun waitUntilChildrenLoaded(parentId: Int?) {
    childrenLoaded.first(ThinClientProjectViewPaneBindingWaitUntilChildrenLoaded2(this, parentId))
  }

  /** Asks the backend for the children of the node [parentId] and keeps them among the known nodes. */
  fun loadChildren(parentId: Int?): List<ProjectViewNodeModel> {
    val children = model.children.start(lifetime, parentId).asCompletableFuture().get()
    children.forEach { child -> child.id?.let { model.nodes[it] = child } }
    onChildrenLoaded(parentId)
    return children
  }

  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    model.navigate.fire(ProjectViewNavigateRequest(ids, requestFocus, openInRightSplit))
  }

  companion object {
    /** Shows each pane the backend of [project] offers in the project view while it lives. */
    fun bindPanes(lifetime: Lifetime, project: Project, protocol: IProtocol) {
      protocol.projectViewModel.panes.view(lifetime) { paneLifetime, _, paneModel ->
        val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, paneModel, paneLifetime))
        ProjectView.getInstance(project).addProjectPane(pane)
        paneLifetime.onTermination { ProjectView.getInstance(project).removeProjectPane(pane) }
      }
    }
  }
}
