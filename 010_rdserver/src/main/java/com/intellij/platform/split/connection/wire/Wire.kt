package com.intellij.platform.split.connection.wire

import com.jetbrains.rd.util.reactive.ISource

/** One transport channel of a client connection. */
interface Wire {
  val id: String
  val metadata: WireMetadata?
  /** The channel's states, from connecting to closed; null when it reports none. */
  val status: ISource<WireStatus>?
}

class WireMetadata(val capabilities: WireCapabilities?)

/** A primary wire carries the session's protocol; the others only help it. */
class WireCapabilities(val isPrimary: Boolean)

sealed interface WireStatus

object WireConnecting : WireStatus

object WireConnected : WireStatus

class WireClosed(val reason: String?) : WireStatus

/** What the host answers a wire that asks to join. */
enum class ConnectionResult { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
