package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A remote client's session in one project; it shares its application session's protocol. */
open class RemoteProjectSessionImpl(project: Project, appSession: RemoteAppSessionImpl) :
  ClientProjectSessionImpl(appSession.clientId, appSession.type, project, appSession) {

  /** Creates in [scope] the project services that the descriptors mark `preload="true"` for this kind of client. */
  fun preloadServices(scope: CoroutineScope) {
    for (service in PluginDescriptors.projectServices.filter { it["client"] != null && it["preload"] == "true" }) {
      val serviceClass = Class.forName(service["serviceInterface"] ?: service["serviceImplementation"]!!, false, javaClass.classLoader)
      scope.launch { getService(serviceClass) }
    }
  }
}

/** Hears of the stages of a remote client's session in a project. */
interface RemoteClientSessionListener {
  fun listenersRegistered(projectSession: ClientProjectSession, lifetime: Lifetime) {}
  fun servicesStarted(projectSession: ClientProjectSession, lifetime: Lifetime) {}
}

/** The protocol of a remote client's project session. */
val ClientProjectSession.protocolModel: IProtocol
  get() = appSession.protocol

@JvmName("protocolModelOf")
fun ClientProjectSession.getProtocolModel(): IProtocol = protocolModel
