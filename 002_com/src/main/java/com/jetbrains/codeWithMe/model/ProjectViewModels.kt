package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import java.util.concurrent.ConcurrentHashMap

/** A drag-and-drop action on nodes of a project-view pane, run by the backend. */
abstract class AbstractRdProjectViewDndAction(val nodes: List<Int>, val action: RdDndActionType, val order: RdDndOrderType)

/** Puts the nodes' files into the client's file system (a drop outside the IDE window). */
class DndFileFromBackendToClientFs(nodes: List<Int>, action: RdDndActionType, order: RdDndOrderType) :
  AbstractRdProjectViewDndAction(nodes, action, order)

/** Moves or copies the nodes into the node [target]. */
class DndProjectViewNodesToNode(nodes: List<Int>, val target: Int, action: RdDndActionType, order: RdDndOrderType) :
  AbstractRdProjectViewDndAction(nodes, action, order)

/** A node of a backend project-view pane; the pane's root has no id. */
class ProjectViewNodeModel(val id: Int?, val parentId: Int?, val name: String, val path: String?)

class ProjectViewNavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

enum class ProjectViewClipboardAction { Copy, Cut, Paste, Delete }

class ProjectViewClipboardRequest(val action: ProjectViewClipboardAction, val ids: List<Int>)

/** One project-view pane that the backend shows in a frontend project. */
class ProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /** The nodes the frontend has received, by id. */
  val nodes: MutableMap<Int, ProjectViewNodeModel> = ConcurrentHashMap()
  /** The children of a node (null: the root). */
  val children: RdCall<Int?, List<ProjectViewNodeModel>> = RdCall()
  val navigate: Signal<ProjectViewNavigateRequest> = Signal()
  val clipboard: Signal<ProjectViewClipboardRequest> = Signal()
  val dndAction: Signal<AbstractRdProjectViewDndAction> = Signal()
}

/** The project-view panes of a project's backend. */
class ProjectViewModel {
  val panes: ViewableList<ProjectViewPaneModel> = ViewableList()
}

val IProtocol.projectViewModel: ProjectViewModel
  get() = getOrCreateExtension(ProjectViewModel::class) { ProjectViewModel() }
