package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service

/** What a client may do in a project (a per-client project service): a controller may write files; a guest only once the host grants it. */
class ClientPermissionManager(private val session: ClientProjectSession) {
  @Volatile
  private var fileWriteGranted: Boolean = session.isController

  fun hasFileWriteAccess(): Boolean = fileWriteGranted

  fun setFileWriteAccess(granted: Boolean) {
    fileWriteGranted = granted
  }

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.service()
  }
}
