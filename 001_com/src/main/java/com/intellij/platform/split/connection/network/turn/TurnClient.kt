package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A client of one TURN server, reached over [socket]: it holds the allocation the server granted, the channels bound to
 * peers and the peers' permissions, and sends the requests that refresh them.
 */
internal class TurnClient(private val lifetime: Lifetime, val socket: TurnSocket) {
  /** A relayed address granted by the server; it ends when the server's lifetime for it runs out. */
  class Allocation(val relayedAddress: TransportAddress, val lifetime: Lifetime, private val expiresAt: Long) {
    val isRefreshRequired: Boolean get() = System.currentTimeMillis() >= expiresAt - REFRESH_MARGIN_MILLIS
  }

  /** A channel bound to a peer; it must be bound again before its lifetime on the server runs out. */
  class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
    val state = AtomicReference(ChannelState.BINDING)

    @Volatile
    private var expiresAt = 0L

    val isRefreshRequired: Boolean get() = System.currentTimeMillis() >= expiresAt - REFRESH_MARGIN_MILLIS

    fun updateChannelLifetimeFromNow() {
      expiresAt = System.currentTimeMillis() + CHANNEL_LIFETIME_MILLIS
    }
  }

  /** The datagram socket to the server and the channels bound over it. */
  class TurnSocket(val wrapper: IDatagramSocketWrapper, val serverAddress: InetSocketAddress) {
    val peersByChannel = ConcurrentHashMap<Char, ChannelInfo>()
  }

  val isKeepAliveThreadRunning = AtomicBoolean(false)

  private val stunStack = StunStack()
  private val allocation = AtomicReference<Pair<Allocation, LifetimeDefinition>?>(null)
  private val permissions = ConcurrentHashMap<TransportAddress, Long>()

  val activeAllocationOrNull: Allocation?
    get() = allocation.get()?.first?.takeIf { it.lifetime.isAlive }

  /** Takes the relayed address and its lifetime from the server's answer to an allocate request. */
  fun activateAllocationFromSuccessResponse(message: Message) {
    val relayed = message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute
                  ?: throw TurnError("No relayed address in $message")
    val seconds = (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: DEFAULT_ALLOCATION_LIFETIME_SECONDS
    val definition = lifetime.createNested()
    val granted = Allocation(relayed.getAddress(message.transactionID), definition, System.currentTimeMillis() + seconds * 1000L)
    allocation.getAndSet(granted to definition)?.second?.terminate()
  }

  /** Asks the server to keep the allocation for its default lifetime. */
  fun refreshAllocation() {
    if (activeAllocationOrNull == null) throw TurnError("No allocation to refresh")
    send(TurnRequestCreator.create("refresh") { MessageFactory.createRefreshRequest(DEFAULT_ALLOCATION_LIFETIME_SECONDS) })
  }

  /** Asks the server to bind [channelNumber] to [peerAddress], or to keep the binding. */
  fun channelBind(channelNumber: Char, peerAddress: TransportAddress) {
    getOrPutChannelInfo(channelNumber, peerAddress)
    send(TurnRequestCreator.create("channel bind") { MessageFactory.createChannelBindRequest(channelNumber, peerAddress, null) })
  }

  fun getOrPutChannelInfo(channelNumber: Char, peerAddress: TransportAddress): ChannelInfo =
    socket.peersByChannel.computeIfAbsent(channelNumber) { ChannelInfo(it, peerAddress) }

  /** Notes that the server lets [peerAddress] send to the relayed address for the permission's lifetime. */
  fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissions[peerAddress] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  private fun send(request: Message) {
    socket.wrapper.send(request.encode(stunStack), socket.serverAddress)
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    private const val REFRESH_MARGIN_MILLIS = 60_000L
    private const val DEFAULT_ALLOCATION_LIFETIME_SECONDS = 600
    private const val CHANNEL_LIFETIME_MILLIS = 600_000L
    private const val PERMISSION_LIFETIME_MILLIS = 300_000L
  }
}
