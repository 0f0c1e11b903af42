package com.jetbrains.thinclient.projectView

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Binds a project-view pane of the frontend to the backend's tree. */
class ThinClientProjectViewPaneBinding {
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
}
