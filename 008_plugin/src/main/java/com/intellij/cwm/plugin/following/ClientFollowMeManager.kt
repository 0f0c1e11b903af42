package com.intellij.cwm.plugin.following

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager

/** Following as one client's project session sees it (a per-client project service). */
class ClientFollowMeManager(private val session: ClientProjectSession) {
  /** The sessions of the clients that follow this session's client. */
  val followerSessions: List<ClientProjectSession>
    get() = FollowMeManager.getInstance(session.project).getFollowers(session.clientId)
      .mapNotNull { ClientSessionsManager.getProjectSession(session.project, it) }

  companion object {
    fun getInstance(session: ClientProjectSession): ClientFollowMeManager =
      session.getService(ClientFollowMeManager::class.java) ?: throw IllegalStateException("No follow-me manager in $session")
  }
}
