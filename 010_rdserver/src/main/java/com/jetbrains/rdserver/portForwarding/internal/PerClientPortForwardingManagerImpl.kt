package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.reactive.IViewableList

/**
 * The port-forwarding manager of one remote client's session (a per-client service): it forwards ports for that client
 * and tells the application of each port added or removed on [PerClientPortListener.TOPIC].
 */
internal class PerClientPortForwardingManagerImpl(private val session: ClientAppSession) : PortForwardingManagerImpl() {
  init {
    // Ports are forwarded to a remote client, which this session is
    portForwardingEnabled.set(session.isRemote)
    val publisher = ApplicationManager.getApplication().messageBus.syncPublisher(PerClientPortListener.TOPIC)
    forwardedPorts.advise(serviceLifetime) { event ->
      when (event) {
        is IViewableList.Event.Add -> publisher.portAdded(session, event.newValue)
        is IViewableList.Event.Remove -> publisher.portRemoved(session, event.oldValue)
        is IViewableList.Event.Update -> {
          publisher.portRemoved(session, event.oldValue)
          publisher.portAdded(session, event.newValue)
        }
      }
    }
  }

  /** Forwards [portNumber]: a reversed port once the controlling client confirms it, any other at once. */
  suspend fun tryCreatePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult =
    if (configuration.isPerClientReversedForwardedPort) createReversePort(portNumber, configuration, presentation, labels)
    else createDirectPort(portNumber, configuration, presentation, labels)
}
