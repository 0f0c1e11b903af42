package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.u.B
import com.intellij.platform.split.connection.u.S.C
import com.intellij.platform.split.connection.u.S.E
import com.intellij.platform.split.connection.u.S.L
import com.intellij.platform.split.connection.u.e
import com.intellij.platform.split.connection.u.u.M.A
import com.intellij.platform.split.connection.u.u.M.z
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.thinclient.connection.ClientConnectionService
import com.jetbrains.thinclient.connection.ClientContext
import com.jetbrains.thinclient.connection.ClientTransportFactory
import com.jetbrains.thinclient.connection.ConnectionEndpoint
import com.jetbrains.thinclient.connection.connectCoroutine
import com.jetbrains.thinclient.connection.services.ClientServices
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

class ClientConnectionTest {
  private val fixture = RemoteSessionFixture()

  @Test
  fun `opens a wire to a local host, is accepted and reports the connection up`() = runBlocking {
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
      val lifetime = LifetimeDefinition()
      val context = ClientContext(lifetime, ClientId("guest"), "GUEST", "tcp")
      val endpoint = ConnectionEndpoint(URI("tcp://127.0.0.1:${server.localPort}"))
      val selector = z(lifetime)
      selector.u(listOf(A { throw java.io.IOException("refused") }) + ClientTransportFactory.createTransport(lifetime, endpoint, null).u())
      val wire = selector.u(lifetime)
      server.accept().close()

      val answer = L.u(ClientId("guest"), ClientConnectionService.getInstance().handshakeOptions, wire)
      assertTrue(answer is C)
      context.connection.u(wire)
      assertSame(B, context.connection.wireState().value)
      context.connection.M()
      assertSame(context.connection, ClientServices.getInstance().connection())
      assertEquals(ConnectionStateKind.Connected, ClientServices.connectionState.current.value)

      wire.u().c()
      assertTrue(context.connection.wireState().value is e)
      assertTrue(L.u(ClientId("guest"), ClientConnectionService.getInstance().handshakeOptions, wire) is E)
    }
  }

  @Test
  fun `a link that is not a join link fails and the connect call completes`() = runBlocking {
    var completed = false
    connectCoroutine(URI("https://example.invalid/join"), "guest") { completed = true }
    assertTrue(completed)
    assertEquals(URI("https://example.invalid/join"), ClientServices.lastHandledUri.value)
  }
}
