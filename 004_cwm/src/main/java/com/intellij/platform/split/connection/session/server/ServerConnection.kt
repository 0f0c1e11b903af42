package com.intellij.platform.split.connection.session.server

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.session.ClientConnection
import com.intellij.platform.split.connection.session.ClientConnectionState
import com.intellij.platform.split.connection.session.ConnectedState
import com.intellij.platform.split.connection.session.transport.model.Transport
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

/** The host's end of a client's connection, with what the client told about itself. */
class ServerConnection(override val transport: Transport?, val descriptor: ConnectionDescriptor) : ClientConnection {
  override val state: Property<ClientConnectionState> = Property(ConnectedState)
}

/** What a connecting client told about itself: the identity of its user, when it has signed in. */
data class ConnectionDescriptor(val userIdentity: Any?)

/** The host's connections, one slot per client. */
class ServerConnections {
  private val slots = ConcurrentHashMap<ClientId, ClientSlot>()

  fun clientSlot(clientId: ClientId): ClientSlot = slots.getOrPut(clientId) { ClientSlot(clientId) }
}

/** A client's place on the host: the connection it holds once the client has connected. */
class ClientSlot(val clientId: ClientId) {
  val connection: SlotConnection = SlotConnection()
}

class SlotConnection {
  lateinit var clientConnection: ClientConnection
}
