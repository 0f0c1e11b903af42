package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  private val exposed = ForwardedExposedPortUiData(Lifetime.Eternal)
  private val direct = ForwardedDirectPortUiData(Lifetime.Eternal)
  private val reverse1 = ForwardedReversePortUiData(Lifetime.Eternal)
  private val reverse2 = ForwardedReversePortUiData(Lifetime.Eternal)

  private fun filledState() = PortForwardingTabState().apply {
    addForwardedPorts(listOf(exposed, direct, reverse1, reverse2))
  }

  @Test
  fun `ports go to their kind's list and the merged list keeps reverse, direct, exposed order`() {
    val state = filledState()
    assertEquals(listOf<ForwardedPortUiData>(reverse1, reverse2), state.reverseForwardPorts.toList())
    assertEquals(listOf<ForwardedPortUiData>(direct), state.directForwardPorts.toList())
    assertEquals(listOf<ForwardedPortUiData>(exposed), state.exposedPorts.toList())
    assertEquals(listOf(reverse1, reverse2, direct, exposed), state.allForwardedPorts.toList())

    state.removeForwardedPort(reverse1)
    assertEquals(listOf(reverse2, direct, exposed), state.allForwardedPorts.toList())
  }

  @Test
  fun `removing at a merged index walks the lists in the merged order`() {
    val state = filledState()
    assertSame(direct, state.removeForwardedPortAt(2))
    assertSame(exposed, state.removeForwardedPortAt(2))
    assertNull(state.removeForwardedPortAt(2))
    assertEquals(listOf<ForwardedPortUiData>(reverse1, reverse2), state.allForwardedPorts.toList())
  }

  @Test
  fun `the updater is a port listener, loaded without initialising as its class stops at its hidden string table`() {
    val updater = Class.forName(PortForwardingTabStateUpdater::class.java.name, false, javaClass.classLoader)
    assertTrue(PerClientPortListener::class.java.isAssignableFrom(updater))
  }
}
