/*
 * Holds a port-forwarding tab's UI state: reactive flags, one list per forwarding kind, and a
 * combined list of all ports. Each port is added to or removed from the list for its runtime type,
 * and any change to those lists rebuilds the combined list in the order reverse, direct, exposed.
 * Removal by index counts positions across the kind lists in that same order, so an index from the
 * combined list finds the matching entry.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true)
) {
  /**
   * Throws IllegalStateException for any other subtype, so adding or removing such data fails
   * instead of being ignored.
   */
  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData) =
    when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error("Unknown forwarded port data type: ${portUiData.javaClass.simpleName}")
    }

  /**
   * Must stay above the init block, because property initializers and init blocks run in source
   * order and the subscription loop reads this list.
   */
  val allListsForForwardedPorts = listOf(
    reverseForwardPorts,
    directForwardPorts,
    exposedPorts,
  )

  init {
    // Keep the combined list in sync with every change of the per-kind lists
    allListsForForwardedPorts.forEach { list ->
      list.advise(Lifetime.Eternal) { updateAllForwardedPortsList() }
    }
  }

  /**
   * Example: with 2 reverse and 3 direct ports, index 3 skips the reverse list, becomes 1, and
   * removes the second direct port; an index past all ports returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var currentIndex = index
    for (list in allListsForForwardedPorts) {
      if (currentIndex < list.count()) {
        return list.removeAt(currentIndex)
      }
      currentIndex -= list.count()
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    portsData.forEach { addForwardedPort(it) }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  /**
   * Each single change clears and refills the whole list, so addForwardedPorts with n ports
   * rebuilds it n times.
   */
  private fun updateAllForwardedPortsList() {
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }
}
