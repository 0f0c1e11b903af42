package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.u.u.M.A
import com.intellij.platform.split.connection.wire.Wire
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireMetadata
import com.intellij.platform.split.connection.wire.WireCapabilities
import com.intellij.platform.split.connection.wire.WireStatus
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel

/** A transport to an endpoint: the ways to open a wire to it. */
class ClientTransport(private val candidates: List<A>) {
  fun u(): List<A> = candidates
}

object ClientTransportFactory {
  /** A direct TCP wire to the endpoint's host and port. */
  fun createTransport(lifetime: Lifetime, endpoint: ConnectionEndpoint, proxy: Any?): ClientTransport =
    ClientTransport(listOf(A { wireLifetime -> openSocketWire(wireLifetime, endpoint) }))

  private suspend fun openSocketWire(lifetime: Lifetime, endpoint: ConnectionEndpoint): Wire = withContext(Dispatchers.IO) {
    val channel = SocketChannel.open(InetSocketAddress(endpoint.uri.host, endpoint.uri.port))
    val status = Property<WireStatus>(WireConnected)
    lifetime.onTermination {
      channel.close()
      status.value = WireClosed(null)
    }
    object : Wire {
      override val id = "tcp:${endpoint.uri.host}:${endpoint.uri.port}"
      override val metadata = WireMetadata(WireCapabilities(true))
      override val status = status
    }
  }
}
