package com.intellij.cwm.guest.session

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** The guests of a project (a project service). */
class GuestStatsService(val project: Project) {
  val guestCount: Int get() = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
