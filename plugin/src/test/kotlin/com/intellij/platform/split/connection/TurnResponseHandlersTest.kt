package com.intellij.platform.split.connection

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.AllocateTurnRequest
import com.intellij.platform.split.connection.network.turn.ChannelBindRequest
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.network.turn.TurnError
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.AttributeFactory
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.TransactionID
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetSocketAddress

/** The TURN server's success answers update the client's allocation and channels. */
class TurnResponseHandlersTest {
  private val sent = ArrayList<Pair<ByteArray, InetSocketAddress>>()
  private val server = InetSocketAddress("127.0.0.1", 3478)
  private val socket = object : IDatagramSocketWrapper {
    override val localAddress = InetSocketAddress("127.0.0.1", 40000)
    override fun send(bytes: ByteArray, address: InetSocketAddress) {
      sent += bytes to address
    }
    override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {}
  }
  private val lifetime = LifetimeDefinition()
  private val client = TurnClient(lifetime, TurnClient.TurnSocket(socket, server))

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
  }

  private fun allocateResponse(relayed: TransportAddress?, lifetimeSeconds: Int): Message {
    val response = MessageFactory.createRefreshResponse(lifetimeSeconds)
    response.transactionID = TransactionID.createNewTransactionID().bytes
    if (relayed != null) response.putAttribute(AttributeFactory.createXorRelayedAddressAttribute(relayed, response.transactionID))
    response.putAttribute(AttributeFactory.createLifetimeAttribute(lifetimeSeconds))
    return response
  }

  @Test
  fun `an allocation answer activates the relayed address, and a refresh is sent to the server`() = runBlocking {
    val relayed = TransportAddress("10.0.0.7", 50000, Transport.UDP)
    AllocateTurnRequest(client)(allocateResponse(relayed, 600))

    val allocation = client.activeAllocationOrNull!!
    assertEquals(relayed, allocation.relayedAddress)
    assertFalse(allocation.isRefreshRequired)

    client.refreshAllocation()
    assertEquals(server, sent.single().second)
    assertEquals(Message.REFRESH_REQUEST, Message.decode(sent.single().first, 0, sent.single().first.size).messageType)

    lifetime.terminate()
    assertNull(client.activeAllocationOrNull)
  }

  @Test
  fun `an allocation answer without a relayed address is refused, and nothing can be refreshed`() = runBlocking {
    assertThrows<TurnError> { AllocateTurnRequest(client)(allocateResponse(null, 600)) }
    assertThrows<TurnError> { client.refreshAllocation() }
    assertTrue(sent.isEmpty())
  }

  @Test
  fun `a channel bind answer activates the channel until its lifetime nears its end`() = runBlocking {
    val peer = TransportAddress("10.0.0.9", 7000, Transport.UDP)
    val channel = client.getOrPutChannelInfo('\u4000', peer)
    assertEquals(ChannelState.BINDING, channel.state.get())
    assertTrue(channel.isRefreshRequired)

    ChannelBindRequest(client, '\u4000', peer)(MessageFactory.createChannelBindResponse())

    assertEquals(ChannelState.ACTIVE, client.socket.peersByChannel.getValue('\u4000').state.get())
    assertFalse(channel.isRefreshRequired)
  }
}
