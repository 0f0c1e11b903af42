// Stand-in for the host platform's settings utility: the groups of settings pages that the descriptors register.
package com.intellij.ide.actions

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project

class ShowSettingsUtilImpl : ShowSettingsUtil() {
  companion object {
    /** One group with the application pages (when asked for) and the project pages, each followed by the pages it is made of. */
    fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> {
      val points = listOfNotNull("com.intellij.applicationConfigurable".takeIf { withIdeSettings }, "com.intellij.projectConfigurable")
      val configurables = points.flatMap { PluginDescriptors.extensions(it) }.mapNotNull { ExtensionPointName.instanceOf(it) as? Configurable }
        .flatMap { listOf(it) + ((it as? Configurable.Composite)?.configurables.orEmpty()) }
      return arrayOf(object : ConfigurableGroup {
        override fun getDisplayName(): String = "Settings"
        override fun getConfigurables(): Array<Configurable> = configurables.toTypedArray()
      })
    }
  }
}
