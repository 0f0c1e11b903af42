// Stand-in for the host platform's plug-in manager: whether the host runs from its sources (the `idea.is.running.from.sources` setting), the plug-ins whose descriptors are on the class path.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginDescriptors
import java.util.concurrent.CompletableFuture

object PluginManagerCore {
  @JvmStatic
  fun isRunningFromSources(): Boolean = System.getProperty("idea.is.running.from.sources").toBoolean()

  /** The descriptors are read when first asked for, so they are ready whenever this is called. */
  @JvmStatic
  fun arePluginsInitialized(): Boolean = true

  @JvmStatic
  fun getPlugins(): Array<IdeaPluginDescriptor> = PluginDescriptors.plugins.map { root ->
    val text = { tag: String -> root.children.firstOrNull { it.tag == tag }?.get("#text") }
    object : IdeaPluginDescriptor {
      override val pluginId: String = text("id") ?: ""
      override val name: String = text("name") ?: pluginId
      override val productCode: String? = root.children.firstOrNull { it.tag == "product-descriptor" }?.get("code")
    }
  }.toTypedArray()

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> = CompletableFuture.completedFuture(getPlugins().toList())
}
