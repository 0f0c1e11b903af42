package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.extensions.PluginDescriptors
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PortForwardingManagerRegistrationTest {
  @Test
  fun `each remote client's session gets its own manager, which stops at its base class's hidden string table`() {
    val declared = PluginDescriptors.applicationServices.single { it["serviceImplementation"] == PerClientPortForwardingManagerImpl::class.java.name }
    assertEquals("remote", declared["client"])
    assertEquals(PortForwardingManager::class.java.name, declared["serviceInterface"])

    ApplicationManager.setApplication(ApplicationImpl(isUnitTestMode = true))
    val local = ClientSessionsManager.getAppSession(ClientId.localId)!!
    assertNull(local.getService(PortForwardingManager::class.java))

    val remote = RemoteAppSessionImpl(ClientId("guest-1"), ClientType.CONTROLLER, Protocol("guest-1"))
    ClientSessionsManager.getInstance().registerAppSession(remote)
    val error = assertThrows<ExceptionInInitializerError> { remote.getService(PortForwardingManager::class.java) }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith(PortForwardingManagerImpl::class.java.name) })
  }

  @Test
  fun `the validator the manager calls is loaded without initialising, as its object stops at its hidden string table`() {
    val validator = Class.forName(ForwardedPortValidator::class.java.name, false, javaClass.classLoader)
    assertTrue(validator.declaredMethods.any { it.name == "validatePort" })
  }
}
