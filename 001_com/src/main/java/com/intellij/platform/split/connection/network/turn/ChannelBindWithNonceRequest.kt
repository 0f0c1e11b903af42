/*
 * Follows the same steps as ChannelBindRequest. It obtains the TurnClient's channel entry for this
 * number and peer address, sets its state to ACTIVE, renews its lifetime and then returns the
 * received message untouched.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message

internal class ChannelBindWithNonceRequest(
    private val turnClient: TurnClient,
    private val channelNumber: Char,
    private val peerAddress: TransportAddress,
) {
    suspend operator fun invoke(message: Message): Message {
        val channelInfoForPeer = turnClient.getOrPutChannelInfo(
            channelNumber,
            peerAddress,
        )
        channelInfoForPeer.state.set(ChannelState.ACTIVE)
        channelInfoForPeer.updateChannelLifetimeFromNow()

        return message
    }
}
