package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.port.PortNumber
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabStateUpdater
import java.net.InetAddress

/** Keeps whether the host runs unattended, and the address and port it takes clients on. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  @Volatile
  var listenAddress: InetAddress? = null
    private set

  @Volatile
  var port: PortNumber? = null
    private set

  /** What the port-forwarding tab shows; kept up to date from the port events once unattended mode is on. */
  val portForwardingTabState: PortForwardingTabState = PortForwardingTabState()

  private val lifetime = LifetimeDefinition()

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  fun initUnattendedMode(listenAddress: InetAddress?, port: PortNumber) {
    check(isUnattendedMode) { "The host is not in unattended mode" }
    this.listenAddress = listenAddress
    this.port = port
    val connection = ApplicationManager.getApplication().getMessageBus().connect()
    lifetime.onTermination { connection.disconnect() }
    connection.subscribe(PerClientPortListener.TOPIC, PortForwardingTabStateUpdater(lifetime, portForwardingTabState))
    logger.info("Unattended mode on ${listenAddress?.hostAddress ?: "all addresses"}, port $port")
  }

  /** The link a client connects with: the listen address (loop-back when none is given) and the port; null before [initUnattendedMode]. */
  fun remoteDevDirectLink(): String? {
    val port = port ?: return null
    val host = (listenAddress ?: InetAddress.getLoopbackAddress()).hostAddress
    return "tcp://$host:$port"
  }

  companion object {
    private val logger = Logger.getInstance(UnattendedModeManagerImpl::class.java)

    /** Whether every project the host opens is trusted without asking. */
    @JvmStatic
    var shouldTrustAllProjects: Boolean = false

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = service()

    /** Reads "true"/"false" and "1"/"0", in any case and with blanks around; anything else is null. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
