package com.intellij.platform.split.connection.u.S

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.u.u.M.w
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireStatus
import com.jetbrains.rd.util.threading.coroutines.nextValue
import kotlinx.coroutines.withTimeoutOrNull

/** The host's answer to a handshake. */
sealed class HandshakeAnswer

/** Declined: the host closed the wire. */
class E(val reason: String?) : HandshakeAnswer()

/** Accepted for the client. */
class C(val clientId: ClientId) : HandshakeAnswer()

/** How long a handshake may wait for the host. */
class HandshakeOptions(val timeoutMillis: Long)

object L {
  /** Waits for the host to accept or close the wire; null when it gives no answer in time. */
  suspend fun u(clientId: ClientId, options: HandshakeOptions, wire: w): HandshakeAnswer? {
    val status = wire.wire.status ?: return null
    return withTimeoutOrNull(options.timeoutMillis) {
      when (val answer: WireStatus = status.nextValue { it is WireConnected || it is WireClosed }) {
        is WireClosed -> E(answer.reason)
        else -> C(clientId)
      }
    }
  }
}
