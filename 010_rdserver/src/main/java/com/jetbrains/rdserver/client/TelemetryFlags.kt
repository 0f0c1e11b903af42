package com.jetbrains.rdserver.client

import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.connection.ConfirmationState
import com.jetbrains.rdserver.connection.WireConnection
import java.util.concurrent.CompletableFuture

/** A client's wire as the host names it. */
data class WireInfo(val id: String, val name: String)

/** The host side of incoming connections, which each [WireConnection] reports to. */
interface TelemetryFlags {
  /** Completes [result] with the host's answer to the client behind [wireId], asking the host's user where that is needed. */
  fun askForConfirmationIfNeeded(wireId: String, wireInfo: WireInfo, wire: Wire, result: CompletableFuture<ConfirmationState>)

  fun removeConnection(connection: WireConnection)

  /** Takes a wire that a connection attempt opened. */
  fun handleConnection(lifetime: Lifetime, wire: Wire, scheduler: EdtScheduler, needsConfirmation: Boolean)
}
