// Stand-in for the rd framework's protocol: the endpoint of one client connection, which holds the generated models bound to it (one instance per model class).
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

interface IProtocol {
  val name: String
  /** Ends when the connection closes. */
  val lifetime: com.jetbrains.rd.util.lifetime.Lifetime get() = com.jetbrains.rd.util.lifetime.Lifetime.Eternal

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

open class Protocol(override val name: String, override val lifetime: com.jetbrains.rd.util.lifetime.Lifetime = com.jetbrains.rd.util.lifetime.Lifetime.Eternal) : IProtocol {
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T =
    extensions.computeIfAbsent(clazz) { create() } as T

  override fun toString(): String = "Protocol($name)"
}
