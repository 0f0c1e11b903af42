// Stand-in for the split frontend's session: the client's session with its backend, kept on the application.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application

class FrontendSession {
  @Volatile var isDisposed: Boolean = false

  companion object {
    /** The session of the running frontend, set when it connects. */
    @Volatile var current: FrontendSession? = null
  }
}

fun getFrontendSessionOrNull(application: Application): FrontendSession? = FrontendSession.current

/** A frontend project's session with the backend that serves the project; the host sets its protocol on connecting. */
@com.intellij.openapi.components.Service(com.intellij.openapi.components.Service.Level.PROJECT)
class FrontendProjectSession(val project: com.intellij.openapi.project.Project) {
  @Volatile var protocol: com.jetbrains.rd.framework.IProtocol? = null
}

val com.intellij.openapi.project.Project.frontendProjectSession: FrontendProjectSession
  get() = getService(FrontendProjectSession::class.java)!!

val FrontendProjectSession.protocolModel: com.jetbrains.rd.framework.IProtocol
  get() = protocol ?: throw IllegalStateException("No protocol to the backend for $project")
