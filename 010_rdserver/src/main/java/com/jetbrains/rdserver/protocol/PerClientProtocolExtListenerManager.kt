package com.jetbrains.rdserver.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap

/** Holds back the protocol messages of a client's project session until the session has started, then lets them through. */
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap<ClientProjectSession, Solution>()

  fun isDelivering(projectSession: ClientProjectSession): Boolean = delivering.containsKey(projectSession)

  fun startDeliveringMessages(projectSession: ClientProjectSession, solution: Solution) {
    delivering[projectSession] = solution
  }
}
