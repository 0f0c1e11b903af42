package com.jetbrains.rdserver.debugger

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.registry.Registry
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebuggerManager
import com.intellij.xdebugger.XDebuggerManagerListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ViewableList
import java.util.concurrent.ConcurrentHashMap

/**
 * Shows a remote client the debug sessions of its project (a per-client project service): a session model for each
 * debug process, from its start until [ProcessStoppedHandler] drops it.
 */
class BackendDebuggerHost(private val session: ClientProjectSession) : Disposable {
  class DebugSessionModel(val name: String)

  class DebuggerModel {
    val sessions: ViewableList<DebugSessionModel> = ViewableList()
  }

  class ProcessInfo(val processLifetime: LifetimeDefinition, val model: DebugSessionModel)

  private val lifetime = LifetimeDefinition()
  val processMap: MutableMap<XDebugProcess, ProcessInfo> = ConcurrentHashMap()
  val debuggerModel = DebuggerModel()

  init {
    val connection = session.project.messageBus.connect(this)
    connection.subscribe(XDebuggerManager.TOPIC, object : XDebuggerManagerListener {
      override fun processStarted(debugProcess: XDebugProcess) {
        val info = ProcessInfo(LifetimeDefinition(lifetime), DebugSessionModel(debugProcess.sessionName))
        processMap[debugProcess] = info
        debuggerModel.sessions.add(info.model)
      }

      override fun processStopped(debugProcess: XDebugProcess) {
        ProcessStoppedHandler(this@BackendDebuggerHost, debugProcess)()
      }
    })
  }

  override fun dispose() {
    lifetime.terminate()
  }

  companion object {
    /** Whether the client sees the debugger's own windows mirrored rather than the debugger model. */
    fun useLuxDebugger(appSession: ClientAppSession): Boolean = Registry.`is`("rdserver.debugger.lux", false)
  }
}
