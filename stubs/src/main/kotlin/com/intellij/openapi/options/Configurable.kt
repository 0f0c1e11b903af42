// Stand-in for the host platform's configuration errors and the utility that shows settings (no settings window here: pages are created, reset and left unchanged).
package com.intellij.openapi.options

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import javax.swing.JComponent

class ConfigurationException(message: String?, val title: String? = null) : Exception(message) {
  val messageHtml: com.intellij.openapi.util.text.HtmlChunk get() = com.intellij.openapi.util.text.HtmlChunk.text(message.orEmpty())
}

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
