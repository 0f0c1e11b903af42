package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.session.server.ServerConnections
import com.intellij.platform.split.connection.session.transport.model.Transport
import com.intellij.platform.split.connection.wire.ConnectionResult
import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.client.TelemetryFlags
import com.jetbrains.rdserver.client.WireInfo
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/**
 * The host's incoming connections (an application service): the wires of one client join one [WireConnection], which asks
 * the host's user once whether the client may join, where the connection needs it.
 */
class ConnectionManager : TelemetryFlags {
  private val connections = ConcurrentHashMap<String, WireConnection>()
  private val needsConfirmation = ConcurrentHashMap<String, Boolean>()

  val activeConnections: Collection<WireConnection> get() = connections.values

  /** The host's end of its clients' connections, one slot per client. */
  val serverConnection: ServerConnections = ServerConnections()

  /** What is known of the client at the other end of [transport]. */
  fun connectionInfo(transport: Transport): TransportInfo = TransportInfo(transport.moniker)

  data class TransportInfo(val moniker: String)

  /** Joins [wire] to its client's connection and answers it once the host has decided. */
  fun accept(wire: Wire, info: WireInfo, needsConfirmation: Boolean): CompletableFuture<ConnectionResult> {
    this.needsConfirmation.putIfAbsent(info.id, needsConfirmation)
    return connections.computeIfAbsent(info.id) { WireConnection(this, info, needsConfirmation) }.connect(wire, info)
  }

  override fun askForConfirmationIfNeeded(wireId: String, wireInfo: WireInfo, wire: Wire, result: CompletableFuture<ConfirmationState>) {
    if (needsConfirmation[wireId] == false) {
      result.complete(ConfirmationState.ACCEPTED)
      return
    }
    val answer = Messages.showYesNoDialog("${wireInfo.name} asks to join this host.", "Incoming Connection")
    result.complete(if (answer == Messages.YES) ConfirmationState.ACCEPTED else ConfirmationState.DECLINED)
  }

  override fun removeConnection(connection: WireConnection) {
    if (connections.remove(connection.wireId, connection)) needsConfirmation.remove(connection.wireId)
  }

  override fun handleConnection(lifetime: Lifetime, wire: Wire, scheduler: EdtScheduler, needsConfirmation: Boolean) {
    accept(wire, WireInfo(wire.id, wire.id), needsConfirmation).thenAccept { result ->
      logger.info("Wire ${wire.id}: $result")
    }
  }

  private companion object {
    val logger = Logger.getInstance(ConnectionManager::class.java)
  }
}
