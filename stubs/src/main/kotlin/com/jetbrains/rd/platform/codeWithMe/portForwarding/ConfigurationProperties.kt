// Stand-in for the maker's port-configuration predicates, in the property form.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

val PortConfiguration.isGlobalForwardedPort: Boolean
  get() = this is PortConfiguration.TcpForwarding && type == PortType.GLOBAL

val PortConfiguration.isPerClientDirectForwardedPort: Boolean
  get() = this is PortConfiguration.TcpForwarding && type == PortType.PER_CLIENT_DIRECT

val PortConfiguration.isPerClientReversedForwardedPort: Boolean
  get() = this is PortConfiguration.TcpForwarding && type == PortType.PER_CLIENT_REVERSED

val PortConfiguration.isExposedPort: Boolean
  get() = this is PortConfiguration.UrlExposure
