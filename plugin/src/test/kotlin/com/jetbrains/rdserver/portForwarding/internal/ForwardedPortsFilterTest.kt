package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private val global = object : PortConfiguration.TcpForwarding {
    override val type = PortType.GLOBAL
  }

  private fun port(number: Int, configuration: PortConfiguration): ForwardedPort =
    ForwardedPortImpl.create(number, emptySet(), configuration, PortPresentation())

  // host 8080 -> client 3000; host 9000 (global, no client port yet); client 5000 -> host 8080; exposed 7000
  private val direct = port(8080, PerClientTcpForwardingConfigurationImpl(PerClientTcpForwardingAttributes(3000)))
  private val globalPort = port(9000, global)
  private val reversed = port(5000, PerClientTcpReversedForwardingConfigurationImpl(PerClientTcpForwardingAttributes(8080)))
  private val exposed = port(7000, object : PortConfiguration.UrlExposure {
    override val exposedUrl = "http://localhost:7000"
  })
  private val ports = listOf(direct, globalPort, reversed, exposed)

  @Test
  fun `direction keeps global and per-client direct ports apart from reversed ones, and exposed ports in neither`() {
    with(ForwardedPortsFilter) {
      assertEquals(listOf(direct, globalPort), ports.filterPortsByDirection(PortDirectionType.DIRECT))
      assertEquals(listOf(reversed), ports.filterPortsByDirection(PortDirectionType.REVERSED))
    }
  }

  @Test
  fun `target and counterpart numbers are matched per direction`() {
    with(ForwardedPortsFilter) {
      assertEquals(listOf(direct), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, 8080))
      assertEquals(emptyList<ForwardedPort>(), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, 8080))
      assertEquals(listOf(reversed), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, 8080))
      assertEquals(listOf(direct), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, 3000))
    }
  }

  @Test
  fun `a port number is taken on the host by a direct port's target or a reversed port's counterpart, on the client the other way round`() {
    with(ForwardedPortsFilter) {
      assertEquals(listOf(direct, reversed), ports.filterBackendForwardedPorts(8080))
      assertEquals(listOf(globalPort), ports.filterBackendForwardedPorts(9000))
      assertEquals(emptyList<ForwardedPort>(), ports.filterBackendForwardedPorts(5000))
      assertEquals(listOf(direct), ports.filterFrontendForwardedPorts(3000))
      assertEquals(listOf(reversed), ports.filterFrontendForwardedPorts(5000))
      assertEquals(emptyList<ForwardedPort>(), ports.filterFrontendForwardedPorts(7000))
    }
  }
}
