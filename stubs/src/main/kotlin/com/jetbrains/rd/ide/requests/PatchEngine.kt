// Stand-in for the maker's patch engine: it gathers the changes made for a client into sessions; closing a session ends its wait and turns its changes into a patch.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchItem
import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CopyOnWriteArrayList

class ChangeScope {
  private val items = CopyOnWriteArrayList<RdPatchItem>()

  val changes: List<RdPatchItem> get() = items

  fun pushChange(item: RdPatchItem) {
    items += item
  }

  internal fun drain(): List<RdPatchItem> = items.toList().also { items.clear() }
}

class PatchSession(val name: String, val record: Boolean) {
  val changeScope = ChangeScope()
  private val completed = CompletableDeferred<Unit>()

  fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.drain())

  suspend fun awaitCompleted() = completed.await()

  internal fun complete() {
    completed.complete(Unit)
  }
}

class SessionToken(val session: PatchSession, private val engine: PatchEngine) : AutoCloseable {
  override fun close() = engine.closeSession(session)
}

interface PatchEngine {
  val hasActivePatch: Boolean
  val currentChangeScope: ChangeScope
  fun softAssertThereIsNoActivePatch(operation: String)
  fun openAccumulatingSession(record: Boolean, name: String, clientAppSession: ClientAppSession? = null): SessionToken
  fun closeCurrentSession(name: String)
  fun closeSession(session: PatchSession)
}

/** Sessions nest: the innermost open one takes the changes; with none open, changes go to a scope of their own. */
open class RdPatchEngine : PatchEngine {
  private val sessions = ArrayDeque<PatchSession>()
  private val looseChanges = ChangeScope()

  val currentSession: PatchSession? get() = synchronized(sessions) { sessions.lastOrNull() }

  override val hasActivePatch: Boolean get() = currentSession != null

  override val currentChangeScope: ChangeScope get() = currentSession?.changeScope ?: looseChanges

  override fun softAssertThereIsNoActivePatch(operation: String) {
    if (hasActivePatch) logger.error("$operation: a patch session is still open: ${currentSession?.name}")
  }

  override fun openAccumulatingSession(record: Boolean, name: String, clientAppSession: ClientAppSession?): SessionToken {
    val session = PatchSession(name, record)
    synchronized(sessions) { sessions.addLast(session) }
    return SessionToken(session, this)
  }

  override fun closeCurrentSession(name: String) {
    currentSession?.let(::closeSession)
  }

  override fun closeSession(session: PatchSession) {
    val removed = synchronized(sessions) { sessions.remove(session) }
    if (removed) session.complete()
  }

  private companion object {
    val logger = Logger.getInstance(RdPatchEngine::class.java)
  }
}
