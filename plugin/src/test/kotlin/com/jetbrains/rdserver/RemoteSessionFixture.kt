package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.nio.file.Files

/** A started application with one remote client connected to one open project, as the session code sets them up. */
class RemoteSessionFixture(type: ClientType = ClientType.CONTROLLER) {
  val application = ApplicationImpl(isUnitTestMode = true).also { application ->
    for (service in PluginDescriptors.applicationServices.filter { it["client"] == null }) {
      application.registerService(service["serviceInterface"] ?: service["serviceImplementation"]!!, service["serviceImplementation"]!!)
    }
    ApplicationManager.setApplication(application)
  }
  val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("project"))
  val protocol = Protocol("client-1")
  val appSession = RemoteAppSessionImpl(ClientId("client-1"), type, protocol).also { ClientSessionsManager.getInstance().registerAppSession(it) }
  val projectSession = RemoteProjectSessionImpl(project, appSession).also { ClientSessionsManager.getInstance().registerProjectSession(it) }
}
