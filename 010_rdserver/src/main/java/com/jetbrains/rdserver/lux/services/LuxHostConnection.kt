package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A client's connection to the host's mirrored windows: it draws them for the client and keeps the ids of the images the client holds in its cache. */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession) {
  private val cachedItems: MutableSet<Int> = ConcurrentHashMap.newKeySet()
  private val frames = ConcurrentHashMap<LxPanel, Int>()

  init {
    allInstances += this
    lifetime.onTermination { allInstances -= this }
  }

  val cachedItemIds: Set<Int> get() = cachedItems

  fun addItemsToCache(items: Collection<Int>) {
    cachedItems += items
  }

  fun removeItemsFromCache(items: List<Int>) {
    cachedItems -= items.toSet()
  }

  /** Draws [adapter]'s window for this client while [lifetime] lives. */
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, model, adapter.window.width, adapter.window.height)

  /** Counts the frames sent for each panel. */
  fun frameSent(model: LxPanel) {
    frames.merge(model, 1, Int::plus)
  }

  fun framesSent(model: LxPanel): Int = frames[model] ?: 0

  companion object {
    val allInstances: MutableList<LuxHostConnection> = CopyOnWriteArrayList()
  }
}
