package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A client's connection to the host's mirrored windows: it keeps the ids of the images the client holds in its cache. */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession) {
  private val cachedItems: MutableSet<Int> = ConcurrentHashMap.newKeySet()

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

  companion object {
    val allInstances: MutableList<LuxHostConnection> = CopyOnWriteArrayList()
  }
}
