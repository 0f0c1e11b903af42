package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The state of a forwarded port's socket as a row shows it. */
class PortStatusUiData {
  val icon: Property<Icon?> = Property(null)
  val text: Property<String> = Property("")
}

/** One row of the port-forwarding tab: the values its cells edit and show. */
abstract class ForwardedPortUiData(val lifetime: Lifetime) {
  val forwardedPortProperty: Property<ForwardedPort?> = Property(null)
  val nameProperty: Property<String> = Property("")
  val descriptionProperty: Property<String> = Property("")
  val remotePortValueProperty: Property<String> = Property("")
  val localPortValueProperty: Property<String> = Property("")
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  val statusProperty: PortStatusUiData? = PortStatusUiData()

  val name: String get() = nameProperty.value

  fun updateStateDependentData(state: ServerSocketPortState) {
    statusProperty?.text?.set(
      when (state) {
        ServerSocketPortState.NotStarted -> "Not started"
        ServerSocketPortState.Listening -> "Listening"
        ServerSocketPortState.Closed -> "Closed"
        is ServerSocketPortState.Failed -> state.message
      }
    )
    tooltipProperty.set((state as? ServerSocketPortState.Failed)?.message)
  }
}

class ForwardedDirectPortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)

class ForwardedReversePortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)

class ForwardedExposedPortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)

object ForwardPortUiDataFactory {
  /** A row of the kind the port's configuration calls for, filled from the port. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val configuration = port.configuration
    val data = when {
      configuration.isPerClientReversedForwardedPort -> ForwardedReversePortUiData(lifetime)
      configuration.isExposedPort -> ForwardedExposedPortUiData(lifetime)
      else -> ForwardedDirectPortUiData(lifetime)
    }
    data.forwardedPortProperty.set(port)
    data.nameProperty.set(port.presentation.name.orEmpty())
    data.descriptionProperty.set(port.presentation.description.orEmpty())
    data.tooltipProperty.set(port.presentation.tooltip)
    port.presentation.icon?.let { data.statusProperty?.icon?.set(it) }
    data.remotePortValueProperty.set(port.targetPortNumber.toString())
    data.localPortValueProperty.set(
      (configuration as? PortConfiguration.UrlExposure)?.exposedUrl ?: port.counterpartPortNumber?.toString().orEmpty()
    )
    return data
  }
}
