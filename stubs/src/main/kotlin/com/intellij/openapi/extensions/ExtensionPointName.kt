// Stand-in for the host platform's extension points: the extensions that the descriptors register under a name, each created once on first use.
package com.intellij.openapi.extensions

import com.intellij.openapi.application.ApplicationManager
import com.intellij.serviceContainer.ComponentManagerImpl
import java.util.concurrent.ConcurrentHashMap

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T>
    get() = PluginDescriptors.extensions(name).mapNotNull { instanceOf(it) as T? }

  val extensions: Array<Any> get() = extensionList.toTypedArray<Any>()

  fun getExtensions(): List<T> = extensionList

  fun hasAnyExtensions(): Boolean = PluginDescriptors.extensions(name).isNotEmpty()

  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) {
      try { consumer(extension) } catch (e: Throwable) { e.printStackTrace() }
    }
  }

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull(predicate)

  fun <V : T> findExtension(instanceOf: Class<V>): V? = extensionList.filterIsInstance(instanceOf).firstOrNull()

  fun <V : T> findExtensionOrFail(instanceOf: Class<V>): V = findExtension(instanceOf) ?: throw IllegalArgumentException("No extension $instanceOf of $name")

  override fun toString(): String = name

  companion object {
    private val instances = ConcurrentHashMap<DescriptorElement, Any>()

    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)

    /** The extension object of one descriptor element, created with the application's container rules. */
    fun instanceOf(element: DescriptorElement): Any? {
      val className = element.implementationName ?: return null
      return instances.computeIfAbsent(element) {
        val type = Class.forName(className, true, PluginDescriptors::class.java.classLoader)
        (ApplicationManager.getApplication() as ComponentManagerImpl).instantiate(type)
      }
    }
  }
}

/** An extension point whose extensions belong to a project. */
class ProjectExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  fun getExtensions(project: com.intellij.openapi.project.Project): List<T> =
    PluginDescriptors.extensions(name).mapNotNull { ExtensionPointName.instanceOf(it) as T? }
}
