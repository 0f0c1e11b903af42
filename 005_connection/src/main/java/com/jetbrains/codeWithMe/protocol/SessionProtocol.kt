package com.jetbrains.codeWithMe.protocol

import kotlinx.serialization.Serializable

/** The messages a session client sends to a session server and the answers it reads, as JSON. */
@Serializable
data class Transport(val name: String)

@Serializable
data class ClientIdentifier(val value: String)

@Serializable
data class AgentConnectContent(
  val agentId: String,
  val agentToken: String,
  val transport: Transport,
  val connectionClientId: String,
  val connectedClientMoniker: ClientIdentifier?,
  val connectedUserSubject: ClientIdentifier?,
)

@Serializable
data class AgentDisconnectContent(
  val agentId: String,
  val agentToken: String,
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val disconnectedClientMoniker: ClientIdentifier?,
  val disconnectedUserSubject: ClientIdentifier?,
)

@Serializable
data class DirectConnectContent(val transport: Transport, val connectionClientId: String)

@Serializable
data class DirectDisconnectContent(
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
)

@Serializable
data class KeepAliveContent(val agentId: String, val agentToken: String)

@Serializable
class HandshakeRequest

@Serializable
class HandshakeResponse

@Serializable
class SessionRequest

@Serializable
class SessionResponse

@Serializable
class TokenExchangeResponse
