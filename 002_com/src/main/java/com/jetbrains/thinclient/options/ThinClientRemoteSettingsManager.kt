package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import javax.swing.JComponent

/** Marks a settings page that the host serves. */
interface RemoteConfigurableMarker

/**
 * The last components of the host's settings pages that the client shows, most recent first. A component pushed out
 * gets its callback, which disposes it unless its page still shows it.
 */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val components = LinkedHashMap<JComponent, () -> Unit>()

  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    val evicted = synchronized(components) {
      components.remove(component)
      components[component] = onEvicted
      val overflow = components.entries.take((components.size - capacity).coerceAtLeast(0)).map { it.key to it.value }
      overflow.forEach { components.remove(it.first) }
      overflow
    }
    evicted.forEach { it.second() }
  }

  fun remove(component: JComponent) {
    synchronized(components) { components.remove(component) }
  }

  fun contains(component: JComponent): Boolean = synchronized(components) { component in components }
}

/** The host's settings pages on a client (an application service of the client's session): their lifetimes and the caches of their components. */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  /** The cache of the project's pages (null: the application's). */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    synchronized(caches) { caches.getOrPut(project) { DirectTransferComponentsCache(DIRECT_TRANSFER_CACHE_SIZE) } }

  override fun dispose() {}

  companion object {
    private const val DIRECT_TRANSFER_CACHE_SIZE = 10

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
  }
}
