package com.jetbrains.thinclient.projectView

internal class ThinClientProjectViewPaneBindingWaitUntilChildrenLoaded2(
  private val binding: ThinClientProjectViewPaneBinding,
  private val parentId: Int?,
) : suspend (Unit) -> Boolean {

  /**
   * Tells whether the children of the node with [parentId] have been loaded already.
   */
  override suspend fun invoke(unit: Unit): Boolean {
    val isChildNodesLoaded =
      synchronized(binding.nodesWithChildrenLoaded) {
        binding.nodesWithChildrenLoaded.contains(parentId)
      }
    return isChildNodesLoaded
  }
}
