package com.intellij.cwm.connection

import com.jetbrains.codeWithMe.protocol.HandshakeRequest
import com.jetbrains.codeWithMe.protocol.HandshakeResponse
import com.jetbrains.codeWithMe.protocol.SessionRequest
import com.jetbrains.codeWithMe.protocol.SessionResponse
import com.jetbrains.codeWithMe.protocol.TokenExchangeResponse
import com.jetbrains.codeWithMe.protocol.Transport
import java.net.URI

/** A client of a session server: announces connections, passes session messages and keeps the agent alive. */
interface SessionClient {
  val uri: URI

  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(transport: Transport,
                 connectionTimeMs: Long,
                 disconnectReason: String,
                 connectionClientId: String,
                 disconnectedClientMoniker: String?,
                 disconnectedUserSubject: String?)

  fun sendRequest(request: SessionRequest): SessionResponse

  fun sendHandshake(request: HandshakeRequest): HandshakeResponse

  fun sendKeepAlive()

  fun exchangeOneTimeToken(oneTimeToken: String): TokenExchangeResponse
}

/** Where a session server answers. */
interface HttpEndpoint {
  fun url(): String
}

/** An endpoint reached as a registered agent. */
interface AgentEndpoint : HttpEndpoint {
  fun agentId(): String
  fun agentToken(): String
}

/** An endpoint that trades a one-time token for a session token. */
interface OneTimeTokenEndpoint : HttpEndpoint

/** The answer of a request that returns no content. */
@kotlinx.serialization.Serializable
class EmptyResponse

/** The server has no such endpoint (HTTP 404). */
class EndpointNotFoundException(message: String, cause: Throwable) : java.io.IOException(message, cause)
