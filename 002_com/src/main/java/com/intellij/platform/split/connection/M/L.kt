package com.intellij.platform.split.connection.M

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.URI

class L {
  /** The link session of this client: the host it joined and whether it is connecting. */
  class V {
    @Volatile var serverUri: URI? = null
      private set
    @Volatile var connecting: Boolean = false
      private set
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun u(uri: URI) {
      serverUri = uri
    }

    fun u(): CoroutineScope = scope

    fun u(connecting: Boolean) {
      this.connecting = connecting
    }

    /** Sets whether the session follows the same link as before (false: a new link). */
    fun M(sameLink: Boolean) {
      if (!sameLink) serverUri = null
    }

    companion object {
      private val instance = V()
      fun u(): V = instance
    }
  }
}

/** The transport kind of a session, for statistics. */
object x {
  fun u(session: com.jetbrains.thinclient.connection.ClientSessionInfo): String = session.transportType
}
