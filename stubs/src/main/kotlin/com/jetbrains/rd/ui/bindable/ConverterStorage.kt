// Stand-in for the maker's converter storage: per client, the host components sent to it, each with the id the client knows it by and its model.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

@Service
class ConverterStorage {
  private val ids = AtomicInteger()
  private val byComponent = ConcurrentHashMap<Component, Int>()
  private val byId = ConcurrentHashMap<Int, Component>()
  private val models = ConcurrentHashMap<Int, Any>()

  /** Keeps [component] and its [model] for as long as [lifetime] lives; returns the component's id. */
  fun storeComponent(component: Component, model: Any, lifetime: Lifetime): Int {
    val id = byComponent.computeIfAbsent(component) { ids.incrementAndGet() }
    if (!lifetime.onTerminationIfAlive { byComponent.remove(component); byId.remove(id); models.remove(id) }) return id
    byId[id] = component
    models[id] = model
    return id
  }

  fun tryGetComponentByDataId(id: Int): Component? = byId[id]

  fun tryGetModel(id: Int): Any? = models[id]

  fun componentId(component: Component): Int? = byComponent[component]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): ConverterStorage = session.service()

    /** The id of [component] for the client, when it was sent to it. */
    @JvmStatic
    fun getComponentId(component: Component?, session: ClientAppSession): Int? = component?.let { getInstance(session).componentId(it) }
  }
}
