// Stand-in for the host platform's message bus: topics, connections that subscribe handlers, and publishers that deliver each call to every subscriber (and to listeners declared in the descriptors).
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.util.Disposer
import com.intellij.serviceContainer.ComponentManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>, val broadcastDirection: BroadcastDirection = BroadcastDirection.TO_CHILDREN) {
  constructor(listenerClass: Class<L>) : this(listenerClass.simpleName, listenerClass)
  constructor(listenerClass: Class<L>, direction: BroadcastDirection) : this(listenerClass.simpleName, listenerClass, direction)

  enum class BroadcastDirection { TO_CHILDREN, NONE, TO_PARENT, TO_DIRECT_CHILDREN }

  @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
  annotation class AppLevel

  @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
  annotation class ProjectLevel

  override fun toString(): String = displayName

  companion object {
    @JvmStatic
    fun <L : Any> create(displayName: String, listenerClass: Class<L>): Topic<L> = Topic(displayName, listenerClass)
  }
}

interface SimpleMessageBusConnection {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L)
  fun disconnect()
}

interface MessageBusConnection : SimpleMessageBusConnection, Disposable {
  fun deliverImmediately() {}
}

interface MessageBus {
  fun connect(): MessageBusConnection
  fun connect(parentDisposable: Disposable): MessageBusConnection
  fun simpleConnect(): SimpleMessageBusConnection = connect()
  fun connect(coroutineScope: CoroutineScope): SimpleMessageBusConnection
  fun <L : Any> syncPublisher(topic: Topic<L>): L
}

class MessageBusImpl(private val owner: ComponentManagerImpl, private val parent: MessageBusImpl?) : MessageBus {
  private val subscribers = ConcurrentHashMap<Topic<*>, CopyOnWriteArrayList<Any>>()
  private val declaredListeners = ConcurrentHashMap<String, List<Any>>()

  override fun connect(): MessageBusConnection = Connection()

  override fun connect(parentDisposable: Disposable): MessageBusConnection = Connection().also { Disposer.register(parentDisposable, it) }

  override fun connect(coroutineScope: CoroutineScope): SimpleMessageBusConnection =
    Connection().also { connection -> coroutineScope.coroutineContext[Job]?.invokeOnCompletion { connection.disconnect() } }

  @Suppress("UNCHECKED_CAST")
  override fun <L : Any> syncPublisher(topic: Topic<L>): L =
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      when {
        method.declaringClass == Any::class.java -> when (method.name) {
          "equals" -> proxy === args?.get(0)
          "hashCode" -> System.identityHashCode(proxy)
          else -> "Publisher($topic)"
        }
        else -> {
          for (handler in handlersOf(topic)) {
            try {
              method.invoke(handler, *(args ?: emptyArray()))
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
          }
          null
        }
      }
    } as L

  /** Subscribers of this bus, then the listeners the descriptors declare for this level, then the parent's when the topic goes that way. */
  private fun handlersOf(topic: Topic<*>): List<Any> {
    val handlers: MutableList<Any> = ArrayList(subscribers[topic].orEmpty())
    handlers.addAll(declaredListeners.computeIfAbsent(topic.listenerClass.name) { name ->
      PluginDescriptors.listenerClasses(name, projectLevel = parent != null).map { owner.instantiate(it) }
    })
    if (parent != null && topic.broadcastDirection == Topic.BroadcastDirection.TO_PARENT) handlers.addAll(parent.handlersOf(topic))
    return handlers
  }

  private inner class Connection : MessageBusConnection {
    private val mine = ArrayList<Pair<Topic<*>, Any>>()

    override fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
      subscribers.computeIfAbsent(topic) { CopyOnWriteArrayList() }.add(handler)
      synchronized(mine) { mine += topic to handler }
    }

    override fun disconnect() {
      synchronized(mine) {
        for ((topic, handler) in mine) subscribers[topic]?.remove(handler)
        mine.clear()
      }
    }

    override fun dispose() = disconnect()
  }
}
