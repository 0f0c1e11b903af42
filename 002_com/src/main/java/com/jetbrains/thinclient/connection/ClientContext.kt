package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.M.w as ProductInfo
import com.intellij.platform.split.connection.u.B
import com.intellij.platform.split.connection.u.E
import com.intellij.platform.split.connection.u.T
import com.intellij.platform.split.connection.u.e
import com.intellij.platform.split.connection.u.u.M.w
import com.intellij.platform.split.connection.u.x
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.connection.services.ClientServices
import java.security.cert.X509Certificate
import java.util.UUID

/** What a client's connection to one host holds: its lifetime, its wire, its session and its pings. */
class ClientContext(val lifetime: Lifetime, clientId: ClientId, kind: String, transportType: String) {
  val connection = ClientConnection(clientId, lifetime)
  val session = ClientSessionInfo(kind, transportType)
  val pingTracker = PingTracker()

  /** What the host handed over when it accepted the client; the host's handshake that carries it is not among the parts. */
  @Volatile var hostAnswer: HostAnswer? = null

  fun handshakeResult(): com.intellij.platform.split.connection.M.B = answer().handshakeResult

  fun productInfo(): ProductInfo = answer().productInfo

  fun protocol(): IProtocol = answer().protocol

  fun certificate(): X509Certificate = answer().certificate

  private fun answer(): HostAnswer = hostAnswer ?: throw IllegalStateException("The host has not accepted ${connection.name}")
}

/** The host's handshake result, its product, the protocol to it and its certificate. */
class HostAnswer(val handshakeResult: com.intellij.platform.split.connection.M.B, val productInfo: ProductInfo,
                 val protocol: IProtocol, val certificate: X509Certificate)

/** The client's end of the connection: the wire in use and its state. */
class ClientConnection(private val clientId: ClientId, private val lifetime: Lifetime) {
  private val id = UUID.randomUUID().toString()
  private val state = Property<E>(x)
  @Volatile private var wire: w? = null

  val name: String get() = "connection $id"

  fun u(): String = id

  fun clientId(): ClientId = clientId

  fun wireState(): Property<E> = state

  /** Attaches the wire; its status drives the state. */
  fun u(wire: w) {
    this.wire = wire
    state.value = x
    wire.wire.status?.advise(lifetime) {
      when (it) {
        is WireConnected -> state.value = B
        is WireClosed -> state.value = e(it.reason)
        else -> {}
      }
    }
  }

  /** The connection is up: tells the client's services. */
  fun M() {
    if (state.value is T) return
    ClientServices.getInstance().setConnection(this)
    ClientServices.connectionState.transition(ConnectionStateKind.Connected)
  }
}

/** The kind of client and the transport it came over. */
class ClientSessionInfo(private val kind: String, val transportType: String) {
  fun M(): String = kind

  /** The connection type, for statistics. */
  fun u(): String = transportType
}

/** Round-trip times to the host in milliseconds. */
class PingTracker {
  val pingDirect = Property(0L)
  val pingUiThread = Property(0L)
}
