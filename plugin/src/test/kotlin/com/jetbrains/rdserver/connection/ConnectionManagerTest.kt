package com.jetbrains.rdserver.connection

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.wire.Wire
import com.intellij.platform.split.connection.wire.WireCapabilities
import com.intellij.platform.split.connection.wire.WireMetadata
import com.intellij.platform.split.connection.wire.WireStatus
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.rdserver.client.WireInfo
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionManagerTest {
  @Test
  fun `the registered connection manager joins a wire to its client's connection, which stops at its hidden string table`() {
    RemoteSessionFixture()
    val manager = service<ConnectionManager>()
    val wire = object : Wire {
      override val id = "wire-1"
      override val metadata = WireMetadata(WireCapabilities(isPrimary = true))
      override val status: ISource<WireStatus>? = null
    }
    val error = assertThrows<ExceptionInInitializerError> { manager.accept(wire, WireInfo("client-1", "Client"), needsConfirmation = true) }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
    assertTrue(manager.activeConnections.isEmpty())
  }
}
