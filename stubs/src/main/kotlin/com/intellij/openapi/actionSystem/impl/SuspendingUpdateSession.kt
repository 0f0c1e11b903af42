// Stand-in for the host platform's suspending update session: it updates actions once per session and caches what it computed (presentations, children) by key.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  suspend fun presentation(action: AnAction): Presentation
  suspend fun children(group: ActionGroup): List<AnAction>
}

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  /** Visits every cached value: the action, the kind of value (its cache key) and the value. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}

class SuspendingUpdateSessionImpl(private val dataContext: DataContext, private val place: String) : SuspendingUpdateSessionInternal {
  private val caches = LinkedHashMap<Pair<AnAction, String>, Any>()

  override suspend fun presentation(action: AnAction): Presentation = synchronized(caches) {
    caches.getOrPut(action to PRESENTATION) {
      AnActionEvent.createFromAnAction(action, place, dataContext).also { action.update(it) }.presentation
    } as Presentation
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun children(group: ActionGroup): List<AnAction> = synchronized(caches) {
    caches.getOrPut(group to CHILDREN) { group.getChildren(AnActionEvent.createFromAnAction(group, place, dataContext)).toList() } as List<AnAction>
  }

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {
    synchronized(caches) { caches.toMap() }.forEach { (key, value) -> visitor(key.first, key.second, value) }
  }

  companion object {
    const val PRESENTATION = "presentation"
    const val CHILDREN = "children"
  }
}
