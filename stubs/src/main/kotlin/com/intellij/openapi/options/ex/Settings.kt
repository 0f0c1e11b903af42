// Stand-in for the host platform's settings window model and its card panel: the groups of pages and the selection of one; a page's component is created on first need.
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import org.jetbrains.concurrency.Promise
import javax.swing.JComponent

abstract class Settings(val groups: List<ConfigurableGroup>) {
  fun select(configurable: Configurable?): Promise<in Any?> = selectImpl(configurable)

  protected abstract fun selectImpl(configurable: Configurable?): Promise<in Any?>

  fun <T : Configurable> find(type: Class<T>): T? = groups.flatMap { it.configurables.toList() }.filterIsInstance(type).firstOrNull()

  companion object {
    @JvmField
    val KEY: DataKey<Settings> = DataKey.create("settings.editor")
  }
}

object ConfigurableCardPanel {
  @JvmStatic
  fun createConfigurableComponent(configurable: Configurable): JComponent? = configurable.createComponent()?.also { configurable.reset() }
}
