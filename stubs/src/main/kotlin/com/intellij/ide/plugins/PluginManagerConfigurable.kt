// Stand-in for the host platform's plug-in manager page: lists the descriptors found on the class path.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JList

class PluginManagerConfigurable : Configurable {
  private var component: JList<String>? = null

  override fun getDisplayName(): String = "Plugins"

  override fun createComponent(): JComponent {
    val names = PluginManagerConfigurable::class.java.classLoader.getResources("META-INF/plugin.xml").toList().map { it.toString() }
    return JList(names.toTypedArray()).also { component = it }
  }

  override fun isModified(): Boolean = false
  override fun apply() {}

  override fun disposeUIResources() {
    component = null
  }
}
