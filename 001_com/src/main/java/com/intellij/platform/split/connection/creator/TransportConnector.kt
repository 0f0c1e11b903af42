package com.intellij.platform.split.connection.creator

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture

/** Races its transport sources and gives the first transport that the other side validates. */
interface TransportConnector {
  val connectors: List<ConnectionSource>

  fun addConnector(connector: ConnectionSource)

  fun addConnectors(connectors: List<ConnectionSource>)

  fun getConnectorsByType(transportType: TransportType): List<ConnectionSource>

  suspend fun connect(lifetime: Lifetime): ConnectionSession
}

/** Opens transports of one type. */
interface ConnectionSource {
  fun getTransportType(): TransportType

  fun getName(): String

  /** Opens a transport that lives within [lifetime]; the future fails when none can be opened. */
  fun getInfo(lifetime: LifetimeDefinition): CompletableFuture<ConnectionSession>
}

internal val LOG: Logger = Logger.getInstance(TransportConnector::class.java)
