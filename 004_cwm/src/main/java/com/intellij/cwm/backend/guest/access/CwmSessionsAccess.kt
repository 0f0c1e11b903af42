package com.intellij.cwm.backend.guest.access

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.ConnectionManager

/** Where a project's collaborative sessions reach the host's connections (a project service). */
class CwmSessionsAccess(val project: Project) {
  /** The host's connection manager. */
  val connectionManagerHolder: Any get() = service<ConnectionManager>()

  companion object {
    fun get(project: Project): CwmSessionsAccess = project.service()
  }
}
