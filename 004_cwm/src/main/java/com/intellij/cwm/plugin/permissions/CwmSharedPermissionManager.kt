package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.permissions.ClientPermissionManager

/** The permissions of a project's clients (a project service): each client's own permission manager. */
class CwmSharedPermissionManager(val project: Project) {
  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager.getInstance(session)

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permissions as usage statistics record them. */
fun ClientPermissionManager.toStatisticsData(): Map<String, Boolean> = mapOf("fileWrite" to hasFileWriteAccess())
