package com.intellij.platform.split.connection.network.quic

/** A STUN or TURN server: its host, its port (the protocol's default when not given) and its transport protocol. */
data class StunTurnUrl(val host: String, val port: Int?, val protocol: Protocol) {
  enum class Protocol(val defaultPort: Int) { UDP(3478), TCP(3478), TLS(5349) }

  val portNotNull: Int get() = port ?: protocol.defaultPort
}
