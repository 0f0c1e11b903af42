package com.jetbrains.rdserver.requests

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The patch engine of a remote client (a per-client service) and the scope its patch sessions run in. */
class BackendPatchEngineHost(private val session: ClientAppSession) : Disposable {
  val engine: RdPatchEngine = RdPatchEngine()
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  override fun dispose() {
    scope.cancel()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.service()
  }
}

/** The patch engine of the client's session. */
fun getEngine(session: ClientAppSession): PatchEngine = BackendPatchEngineHost.getInstance(session).engine

@JvmName("engineOf")
fun ClientAppSession.getEngine(): PatchEngine = getEngine(this)
