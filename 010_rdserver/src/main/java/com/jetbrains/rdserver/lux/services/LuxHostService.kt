package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import java.awt.Window
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The host's mirrored windows (an application service): each has an id and is drawn for a client once a connection takes it. */
class LuxHostService {
  private val ids = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  /** Mirrors [window] while [lifetime] lives; its flushes are watched by a [LuxFlushAwareAlarm]. */
  fun mirrorWindow(lifetime: Lifetime, window: Window): LuxComponentAdapter =
    LuxWindowAdapter(lifetime, LxPanel(window.name ?: window.javaClass.simpleName), window).also { LuxFlushAwareAlarm(it) }

  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = ids.incrementAndGet()
    if (lifetime.onTerminationIfAlive { adapters.remove(id) }) adapters[id] = adapter
    return id
  }

  val registeredAdapters: Collection<LuxComponentAdapter> get() = adapters.values

  /** Binds the adapter to a live client connection, when there is one. */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    val connection = LuxHostConnection.allInstances.firstOrNull { it.lifetime.isAlive } ?: return
    adapter.bindTo(connection)
  }

  private class LuxWindowAdapter(lifetime: Lifetime, model: LxPanel, window: Window) : LuxComponentAdapter(lifetime, model, window)

  companion object {
    fun getInstance(): LuxHostService = service()
  }
}
