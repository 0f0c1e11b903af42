package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The session of the client that controls the host, when one is connected. */
fun getControllerSessionOrNull(application: Application): ClientAppSession? =
  application.getService(ClientSessionsManager::class.java)?.appSessions(ClientKind.CONTROLLER)?.firstOrNull()
