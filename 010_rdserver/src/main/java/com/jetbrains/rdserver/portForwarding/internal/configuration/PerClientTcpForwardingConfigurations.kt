package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** What a per-client forwarding asks for: the port number on the other side. */
data class PerClientTcpForwardingAttributes(val preferredPortNumber: Int)

/** A host port forwarded to one client, on the client's [PerClientTcpForwardingAttributes.preferredPortNumber]. */
data class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientTcpForwardingAttributes) : PortConfiguration.TcpForwarding {
  override val type: PortType get() = PortType.PER_CLIENT_DIRECT
}

/** A client port forwarded back to the host, on the host's [PerClientTcpForwardingAttributes.preferredPortNumber]. */
data class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientTcpForwardingAttributes) : PortConfiguration.TcpForwarding {
  override val type: PortType get() = PortType.PER_CLIENT_REVERSED
}
