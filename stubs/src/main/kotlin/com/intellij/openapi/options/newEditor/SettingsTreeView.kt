// Stand-in for the host platform's settings tree: the project a page belongs to.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

object SettingsTreeView {
  /** The project of a project-level page; null for application pages and when it is not known. */
  @JvmStatic
  fun prepareProject(project: Project?, configurable: Configurable): Project? = project
}
