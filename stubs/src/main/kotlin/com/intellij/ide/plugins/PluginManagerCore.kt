// Stand-in for the host platform's plug-in manager: whether the host runs from its sources (the `idea.is.running.from.sources` setting).
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic
  fun isRunningFromSources(): Boolean = System.getProperty("idea.is.running.from.sources").toBoolean()
}
