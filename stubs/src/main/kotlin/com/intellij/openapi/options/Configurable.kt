// Stand-in for the host platform's settings pages, their groups and the utility that shows them (no settings window here: pages are created, reset and left unchanged).
package com.intellij.openapi.options

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import javax.swing.JComponent

interface UnnamedConfigurable {
  fun createComponent(): JComponent?
  fun isModified(): Boolean
  @Throws(ConfigurationException::class)
  fun apply()
  fun reset() {}
  fun disposeUIResources() {}
}

interface Configurable : UnnamedConfigurable {
  fun getDisplayName(): String
  fun getHelpTopic(): String? = null
}

interface SearchableConfigurable : Configurable {
  fun getId(): String
}

interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}

class ConfigurationException(message: String?, val title: String? = null) : Exception(message)

open class ShowSettingsUtil {
  /** Creates the page and resets it, as a dialog would; with no window to edit it in, reports no change. */
  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    configurable.createComponent()
    configurable.reset()
    return false
  }

  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    for (group in groups) {
      for (configurable in group.getConfigurables()) {
        configurable.createComponent()
        configurable.reset()
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): ShowSettingsUtil =
      ApplicationManager.getApplication().getService(ShowSettingsUtil::class.java) ?: ShowSettingsUtil()
  }
}
