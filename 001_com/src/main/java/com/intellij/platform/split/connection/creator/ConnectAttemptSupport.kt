package com.intellij.platform.split.connection.creator

import com.intellij.platform.split.connection.transport.connector.errors.ConnectionException
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/** Ends an attempt that gave no transport; the connect fails once every source of the connector has ended so. */
internal fun notifyCreatorFinished(
  finishedCount: AtomicInteger,
  connector: TransportConnectorImpl,
  future: CompletableFuture<ConnectionSession>,
  tag: String,
  attempt: Int,
  label: String,
  source: ConnectionSource,
  lifetime: LifetimeDefinition,
) {
  val finished = finishedCount.incrementAndGet()
  lifetime.terminate(true)
  val sources = connector.connectors.size
  if (finished == sources) {
    future.completeExceptionally(ConnectionException("$tag: none of $sources sources gave a transport in attempt $attempt"))
  }
}

internal fun registerTransport(connector: TransportConnectorImpl, label: String, transport: ConnectionSession) =
  connector.registerTransport(label, transport)

internal suspend fun awaitTransportReady(connector: TransportConnectorImpl, label: String, transport: ConnectionSession): Boolean =
  connector.awaitTransportReady(label, transport)
