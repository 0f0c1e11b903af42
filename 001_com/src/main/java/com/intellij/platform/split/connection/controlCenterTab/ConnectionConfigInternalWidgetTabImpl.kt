package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.registry.EntryRegistry
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** The connection tab of the control center, over the wires of this application. */
class ConnectionConfigInternalWidgetTabImpl : ConnectionConfigInternalWidgetTab() {
  override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel =
    ConnectionConfigInternalWidgetModelImpl(lifetime, project)

  /** Ends the transport of the current client's wire; the wire may open another. */
  override fun dropTransport(project: Project) {
    model.wireStorage.getSession(ClientId.current)?.lifetime?.terminate()
  }

  /** Lets the current client's wire go. */
  override fun dropWire(project: Project) {
    model.wireStorage.unregister(ClientId.current)
  }
}

/**
 * The tab's model: the widget's kept state, the application's wire registry, and ping times measured as the time a
 * task waits to run: on the UI thread for UI pings, on the I/O threads for direct ones.
 */
class ConnectionConfigInternalWidgetModelImpl(lifetime: Lifetime, project: Project) :
  ConnectionConfigInternalWidgetModel(lifetime, project) {
  // The base class reads these while it is built, before this class's own fields are set, so they keep no fields here.
  override val componentState: ConnectionConfigurationWidgetState
    get() = service<ConnectionConfigurationWidgetService>().state

  override val wireStorage: EntryRegistry
    get() = registry

  override fun getUiPings(project: Project): IPropertyView<Int> = measurePings(lifetime, Dispatchers.EDT)

  override fun getDirectPings(project: Project): IPropertyView<Int> = measurePings(lifetime, Dispatchers.IO)

  private companion object {
    val registry: EntryRegistry by lazy { EntryRegistry(Lifetime.Eternal) }

    fun measurePings(lifetime: Lifetime, context: CoroutineContext): IPropertyView<Int> {
      val pings = Property(0)
      lifetime.coroutineScope.launch {
        while (isActive) {
          val start = System.nanoTime()
          withContext(context) { }
          pings.set(((System.nanoTime() - start) / 1_000_000).toInt())
          delay(1000)
        }
      }
      return pings
    }
  }
}
