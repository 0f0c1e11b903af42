package com.jetbrains.thinclient.fs

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The frontend's view of the backend's files: one entry per protocol to a backend, kept while that protocol lives. */
class ThinClientVirtualFileManager {
  private val protocols = CopyOnWriteArrayList<IProtocol>()

  val connectedProtocols: List<IProtocol> get() = protocols

  fun initialize(lifetime: Lifetime, protocol: IProtocol) {
    if (lifetime.onTerminationIfAlive { protocols.remove(protocol) }) protocols += protocol
  }

  companion object {
    fun getInstance(): ThinClientVirtualFileManager = ApplicationManager.getApplication().getService(ThinClientVirtualFileManager::class.java)!!
  }
}
