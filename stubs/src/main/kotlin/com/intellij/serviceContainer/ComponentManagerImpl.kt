// Stand-in for the host platform's component container: services declared in plugin.xml (or marked @Service) are created once, on first request; messages go through its bus.
package com.intellij.serviceContainer

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.Service
import com.intellij.openapi.util.Disposer
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.MessageBusImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.concurrent.ConcurrentHashMap

abstract class ComponentManagerImpl(private val parent: ComponentManagerImpl?) : ComponentManagerEx, Disposable {
  /** Service interface name to implementation name, as the descriptors declare them. */
  private val declared = ConcurrentHashMap<String, String>()
  private val instances = ConcurrentHashMap<String, Any>()
  private val bus: MessageBusImpl = MessageBusImpl(this, parent?.bus)
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile
  private var disposedFlag = false

  fun registerService(serviceInterface: String, implementation: String) {
    declared[serviceInterface] = implementation
  }

  fun isServiceDeclared(serviceClass: Class<*>): Boolean =
    declared.containsKey(serviceClass.name) || serviceClass.isAnnotationPresent(Service::class.java)

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getService(serviceClass: Class<T>): T? {
    instances[serviceClass.name]?.let { return it as T }
    val implementationName = declared[serviceClass.name]
      ?: if (serviceClass.isAnnotationPresent(Service::class.java)) serviceClass.name else return null
    synchronized(instances) {
      instances[serviceClass.name]?.let { return it as T }
      val implementation = Class.forName(implementationName, true, serviceClass.classLoader)
      val instance = instantiate(implementation)
      instances[serviceClass.name] = instance
      if (instance is Disposable) Disposer.register(this, instance)
      return instance as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T? = instances[serviceClass.name] as T?

  override suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("No service ${keyClass.name}")

  /** Creates a class the way the host does: with no arguments, or with this container's project and/or coroutine scope. */
  fun <T> instantiate(implementation: Class<T>): T {
    val constructors = implementation.declaredConstructors.sortedByDescending { it.parameterCount }
    for (constructor in constructors) {
      val arguments = constructor.parameterTypes.map { type ->
        when {
          type.isInstance(this) -> this
          type == CoroutineScope::class.java -> coroutineScope
          else -> return@map NO_ARGUMENT
        }
      }
      if (NO_ARGUMENT in arguments) continue
      constructor.isAccessible = true
      @Suppress("UNCHECKED_CAST")
      try {
        return constructor.newInstance(*arguments.toTypedArray()) as T
      }
      catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
      }
    }
    throw IllegalStateException("No constructor of ${implementation.name} that the container can call")
  }

  override fun getMessageBus(): MessageBus = bus

  override fun isDisposed(): Boolean = disposedFlag

  override fun dispose() {
    disposedFlag = true
    coroutineScope.cancel()
  }

  private companion object {
    val NO_ARGUMENT = Any()
  }
}
